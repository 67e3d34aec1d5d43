package com.renmenia.scc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.model.ThemeModel;

/**
 * Applies the theme's colors and text sizes to the summary layout. Its only variable is the theme,
 * id 57.
 */
public final class ThemeSummaryBinding extends TransactionDetailBinding  {

    /**
     * Maps each view found by id to its slot in the bindings array. Id views take slots 18 to 44,
     * and slots 0 to 17 are the tagged views cleared below. A new view needs an entry here and a
     * larger count passed to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.summaryContainer, 18);
        sViewsWithIds.put(ViewIds.summaryLoading, 19);
        sViewsWithIds.put(ViewIds.summaryHeaderLayout, 20);
        sViewsWithIds.put(ViewIds.summaryHeaderRow, 21);
        sViewsWithIds.put(ViewIds.summaryHeaderText, 22);
        sViewsWithIds.put(ViewIds.summaryHeaderImage, 23);
        sViewsWithIds.put(ViewIds.summaryGuideline, 24);
        sViewsWithIds.put(ViewIds.summaryCardImage, 25);
        sViewsWithIds.put(ViewIds.summaryCardLayout, 26);
        sViewsWithIds.put(ViewIds.summaryDetailLayout, 27);
        sViewsWithIds.put(ViewIds.summaryDetailBarrier, 28);
        sViewsWithIds.put(ViewIds.summaryAmountBarrier, 29);
        sViewsWithIds.put(ViewIds.summaryActionButton, 30);
        sViewsWithIds.put(ViewIds.summaryStatusLayout, 31);
        sViewsWithIds.put(ViewIds.summaryStatusGroup, 32);
        sViewsWithIds.put(ViewIds.summaryStatusImage, 33);
        sViewsWithIds.put(ViewIds.summaryInfoGroup, 34);
        sViewsWithIds.put(ViewIds.summaryInfoText, 35);
        sViewsWithIds.put(ViewIds.summaryInfoRow, 36);
        sViewsWithIds.put(ViewIds.summaryInfoBarrier, 37);
        sViewsWithIds.put(ViewIds.summaryListLayout, 38);
        sViewsWithIds.put(ViewIds.summaryList, 39);
        sViewsWithIds.put(ViewIds.summaryListContainer, 40);
        sViewsWithIds.put(ViewIds.summaryListLoading, 41);
        sViewsWithIds.put(ViewIds.summaryFooterBarrier, 42);
        sViewsWithIds.put(ViewIds.summaryFooterSpace, 43);
        sViewsWithIds.put(ViewIds.summaryFooterImage, 44);
    }

    /**
     * Starts with every bit set so hasPendingBindings is true before the constructor's
     * invalidateAll narrows it to 0x2. Bit 0x1 marks a new theme and 0x2 a full rebind.
     */
    public long mDirtyFlags = -1L;
    
    @NonNull
    public final GDTextView mLabelView;
    
    @NonNull
    public final GDTextView mValueView;
    
