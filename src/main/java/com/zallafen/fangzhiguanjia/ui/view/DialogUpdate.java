/*
 * Shows an update notice dialog with an OK button and, for optional updates, a cancel button.
 * isUpdate selects forced mode, where the dialog cannot be cancelled and back finishes the host
 * Activity. OK calls the DownLoadApkListener and then dismisses, so setDownLoadApkListener must be
 * called before the user can press it.
 */
package com.zallafen.fangzhiguanjia.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zallafen.fangzhiguanjia.R;

public class DialogUpdate extends Dialog implements View.OnClickListener {
    private String notice;
    private TextView dialogHintCancel;
    private TextView noticeText;
    private DownLoadApkListener listener;
    private boolean isUpdate;
    private Activity context;

    public DialogUpdate(Activity context, String notice, boolean isUpdate) {
        super(context, R.style.mystyle);
        this.notice = notice;
        this.context = context;
        this.isUpdate = isUpdate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hint);
        // Touches outside never close the dialog in either mode. isUpdate decides only whether
        // back cancellation and the cancel button are allowed.
        setCanceledOnTouchOutside(false);
        dialogHintCancel = (TextView) findViewById(R.id.dialog_hint_cancel);
        if (!isUpdate) {
            setCancelable(true);
            dialogHintCancel.setVisibility(View.VISIBLE);
        } else {
            setCancelable(false);
            dialogHintCancel.setVisibility(View.GONE);
        }
        noticeText = (TextView) findViewById(R.id.dialog_notice_text);
        dialogHintCancel.setOnClickListener(this);
        findViewById(R.id.dialog_hint_ok).setOnClickListener(this);
        noticeText.setText(notice);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_hint_cancel:
                if (!isUpdate) {
                    dismiss();
                }
                break;
            case R.id.dialog_hint_ok:
                listener.downLoad();
                dismiss();
                break;
        }
    }

    /**
     * super is not called, so back never dismisses the dialog itself. In forced mode it ends the
     * Activity that owns the dialog.
     */
    @Override
    public void onBackPressed() {
        if (isUpdate) {
            context.finish();
        }
    }

    public void setDownLoadApkListener(DownLoadApkListener listener) {
        this.listener = listener;
    }

    public interface DownLoadApkListener {
        public void downLoad();
    }
}
