/*
 * Binds a switch row's leading icon to a checked flag and a ThemeModel. The checked flag chooses
 * between a checked and an unchecked drawable, and the theme supplies the icon tint. The dirty
 * bits are 0x1 for checked, 0x2 for theme and 0x4 for a full invalidation, so a change to one
 * input redoes only its own part of the work. The title, description and switch views are handed
 * to the superclass but get no bindings here.
 */
package com.renmenia.commonui.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.renmenia.greendotmobilesdk.ResourceIds;
import com.renmenia.greendotmobilesdk.ViewIds;

public final class SwitchItemBindingImpl extends SwitchItemBinding {

    public static final SparseIntArray viewIdsMap;

    public long dirtyFlags = -1L;

    static {
        viewIdsMap = new SparseIntArray();
        // Slots 2 to 5 are found by id. Slot 0, the root LinearLayout, and slot 1, the icon, come
        // from binding tags.
        viewIdsMap.put(ViewIds.switchTextContainer, 2);
        viewIdsMap.put(ViewIds.switchTitle, 3);
        viewIdsMap.put(ViewIds.switchDescription, 4);
        viewIdsMap.put(ViewIds.switchControl, 5);
    }

    public SwitchItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, (ViewDataBinding.IncludedLayouts) null, viewIdsMap));
    }

    public SwitchItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (com.renmenia.commonui.components.gdswitch.GDSwitch) bindings[5]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[3]
            );
        this.iconView.setTag(null);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 38 is the checked id and 57 the theme id. Any other id returns false, and a value of the
        // wrong type throws at the cast.
        if (38 == variableId) {
            setChecked((java.lang.Boolean) variable);
        }
        else if (57 == variableId) {
            setTheme((com.renmenia.theme.model.ThemeModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setChecked(@Nullable java.lang.Boolean Checked) {
        this.checked = Checked;
        synchronized(this) {
            // Bit 0x1 lies only in the 0x5 mask, so a new checked value swaps the drawable without
            // reapplying the tint.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void setTheme(@Nullable com.renmenia.theme.model.ThemeModel Theme) {
        this.theme = Theme;
        synchronized(this) {
            dirtyFlags |= 0x2L;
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
        // The flags are copied and cleared under the lock, so a change made during this pass
        // leaves bits for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Boolean Checked = this.checked;
        com.renmenia.theme.model.ThemeModel Theme = this.theme;
        java.lang.String themeIconTintColor = null;
        boolean androidXDatabindingViewDataBindingSafeUnboxChecked = false;
        Drawable iconDrawable = null;

        if((dirtyFlags & 0x5L) != 0) {
            // safeUnbox turns a null Checked into false, so null shows the unchecked icon.
            androidXDatabindingViewDataBindingSafeUnboxChecked = androidx.databinding.ViewDataBinding.safeUnbox(Checked);
                if((dirtyFlags & 0x5L) != 0) {
                    if(androidXDatabindingViewDataBindingSafeUnboxChecked) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
            // Example: setChecked(true) gives bits 0x1, and 0x1 & 0x5 is nonzero, so the drawable
            // is loaded from checkedIcon using the icon view's context.
            iconDrawable = AppCompatResources.getDrawable(iconView.getContext(), androidXDatabindingViewDataBindingSafeUnboxChecked ? ResourceIds.checkedIcon : ResourceIds.uncheckedIcon);
        }
        if((dirtyFlags & 0x6L) != 0) {

                if (Theme != null) {
                    // read Theme.getIconTintColor()
                    themeIconTintColor = Theme.getIconTintColor();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // On a full pass (0x4) both blocks run, the drawable first and then the tint.
            ImageViewBindingAdapter.setImageDrawable(this.iconView, iconDrawable);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.iconView, themeIconTintColor);
        }
    }
}
