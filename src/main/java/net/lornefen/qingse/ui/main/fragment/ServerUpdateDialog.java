/*
 * Dialog fragment that adds no behaviour of its own to DialogFragment. The factory attaches an
 * empty arguments bundle, and both onCreateDialog and onCancel simply return or pass through to
 * the base class.
 */
package net.lornefen.qingse.ui.main.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

public class ServerUpdateDialog extends DialogFragment {

    public static ServerUpdateDialog newInstance() {

        ServerUpdateDialog fragment = new ServerUpdateDialog();
        // An empty Bundle still gives getArguments a non-null value for any later reader.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
    }
}
