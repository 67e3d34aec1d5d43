/*
 * Implements CardFormBinding for the card details entry layout. It applies a theme's field style,
 * title size and color, and background to the form views, and enables the confirm button from an
 * observable flag. Setters set bits in mDirtyFlags and request a rebind; executeBindings snapshots
 * and clears the bits and touches only the views tied to them. The form flag is observed in slot
 * 0, so flipping its value reaches onFieldChange and sets the same bit as setFormEnabled.
 * Construction maps 13 views, clears their tags and calls invalidateAll for a full first pass.
 */
package com.renmenia.featurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import com.renmenia.commonui.components.FormEditText;
import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.textView.TextViewBindingsKt;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.featurecontrol.presentation.activatecard.entercarddetails.EnteringCardDetailsFragment;
import com.renmenia.greendotmobilesdk.DimenIds;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class EnteringCardDetailsBinding extends CardFormBinding  {

    /**
     * Maps view ids to slots 8 through 12; slot 12 becomes thirdField, so that field is located by
     * id rather than by tag.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar, 8);
        sViewsWithIds.put(ViewIds.scrollView, 9);
        sViewsWithIds.put(ViewIds.formLayout, 10);
        sViewsWithIds.put(ViewIds.cardImage, 11);
        sViewsWithIds.put(ViewIds.extraInputField, 12);
    }
    // views
    @NonNull
    public final RelativeLayout rootLayout;
    /**
     * Bits: 0x1 mFormEnabled, 0x4 mTheme, and 0x8 set by invalidateAll, which is included in both
     * masks. Starts at -1 until invalidateAll assigns 0x8.
     */
    public long mDirtyFlags = -1L;

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Returns false for ids other than 14, 57 and 23; id 14 still counts as handled and
        // returns true.
        boolean variableSet = true;
        if (14 == variableId) {
            // the fragment variable has no bindings in this layout
            EnteringCardDetailsFragment fragment = (EnteringCardDetailsFragment) variable;
        }
        else if (57 == variableId) {
            setTheme((ThemeModel) variable);
        }
        else if (23 == variableId) {
            setFormEnabled((ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setFormEnabled(ObservableBoolean FormEnabled) {
        // Registers the flag in slot 0, dropping the listener on any previous one, so later value
        // changes reach onFieldChange.
        updateRegistration(0, FormEnabled);
        this.mFormEnabled = FormEnabled;
        // The lock pairs with the read-and-clear in executeBindings, so this bit is not lost
        // during a running pass.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public final void setTheme(ThemeModel Theme) {
        // The theme is not registered, so changing properties of the same ThemeModel sets no bit;
        // only another setTheme call does.
        this.mTheme = Theme;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot lets setters called during this pass set bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer themeModelTitleTextSize = null;
        String themeModelTitleTextColor = null;
        String themeModelFieldStyle = null;
        String themeModelBackgroundColor = null;
        boolean formEnabledGetIsFormValid = false;

        ObservableBoolean FormEnabled = mFormEnabled;
        ThemeModel theme = mTheme;

        // 0xc matches a theme change or a full invalidation. With a null theme, every theme value
        // stays null and is still passed to the adapters below.
        if ((dirtyFlags & 0xcL) != 0 && theme != null) {
            themeModelTitleTextSize = theme.getTitleTextSize();
            themeModelTitleTextColor = theme.getTitleTextColor();
            themeModelFieldStyle = theme.getFieldStyle();
            themeModelBackgroundColor = theme.getBackgroundColor();
        }
        // 0x9 matches a flag change or a full invalidation. A null FormEnabled leaves false, so
        // the confirm button is disabled; obs.get() true enables it.
        if ((dirtyFlags & 0x9L) != 0 && FormEnabled != null) {
            formEnabledGetIsFormValid = FormEnabled.get();
        }

        if ((dirtyFlags & 0xcL) != 0) {
            FormEditText.Companion companion = FormEditText.Companion;
            // Each field gets the theme's field style plus primary and secondary sizes read from
            // its own resources; the name, second, fourth, fifth and sixth fields are styled this
            // way.
            companion.bindFieldStyle(this.nameField, themeModelFieldStyle, this.nameField.getResources().getDimension(DimenIds.form_field_size_primary), this.nameField.getResources().getDimension(DimenIds.form_field_size_secondary));
            companion.bindFieldStyle(this.secondField, themeModelFieldStyle, this.secondField.getResources().getDimension(DimenIds.form_field_size_primary), this.secondField.getResources().getDimension(DimenIds.form_field_size_secondary));
            ThemeBindingAdapters.bindOuterCornerBackground(this.rootLayout, null, themeModelBackgroundColor, null, null);
            companion.bindFieldStyle(this.fourthField, themeModelFieldStyle, this.fourthField.getResources().getDimension(DimenIds.form_field_size_primary), this.fourthField.getResources().getDimension(DimenIds.form_field_size_secondary));
            companion.bindFieldStyle(this.fifthField, themeModelFieldStyle, this.fifthField.getResources().getDimension(DimenIds.form_field_size_primary), this.fifthField.getResources().getDimension(DimenIds.form_field_size_secondary));
            companion.bindFieldStyle(this.sixthField, themeModelFieldStyle, this.sixthField.getResources().getDimension(DimenIds.form_field_size_primary), this.sixthField.getResources().getDimension(DimenIds.form_field_size_secondary));
            // Both title adapters take possibly null theme values when no theme is set.
            TextViewBindingsKt.bindTextSize(this.titleText, themeModelTitleTextSize);
            TextViewBindingsKt.bindTextColor(this.titleText, themeModelTitleTextColor);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.confirmButton.setEnabled(formEnabledGetIsFormValid);
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter call or invalidateAll until executeBindings clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other localFieldId returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeFormEnabled((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFormEnabled(ObservableBoolean FormEnabled, int fieldId) {
        // 0 stands for a change of any property of the observable
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true makes the runtime request a rebind; other field ids cause no pass.
            return true;
        }
        return false;
    }

    public EnteringCardDetailsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 13-slot array, placing each view whose id is listed in sViewsWithIds
        // at its mapped slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    public EnteringCardDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index selects the view for the matching CardFormBinding constructor parameter, e.g.
        // bindings[2] for nameField and bindings[8] for the toolbar.
        super(bindingComponent, root
            , (FormEditText) bindings[2]
            , (BorderlessButton) bindings[7]
            , (FormEditText) bindings[3]
            , (FormEditText) bindings[12]
            , (FormEditText) bindings[6]
            , (FormEditText) bindings[5]
            , (ImageView) bindings[11]
            , (FormEditText) bindings[4]
            , (GDTextView) bindings[1]
            , (GDToolbar) bindings[8]
            );
        
        // Clears the tags mapBindings used to locate these views.
        this.nameField.setTag(null);
        this.confirmButton.setTag(null);
        this.secondField.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.fourthField.setTag(null);
        this.fifthField.setTag(null);
        this.sixthField.setTag(null);
        this.titleText.setTag(null);


        // Links root to this binding, then schedules the first full pass through invalidateAll.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns 0x8, which both masks in executeBindings include, so every view is
                // refreshed.
                mDirtyFlags = 0x8L;
        }
        super.requestRebind();
    }

    @Override
    public final void resetViews() {

    }



}
