/*
 * Binds a ThemeModel to the calendar layout's views. The constructors place the views in a slot
 * array, setTheme records the theme and a dirty bit, and executeBindings later pushes theme
 * colors, sizes and corner radii into the views through static binding adapters. dirtyFlags is
 * shared state guarded by synchronized(this): setters and invalidateAll set bits, and
 * executeBindings snapshots and clears them before reading the theme. Bit 0x1 marks a theme change
 * and bit 0x2 a full refresh, and either one makes every adapter call run.
 */
package com.renmenia.billpay.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.R;

public final class CalendarBindingImpl extends CalendarFragmentBinding{

    /**
     * Maps view resource ids to slot indices in the bindings array, so mapBindings can place views
     * it finds by id; it is filled once in the static block below.
     */
    public static final android.util.SparseIntArray viewIds;

    @NonNull
    public final android.widget.LinearLayout rootLayout;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    /**
     * Starts with all bits set, but the constructor's call to invalidateAll replaces that with 0x2
     * before any binding runs.
     */
    public long dirtyFlags = -1L;

    public CalendarBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and returns a 13-slot array holding the
        // mapped views, at the indices the other constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, viewIds));
    }

    public CalendarBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // The superclass stores these casts as its public view fields, and a slot holding a view
        // of another type throws ClassCastException here.
        super(
                bindingComponent,
                root,
        (com.renmenia.commonui.components.calendar.GDLptCalendar) bindings[11],
        (com.renmenia.commonui.components.buttons.OutlinedButton) bindings[12],
        (android.widget.ImageView) bindings[1],
        (com.renmenia.commonui.components.textView.GDTextView) bindings[6],
        (com.renmenia.commonui.components.textView.GDTextView) bindings[4],
        (com.renmenia.commonui.components.buttons.BorderlessButton) bindings[7],
        (com.renmenia.commonui.components.textView.GDTextView) bindings[5],
        (com.renmenia.commonui.components.textView.GDTextView) bindings[3]
        );
        
        ImageView iconImage = this.iconImage; // from super class of iconImage binding
        // Each mapped view's tag is cleared once the view has been placed in its field.
        iconImage.setTag(null);
        GDTextView titleText = this.titleText; // from super class of titleText binding
        titleText.setTag(null);
        GDTextView subtitleText = this.subtitleText; // from super class of subtitleText binding
        subtitleText.setTag(null);

        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.contentLayout.setTag(null);
        BorderlessButton cancelButton = this.cancelButton; // from super class of cancelButton binding
        cancelButton.setTag(null);
        GDTextView dateText = this.dateText; // from super class of dateText binding
        dateText.setTag(null);
        GDTextView amountText = this.amountText; // from super class of amountText binding
        amountText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view, then
        // invalidateAll schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so any pending 0x1 bit is dropped, but 0x2 alone still
            // passes the 0x3 mask in executeBindings and every adapter runs.
            dirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 57 is handled. Any other id returns false without touching state, and a
        // value for 57 that is not a ThemeModel throws ClassCastException on the cast.
        if (57 == variableId) {
            setTheme((com.renmenia.theme.model.ThemeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTheme(com.renmenia.theme.model.ThemeModel Theme) {
        // A null theme is accepted, and executeBindings then passes null for every theme value.
        this.mTheme = Theme;
        synchronized(this) {
            // The OR keeps a pending 0x2 from invalidateAll. For example, a fresh binding goes
            // from 0x2 to 0x3, and both refresh reasons survive until the next executeBindings.
            dirtyFlags |= 0x1L;
        }
        // Listeners for property 57 are notified before the rebind that applies the new theme is
        // scheduled.
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given zero observable fields, so no field change ever triggers a
        // rebind here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under one lock means a setTheme that runs during this pass
        // sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The theme is read after the lock is released. If it changes meanwhile, that setTheme has
        // already set a bit and queued another pass.
        com.renmenia.theme.model.ThemeModel theme = this.mTheme;
        java.lang.Integer themeTitleCorner = null;
        java.lang.String themeSecondaryText = null;
        java.lang.String themeAboutText = null;
        java.lang.String themeTertiaryText = null;
        java.lang.String themeSelectedDateBackground = null;
        java.lang.String themeActionButtonBackground = null;
        java.lang.Integer themeBillAmountSize = null;
        java.lang.String themeSelectedDateText = null;
        java.lang.Integer themeSecondaryTextSize = null;
        java.lang.String themeListHeaderBackground = null;
        java.lang.Integer themeBalanceCardBorderRadius = null;
        java.lang.String themeActionButtonText = null;
        // Example: after setTheme on a new binding the flags are 0x3, and 0x3 & 0x3 = 3, so every
        // value is read. Flags of 0 after a clean pass skip both blocks and leave the views as
        // they are.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null theme every local stays null, and the adapters below receive null.
                if (theme != null) {
                    // read theme.titleCorner
                    themeTitleCorner = theme.getTitleCorner();
                    // read theme.secondaryText
                    themeSecondaryText = theme.getSecondaryText();
                    // read theme.aboutText
                    themeAboutText = theme.getAboutText();
                    // read theme.tertiaryText
                    themeTertiaryText = theme.getTertiaryText();
                    // read theme.selectedDateBackground
                    themeSelectedDateBackground = theme.getSelectedDateBackground();
                    // read theme.actionButtonBackground
                    themeActionButtonBackground = theme.getActionButtonBackground();
                    // read theme.billAmountSize
                    themeBillAmountSize = theme.getBillAmountSize();
                    // read theme.selectedDateText
                    themeSelectedDateText = theme.getSelectedDateText();
                    // read theme.secondaryTextSize
                    themeSecondaryTextSize = theme.getSecondaryTextSize();
                    // read theme.listHeaderBackground
                    themeListHeaderBackground = theme.getListHeaderBackground();
                    // read theme.balanceCardBorderRadius
                    themeBalanceCardBorderRadius = theme.getBalanceCardBorderRadius();
                    // read theme.actionButtonText
                    themeActionButtonText = theme.getActionButtonText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // titleText and dateText share text color, text size and corner radius but take
            // different background colors. subtitleText and amountText share color and size.
            // calendar and actionButton get no theme values from this method.
            com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.iconImage, themeTertiaryText);
            com.renmenia.theme.ThemeBindingAdapters.bindTextColor(this.titleText, themeSecondaryText);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.titleText, themeBillAmountSize);
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundCorners(this.titleText, themeTitleCorner, themeSelectedDateText, null);
            com.renmenia.theme.ThemeBindingAdapters.bindTextColor(this.subtitleText, themeAboutText);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.subtitleText, themeSecondaryTextSize);
            // rootLayout receives the whole theme object rather than one extracted value.
            com.renmenia.theme.ThemeBindingAdapters.bindModalBackground(this.rootLayout, theme);
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.contentLayout, themeListHeaderBackground);
            com.renmenia.theme.ThemeBindingAdapters.bindTextColor(this.cancelButton, themeActionButtonText);
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundCorners(this.cancelButton, themeBalanceCardBorderRadius, themeActionButtonBackground, null);
            com.renmenia.theme.ThemeBindingAdapters.bindTextColor(this.dateText, themeSecondaryText);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.dateText, themeBillAmountSize);
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundCorners(this.dateText, themeTitleCorner, themeSelectedDateBackground, null);
            com.renmenia.theme.ThemeBindingAdapters.bindTextColor(this.amountText, themeAboutText);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.amountText, themeSecondaryTextSize);
        }
    }

    static {
        // Fills slots 8 through 12. R.id.calendar_line goes to slot 11 and R.id.submit_button to
        // slot 12, which the constructor passes to the superclass as calendar and actionButton.
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.status_icon, 8);
        viewIds.put(R.id.vertical_center_guideline, 9);
        viewIds.put(R.id.icon, 10);
        viewIds.put(R.id.calendar_line, 11);
        viewIds.put(R.id.submit_button, 12);
    }
}
