/*
 * Keeps the clear icon in the right compound-drawable slot in step with focus and text.
 * updateClearIcon makes that decision and runs at construction, on every text change and on every
 * focus change. onTouchEvent treats an ACTION_UP inside the icon's horizontal band as a tap on the
 * icon.
 */
package com.ixnerix.lingyou.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An EditText with a clear icon at its right end, shown while it is focused and holds text.
 * Tapping the icon empties the field and tells the listener.
 */
public class CustomizeEditText extends EditText {
    /**
     * This drawable is never discarded; it is only swapped in and out of the right slot.
     */
    private Drawable mClearDrawable;
    private CustomizeEditTextListener mListener;

    public interface CustomizeEditTextListener {
        void onClearText();
    }

    public CustomizeEditText(Context context) {
        this(context, null);
    }

    public CustomizeEditText(Context context, AttributeSet attrs) {
        // Passing editTextStyle keeps the platform's EditText look, which a style of 0 would lose.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CustomizeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A drawableRight from the layout is the icon; otherwise the platform's clear icon.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
            // The fallback icon is 18dp square, or 36px at density 2; setCompoundDrawables needs
            // these bounds to draw it.
            int size = (int) (18 * getResources().getDisplayMetrics().density);
            mClearDrawable.setBounds(0, 0, size, size);
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Runs once at construction so that a field starting unfocused or empty hides any icon set
        // in the layout.
        updateClearIcon();
    }

    public void setCustomizeEditTextListener(CustomizeEditTextListener listener) {
        mListener = listener;
    }

    private void updateClearIcon() {
        Drawable[] d = getCompoundDrawables();
        Drawable right = isFocused() && length() > 0 ? mClearDrawable : null;
        // setCompoundDrawables is called only when the slot actually changes, not on every
        // keystroke.
        if (d[2] != right) {
            setCompoundDrawables(d[0], d[1], right, d[3]);
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight()
                && event.getX() <= getWidth() - getPaddingRight()) {
            setText("");
            if (mListener != null) {
                mListener.onClearText();
            }
            // The event is consumed so the EditText does not handle the tap any further.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
