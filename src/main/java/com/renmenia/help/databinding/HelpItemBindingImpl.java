package com.renmenia.help.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.textView.TextViewBindingsKt;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

/**
 * Concrete item binding with one dirty bit per variable: 1 theme, 2 title, 4 icon, 8 subtitle,
 * plus 16 for rebind everything. Each setter stores its value, ORs in its bit, notifies its
 * property id and requests a rebind. executeBindings then takes and clears the bits and updates
 * only the views whose bit, or bit 16, is set.
 */
public final class HelpItemBindingImpl extends HelpItemBinding {
    public long mDirtyFlags;

    public HelpItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are filled from layout tags alone because there is no id map: 0 root, 1 icon,
        // 2 subtitle, 3 title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    public HelpItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (GDTextView) bindings[3], (ImageView) bindings[1], (GDTextView) bindings[2]);
        // invalidateAll below replaces this value with 16.
        this.mDirtyFlags = -1;
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Every mask in executeBindings includes bit 16, so this refreshes all four view
            // groups.
            this.mDirtyFlags = 16;
        }
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 57, 42, 43 and 44 select theme, title, icon and subtitle, and any other id returns
        // false. A value of the wrong type throws ClassCastException at the cast.
        if (57 == variableId) {
            setTheme((ThemeModel) variable);
        } else if (42 == variableId) {
            setTitle((String) variable);
        } else if (43 == variableId) {
            setIcon((Drawable) variable);
        } else if (44 != variableId) {
            return false;
        } else {
            setSubtitle((String) variable);
        }
        return true;
    }

    @Override
    public final void setTheme(@Nullable ThemeModel theme) {
        this.theme = theme;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final void setTitle(@Nullable String title) {
        this.title = title;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    public final void setIcon(@Nullable Drawable icon) {
        this.icon = icon;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public final void setSubtitle(@Nullable String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The flags are cleared under the setters' lock, so a bit set during this pass
            // survives into the next one.
            this.mDirtyFlags = 0;
        }
        ThemeModel theme = this.theme;
        String title = this.title;
        Drawable icon = this.icon;
        String subtitle = this.subtitle;
        String textColor = null;
        String filterColor = null;
        // 17 is theme bit 1 plus bit 16. For example, flags of 2 from setTitle alone skip this
        // block and leave the colors as they were.
        if ((dirtyFlags & 17) != 0) {
            if (theme != null) {
                textColor = theme.getLabelTextColor();
                filterColor = theme.getItemIconColor();
            }
        }
        // 24 is subtitle bit 8 plus bit 16.
        if ((dirtyFlags & 24) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
        if ((dirtyFlags & 17) != 0) {
            TextViewBindingsKt.bindTextColor(this.titleView, textColor);
            // The icon gets its theme tint here and its drawable below, so a theme-only change
            // re-tints it without replacing the drawable.
            ThemeBindingAdapters.bindColorFilter(this.iconView, filterColor);
        }
        // 20 is icon bit 4 plus bit 16.
        if ((dirtyFlags & 20) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.iconView, icon);
        }
        // 18 is title bit 2 plus bit 16. Setting only the title, which gives flags of 2, runs just
        // this block.
        if ((dirtyFlags & 18) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }
}
