/*
 * Holds the two text views and the toolbar of a toolbar-with-text layout. inflate creates them
 * from that layout with the default component and passes false for attachToRoot, so the caller has
 * to add the returned root to a parent itself.
 */
package com.aldania.inbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;

public abstract class TextToolbarBinding extends ViewDataBinding {
    @NonNull
    public final GDTextView primaryText;
    @NonNull
    public final GDTextView secondaryText;
    @NonNull
    public final GDToolbar toolbar;

    public TextToolbarBinding(Object bindingComponent, View root, GDTextView primaryText, GDTextView secondaryText, GDToolbar toolbar) {
        // Zero observable fields, so changes in bound objects never trigger a rebind here.
        super(bindingComponent, root, 0);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.toolbar = toolbar;
    }

    @NonNull
    public static TextToolbarBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // With attachToRoot false, viewGroup serves only to supply layout parameters to the
        // inflated root.
        return (TextToolbarBinding) ViewDataBinding.inflateInternal(layoutInflater, ResourceIdsMain.textToolbarLayout, viewGroup, false, defaultComponent);
    }

    public abstract void refreshViews();
}
