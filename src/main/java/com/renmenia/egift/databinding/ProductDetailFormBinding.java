/*
 * Binds theme values and an observable enabled flag onto the product detail views. The public
 * constructor maps the layout's views into a 21-slot array, hands them to the base class, and
 * clears tags on the bound views. Each setter ORs a dirty bit under the object lock and requests a
 * rebind. `executeBindings` later takes and clears all bits at once, then updates only the views
 * whose bits were set. Bit 1 is the enabled state, bit 2 is the theme, and bit 4 stands for
 * "everything".
 */
package com.renmenia.egift.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import com.google.android.material.chip.ChipGroup;
import com.renmenia.commonui.components.AmountFormEditText;
import com.renmenia.commonui.components.FormEditText;
import com.renmenia.commonui.components.buttons.OutlinedButton;
import com.renmenia.commonui.components.expandTextView.GDExpandTextView;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.textView.TextViewBindingsKt;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.DimenIds;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

/**
 * Concrete binding that `setVariable` dispatches into by variable id (57 for the theme, 32 for the
 * enabled state).
 */
public final class ProductDetailFormBinding extends ProductDetailBinding {

    /**
     * Maps view ids to slots 7–20 of the binding array. Slots 0–6 are reserved for the root and
     * the views that receive bindings.
     */
    public static final SparseIntArray viewIdMap;
    /**
     * Bit mask of pending work. Bit 1 is `enabledState`, bit 2 is `themeModel`, and bit 4 is a
     * full invalidation. Guarded by `synchronized(this)` at every write.
     */
    public long dirtyFlags;
    /**
     * The root `RelativeLayout` at slot 0. It receives the theme background colour.
     */
    @NonNull
    public final RelativeLayout mboundView0;

