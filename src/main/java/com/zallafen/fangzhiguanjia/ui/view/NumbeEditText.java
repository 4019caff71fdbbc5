package com.zallafen.fangzhiguanjia.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText for amounts: decimal number input, cut to 2 digits after the point.
 */
public class NumbeEditText extends EditText {
    private static final int DECIMAL_DIGITS = 2;

    public NumbeEditText(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int dot = s.toString().indexOf('.');
                if (dot >= 0 && s.length() - dot - 1 > DECIMAL_DIGITS) {
                    s.delete(dot + 1 + DECIMAL_DIGITS, s.length());
                }
            }
        });
    }
}
