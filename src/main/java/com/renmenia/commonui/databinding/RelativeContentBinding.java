/*
 * Abstract binding holder that keeps only a RelativeLayout root and one GDTextView and declares no
 * bindable values.
 */
package com.renmenia.commonui.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;

public abstract class RelativeContentBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final GDTextView textView;

    /**
     * The 0 means no observable local fields, matching the absence of bindable data.
     */
    public RelativeContentBinding(Object component, View view, RelativeLayout rootLayout, GDTextView textView) {
        super(component, view, 0);
        this.rootLayout = rootLayout;
        this.textView = textView;
    }
}
