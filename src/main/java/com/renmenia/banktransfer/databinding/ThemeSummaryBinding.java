/*
 * Concrete account-row binding in which each bindable variable has its own bit in mDirtyFlags. The
 * bits are visible 1, theme 2, description 4, label 8, subtitle 16, caption 32 and badgeCount 64,
 * with 128 for a full rebind. Each setter stores its value, sets its bit, notifies listeners and
 * requests a rebind. executeBindings reads and clears the bits under the lock, derives
 * visibilities and unboxed values only for changed inputs, and then updates only the views those
 * inputs feed. setVariable routes each property id to its setter.
 */
package com.renmenia.banktransfer.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.textView.TextViewBindingsKt;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class ThemeSummaryBinding extends ThemeSummaryBaseBinding {

    public long mDirtyFlags;

    public ThemeSummaryBinding(DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Six slots, all found through binding tags; no view is mapped by id.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, null, null));
    }

    public ThemeSummaryBinding(DataBindingComponent dataBindingComponent, View view, Object[] objectArray) {
        // Slot 5 is the leading icon, 0 the root, 1 the trailing icon, and 4, 3 and 2 the title,
        // value and footer texts.
        super(
                dataBindingComponent,
                view,
                (ImageView) objectArray[5],
                (ConstraintLayout) objectArray[0],
                (ImageView) objectArray[1],
                (GDTextView) objectArray[4],
                (GDTextView) objectArray[3],
                (GDTextView) objectArray[2]);

        // -1 marks everything until invalidateAll narrows the set to bit 128.
        mDirtyFlags = -1L;

        super.leadingIcon.setTag(null);
        super.rootLayout.setTag(null);
        super.trailingIcon.setTag(null);
        super.titleText.setTag(null);
        super.valueText.setTag(null);
        super.footerText.setTag(null);

        // Stores this binding on the root view so the framework can find it again from the row.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setVisible(Boolean visible) {
        super.visible = visible;
        synchronized (this) {
            // Each setter ORs its own bit, so several calls before one frame are applied together
            // in a single executeBindings.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public final void setTheme(ThemeModel theme) {
        super.theme = theme;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final void setDescription(String description) {
        super.description = description;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public final void setLabel(String label) {
        super.label = label;
        synchronized (this) {
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public final void setSubtitle(String subtitle) {
        super.subtitle = subtitle;
        synchronized (this) {
            mDirtyFlags |= 16;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    public final void setCaption(String caption) {
        super.caption = caption;
        synchronized (this) {
            mDirtyFlags |= 32;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public final void setBadgeCount(Integer badgeCount) {
        super.badgeCount = badgeCount;
        synchronized (this) {
            mDirtyFlags |= 64;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        Boolean visible;
        ThemeModel themeModel;
        String description;
        String label;
        Integer badgeCount;
        String caption;
        boolean isVisible;
        int leadingIconVisibility;
        boolean isDescriptionEmpty;
        int titleTextVisibility;
        boolean isBadgeCountNull;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Reads and clears under the lock, so a setter that runs during the updates sets a
            // fresh bit for the next pass.
            this.mDirtyFlags = 0L;
        }
        visible = this.visible;
        themeModel = super.theme;
        description = super.description;
        label = super.label;
        String subtitle = super.subtitle;
        caption = super.caption;
        badgeCount = super.badgeCount;

        int unboxedBadgeCount;
        int trailingIconVisibility = 0;
        // Mask 129 covers bit 1 (visible) and bit 128 (full rebind).
        long visibleDirty = dirtyFlags & 129L;
        if (visibleDirty != 0L) {
            // safeUnbox turns a null Boolean into false.
            isVisible = ViewDataBinding.safeUnbox(visible);
            if (visibleDirty != 0L) {
                if (isVisible) {
                    dirtyFlags |= 2048L;
                } else {
                    dirtyFlags |= 1024L;
                }
            }
            // A null or false visible gives INVISIBLE. The leading icon keeps its space
            // instead of collapsing.
            leadingIconVisibility = isVisible ? View.VISIBLE : View.INVISIBLE;
        } else {
            leadingIconVisibility = trailingIconVisibility;
        }
        // Mask 130: the icon color is read only when the theme changed or on a full rebind, and
        // stays null for a null theme.
        long themeDirty = dirtyFlags & 130L;
        String iconColor = null;
        if (themeDirty == 0L || themeModel == null) {
            iconColor = null;
        } else {
            iconColor = themeModel.getIconColor();
        }
        // Mask 132 covers bit 4 (description) and bit 128.
        long descriptionDirty = dirtyFlags & 132L;
        trailingIconVisibility = 0;
        if (descriptionDirty != 0L) {
            // isEmpty is true for both null and the empty string.
            isDescriptionEmpty = TextUtils.isEmpty(description);
            if (descriptionDirty != 0L) {
                if (isDescriptionEmpty) {
                    dirtyFlags |= 512L;
                } else {
                    dirtyFlags |= 256L;
                }
            }
            // A null or empty description gives GONE, so the title line takes no space.
            titleTextVisibility = isDescriptionEmpty ? View.GONE : View.VISIBLE;
        } else {
            titleTextVisibility = trailingIconVisibility;
        }
        // Mask 192 covers bit 64 (badgeCount) and bit 128.
        long badgeCountDirty = dirtyFlags & 192L;
        if (badgeCountDirty != 0L) {
            isBadgeCountNull = badgeCount == null;
            // safeUnbox turns a null Integer into 0.
            unboxedBadgeCount = ViewDataBinding.safeUnbox(badgeCount);
            if (badgeCountDirty != 0L) {
                if (isBadgeCountNull) {
                    dirtyFlags |= 8192L;
                } else {
                    dirtyFlags |= 4096L;
                }
            }
            // A null badgeCount hides the trailing icon with GONE; in that case bindImageSrc below
            // receives 0.
            trailingIconVisibility = isBadgeCountNull ? View.GONE : View.VISIBLE;
        } else {
            trailingIconVisibility = 0;
            unboxedBadgeCount = 0;
        }
        long leadingIconVisibilityDirty = dirtyFlags & 129L;
        if (leadingIconVisibilityDirty != 0L) {
            super.leadingIcon.setVisibility(leadingIconVisibility);
        }
        long leadingIconColorDirty = dirtyFlags & 130L;
        if (leadingIconColorDirty != 0L) {
            // Runs even when iconColor is null because the theme is null; the adapter then
            // receives null.
            ThemeBindingAdapters.bindColorFilter(super.leadingIcon, iconColor);
        }
        long trailingIconDirty = dirtyFlags & 192L;
        // Example: setBadgeCount(3) sets flags to 64. 64 & 192 is nonzero, so the trailing icon
        // becomes VISIBLE and bindImageSrc receives 3.
        if (trailingIconDirty != 0L) {
            super.trailingIcon.setVisibility(trailingIconVisibility);
            ThemeBindingAdapters.bindImageSrc(super.trailingIcon, unboxedBadgeCount);
        }
        if (descriptionDirty != 0L) {
            // The description is shown in titleText, and the same bit controls that view's
            // visibility.
            TextViewBindingAdapter.setText(super.titleText, description);
            super.titleText.setVisibility(titleTextVisibility);
        }
        long labelDirty = dirtyFlags & 136L;
        if (labelDirty != 0L) {
            // Mask 136 covers bit 8 (label) and bit 128; the label goes to valueText.
            TextViewBindingAdapter.setText(super.valueText, label);
        }
        long captionDirty = dirtyFlags & 160L;
        if (captionDirty != 0L) {
            // Mask 160 covers bit 32 (caption) and bit 128. The caption is used as the text color
            // of both valueText and footerText.
            TextViewBindingsKt.bindTextColor(super.valueText, caption);
            TextViewBindingsKt.bindTextColor(super.footerText, caption);
        }
        long subtitleDirty = dirtyFlags & 144L;
        if (subtitleDirty != 0L) {
            // Mask 144 covers bit 16 (subtitle) and bit 128; the subtitle goes to footerText.
            TextViewBindingAdapter.setText(super.footerText, subtitle);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 128 alone matches every mask above, so the next pass rebinds each view.
            this.mDirtyFlags = 128L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable local fields are registered, so no field change ever applies.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The ids match those each setter sends to notifyPropertyChanged. Unknown ids return
        // false, and a value of the wrong type throws ClassCastException.
        if (34 == variableId) {
            this.setVisible((Boolean) variable);
        } else if (57 == variableId) {
            this.setTheme((ThemeModel) variable);
        } else if (56 == variableId) {
            this.setDescription((String) variable);
        } else if (60 == variableId) {
            this.setLabel((String) variable);
        } else if (58 == variableId) {
            this.setSubtitle((String) variable);
        } else if (59 == variableId) {
            this.setCaption((String) variable);
        } else if (20 == variableId) {
            this.setBadgeCount((Integer) variable);
        } else {
            return false;
        }
        return true;
    }
}
