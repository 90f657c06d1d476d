// Stand-in for Matisse, crop fork (com.zhihu.matisse): only what the app calls.
package com.zhihu.matisse.internal.entity;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

/** Why an item cannot be selected, and how to tell the user. */
public class IncapableCause {
    public static final int TOAST = 0x00;
    public static final int DIALOG = 0x01;
    public static final int NONE = 0x02;

    private final int form;
    private final String message;

    public IncapableCause(String message) {
        this(TOAST, message);
    }

    public IncapableCause(int form, String message) {
        this.form = form;
        this.message = message;
    }

    public static void handleCause(Context context, IncapableCause cause) {
        if (cause == null) return;
        if (cause.form == DIALOG) {
            // Shows a plain AlertDialog with no title here, while Matisse shows its own dialog
            // fragment, with a title when one is given.
            new AlertDialog.Builder(context).setMessage(cause.message).setPositiveButton("确定", null).show();
        } else if (cause.form == TOAST) {
            Toast.makeText(context, cause.message, Toast.LENGTH_SHORT).show();
        }
    }
}
