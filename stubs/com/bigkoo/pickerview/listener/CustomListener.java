// Stand-in for Android-PickerView 4 (com.bigkoo.pickerview): only what the app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Receives the inflated custom layout so the caller can wire its buttons. */
public interface CustomListener {
    void customLayout(View v);
}
