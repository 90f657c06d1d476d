/*
 * Receives the wheel's new zero-based index after it stops on a different item.
 */
package net.lornefen.qingse.widget.loopview;

/**
 * Called by LoopView when the wheel comes to rest on a new item.
 */
public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
