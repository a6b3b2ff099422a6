package com.telbetra.eshop.base;

import android.app.Activity;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telbetra.eshop.R;

/**
 * The title bar BaseActivity puts above every screen: a back arrow (finishes the screen), a
 * centred title, an optional right button and an optional search box in place of the title.
 */
public class TitleBar extends LinearLayout {

    private final Activity activity;
    private final ImageView backView;
    private final TextView centerTitle;
    private final Button rightButton;
    private final EditText searchView;

    public TitleBar(Activity activity) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        LayoutInflater.from(activity).inflate(R.layout.base_title_bar, this, true);
        backView = (ImageView) findViewById(R.id.base_title_back);
        centerTitle = (TextView) findViewById(R.id.base_title_center);
        rightButton = (Button) findViewById(R.id.base_title_right_button);
        searchView = (EditText) findViewById(R.id.base_title_search);
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TitleBar.this.activity.finish();
            }
        });
    }

    /** The title in the middle of the bar. */
    public void setCenterTitle(String title) {
        centerTitle.setText(title);
        centerTitle.setVisibility(VISIBLE);
    }

    /** Same as setCenterTitle. */
    public void setTitle(String title) {
        setCenterTitle(title);
    }

    /** Hides the whole bar (screens that draw their own). */
    public void hidTitbar() {
        setVisibility(GONE);
    }

    /** The back arrow; by default it finishes the screen. */
    public View getBackView() {
        return backView;
    }

    /** The left icon (the back arrow), shown, for a screen to give its own click listener. */
    public View setLeftIcon() {
        backView.setVisibility(VISIBLE);
        return backView;
    }

    /** Shows the right button and returns it for its text and listener. */
    public Button setRightButton() {
        rightButton.setVisibility(VISIBLE);
        return rightButton;
    }

    /**
     * Shows the search box in place of the title, with hint, the watcher on its text, and
     * onSearch called (with the box) when the keyboard's search action is pressed.
     */
    public void setSearchView(String hint, TextWatcher watcher, final OnClickListener onSearch) {
        centerTitle.setVisibility(GONE);
        searchView.setVisibility(VISIBLE);
        searchView.setHint(hint);
        if (watcher != null) searchView.addTextChangedListener(watcher);
        searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean search = actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN);
                if (search && onSearch != null) {
                    onSearch.onClick(v);
                    return true;
                }
                return false;
            }
        });
    }

    public EditText getSearchView() {
        return searchView;
    }

    /** The text in the search box, trimmed. */
    public String getSearchKeyword() {
        return searchView.getText().toString().trim();
    }
}
