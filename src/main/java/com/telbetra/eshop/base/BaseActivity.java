package com.telbetra.eshop.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telbetra.eshop.R;
import com.telbetra.eshop.widget.CustomDialog;
import com.telbetra.eshop.widget.CustomProgressDialog;

/**
 * Base of the app's screens: a title bar above the screen's own layout, a progress dialog, an
 * alert dialog and the image loader.
 */
public class BaseActivity extends FragmentActivity {

    public TitleBar titleBar;
    public CustomProgressDialog progress;
    public CustomDialog alert;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public DisplayImageOptions imageOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar = new TitleBar(this);
        progress = CustomProgressDialog.createDialog(this);
        alert = CustomDialog.createAlertDialog(this);
        imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true).build();
    }

    /**
     * The screen's layout below the title bar. The three forms do not call one another, so a
     * subclass overriding them (AndroidAnnotations' Name_ classes) sees one call per layout.
     */
    @Override
    public void setContentView(int layoutResID) {
        View view = LayoutInflater.from(this).inflate(layoutResID, new LinearLayout(this), false);
        setContentBelowTitle(view, contentParams(view.getLayoutParams()));
    }

    @Override
    public void setContentView(View view) {
        setContentBelowTitle(view, contentParams(view.getLayoutParams()));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        setContentBelowTitle(view, contentParams(params));
    }

    /** The content fills the height left under the title bar unless it wraps its content. */
    private static LinearLayout.LayoutParams contentParams(ViewGroup.LayoutParams lp) {
        int width = lp == null ? ViewGroup.LayoutParams.MATCH_PARENT : lp.width;
        if (lp != null && lp.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return new LinearLayout.LayoutParams(width, 0, 1);
    }

    private void setContentBelowTitle(View view, LinearLayout.LayoutParams params) {
        if (titleBar.getParent() != null) {
            ((ViewGroup) titleBar.getParent()).removeView(titleBar);
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(titleBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(view, params);
        super.setContentView(root);
    }

    // AndroidAnnotations' generated classes implement HasViews.findViewById(int) returning View.
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    public void showProgress() {
        if (progress != null && !isFinishing() && !progress.isShowing()) {
            progress.show();
        }
    }

    public void closeProgress() {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }

    public void showAlert(String message) {
        if (alert != null && !isFinishing()) {
            alert.setAlertMessage(message).show();
        }
    }
}
