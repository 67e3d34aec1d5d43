/*
 * Applies a theme to a details card layout whose views mapBindings collects into a 13-slot array.
 * The views are split between the inherited toolbar binding and this class's card and content
 * layout. setTheme stores the theme and sets bit 0x1, invalidateAll replaces the flags with 0x2,
 * and both request a rebind. executeBindings takes and clears the flags under the object lock and
 * reads divider, text size and background colour from the theme once. It then pushes those values,
 * and the theme itself, to the card, content layout, button panel and two text views.
 */
package com.renmenia.dda.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.model.ThemeModel;

public final class DetailsCardBinding extends ThemeToolbarBinding {

    /**
     * Maps view ids to slots 5 to 12 of the bindings array; the constructor also reads slots 0 to
     * 4, which are not listed here.
     */
    public static final SparseIntArray viewIdIndices = new SparseIntArray();
    static {
        viewIdIndices.put(ViewIds.toolbar, 5);
        viewIdIndices.put(ViewIds.toolbarTitle, 6);
        viewIdIndices.put(ViewIds.firstRow, 7);
        viewIdIndices.put(ViewIds.firstRowLabel, 8);
        viewIdIndices.put(ViewIds.firstRowValue, 9);
        viewIdIndices.put(ViewIds.secondRow, 10);
        viewIdIndices.put(ViewIds.secondRowLabel, 11);
        viewIdIndices.put(ViewIds.secondRowValue, 12);
    }
    @NonNull
    public final CardView cardView;
    @NonNull
    public final LinearLayout contentLayout;

    // bit 0x1: theme changed, bit 0x2: invalidateAll
    public long dirtyFlags = -1;

    public DetailsCardBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The array size 13 must cover the highest slot the other constructor reads, slot 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, viewIdIndices));
    }
    public DetailsCardBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        super(bindingComponent, root
                , (com.renmenia.commonui.components.textView.GDTextView) bindings[4]
                , (com.renmenia.commonui.components.textView.GDTextView) bindings[12]
                , (LinearLayout) bindings[0]
                , (com.renmenia.commonui.components.textView.GDTextView) bindings[3]
                , (com.renmenia.commonui.components.textView.GDTextView) bindings[9]
                , (com.renmenia.commonui.components.textView.GDTextView) bindings[6]
                , (com.renmenia.commonui.components.toolbar.GDToolbar) bindings[5]
        );
        // Clearing these views' tags and then tagging the root prepares them for this binding;
        // calling invalidateAll last means the first executeBindings applies the theme even if
        // setTheme is never called.
        this.backText.setTag(null);
        this.cardView = (CardView) bindings[1];
        this.cardView.setTag(null);
        this.contentLayout = (LinearLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.buttonPanel.setTag(null);
        this.closeText.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setTheme(@Nullable final ThemeModel Theme) {
        this.mTheme = Theme;
        synchronized (this) {
            // Setting the bit under the lock pairs with the snapshot in executeBindings, so a
            // theme set during a binding pass marks the next pass instead of being wiped.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Reading and zeroing the flags in one locked step means a change made while views are
        // being updated sets new bits for a later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ThemeModel theme = this.mTheme;
        String themeBackgroundColor = null;
        String themeDivider = null;
        Integer themeTextSize = null;

        // Mask 0x3 covers both the theme bit and the invalidate bit: after construction the flags
        // are 2, and 2 & 0x3 = 2, so the theme is read. With a null theme all three values stay
        // null and the adapters receive nulls.
        if ((dirtyFlags & 0x3L) != 0) {



                if (theme != null) {
                    // read theme.divider()
                    themeDivider = theme.divider();
                    // read theme.textSize()
                    themeTextSize = theme.textSize();
                    // read theme.backgroundColor()
                    themeBackgroundColor = theme.backgroundColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.backText, themeTextSize);
            // The shadow adapter takes the whole theme rather than one value, with its other three
            // arguments left null.
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundShadow(this.cardView, theme, null, null, null);
            com.renmenia.theme.ThemeBindingAdapters.bindDivider(this.contentLayout, themeDivider);
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundShadow(this.contentLayout, theme, null, null, null);
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.buttonPanel, themeBackgroundColor);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.closeText, themeTextSize);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, replacing any pending theme bit; because 2 lies inside the
            // 0x3 mask, the next pass still reapplies every value.
            dirtyFlags = 2;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // This binding registers no observable fields, so no field change triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean __consumed = true;
        // Only id 57 is consumed, routed to setTheme. A value that is not a ThemeModel makes the
        // cast throw ClassCastException, while null is accepted and clears the theme.
        if (57 == variableId) {
            setTheme((ThemeModel) variable);
        }
        else {
            __consumed = false;
        }
        return __consumed;
    }

}
