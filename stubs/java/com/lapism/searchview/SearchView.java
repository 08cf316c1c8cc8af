/*
 * The box is an EditText with a one-pixel grey divider pinned to the bottom of a FrameLayout. The
 * query listener is told of every text change, and of every editor action whatever its id, and
 * that action counts as handled only when the listener returns true. The open flag decides whether
 * the menu-item version is shown: open fades it in over animationDuration milliseconds when
 * animate is true, and close fades it out, hiding it only if it was not reopened meanwhile.
 */
package com.lapism.searchview;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the lapism SearchView library (not served): a search box on a bar. Typing reports
 * each text to onQueryTextChange, the keyboard's search key reports it to onQueryTextSubmit. The
 * menu-item version shows only while open; the toolbar version always.
 */
public class SearchView extends FrameLayout {
    public static final int VERSION_TOOLBAR = 1000;
    public static final int VERSION_MENU_ITEM = 1001;
    public static final int VERSION_MARGINS_TOOLBAR_SMALL = 2000;
    public static final int VERSION_MARGINS_TOOLBAR_BIG = 2001;
    public static final int VERSION_MARGINS_MENU_ITEM = 2002;

    private final EditText editText;
    private final View divider;
    private int version = VERSION_TOOLBAR;
    private int animationDuration;
    private boolean open;
    private OnQueryTextListener onQueryTextListener;
    private OnOpenCloseListener onOpenCloseListener;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        editText.setSingleLine();
        editText.setBackgroundColor(Color.WHITE);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        divider = new View(context);
        divider.setBackgroundColor(Color.LTGRAY);
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1, android.view.Gravity.BOTTOM));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (onQueryTextListener != null) onQueryTextListener.onQueryTextChange(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return onQueryTextListener != null && onQueryTextListener.onQueryTextSubmit(v.getText().toString());
            }
        });
    }

    public void setVersion(int version) {
        this.version = version;
        setVisibility(version == VERSION_MENU_ITEM && !open ? GONE : VISIBLE);
    }

    /** The space around the box: small, big or the menu item's. */
    public void setVersionMargins(int versionMargins) {
        int dp = versionMargins == VERSION_MARGINS_TOOLBAR_BIG ? 8 : 4;
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
        setPadding(px, px, px, px);
    }

    public void setHint(int resId) {
        editText.setHint(resId);
    }

    public void setHint(CharSequence hint) {
        editText.setHint(hint);
    }

    public void setTextSize(float sp) {
        editText.setTextSize(sp);
    }

    public void setDivider(boolean divider) {
        this.divider.setVisibility(divider ? VISIBLE : GONE);
    }

    /** This box has no voice search, so there is no voice button to show. */
    public void setVoice(boolean voice) {
    }

    public void setAnimationDuration(int duration) {
        animationDuration = duration;
    }

    /** The colour of the bar around the box. */
    public void setShadowColor(int color) {
        setBackgroundColor(color);
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        onQueryTextListener = listener;
    }

    public void setOnOpenCloseListener(OnOpenCloseListener listener) {
        onOpenCloseListener = listener;
    }

    public void open(boolean animate) {
        open = true;
        setVisibility(VISIBLE);
        setAlpha(animate ? 0 : 1);
        animate().alpha(1).setDuration(animate ? animationDuration : 0);
        editText.requestFocus();
        if (onOpenCloseListener != null) onOpenCloseListener.onOpen();
    }

    public void close(boolean animate) {
        open = false;
        editText.clearFocus();
        if (version == VERSION_MENU_ITEM) {
            animate().alpha(0).setDuration(animate ? animationDuration : 0).withEndAction(new Runnable() {
                @Override
                public void run() {
                    if (!open) setVisibility(GONE);
                }
            });
        }
        if (onOpenCloseListener != null) onOpenCloseListener.onClose();
    }

    public boolean isSearchOpen() {
        return open;
    }

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    public interface OnOpenCloseListener {
        boolean onOpen();

        boolean onClose();
    }
}
