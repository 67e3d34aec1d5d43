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

/**
 * Dirty bits: visible 1, theme 2, description 4, label 8, subtitle 16, caption 32, badgeCount 64.
 * Bit 128 forces a full rebind.
 */
public final class ThemeSummaryBinding extends ThemeSummaryBaseBinding {

    public long mDirtyFlags;

    public ThemeSummaryBinding(DataBindingComponent dataBindingComponent, @NonNull View view) {
        // No id map is passed, so all six views, slots 0 to 5, are found by their binding tags.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, null, null));
    }

    public ThemeSummaryBinding(DataBindingComponent dataBindingComponent, View view, Object[] objectArray) {
        super(
                dataBindingComponent,
                view,
                (ImageView) objectArray[5],
                (ConstraintLayout) objectArray[0],
                (ImageView) objectArray[1],
                (GDTextView) objectArray[4],
                (GDTextView) objectArray[3],
                (GDTextView) objectArray[2]);

        mDirtyFlags = -1L;

        super.leadingIcon.setTag(null);
        super.rootLayout.setTag(null);
        super.trailingIcon.setTag(null);
        super.titleText.setTag(null);
        super.valueText.setTag(null);
        super.footerText.setTag(null);

        // invalidateAll sets 128, which every mask in executeBindings includes, so the first pass
        // binds everything.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setVisible(Boolean visible) {
        super.visible = visible;
        synchronized (this) {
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
        long l;
        Boolean bl;
        ThemeModel themeModel;
        String string;
        String string2;
        Integer n;
        String string3;
        boolean bl2;
        int n4;
        boolean bl3;
        int n5;
        boolean bl4;
        synchronized (this) {
            l = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        bl = this.visible;
        themeModel = super.theme;
        string = super.description;
        string2 = super.label;
        String string4 = super.subtitle;
        string3 = super.caption;
        n = super.badgeCount;

        int n3;
        int n7 = 0;
        // Mask 129 is visible plus the full-rebind bit.
        long l2 = l & 129L;
        if (l2 != 0L) {
            bl2 = ViewDataBinding.safeUnbox(bl);
            if (l2 != 0L) {
                if (bl2) {
                    l |= 2048L;
                } else {
                    l |= 1024L;
                }
            }
            // A null or false visible gives 4 (INVISIBLE). The leading icon keeps its space
            // instead of collapsing.
            n4 = bl2 ? 0 : 4;
        } else {
            n4 = n7;
        }
        long l3 = l & 130L;
        String string5 = null;
        if (l3 == 0L || themeModel == null) {
            string5 = null;
        } else {
            string5 = themeModel.getIconColor();
        }
        // Mask 132 is description plus the full-rebind bit.
        long l4 = l & 132L;
        n7 = 0;
        if (l4 != 0L) {
            bl3 = TextUtils.isEmpty(string);
            if (l4 != 0L) {
                if (bl3) {
                    l |= 512L;
                } else {
                    l |= 256L;
                }
            }
            // A null or empty description gives 8 (GONE), so the title line takes no space.
            n5 = bl3 ? 8 : 0;
        } else {
            n5 = n7;
        }
        // Mask 192 is badgeCount plus the full-rebind bit.
        long l5 = l & 192L;
        if (l5 != 0L) {
            bl4 = n == null;
            n3 = ViewDataBinding.safeUnbox(n);
            if (l5 != 0L) {
                if (bl4) {
                    l |= 8192L;
                } else {
                    l |= 4096L;
                }
            }
            // A null count hides the trailing icon as GONE and still passes 0 to bindImageSrc.
            n7 = bl4 ? 8 : 0;
        } else {
            n7 = 0;
            n3 = 0;
        }
        long l6 = l & 129L;
        if (l6 != 0L) {
            super.leadingIcon.setVisibility(n4);
        }
        long l7 = l & 130L;
        if (l7 != 0L) {
            ThemeBindingAdapters.bindColorFilter(super.leadingIcon, string5);
        }
        long l8 = l & 192L;
        if (l8 != 0L) {
            super.trailingIcon.setVisibility(n7);
            ThemeBindingAdapters.bindImageSrc(super.trailingIcon, n3);
        }
        if (l4 != 0L) {
            // The description fills titleText, label fills valueText, and subtitle fills
            // footerText.
            TextViewBindingAdapter.setText(super.titleText, string);
            super.titleText.setVisibility(n5);
        }
        long l9 = l & 136L;
        if (l9 != 0L) {
            TextViewBindingAdapter.setText(super.valueText, string2);
        }
        long l10 = l & 160L;
        if (l10 != 0L) {
            // caption is not shown as text. It sets the text colour of both valueText and
            // footerText.
            TextViewBindingsKt.bindTextColor(super.valueText, string3);
            TextViewBindingsKt.bindTextColor(super.footerText, string3);
        }
        long l11 = l & 144L;
        if (l11 != 0L) {
            TextViewBindingAdapter.setText(super.footerText, string4);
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
            // 128 appears in every mask (129, 130, 132, 136, 144, 160, 192), so this reruns every
            // binding.
            this.mDirtyFlags = 128L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Each id must equal the one its setter passes to notifyPropertyChanged.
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
