/*
 * Base for bindings that observe no fields: passes 0 field slots to ViewDataBinding.
 */
package com.renmenia.atmlocations.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseAtmBinding extends ViewDataBinding {
    public BaseAtmBinding(Object component, View root) {
        super(component, root, 0);
    }
}