    public ProductDetailFormBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 21 must cover the highest slot used, which is 20 for the footer layout
        // in `viewIdMap`.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, viewIdMap));
    }

    public ProductDetailFormBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // The casts depend on the slot order fixed by the layout and `viewIdMap`. For example,
        // slot 13 must be the primary text and slot 7 the toolbar.
        super(bindingComponent, root, (GDTextView) objects[13], (GDTextView) objects[2],
                (GDTextView) objects[1], (GDTextView) objects[16], (ChipGroup) objects[15],
                (AmountFormEditText) objects[3], (ImageView) objects[11], (GDExpandTextView) objects[17],
                (OutlinedButton) objects[6], (OutlinedButton) objects[5], (GDTextView) objects[18],
                (GDTextView) objects[19], (GDTextView) objects[4], (GDToolbar) objects[7]);
        // Starts with every bit set so nothing counts as clean before `invalidateAll` narrows the
        // mask to 4.
        this.dirtyFlags = -1L;
        // Clearing the tags removes the binding markers from views this class updates, so they are
        // no longer mistaken for binding placeholders.
        this.secondaryText.setTag(null);
        this.balanceText.setTag(null);
        this.amountInput.setTag(null);
        this.mboundView0 = (RelativeLayout) objects[0];
        this.mboundView0.setTag(null);
        this.confirmButton.setTag(null);
        this.cancelButton.setTag(null);
        this.footerText.setTag(null);
        // Attaches this binding to the root so it can be looked up from the view later.
        this.setRootTag(root);
        // Sets `dirtyFlags` to 4. Because 4 & 6 and 4 & 5 are both nonzero, the first pass applies
        // both the theme and the enabled state.
        this.invalidateAll();
    }

    public final void executeBindings() {
        long flags;
        // Snapshots and zeroes the mask atomically. A setter that runs after this point leaves its
        // bit for the next pass instead of losing it.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        boolean isEnabled;
        boolean setTextSize = false;
        ThemeModel themeModel = this.themeModel;
        ObservableBoolean enabled = this.enabledState;
        boolean setTheme = false;
        String namespace = null;
        Integer balanceText_balanceTextSize = null;
        String amountInput_color = null;
        Integer secondaryText_textSize = null;
        String mboundView0_backgroundColor = null;
        // Bit 2 (theme) or bit 4 (all) selects this block. With a null `themeModel`, every theme
        // value stays null and is still passed to the views below.
        if ((6L & flags) != 0L) {
            // The theme getters are called only when the model is present.
            setTheme = themeModel != null ? true : false;
            if (setTheme) {
                amountInput_color = themeModel.getTextColor();
                mboundView0_backgroundColor = themeModel.getPrimaryColor();
                balanceText_balanceTextSize = themeModel.getTitleTextSize();
                secondaryText_textSize = themeModel.getBodyTextSize();
                namespace = themeModel.getBackgroundColor();
            }
        }

        // Bit 1 (enabled state) or bit 4 (all) selects this block. If `enabledState` is null,
        // `setTextSize` keeps its default of false.
        if ((5L & flags) != 0) {
            if (enabled != null) {
                isEnabled = enabled.get();
                // `setTextSize` carries the enabled value used for both buttons below. Example:
                // after `setEnabledState(null)`, mask bit 1 leads to `setEnabled(false)` on both
                // buttons.
                setTextSize = isEnabled;
            }
        }

        // Applies the values read above. The body text size goes to both the secondary and footer
        // texts, and the title size goes to the balance text.
        if ((6L & flags) != 0L) {
            TextViewBindingsKt.bindTextSize(this.secondaryText, secondaryText_textSize);
            TextViewBindingsKt.bindTextSize(this.balanceText, balanceText_balanceTextSize);
            ThemeBindingAdapters.bindTextColor(this.balanceText, amountInput_color);
            // The primary colour goes to the amount input's cursor style. Its text and hint sizes
            // are read from dimension resources on every theme pass.
            FormEditText.Companion.setCursorStyle(
                    this.amountInput,
                    mboundView0_backgroundColor,
                    Float.valueOf(this.amountInput.getResources().getDimension(DimenIds.amount_input_text_size)),
                    Float.valueOf(this.amountInput.getResources().getDimension(DimenIds.amount_input_hint_size))
            );
            ThemeBindingAdapters.bindBackgroundColor(this.mboundView0, namespace);
            TextViewBindingsKt.bindTextSize(this.footerText, secondaryText_textSize);
        }

        // Runs on the same mask as the read block, so both buttons are always set together from
        // one snapshot.
        if ((5L & flags) != 0L) {
            this.confirmButton.setEnabled(setTextSize);
            this.cancelButton.setEnabled(setTextSize);
        }

    }

    /**
     * Reads under the same lock the setters use, so a concurrent bit set is either seen or waits.
     */
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * Overwrites the mask rather than ORing it. Any pending bits are replaced by 4, which still
     * covers both blocks.
     */
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    /**
     * Returns false for any other id, which lets callers find out that this layout does not
     * declare that variable.
     */
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        if (57 == variableId) {
            this.setThemeModel((ThemeModel) variable);
        } else if (32 == variableId) {
            this.setEnabledState((ObservableBoolean) variable);
        } else {
            handled = false;
        }

        return handled;
    }

    /**
     * Stores the model before marking bit 2, so the next pass reads the new value.
     */
    @Override
    public final void setThemeModel(@Nullable ThemeModel themeModel) {
        this.themeModel = themeModel;

        synchronized (this) {
            this.dirtyFlags |= 2L;
        }

        // Notifies observers of property 57 first, then schedules the rebind that applies the
        // change.
        this.notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final void setEnabledState(@Nullable ObservableBoolean enabledState) {
        // Moves the field-0 listener to the new observable, or drops it when null. Later `set()`
        // calls on it then come back through `onFieldChange` with local id 0.
        this.updateRegistration(0, enabledState);
        this.enabledState = enabledState;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(32);
        super.requestRebind();

    }

    /**
     * Only local field 0 is registered. Any other id is ignored and returns false, so no rebind
     * follows.
     */
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeEnabledState((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Marks bit 1 and returns true only for field id 0. Any other field id returns false, leaving
     * the mask untouched.
     */
    private boolean onChangeEnabledState(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    static {
        // The ids not listed here have no slot in this map.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ViewIds.toolbar, 7);
        viewIdMap.put(ViewIds.content_layout, 8);
        viewIdMap.put(ViewIds.card_view, 9);
        viewIdMap.put(ViewIds.card_layout, 10);
        viewIdMap.put(ViewIds.icon_image, 11);
        viewIdMap.put(ViewIds.card_image, 12);
        viewIdMap.put(ViewIds.primary_text, 13);
        viewIdMap.put(ViewIds.text_barrier, 14);
        viewIdMap.put(ViewIds.chip_group, 15);
        viewIdMap.put(ViewIds.label_text, 16);
        viewIdMap.put(ViewIds.description_text, 17);
        viewIdMap.put(ViewIds.title_label, 18);
        viewIdMap.put(ViewIds.subtitle_text, 19);
        viewIdMap.put(ViewIds.footer_layout, 20);
    }
}
