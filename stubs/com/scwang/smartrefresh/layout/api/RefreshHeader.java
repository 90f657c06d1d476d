// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): only what the app calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** A view shown above the content while refreshing. */
public interface RefreshHeader {
    View getView();

    void setPrimaryColors(int... colors);
}
