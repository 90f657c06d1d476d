// Stand-in for Android-PickerView 4 (com.bigkoo.pickerview): only what the app calls.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * One- or two-level option picker. Scrolling reports to the change listener; 确定 reports the
 * picked positions to the select listener.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private List<T> options1;
    private List<List<T>> options2;
    private NumberPicker wheel1, wheel2;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        options1 = options1Items;
        options2 = options2Items;
        if (wheel1 != null) refresh();
    }

    @Override
    protected View createContent() {
        LinearLayout columns = new LinearLayout(context);
        wheel1 = addColumn(columns);
        wheel2 = addColumn(columns);
        wheel1.setOnValueChangedListener((p, oldVal, newVal) -> {
            mPickerOptions.option1 = newVal;
            if (mPickerOptions.restoreItem) mPickerOptions.option2 = 0;
            refresh();
            changed();
        });
        wheel2.setOnValueChangedListener((p, oldVal, newVal) -> {
            mPickerOptions.option2 = newVal;
            changed();
        });
        refresh();
        return defaultLayout(columns, () -> {
            if (mPickerOptions.optionsSelectListener != null) {
                // The third position is always 0, since only two columns exist, where the library
                // supports a third level.
                mPickerOptions.optionsSelectListener.onOptionsSelect(wheel1.getValue(),
                        options2 != null ? wheel2.getValue() : 0, 0, root);
            }
        });
    }

    private void changed() {
        if (mPickerOptions.optionsSelectChangeListener != null) {
            mPickerOptions.optionsSelectChangeListener.onOptionsSelectChanged(wheel1.getValue(),
                    options2 != null ? wheel2.getValue() : 0, 0);
        }
    }

    private void refresh() {
        fill(wheel1, labels(options1), mPickerOptions.option1);
        mPickerOptions.option1 = wheel1.getValue();
        List<T> second = options2 != null && mPickerOptions.option1 < options2.size() ? options2.get(mPickerOptions.option1) : null;
        wheel2.setVisibility(options2 != null ? View.VISIBLE : View.GONE);
        fill(wheel2, labels(second), mPickerOptions.option2);
        mPickerOptions.option2 = wheel2.getValue();
    }

    private static String[] labels(List<?> items) {
        if (items == null) return new String[0];
        String[] out = new String[items.size()];
        for (int i = 0; i < out.length; i++) out[i] = text(items.get(i));
        return out;
    }

    private static String text(Object item) {
        if (item instanceof IPickerViewData) return ((IPickerViewData) item).getPickerViewText();
        if (item != null) {
            try {
                // Items that have a getPickerViewText method without implementing IPickerViewData
                // also use it here; the library shows toString for them.
                return String.valueOf(item.getClass().getMethod("getPickerViewText").invoke(item));
            } catch (ReflectiveOperationException ignored) {
            }
        }
        return String.valueOf(item);
    }
}
