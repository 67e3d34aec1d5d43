/*
 * Applies a ThemeModel to the date picker layout. setModel stores the model, marks a dirty bit and
 * asks for a rebind, and executeBindings later reads the primary color, corner radius and icon
 * tint and hands them to the theme adapters. mDirtyFlags is the state shared between the setters
 * and the binding pass, and it is guarded by synchronizing on this.
 */
package com.renmenia.featurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final   class DatePickerBindingImpl extends DatePickerBinding {

    /**
     * Maps the date picker's view id to slot 3 of the bindings array that mapBindings fills; slots
     * 0 to 2 are the tagged views read in the constructor.
     */
    public static  final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ViewIds.datePicker,   3);
    }
    @NonNull
    public final FrameLayout rootLayout ;
    /**
     * Bit 1 means the model changed and bit 2 means a full invalidate; executeBindings acts when
     * either bit is set.
     */
    public long mDirtyFlags;
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object data) {
        boolean handled;
        // 57 is the binding id of the theme model variable
        if (57 == variableId) {
            setModel((ThemeModel)data);
            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning replaces any pending bits, but 2 still passes the check in executeBindings
            // (2 & 3 = 2), so every themed view is rebound.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void  setModel( ThemeModel model) {
        this.mModel = model;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(57);
        this.requestRebind();
    }

    public DatePickerBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, (ViewDataBinding.IncludedLayouts)null, viewIdMap));
    }

    @Override
    public void executeBindings() {
        long  flags;
        synchronized(this) {
            flags= this.mDirtyFlags;
            // Clearing under the lock means a setModel that lands during this pass sets bit 1
            // again and triggers another pass.
            this.mDirtyFlags = 0;
        }

        ThemeModel model =  mModel;
        String primaryColor = null ;
        Integer corner= null;
        String iconTint = null;
        // With a null model the three values stay null and are still passed to the adapters below.
        if ((flags & 3) != 0 && model != null) {
           primaryColor=model.getPrimaryColor();
           corner =model.getCornerRadius();
           iconTint =model.getIconTint();
        }

        if ((flags & 3) != 0) {
            ThemeBindingAdapters.bindColorFilter(this.iconView,iconTint);
            ThemeBindingAdapters.bindBackgroundCorners(this.rootLayout, corner, primaryColor,null);
        }

    }


    public DatePickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, ( DatePicker)bindings[3], (ImageView)bindings[2]);
        this.mDirtyFlags = -1L;
        this.iconView.setTag((Object)null);
        ((FrameLayout)bindings[0]).setTag((Object)null);
        this.rootLayout = (FrameLayout)bindings[1];
        this.rootLayout.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }


}
