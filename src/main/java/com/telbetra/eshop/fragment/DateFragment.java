package com.telbetra.eshop.fragment;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;

/**
 * Fragment type HomeActivity checks for when Back is pressed: while such a fragment is the current
 * one, the key goes to {@link #onKeyDown(int, KeyEvent)} instead of leaving the screen.
 */
public class DateFragment extends Fragment {

	/**
	 * Takes the Back key from HomeActivity. This fragment keeps nothing open that Back would
	 * close, so the key is reported as not handled.
	 */
	public static boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}
}
