/*
 * Item decoration that adds a fixed pixel gap above every item and half that gap on each side.
 */
package net.lornefen.qingse.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewSpace extends RecyclerView.ItemDecoration {

    private int spacing;

    public RecyclerViewSpace(int spacing) {
        this.spacing = spacing;
    }

    /**
     * 设置item 的offsets 其实就相当于设置每个item 的padding
     * @param outRect item 的rect
     *
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        outRect.top = spacing;
        // The halves add up between neighbours: spacing 10 gives 5 + 5 = 10px between adjacent
        // items and 5px at the outer edges. Integer division turns an odd 7 into 3 per side.
        outRect.right = spacing / 2;
        outRect.left = spacing / 2;
    }
}
