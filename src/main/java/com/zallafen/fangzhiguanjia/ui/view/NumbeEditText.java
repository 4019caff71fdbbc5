package com.zallafen.fangzhiguanjia.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The app's EditText for amounts (quote price, freight, amount paid); the layouts give it
 * inputType numberDecimal.
 */
public class NumbeEditText extends EditText {

    public NumbeEditText(Context context, AttributeSet attrs) {
        // The decimal input comes from the layouts' inputType; this class adds no filter.
        super(context, attrs, android.R.attr.editTextStyle);
    }
}
