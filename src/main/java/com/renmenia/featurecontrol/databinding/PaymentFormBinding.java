/*
 * Concrete binding for the payment form layout. It resolves the form's views into an array, passes
 * them to the parent, and keeps two inputs in sync: the theme, which styles the cursor on five
 * input fields and the root background, and an ObservableBoolean that enables the confirm button.
 * Setters and the observable's change callback only set dirty bits under the instance lock.
 * executeBindings later reads those bits, recomputes the affected values and applies them; the
 * observable is watched through registration slot 0.
 */
package com.renmenia.featurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.FormEditText;
import com.renmenia.greendotmobilesdk.DimenIds;
import com.renmenia.greendotmobilesdk.ViewIds;

public final class PaymentFormBinding extends ActivationFormBinding  {

    /**
     * Views without binding expressions, mapped to slots 7 to 16 of the 17-entry array; slot 0 is
     * the root and slots 1 to 6 are found through the layout's binding tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.toolbar, 7);
        sViewsWithIds.put(ViewIds.scroll_view, 8);
        sViewsWithIds.put(ViewIds.form_container, 9);
        sViewsWithIds.put(ViewIds.form_title, 10);
        sViewsWithIds.put(ViewIds.form_subtitle, 11);
        sViewsWithIds.put(ViewIds.third_field_label, 12);
        sViewsWithIds.put(ViewIds.third_field, 13);
        sViewsWithIds.put(ViewIds.fourth_field_label, 14);
        sViewsWithIds.put(ViewIds.fourth_field, 15);
        sViewsWithIds.put(ViewIds.form_footer, 16);
    }
    /**
     * Bit 0x1 means formEnabled was replaced or changed, 0x2 means the theme was set, and 0x4
     * means rebind everything.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public PaymentFormBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }
    public PaymentFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.renmenia.commonui.components.FormEditText) bindings[1]
            , (com.renmenia.commonui.components.buttons.BorderlessButton) bindings[6]
            , (com.renmenia.commonui.components.FormEditText) bindings[2]
            , (com.renmenia.commonui.components.FormEditText) bindings[15]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[14]
            , (com.renmenia.commonui.components.FormEditText) bindings[13]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[12]
            , (com.renmenia.commonui.components.FormEditText) bindings[5]
            , (com.renmenia.commonui.components.FormEditText) bindings[4]
            , (com.renmenia.commonui.components.FormEditText) bindings[3]
            , (com.renmenia.commonui.components.toolbar.GDToolbar) bindings[7]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[11]
            );
        // Clears the binding tags that let mapBindings find each expression-bound view, now that
        // they are held in fields.
        this.firstField.setTag(null);
        this.confirmButton.setTag(null);
        this.secondField.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.fifthField.setTag(null);
        this.sixthField.setTag(null);
        this.seventhField.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public final void invalidateAll() {
        synchronized(this) {
                // Setting 0x4 alone is enough, because both masks in executeBindings, 6 and 5,
                // include it.
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, the one passed to setFormEnabled.
        switch (localFieldId) {
        case 0 :
            return onChangeFormEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFormEnabled(androidx.databinding.ObservableBoolean FormEnabled, int fieldId) {
        // ObservableBoolean reports set() with field id 0, the whole-object change, so only that
        // id dirties the binding. Returning true makes the library schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than 57 and 23, so the caller can tell the variable was
        // not taken.
        if (57 == variableId) {
            setTheme((com.renmenia.theme.model.ThemeModel) variable);
        }
        else if (23 == variableId) {
            setFormEnabled((androidx.databinding.ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setTheme(com.renmenia.theme.model.ThemeModel Theme) {
        this.mTheme = Theme;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    @Override
    public final void setFormEnabled(androidx.databinding.ObservableBoolean FormEnabled) {
        // Moves the slot 0 listener from any previous observable to this one before storing it, so
        // set() on an old instance no longer dirties this binding. A null argument just
        // unregisters.
        updateRegistration(0, FormEnabled);
        this.mFormEnabled = FormEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Take and clear the flags in one locked step; bits set during the pass trigger another
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Field Variables
        com.renmenia.theme.model.ThemeModel Theme = mTheme;
        androidx.databinding.ObservableBoolean FormEnabled = mFormEnabled;
        // Variable Values
        boolean BooleanFormEnabled = false;
        java.lang.String themeCursorColor = null;
        java.lang.String themeBackgroundColor = null;

        // Mask 6 is theme 0x2 plus all 0x4, so theme colours are reread only when the theme or
        // everything changed, not when the form flag flips.
        if ((dirtyFlags & 6L) != 0) {


                if (Theme != null) {
                    // read theme.cursorColor
                    themeCursorColor = Theme.cursorColor();
                    // read theme.backgroundColor
                    themeBackgroundColor = Theme.backgroundColor();
                }
        }
        // Mask 5 is formEnabled 0x1 plus all 0x4. For example, formEnabled.set(true) sets 0x1; 1 &
        // 6 = 0 skips the theme work, while 1 & 5 = 1 rereads the flag.
        if ((dirtyFlags & 5L) != 0) {


                if (FormEnabled != null) {
                    // read formEnabled.get()
                    BooleanFormEnabled = FormEnabled.get();
                }
        }
        if ((dirtyFlags & 6L) != 0) {
            // Each styled field gets the theme's cursor colour, with corner radius and border
            // thickness read from dimension resources on every pass. A null theme passes a null
            // colour.
            FormEditText.Companion cursorStyleBinder = FormEditText.Companion;
            cursorStyleBinder.setCursorStyle(this.firstField, themeCursorColor, this.firstField.getResources().getDimension(DimenIds.rectangle_corner_radius), this.firstField.getResources().getDimension(DimenIds.cursor_border_thickness));
            cursorStyleBinder.setCursorStyle(this.secondField, themeCursorColor, this.secondField.getResources().getDimension(DimenIds.rectangle_corner_radius), this.secondField.getResources().getDimension(DimenIds.cursor_border_thickness));
            // Only the background colour argument is supplied; the other three are null.
            com.renmenia.theme.ThemeBindingAdapters.bindOuterCornerBackground(this.rootLayout, null, themeBackgroundColor, null, null);
            cursorStyleBinder.setCursorStyle(this.fifthField, themeCursorColor, this.fifthField.getResources().getDimension(DimenIds.rectangle_corner_radius), this.fifthField.getResources().getDimension(DimenIds.cursor_border_thickness));
            cursorStyleBinder.setCursorStyle(this.sixthField, themeCursorColor, this.sixthField.getResources().getDimension(DimenIds.rectangle_corner_radius), this.sixthField.getResources().getDimension(DimenIds.cursor_border_thickness));
            cursorStyleBinder.setCursorStyle(this.seventhField, themeCursorColor, this.seventhField.getResources().getDimension(DimenIds.rectangle_corner_radius), this.seventhField.getResources().getDimension(DimenIds.cursor_border_thickness));
        }
        if ((dirtyFlags & 5L) != 0) {
            // A null FormEnabled leaves BooleanFormEnabled false, so the confirm button is
            // disabled.
            this.confirmButton.setEnabled(BooleanFormEnabled);
        }
    }


}
