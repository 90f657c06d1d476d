/*
 * Given to an ItemTouchHelper, this callback decides for each list which directions a held item
 * may move. It forwards each move to the ItemTouchHelperAdapter, whose boolean answer tells the
 * helper whether the move was accepted.
 */
package net.lornefen.qingse.base.recyclerview;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import net.lornefen.qingse.base.recyclerview.adapter.ItemTouchHelperAdapter;

/**
 * 拖拽排序: long-press drag is passed on to the adapter. A grid can be dragged in all four
 * directions, a list only up and down. Swiping is off, so items are only reordered.
 */
public class ItemTouchCallBack extends ItemTouchHelper.Callback {

    private ItemTouchHelperAdapter mAdapter;

    public ItemTouchCallBack(ItemTouchHelperAdapter adapter) {
        this.mAdapter = adapter;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int dragFlags;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            // Grid items sit side by side, so left and right are needed to reach a neighbour in
            // the same row.
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // Both positions are adapter positions. Returning true tells ItemTouchHelper that the
        // adapter moved the item, which it must also report with notifyItemMoved.
        return mAdapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }
}
