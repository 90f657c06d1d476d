// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): only what the app calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** A view shown below the content while loading more, or when there is no more data. */
public interface RefreshFooter {
    View getView();

    void setPrimaryColors(int... colors);

    /** Switches between the loading look and the "no more data" text. */
    boolean setNoMoreData(boolean noMoreData);
}
