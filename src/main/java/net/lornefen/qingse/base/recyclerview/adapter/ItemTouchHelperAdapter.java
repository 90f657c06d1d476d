package net.lornefen.qingse.base.recyclerview.adapter;

/**
 * Implemented by an adapter whose items can be dragged to a new place or swiped away.
 */
public interface ItemTouchHelperAdapter {

    /**
     * An item was dragged from one position onto its neighbour.
     */
    boolean onItemMove(int fromPosition, int toPosition);

    /**
     * The item at position was swiped away.
     */
    boolean onItemDismiss(int position);
}
