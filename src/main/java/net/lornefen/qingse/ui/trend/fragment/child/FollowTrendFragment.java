/*
 * Reuses the whole list, refresh and row-action flow of AllTrendFragment, and changes only the
 * list id sent to the presenter and the injection call.
 */
package net.lornefen.qingse.ui.trend.fragment.child;

import android.os.Bundle;

/**
 * Lists the trends of the users the current user follows; the list works like AllTrendFragment's.
 */
public class FollowTrendFragment extends AllTrendFragment {

    public static FollowTrendFragment newInstance(int pos) {
        Bundle args = new Bundle();
        args.putInt("position", pos);
        FollowTrendFragment fragment = new FollowTrendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * "follow" asks the server for the trends of followed users instead of one user's.
     */
    @Override
    protected String listId() {
        return "follow";
    }

    @Override
    protected void initInject() {
        // Here this has the static type FollowTrendFragment, so the most specific inject overload
        // for that type is the one called.
        getFragmentComponent().inject(this);
    }
}
