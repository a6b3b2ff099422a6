package com.telbetra.eshop.widget;

import android.content.Context;

import com.telbetra.eshop.R;

/** The loading box of the newer screens; the same box as CustomProgressDialog. */
public class LoadingDialog extends CustomProgressDialog {

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    public static LoadingDialog create(Context context) {
        LoadingDialog dialog = new LoadingDialog(context, R.style.CustomProgressDialog);
        init(dialog);
        return dialog;
    }
}
