/*
 * Lets RadioButtons wrapped one level deep inside LinearLayout children act as one exclusive
 * group, which RadioGroup alone does not handle. When a LinearLayout is added, each RadioButton
 * inside it gets a touch handler. That handler checks the button, unchecks all others through
 * checkRadioButton, and reports the change to the listener kept by this class.
 */
package net.lornefen.qingse.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class MultiRadioGroup extends RadioGroup {
    
    /**
     * Held here instead of being passed to RadioGroup, so the base class's own check changes never
     * reach it; only the touch handler calls it.
     */
    private OnCheckedChangeListener mOnCheckedChangeListener;
    
    public MultiRadioGroup(Context context) {
        super(context);
    }
    
    public MultiRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        mOnCheckedChangeListener = onCheckedChangeListener;
    }
    
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Only buttons already inside the LinearLayout at the moment it is added get the handler;
        // direct RadioButton children are left to RadioGroup.
        if (child instanceof LinearLayout) {
            LinearLayout linear = (LinearLayout) child;
            int n = linear.getChildCount();
            for (int i = 0; i < n; i++) {
                View view = linear.getChildAt(i);
                if (view instanceof RadioButton) {
                    final RadioButton r = (RadioButton) view;
                    // Returning true consumes every touch event, so the button's normal click
                    // handling never runs. The check and the callback repeat for each event of a
                    // gesture: down, move and up.
                    r.setOnTouchListener((radio, event) -> {
                        r.setChecked(true);
                        checkRadioButton(r);
                        if (mOnCheckedChangeListener != null) {
                            mOnCheckedChangeListener.onCheckedChanged(MultiRadioGroup.this, r.getId());
                        }
                        return true;
                    });
                }
            }
        }
        super.addView(child, index, params);
    }
    
    /**
     * Scans direct RadioButton children and those one level inside LinearLayout children,
     * unchecking every button except r.
     */
    private void checkRadioButton(RadioButton r) {
        int n = getChildCount();
        RadioButton radioButton;
        for (int i = 0; i < n; i++) {
            View view = getChildAt(i);
            if (view instanceof RadioButton) {
                if (view != r) {
                    radioButton = (RadioButton) view;
                    radioButton.setChecked(false);
                }
            } else if (view instanceof LinearLayout) {
                LinearLayout linear = (LinearLayout) view;
                int count = linear.getChildCount();
                for (int j = 0; j < count; j++) {
                    View view1 = linear.getChildAt(j);
                    if (view1 instanceof RadioButton) {
                        RadioButton button = (RadioButton) view1;
                        if (button != r) {
                            button.setChecked(false);
                        }
                    }
                }
            }
        }
    }
}
