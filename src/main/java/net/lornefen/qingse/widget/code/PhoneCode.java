/*
 * Builds a six-box code entry. A horizontal row of equal-width TextViews is added first, then a
 * full-size EditText with transparent text, no background and no cursor is laid over it, so taps
 * and typing go to the EditText while the boxes show the digits. After every change, a TextWatcher
 * copies each character into the box with the same index. getPhoneCode reads straight from the
 * EditText, so the boxes only display.
 */
package net.lornefen.qingse.widget.code;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * 验证码输入框: a row of digit boxes over a transparent EditText that takes the typing. Each digit
 * shows in its own box; getPhoneCode returns what has been typed.
 */
public class PhoneCode extends FrameLayout {

    /**
     * Sets both the number of boxes and the EditText's length limit, which keeps the watcher's
     * index within the text.
     */
    private static final int CODE_LENGTH = 6;

    private EditText mEditText;
    private TextView[] mBoxes = new TextView[CODE_LENGTH];

    public PhoneCode(Context context) {
        this(context, null);
    }

    public PhoneCode(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        float density = getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            box.setTextColor(Color.parseColor("#333333"));
            GradientDrawable background = new GradientDrawable();
            // Sizes are in dp times the screen density; at a density of 2, the stroke is 2 px, the
            // corners 8 px and each box 96 px tall.
            background.setStroke(Math.round(density), Color.parseColor("#CCCCCC"));
            background.setCornerRadius(4 * density);
            box.setBackground(background);
            // A width of 0 with weight 1 splits the row's width evenly among the boxes.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, Math.round(48 * density), 1);
            params.leftMargin = params.rightMargin = Math.round(4 * density);
            row.addView(box, params);
            mBoxes[i] = box;
        }
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mEditText = new EditText(context);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        mEditText.setBackground(null);
        mEditText.setTextColor(Color.TRANSPARENT);
        mEditText.setCursorVisible(false);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Boxes past the text's length are cleared, so a deleted digit empties its box;
                // text "12" fills boxes 0 and 1 and blanks 2 to 5.
                for (int i = 0; i < CODE_LENGTH; i++) {
                    mBoxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
            }
        });
        // Added after the row, so it is drawn above the boxes and receives touches and key input.
        addView(mEditText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * May return fewer than six digits, or an empty string.
     */
    public String getPhoneCode() {
        return mEditText.getText().toString();
    }
}