    public ThemeSummaryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 45 is the slot count, indices 0 to 44, so it must exceed the highest index used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, null, sViewsWithIds));
    }
    public ThemeSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (GDTextView) bindings[4]
            , (GDTextView) bindings[6]
            , (GDTextView) bindings[5]
            , (ConstraintLayout) bindings[26]
            , (View) bindings[1]
            , (BorderlessButton) bindings[30]
            , (GDTextView) bindings[10]
            , (GDTextView) bindings[11]
            , (AppCompatImageView) bindings[25]
            , (GDTextView) bindings[8]
            , (GDTextView) bindings[9]
            , (ConstraintLayout) bindings[38]
            , (CardView) bindings[0]
            , (AppCompatImageView) bindings[44]
            , (AppCompatImageView) bindings[23]
            , (ConstraintLayout) bindings[31]
            , (ConstraintLayout) bindings[27]
            , (AppCompatImageView) bindings[14]
            , (Group) bindings[34]
            , (Group) bindings[32]
            , (GDTextView) bindings[12]
            , (GDTextView) bindings[16]
            , (GDTextView) bindings[17]
            , (RecyclerView) bindings[39]
            , (LinearLayout) bindings[21]
            , (GDTextView) bindings[22]
            , (GDTextView) bindings[3]
            , (GDTextView) bindings[2]
            , (GDTextView) bindings[7]
            , (ConstraintLayout) bindings[18]
            , (ConstraintLayout) bindings[40]
            );
        // Clears the tags mapBindings used to locate these views. Views found only by id are not
        // touched.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.detailText.setTag(null);
        this.containerView.setTag(null);
        this.labelText.setTag(null);
        this.valueText.setTag(null);
        this.noteText.setTag(null);
        this.feeText.setTag(null);
        this.dateText.setTag(null);
        this.iconView.setTag(null);
        // Slots 13 and 15 are held here because the parent constructor takes no parameter for
        // them.
        this.mLabelView = (GDTextView) bindings[13];
        this.mLabelView.setTag(null);
        this.mValueView = (GDTextView) bindings[15];
        this.mValueView.setTag(null);
        this.footerText.setTag(null);
        this.statusText.setTag(null);
        this.dueText.setTag(null);
        this.captionText.setTag(null);
        this.summaryText.setTag(null);
        this.balanceText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass applies styling even while the theme is still
        // null.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since a full rebind already covers any pending theme
                // change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never cause a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void setTheme(@Nullable ThemeModel theme) {
        this.theme = theme;
        synchronized(this) {
            // Set under the same lock executeBindings uses to take and clear the flags, so a theme
            // set during a pass is not lost.
            mDirtyFlags |= 0x1L;
        }
        // 57 is the theme variable's id, the same one setVariable matches.
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags in one locked step. Anything set afterward schedules
            // another pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer themeTitleSize = null;
        java.lang.Integer themeDetailSize = null;
        java.lang.String themeSuccessColor = null;
        java.lang.String themeBodyColor = null;
        java.lang.String themeAccentColor = null;
        java.lang.String themeNoteColor = null;
        java.lang.Integer themeBodySize = null;
        java.lang.String themeFooterColor = null;
        java.lang.String themeBackgroundColor = null;
        com.renmenia.theme.model.ThemeModel theme = this.theme;

        // 0x3 matches either a new theme (0x1) or a full rebind (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null theme every value stays null, and each adapter below receives null.
                if (theme != null) {
                    // read theme.successColor
                    themeSuccessColor = theme.getSuccessColor();
                    // read theme.detailSize
                    themeDetailSize = theme.getDetailSize();
                    // read theme.bodyColor
                    themeBodyColor = theme.getBodyColor();
                    // read theme.accentColor
                    themeAccentColor = theme.getAccentColor();
                    // read theme.noteColor
                    themeNoteColor = theme.getNoteColor();
                    // read theme.bodySize
                    themeBodySize = theme.getBodySize();
                    // read theme.footerColor
                    themeFooterColor = theme.getFooterColor();
                    // read theme.titleSize
                    themeTitleSize = theme.getTitleSize();
                    // read theme.backgroundColor
                    themeBackgroundColor = theme.getBackgroundColor();
                }
        }
        // There is no per-property bit, so any theme change restyles every view listed here.
        if ((dirtyFlags & 0x3L) != 0) {

            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.titleText, themeTitleSize);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.subtitleText, themeDetailSize);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.detailText, themeDetailSize);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.detailText, themeNoteColor);
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.containerView, themeBackgroundColor);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.labelText, themeDetailSize);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.labelText, themeBodyColor);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.valueText, themeDetailSize);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.valueText, themeBodyColor);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.noteText, themeDetailSize);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.noteText, themeBodyColor);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.feeText, themeDetailSize);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.feeText, themeBodyColor);
            com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.iconView, themeAccentColor);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.mLabelView, themeNoteColor);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.mValueView, themeDetailSize);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.mValueView, themeSuccessColor);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.footerText, themeFooterColor);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.statusText, themeBodyColor);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.statusText, themeDetailSize);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.dueText, themeBodySize);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.dueText, themeNoteColor);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.captionText, themeDetailSize);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.captionText, themeNoteColor);
            // Two adapters color this view: accent color first, then success color. If both set
            // the text color, the later success color call is what shows.
            com.renmenia.theme.ThemeBindingAdapters.bindTextColor(this.summaryText, themeAccentColor);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.summaryText, themeDetailSize);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.summaryText, themeSuccessColor);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.balanceText, themeDetailSize);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.balanceText, themeNoteColor);
        }
    }
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false so the caller knows this layout has no such variable.
        if (57 == variableId) {
            setTheme((com.renmenia.theme.model.ThemeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}
