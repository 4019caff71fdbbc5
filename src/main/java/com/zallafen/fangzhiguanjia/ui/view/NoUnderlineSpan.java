package com.zallafen.fangzhiguanjia.ui.view;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

/**
 * Span that removes the underline from linked text.
 */
public class NoUnderlineSpan extends UnderlineSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        // super is not called, because it would turn the underline back on.
        ds.setUnderlineText(false);
    }
}
