/*
 * Builds a two-button prompt whose title, message and button labels are string resource ids.
 * Builder only stores these values. create inflates custom_dialog, fills its four text views,
 * wires each button to call its listener with the dialog, and sets the layout as the content view.
 * The dialog is returned unshown, so the caller must call show.
 */
package com.zallafen.fangzhiguanjia.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zallafen.fangzhiguanjia.R;

/**
 * Prompt dialog with a title, a message and two buttons, made through CustomDialog.Builder. A
 * button passes the dialog and DialogInterface.BUTTON_NEGATIVE or BUTTON_POSITIVE to its listener;
 * the listener dismisses the dialog itself.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private Context context;
        /**
         * All four text fields hold string resource ids, which create passes to
         * TextView.setText(int).
         */
        private int title;
        private int message;
        private int negativeText;
        private int positiveText;
        private DialogInterface.OnClickListener negativeListener;
        private DialogInterface.OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(int message) {
            this.message = message;
            return this;
        }

        public Builder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public CustomDialog create() {
            // Declared final so the click handlers below can capture the dialog they pass to the
            // listeners.
            final CustomDialog dialog = new CustomDialog(context);
            // Window features must be requested before setContentView; this removes the platform
            // title bar because the layout has its own title view.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Inflated with no parent; setContentView later attaches it to the dialog's window.
            View layout = LayoutInflater.from(context).inflate(R.layout.custom_dialog, null);
            ((TextView) layout.findViewById(R.id.custom_dialog_title)).setText(title);
            ((TextView) layout.findViewById(R.id.custom_dialog_message)).setText(message);
            TextView negative = (TextView) layout.findViewById(R.id.custom_dialog_negative);
            negative.setText(negativeText);
            negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });
            TextView positive = (TextView) layout.findViewById(R.id.custom_dialog_positive);
            positive.setText(positiveText);
            positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
            // Runs after every text and listener is set; the dialog is returned without being
            // shown.
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
