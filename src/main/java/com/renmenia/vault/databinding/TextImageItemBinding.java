/*
 * Binds a title string, an icon drawable, a subtitle string and a theme model onto a card of two
 * text views and an image. Each setter stores its value, sets its own bit in the dirty mask,
 * notifies listeners and requests a rebind. executeBindings then updates only the views whose
 * source changed, and the 0x10 bit forces every update. The theme affects only the title colour
 * and the icon tint; the subtitle is never themed.
 */
package com.renmenia.vault.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.textView.TextViewBindingsKt;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class TextImageItemBinding extends ThemeCardBinding {

    // One bit per variable; 0x10 requests a full rebind.
    public long mDirtyFlags = -1L;

    public TextImageItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // No id map is passed because all four slots are filled without view-id lookup.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    public TextImageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (GDTextView) bindings[3]
                , (ImageView) bindings[1]
                , (GDTextView) bindings[2]
        );
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 57, 42, 43 and 44 map to theme, title, icon and subtitle; any other id returns
        // false, and a value of the wrong type makes the cast throw.
        if (57 == variableId) {
            setThemeModel((ThemeModel) variable);
        } else if (42 == variableId) {
            setTitle((String) variable);
        } else if (43 == variableId) {
            setIcon((Drawable) variable);
        } else if (44 == variableId) {
            setSubtitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setThemeModel(ThemeModel themeModel) {
        this.themeModel = themeModel;
        // Bit layout: 0x1 theme, 0x2 title, 0x4 icon, 0x8 subtitle.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        requestRebind();
    }

    @Override
    public final void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(42);
        requestRebind();
    }

    @Override
    public final void setIcon(Drawable icon) {
        this.icon = icon;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(43);
        requestRebind();
    }

    @Override
    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(44);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read after the mask is cleared, so a setter that runs after this point sets
        // its bit again and its value is applied on the next pass.
        ThemeModel themeModel = this.themeModel;
        String title = this.title;
        Drawable icon = this.icon;
        String subtitle = this.subtitle;

        String titleTextColor = null;
        String iconColor = null;
        // Example: after only setTitle the mask is 0x2, so only the 0x12 check passes and just the
        // title text is rewritten; after invalidateAll the mask is 0x10 and all four checks pass.
        if ((dirtyFlags & 0x11) != 0) {
            if (themeModel != null) {
                titleTextColor = themeModel.getTitleTextColor();
                iconColor = themeModel.getIconColor();
            }
        }

        // A null theme still reaches both adapters as null colours.
        if ((dirtyFlags & 0x11) != 0) {
            TextViewBindingsKt.bindTextColor(this.titleView, titleTextColor);
            ThemeBindingAdapters.bindColorFilter(this.iconView, iconColor);
        }
        if ((dirtyFlags & 0x12) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0x14) != 0) {
            // A null icon is passed straight through to the image view.
            ImageViewBindingAdapter.setImageDrawable(this.iconView, icon);
        }
        if ((dirtyFlags & 0x18) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never requests a rebind.
        return false;
    }
}
