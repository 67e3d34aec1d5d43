/*
 * Base for bindings that expose no view fields, passing zero observed fields up and requiring
 * refreshViews.
 */
package com.aldania.inbox.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleBinding extends ViewDataBinding {

    public SimpleBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    public abstract void refreshViews();
}
