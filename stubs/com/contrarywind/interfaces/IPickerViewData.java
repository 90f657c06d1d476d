// Stand-in for Android-PickerView 4 (com.bigkoo.pickerview): only what the app calls.
package com.contrarywind.interfaces;

/** An option item that supplies its own text for the picker wheel. */
public interface IPickerViewData {
    String getPickerViewText();
}
