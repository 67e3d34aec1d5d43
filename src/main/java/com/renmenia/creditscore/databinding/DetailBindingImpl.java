/*
 * Applies a ThemeModel and a score-availability flag to the credit-score detail screen. Each
 * setter sets its own dirty bit and requests a rebind. executeBindings copies and clears the bits
 * under the lock and recomputes only the parts whose bits are set. It then pushes visibilities,
 * theme colours and text sizes into the views. invalidateAll runs at the end of construction and
 * sets a bit that both checks accept, so the first pass applies everything.
 */
package com.renmenia.creditscore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.card.MaterialCardView;
import com.renmenia.commonui.components.score.ScoreView;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.textView.TextViewBindingsKt;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class DetailBindingImpl extends DetailBinding {

    /**
     * Slots 12 to 22 come from view ids; slots 0 to 11 hold the tagged views the constructor
     * reads, such as the root at 0 and the summary card at 10.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.toolbar, 12);
        sViewsWithIds.put(ViewIds.noteText, 13);
        sViewsWithIds.put(ViewIds.detailContentLayout, 14);
        sViewsWithIds.put(ViewIds.detailInnerLayout, 15);
        sViewsWithIds.put(ViewIds.vantageScoreView, 16);
        sViewsWithIds.put(ViewIds.captionText, 17);
        sViewsWithIds.put(ViewIds.scoreChart, 18);
        sViewsWithIds.put(ViewIds.scoreView, 19);
        sViewsWithIds.put(ViewIds.infoIcon, 20);
        sViewsWithIds.put(ViewIds.factorList, 21);
        sViewsWithIds.put(ViewIds.detailBarrier, 22);
    }

    /**
     * Having every bit set at the start keeps hasPendingBindings true until the first
     * executeBindings clears the bits.
     */
    public long dirtyFlags = -1L;

    @NonNull

    public final ConstraintLayout rootLayout;

    public DetailBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots cover indices 0 to 22, the highest being the barrier's.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, null, sViewsWithIds));
    }

    public DetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (MaterialCardView) bindings[10], (MaterialCardView) bindings[2], (GDTextView) bindings[6], (AppCompatImageView) bindings[7], (GDTextView) bindings[4], (AppCompatImageView) bindings[5], (RecyclerView) bindings[21], (AppCompatImageView) bindings[20], (ImageView) bindings[1], (LineChart) bindings[18], (ScoreView) bindings[19], (ScoreView) bindings[16], (GDToolbar) bindings[12], (GDTextView) bindings[17], (GDTextView) bindings[3], (GDTextView) bindings[8], (GDTextView) bindings[9], (GDTextView) bindings[11], (GDTextView) bindings[13]);
        // Tags on views found by tag are reset to null after mapping; setRootTag then attaches
        // this binding to the root.
        this.summaryCard.setTag(null);
        this.detailCard.setTag(null);
        this.titleText.setTag(null);
        this.iconImage.setTag(null);
        this.valueText.setTag(null);
        this.arrowIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backgroundImage.setTag(null);
        this.scoreText.setTag(null);
        this.hintText.setTag(null);
        this.scoreLabel.setTag(null);
        this.footnoteText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the setters and executeBindings use, so the value seen is
        // consistent.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean _isVariableSet;
        // 57 and 33 are the BR ids of the theme and score-availability variables
        if (57 == variableId) {
            setTheme((ThemeModel)variable);
            _isVariableSet = true;
        } else if (33 == variableId) {
            setScoreAvailable((Boolean)variable);
            _isVariableSet = true;
        } else {
            // Any other id is refused with false, and all state stays unchanged.
            _isVariableSet = false;
        }
        return _isVariableSet;
    }

    @Override
    public void setTheme(ThemeModel theme) {
        this.theme = theme;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public void setScoreAvailable(Boolean scoreAvailable) {
        this.scoreAvailable = scoreAvailable;
        synchronized(this) {
            // Bit 0x2 belongs to this setter alone; a flag change by itself leaves colours and
            // text sizes untouched in the next pass.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Fields are read into locals once, so every binding in this pass uses the same theme and
        // flag.
        ThemeModel theme = this.theme;
        java.lang.Integer themeTextSizeSmall1 = null;
        java.lang.String themeColorDetails = null;
        java.lang.String themeColorIcon = null;
        int scoreAvailableViewGONEAndViewVISIBLEViewGONE = 0;
        int scoreAvailableViewVISIBLEViewGONEViewVISIBLE = 0;
        java.lang.String themeColorBackground = null;
        java.lang.Integer themeTextSizeMedium = null;
        java.lang.String themeColorText = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxScoreAvailable = false;
        int scoreAvailableViewVISIBLEViewGONE = 0;
        java.lang.String themeColorDetails1 = null;
        int scoreAvailableViewVISIBLE = 0;
        java.lang.Boolean scoreAvailable = this.scoreAvailable;
        // Mask 0x5 means the theme changed (0x1) or everything was invalidated (0x4); a null theme
        // leaves all these values null, and they are still passed to the adapters.
        if ((dirtyFlags & 0x5L) != 0) {
            if (theme != null) {
                themeTextSizeSmall1 = theme.getSmallTextSize();
                themeColorDetails = theme.getDetailsColor();
                themeColorIcon = theme.getIconColor();
                themeTextSizeMedium = theme.getMediumTextSize();
                themeColorBackground = theme.getBackgroundColor();
                themeColorText = theme.getTextColor();
                themeColorDetails1 = theme.getSecondaryIconColor();
            }
        }
        // Mask 0x6 means the flag changed (0x2) or everything was invalidated (0x4).
        if ((dirtyFlags & 0x6L) != 0) {
            // safeUnbox turns a null Boolean into false, so an unset flag counts as no score
            // available.
            androidxDatabindingViewDataBindingSafeUnboxScoreAvailable = ViewDataBinding.safeUnbox(scoreAvailable);
            if((dirtyFlags & 0x6L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxScoreAvailable) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                } else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }
            // Example: true makes the summary card, title, icon, value, arrow and score label
            // VISIBLE and the hint GONE; false or null reverses every one of them.
            scoreAvailableViewVISIBLEViewGONE = androidxDatabindingViewDataBindingSafeUnboxScoreAvailable ? android.view.View.VISIBLE : android.view.View.GONE;
            scoreAvailableViewVISIBLEViewGONEViewVISIBLE = androidxDatabindingViewDataBindingSafeUnboxScoreAvailable ? android.view.View.VISIBLE : android.view.View.GONE;
            scoreAvailableViewGONEAndViewVISIBLEViewGONE = androidxDatabindingViewDataBindingSafeUnboxScoreAvailable ? android.view.View.VISIBLE : android.view.View.GONE;
            scoreAvailableViewVISIBLE = androidxDatabindingViewDataBindingSafeUnboxScoreAvailable ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // Only views tied to the flag change here; this binding never sets the detail card's
        // visibility.
        if ((dirtyFlags & 0x6L) != 0) {
            this.summaryCard.setVisibility(scoreAvailableViewGONEAndViewVISIBLEViewGONE);
            this.titleText.setVisibility(scoreAvailableViewVISIBLEViewGONEViewVISIBLE);
            this.iconImage.setVisibility(scoreAvailableViewVISIBLEViewGONEViewVISIBLE);
            this.valueText.setVisibility(scoreAvailableViewVISIBLEViewGONEViewVISIBLE);
            this.arrowIcon.setVisibility(scoreAvailableViewVISIBLEViewGONEViewVISIBLE);
            this.hintText.setVisibility(scoreAvailableViewVISIBLE);
            this.scoreLabel.setVisibility(scoreAvailableViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Both cards get the theme's shadow, with the three optional parameters left null.
            ThemeBindingAdapters.bindBackgroundShadow(this.summaryCard, theme, null, null, null);
            ThemeBindingAdapters.bindBackgroundShadow(this.detailCard, theme, null, null, null);
            // Most texts get the medium size and the text colour; the hint gets only the small
            // size and no colour.
            TextViewBindingsKt.bindTextSize(this.titleText, themeTextSizeMedium);
            ThemeBindingAdapters.bindTextColor(this.titleText, themeColorText);
            ThemeBindingAdapters.bindColorFilter(this.iconImage, themeColorIcon);
            TextViewBindingsKt.bindTextSize(this.valueText, themeTextSizeMedium);
            ThemeBindingAdapters.bindTextColor(this.valueText, themeColorText);
            // The arrow uses the secondary icon colour while the icon uses the regular icon
            // colour, and the background image takes the details colour.
            ThemeBindingAdapters.bindColorFilter(this.arrowIcon, themeColorDetails1);
            ThemeBindingAdapters.bindBackgroundColor(this.rootLayout, themeColorBackground);
            ThemeBindingAdapters.bindColorFilter(this.backgroundImage, themeColorDetails);
            TextViewBindingsKt.bindTextSize(this.scoreText, themeTextSizeMedium);
            ThemeBindingAdapters.bindTextColor(this.scoreText, themeColorText);
            TextViewBindingsKt.bindTextSize(this.hintText, themeTextSizeSmall1);
            TextViewBindingsKt.bindTextSize(this.footnoteText, themeTextSizeMedium);
            ThemeBindingAdapters.bindTextColor(this.footnoteText, themeColorText);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the dirty bits with 0x4 alone, which both the 0x5 and 0x6 checks accept, so
            // the next pass reapplies both theme and visibility.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed at field level, so field changes never trigger a rebind.
        return false;
    }
}
