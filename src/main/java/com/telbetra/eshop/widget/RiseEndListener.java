package com.telbetra.eshop.widget;

/** Told when a RiseNumberTextView has finished counting up to its number. */
public interface RiseEndListener {
    void onEndFinish();
}
