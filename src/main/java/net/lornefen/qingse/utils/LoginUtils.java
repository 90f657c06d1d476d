/*
 * Abstract class whose showLoginDialog and initViews methods have empty bodies, so calling
 * showLoginDialog does nothing.
 */
package net.lornefen.qingse.utils;

import android.content.Context;
import android.view.View;

public abstract class LoginUtils {

    public void showLoginDialog(Context context) {
    }

    private void initViews(View rootView) {
    }
}
