/*
 * Binds one suggestion row: the reason text of a credit score reason code goes into the title
 * text, and a theme icon color goes onto the icon. It keeps three dirty bits: one per variable
 * plus a full-rebind bit. A change to only the theme or only the reason code therefore refreshes
 * just the view that depends on it. Setters store the value, set a bit and request a rebind;
 * executeBindings consumes the bits under the object lock.
 */
package com.renmenia.creditscore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;

public final class SuggestionRowBinding extends AffectFactorBinding {

    /**
     * Starts with all bits set; the constructor's invalidateAll then leaves just 0x4.
     */
    public long dirtyFlags = -1;

    public SuggestionRowBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, the icon at 1 and the title at 2; no views are mapped by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    public SuggestionRowBinding(final androidx.databinding.DataBindingComponent bindingComponent,
            final View root,
            final Object[] bindings) {
        super(bindingComponent, root, (GDTextView) bindings[2], (AppCompatImageView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.iconImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both the 0x5 and 0x6 masks in executeBindings, so it refreshes
                // both the text and the icon.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    // variable id 57: theme, 41: affectFactor
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Accepts the theme and affectFactor ids; an unknown id changes nothing and returns false.
        boolean variableSet = true;
        if (57 == variableId) {
            setTheme((com.renmenia.theme.model.ThemeModel) variable);
        }
        else if (41 == variableId) {
            setAffectFactor((com.renmenia.commonapi.domain.model.creditscore.CreditScoreResponse.CreditScore.ReasonCode) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setTheme(com.renmenia.theme.model.ThemeModel theme) {
        this.theme = theme;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final void setAffectFactor(com.renmenia.commonapi.domain.model.creditscore.CreditScoreResponse.CreditScore.ReasonCode affectFactor) {
        this.affectFactor = affectFactor;
        synchronized(this) {
            // Bit 0x2 is inside the 0x6 mask only, so a new reason code rewrites the title text
            // but leaves the icon filter untouched.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so only the setters and invalidateAll cause rebinds.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlagsLocal = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so bits set by setters during this
            // pass survive for the next one.
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        com.renmenia.theme.model.ThemeModel theme = this.theme;
        com.renmenia.commonapi.domain.model.creditscore.CreditScoreResponse.CreditScore.ReasonCode affectFactor = this.affectFactor;
        java.lang.String themeIconColor = null;
        java.lang.String affectFactorGetReason = null;
    
        // Flags of 0x2 give 0x2 & 0x5 = 0, so the theme is not read; flags of 0x1 or 0x4 give a
        // nonzero result.
        if ((dirtyFlagsLocal & 0x5L) != 0) {
    
                if (theme != null) {
                    themeIconColor = theme.getAffectFactorIconColor();
                }
        }
        if ((dirtyFlagsLocal & 0x6L) != 0) {
    
                // A null reason code binds null text to the title.
                if (affectFactor != null) {
                    affectFactorGetReason = affectFactor.getReason();
                }
        }
        if ((dirtyFlagsLocal & 0x6L) != 0) {
    
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, affectFactorGetReason);
        }
        if ((dirtyFlagsLocal & 0x5L) != 0) {
    
            // A null theme or a null icon color still reaches the color filter adapter, as null.
            com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.iconImage, themeIconColor);
        }
    }
    /**
     * flag mapping
     *   flag 0 (0x1L): theme
     *   flag 1 (0x2L): affectFactor
     *   flag 2 (0x4L): null
     * flag mapping end*/
}
