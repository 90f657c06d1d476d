/*
 * A single item-click callback that receives the clicked adapter position.
 */
package net.lornefen.qingse.ui.user.adapter;

public interface BaseItemClickListener {

    void onItemClick(int position);
}
