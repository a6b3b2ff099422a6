package com.telbetra.eshop.widget;

/**
 * Posted by ResizeLayout when its size changes (the soft keyboard opening or closing): lays the
 * layout out again once the size change has been handled.
 */
public class ResizeCallback implements Runnable {

    private ResizeLayout layout;

    public ResizeCallback(ResizeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.requestLayout();
    }
}
