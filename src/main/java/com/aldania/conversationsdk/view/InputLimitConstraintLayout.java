/*
 * Wraps a labeled EditText with a character counter. After inflation it finds the label, counter
 * and input children by id and registers itself as the input's text watcher, focus listener and
 * touch handler. Text changes toggle the label and counter, format the count against maxLength and
 * notify an optional InputCountListener. Touches and edits post delayed scrolls to the bottom of
 * an attached scroll view.
 */
package com.aldania.conversationsdk.view;

import listeners.InputCountListener;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.aldania.conversationsdk.R;

import java.util.ArrayList;
import java.util.List;

public class InputLimitConstraintLayout extends ConstraintLayout implements TextWatcher, View.OnFocusChangeListener {
    public final Context context;
    /**
     * Until setInputMaxLength runs, the counter formats the length against Integer.MAX_VALUE.
     */
    public int maxLength = Integer.MAX_VALUE;
    public InputCountListener inputCountListener = null;
    /**
     * Typed as FrameLayout because ScrollView and NestedScrollView both extend it; whichever
     * setter is called last wins.
     */
    public FrameLayout autoScrollView = null;
    public OnFocusChangeListener focusChangeListener;

    public InputLimitConstraintLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public InputLimitConstraintLayout(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Any of these ids may be missing from the layout, which is why every later use of the
        // three views checks for null.
        labelView = findViewById(R.id.inputLimitLabelView);
        countView = findViewById(R.id.inputLimitCountView);
        inputView = findViewById(R.id.inputLimitEditTextView);
        if (inputView != null) {
            inputView.addTextChangedListener(this);
            inputView.setOnFocusChangeListener(this);
            inputView.setOnTouchListener((v, event) -> handleInputTouch(v, event));
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (focusChangeListener != null) {
            focusChangeListener.onFocusChange(v, hasFocus);
        }
    }

    /**
     * While the input has focus, the parent is told not to intercept touches, so drags stay with
     * the EditText. An ACTION_SCROLL event lifts that request and is consumed; otherwise returning
     * false lets the EditText handle the touch.
     */
    private boolean handleInputTouch(View v, MotionEvent event) {
        if (v.hasFocus()) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_SCROLL) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            }
        }
        // A finger lift posts a scroll to the bottom after 180 ms, whether or not the input has
        // focus.
        if(event.getAction() == MotionEvent.ACTION_UP){
            scheduleAutoScroll(true, 180);
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Each edit posts another 100 ms scroll, and earlier posts are not removed.
        scheduleAutoScroll(true, 100);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s != null) {
            int length = s.length();
            String inputLength = "";
            if (context != null) {
                // The shown count is clamped: with maxLength 10 and 12 characters the string gets
                // (10, 10), while the listener still receives 12.
                if (length <= maxLength) {
                    inputLength = context.getString(R.string.conversation_input_limit, length, maxLength);
                } else {
                    inputLength = context.getString(R.string.conversation_input_limit, maxLength, maxLength);
                }
            }
            // Empty text hides the label and counter and reports false with length 0.
            if (!TextUtils.isEmpty(s)) {
                if (labelView != null) {
                    labelView.setVisibility(View.VISIBLE);
                }
                if (countView != null) {
                    countView.setVisibility(View.VISIBLE);
                    countView.setText(inputLength);
                }
                if (inputCountListener != null) {
                    inputCountListener.onInputCountChanged(true, length);
                }
            } else {
                if (labelView != null) {
                    labelView.setVisibility(View.GONE);
                }
                if (countView != null) {
                    countView.setVisibility(View.GONE);
                }
                if (inputCountListener != null) {
                    inputCountListener.onInputCountChanged(false, length);
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) { }

    public EditText getInputView() {
        return inputView;
    }

    public void setFocusChangeListener(OnFocusChangeListener focusChangeListener) {
        this.focusChangeListener = focusChangeListener;
    }

    public void setInputMaxLength(int length) {
        if (inputView == null) {
            return;
        }
        // maxLength is stored even for zero or negative values, but then no filter is set and any
        // earlier LengthFilter stays; 3 characters with length 0 then show (0, 0).
        maxLength = length;
        if (length > 0) {
            InputFilter lengthFilter = new InputFilter.LengthFilter(length);
            List<InputFilter> filters = new ArrayList<>();
            // Drops existing LengthFilters, keeps the other filters in order and appends the new
            // one, so repeated calls replace the limit rather than stack.
            for (InputFilter filter : inputView.getFilters()) {
                if (!(filter instanceof InputFilter.LengthFilter)) {
                    filters.add(filter);
                }
            }
            filters.add(lengthFilter);
            InputFilter[] inputFilters = filters.toArray(new InputFilter[0]);
            inputView.setFilters(inputFilters);
        }
    }

    public void setTextWatcherListener(InputCountListener inputCountListener) {
        this.inputCountListener = inputCountListener;
    }

    public void setNestedScrollViewAutoScroll(NestedScrollView nestedScrollView) {
        autoScrollView = nestedScrollView;
    }

    public void setScrollViewAutoScroll(ScrollView scrollView) {
        autoScrollView = scrollView;
    }

    /**
     * Does nothing when needAutoScrollView is false or no scroll view is attached, since null
     * matches neither instanceof test.
     */
    public final void scheduleAutoScroll(boolean needAutoScrollView, long delayMillis) {
        if (needAutoScrollView) {
            if (autoScrollView instanceof ScrollView) {
                autoScrollView.postDelayed(this::scrollScrollViewToBottom, delayMillis);
            } else if (autoScrollView instanceof NestedScrollView) {
                autoScrollView.postDelayed(this::scrollNestedToBottom, delayMillis);
            }
        }
    }

    private void scrollScrollViewToBottom() {
        ((ScrollView) autoScrollView).fullScroll(ScrollView.FOCUS_DOWN);
    }

    private void scrollNestedToBottom() {
        ((NestedScrollView) autoScrollView).fullScroll(View.FOCUS_DOWN);
    }

    /**
     * Assigned here only in onFinishInflate, so each is null before inflation or when its id is
     * missing.
     */
    public TextView labelView;
    public TextView countView;
    public EditText inputView;
}
