/*
 * Applies a ThemeModel's colors and text styling to the menu card's views. setModel, or
 * setVariable with id 57, stores the model, sets dirty bit 0 and requests a rebind.
 * executeBindings snapshots and clears the flags under the lock; if bit 0 or 1 was set, it reads
 * the model's colors and text size and passes them to the theme binding adapters. The constructor
 * calls invalidateAll, so the first pass runs before any model is set, with every value null.
 */
package com.renmenia.greendotmobilesdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.model.ThemeModel;

public final class ThemeCardBinding extends ThemeCardBaseBinding {

    /**
     * Maps the view id cardTitle to slot 4 of the array that mapBindings fills; the constructor
     * passes slot 4 on as titleView.
     */
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ViewIds.cardTitle, 4);
    }

    // bit 0: model changed, bit 1: full rebind requested
    public long dirtyFlags;

    public ThemeCardBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the layout's views into five slots, using viewIdMap for views found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    public ThemeCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (ImageView) bindings[1]
                , (GDTextView) bindings[4]
                , (GDTextView) bindings[2]
                , (ImageView) bindings[3]
                , (ConstraintLayout) bindings[0]
        );
        // All bits start set; invalidateAll at the end of the constructor replaces this with 0x2.
        this.dirtyFlags = 0xffffffffffffffffL;

        // Clears tags on the four slot views other than titleView, then registers the binding on
        // the root.
        logoView.setTag(null);
        subtitleView.setTag(null);
        iconView.setTag(null);
        containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 57 is the binding id of the model variable
        if (57 == variableId) {
            setModel((ThemeModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable ThemeModel Model) {
        this.mModel = Model;
        synchronized (this) {
            // The OR keeps bit 1 if a full rebind is still pending: after construction the flags
            // are 0x2, and setModel makes them 0x3.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Takes the flags and zeroes the field in one locked step. A setModel arriving during this
        // pass therefore sets a fresh bit and schedules its own rebind.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.renmenia.theme.model.ThemeModel model = mModel;
        String modelSubtitleBackgroundTint = null;
        String modelTintColor = null;
        String modelSubtitleColor = null;
        Integer modelSubtitleTextSize = null;
        String modelContentColorFilter = null;

        // With flags 0x1 or 0x2 the mask 0x3 is nonzero. A null model leaves every value null, and
        // the adapters below still run with those nulls.
        if ((dirtyFlags & 0x3L) != 0) {
            if (model != null) {
                modelTintColor = model.getTintColor();
                modelSubtitleBackgroundTint = model.getBackgroundTint();
                modelSubtitleColor = model.getTextColor();
                modelSubtitleTextSize = model.getTextSize();
                modelContentColorFilter = model.getContentColorFilter();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The content color filter goes to the logo and the tint color to the icon. The
            // background tint, text size and text color go to the subtitle.
            com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.logoView, modelContentColorFilter);
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundTint(this.subtitleView, modelSubtitleBackgroundTint);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.subtitleView, modelSubtitleTextSize);
            com.renmenia.theme.ThemeBindingAdapters.bindTextColor(this.subtitleView, modelSubtitleColor);
            com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.iconView, modelTintColor);
        }
    }
}
