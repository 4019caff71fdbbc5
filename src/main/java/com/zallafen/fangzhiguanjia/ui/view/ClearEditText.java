package com.zallafen.fangzhiguanjia.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The app's EditText for the login, search and toolbar fields; inputType and the other XML
 * attributes work as on EditText.
 */
public class ClearEditText extends EditText {

    public ClearEditText(Context context, AttributeSet attrs) {
        // Passing editTextStyle keeps the platform EditText look when the layout sets no style.
        super(context, attrs, android.R.attr.editTextStyle);
    }
}
