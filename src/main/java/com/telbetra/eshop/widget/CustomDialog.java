package com.telbetra.eshop.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telbetra.eshop.R;

/**
 * The app's two dialogs: an alert (a message and an OK button, id btnAlertOK, that closes it) and
 * a confirm (title, message, a confirm button the caller gives its work, and a cancel button that
 * closes it unless the caller sets another listener).
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public static CustomDialog createAlertDialog(Context context) {
        final CustomDialog dialog = new CustomDialog(context, R.style.CustomDialog);
        dialog.setContentView(R.layout.dialog_alert);
        dialog.findViewById(R.id.btnAlertOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /** A confirm dialog whose confirm and cancel buttons read okText and cancelText (empty keeps 确定/取消). */
    public static CustomDialog createConfirmDialog(Context context, String okText, String cancelText) {
        final CustomDialog dialog = new CustomDialog(context, R.style.CustomDialog);
        dialog.setContentView(R.layout.dialog_confirm);
        if (okText != null && okText.length() > 0) dialog.buttonConfirm().setText(okText);
        if (cancelText != null && cancelText.length() > 0) dialog.buttonCancelConfirm().setText(cancelText);
        dialog.buttonCancelConfirm().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    public CustomDialog setAlertMessage(String message) {
        ((TextView) findViewById(R.id.txtAlertMessage)).setText(message);
        return this;
    }

    public CustomDialog setConfirmTitle(String title) {
        TextView txt = (TextView) findViewById(R.id.txtConfirmTitle);
        txt.setText(title);
        txt.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
        return this;
    }

    public CustomDialog setConfirmMessage(String message) {
        ((TextView) findViewById(R.id.txtConfirmMessage)).setText(message);
        return this;
    }

    public Button buttonConfirm() {
        return (Button) findViewById(R.id.btnConfirm);
    }

    public Button buttonCancelConfirm() {
        return (Button) findViewById(R.id.btnCancelConfirm);
    }
}
