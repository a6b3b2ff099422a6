/*
 * Stand-in for SlidingMenu (com.jeremyfeinstein.slidingmenu, not served by any registry as a jar):
 * a side menu that is shown or hidden by toggle().
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.widget.RelativeLayout;

public class SlidingMenu extends RelativeLayout {
    private boolean menuShowing;

    public SlidingMenu(Context context) {
        super(context);
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    public void toggle() {
        menuShowing = !menuShowing;
        setVisibility(menuShowing ? VISIBLE : GONE);
    }
}
