/*
 * Binds a ThemeModel onto a detail screen. It tints the icon, gives the root layout a modal
 * background, colors the divider, and applies the theme's body text size to the title and to
 * eighteen detail text views. mapBindings fills a 23-slot array, finding slot 22 by ID and the
 * rest by binding tag. The constructor stores each slot either here or in ThemeIconBinding and
 * clears its tag. Setting the theme or invalidating marks mDirtyFlags and requests a rebind, and
 * executeBindings then snapshots and clears the flags and pushes the values.
 */
package com.renmenia.scc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.renmenia.greendotmobilesdk.ViewIds;

@SuppressWarnings("unchecked")
public final class DetailBindingImpl extends ThemeIconBinding {

    /**
     * Only one view is located by ID, into slot 22. Slots 0 to 21 come from binding tags, which is
     * why mapBindings is asked for 23 entries.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.detail_footer_text, 22);
    }
    /**
     * Slot 0; it receives the modal background built from the whole theme.
     */
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    /**
     * detailText4 through detailText21 sit in slots with the same number, so detailTextN is
     * bindings[N]. Each gets only the body text size and never a color.
     */
    @NonNull
    public final com.renmenia.commonui.components.textView.GDTextView detailText10;
    @NonNull
    public final com.renmenia.commonui.components.textView.GDTextView detailText11;
    @NonNull
    public final com.renmenia.commonui.components.textView.GDTextView detailText12;
    @NonNull
    public final com.renmenia.commonui.components.textView.GDTextView detailText13;
    @NonNull
    public final com.renmenia.commonui.components.textView.GDTextView detailText14;
    @NonNull
    public final com.renmenia.commonui.components.textView.GDTextView detailText15;
    @NonNull
    public final com.renmenia.commonui.components.textView.GDTextView detailText16;
    @NonNull
    public final com.renmenia.commonui.components.textView.GDTextView detailText17;
    @NonNull
    public final com.renmenia.commonui.components.textView.GDTextView detailText18;
    @NonNull
    public final com.renmenia.commonui.components.textView.GDTextView detailText19;
    /**
     * Slot 2, between the icon in slot 1 and the title in slot 3; it takes the theme's background
     * color.
     */
    @NonNull
    public final android.view.View dividerView;
    @NonNull
    public final com.renmenia.commonui.components.textView.GDTextView detailText20;
    @NonNull
    public final com.renmenia.commonui.components.textView.GDTextView detailText21;
    @NonNull
    public final com.renmenia.commonui.components.textView.GDTextView detailText4;
    @NonNull
    public final com.renmenia.commonui.components.textView.GDTextView detailText5;
    @NonNull
    public final com.renmenia.commonui.components.textView.GDTextView detailText6;
    @NonNull
    public final com.renmenia.commonui.components.textView.GDTextView detailText7;
    @NonNull
    public final com.renmenia.commonui.components.textView.GDTextView detailText8;
    @NonNull
    public final com.renmenia.commonui.components.textView.GDTextView detailText9;

    public DetailBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the slot count, covering indices 0 to 22 as used in sViewsWithIds and the
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, null, sViewsWithIds));
    }
    public DetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The icon (slot 1) and the title (slot 3) belong to ThemeIconBinding; every other tagged
        // view is kept as a field of this class.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[1]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[3]
            );
        // Each setTag(null) removes the tag mapBindings matched, once the view has been stored.
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.detailText10 = (com.renmenia.commonui.components.textView.GDTextView) bindings[10];
        this.detailText10.setTag(null);
        this.detailText11 = (com.renmenia.commonui.components.textView.GDTextView) bindings[11];
        this.detailText11.setTag(null);
        this.detailText12 = (com.renmenia.commonui.components.textView.GDTextView) bindings[12];
        this.detailText12.setTag(null);
        this.detailText13 = (com.renmenia.commonui.components.textView.GDTextView) bindings[13];
        this.detailText13.setTag(null);
        this.detailText14 = (com.renmenia.commonui.components.textView.GDTextView) bindings[14];
        this.detailText14.setTag(null);
        this.detailText15 = (com.renmenia.commonui.components.textView.GDTextView) bindings[15];
        this.detailText15.setTag(null);
        this.detailText16 = (com.renmenia.commonui.components.textView.GDTextView) bindings[16];
        this.detailText16.setTag(null);
        this.detailText17 = (com.renmenia.commonui.components.textView.GDTextView) bindings[17];
        this.detailText17.setTag(null);
        this.detailText18 = (com.renmenia.commonui.components.textView.GDTextView) bindings[18];
        this.detailText18.setTag(null);
        this.detailText19 = (com.renmenia.commonui.components.textView.GDTextView) bindings[19];
        this.detailText19.setTag(null);
        this.dividerView = (android.view.View) bindings[2];
        this.dividerView.setTag(null);
        this.detailText20 = (com.renmenia.commonui.components.textView.GDTextView) bindings[20];
        this.detailText20.setTag(null);
        this.detailText21 = (com.renmenia.commonui.components.textView.GDTextView) bindings[21];
        this.detailText21.setTag(null);
        this.detailText4 = (com.renmenia.commonui.components.textView.GDTextView) bindings[4];
        this.detailText4.setTag(null);
        this.detailText5 = (com.renmenia.commonui.components.textView.GDTextView) bindings[5];
        this.detailText5.setTag(null);
        this.detailText6 = (com.renmenia.commonui.components.textView.GDTextView) bindings[6];
        this.detailText6.setTag(null);
        this.detailText7 = (com.renmenia.commonui.components.textView.GDTextView) bindings[7];
        this.detailText7.setTag(null);
        this.detailText8 = (com.renmenia.commonui.components.textView.GDTextView) bindings[8];
        this.detailText8.setTag(null);
        this.detailText9 = (com.renmenia.commonui.components.textView.GDTextView) bindings[9];
        this.detailText9.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, since the rebind it schedules touches all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 alone passes the 0x3 test in executeBindings, so a full refresh needs no
                // theme bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Uses the same lock as the writers, so the read sees flags set on other threads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 57 is the binding variable id of the theme
        if (57 == variableId) {
            // Id 57 is the only accepted variable; other ids return false and change nothing. The
            // cast throws if a non-ThemeModel arrives for 57.
            setThemeModel((com.renmenia.theme.model.ThemeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setThemeModel(com.renmenia.theme.model.ThemeModel Theme) {
        // The field is written before the flag is set under the lock, so a pass triggered by this
        // flag reads the new theme.
        this.themeModel = Theme;
        synchronized(this) {
            // The OR keeps a pending invalidateAll: 0x2 becomes 0x3, and a single pass serves
            // both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No bound object is observed, so edits inside an existing ThemeModel show up only after
        // setThemeModel or invalidateAll is called again.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot, then clear, under the lock. A theme set mid-pass sets a new bit and gets
            // its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer bodyTextSize = null;
        java.lang.String backgroundColor = null;
        // The theme is read once, so every view in this pass uses the same theme even if the field
        // is replaced meanwhile.
        com.renmenia.theme.model.ThemeModel theme = this.themeModel;
        java.lang.String iconColor = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null theme leaves all three values null. The adapters below are still called
                // with those nulls, and the modal background adapter gets the null theme.
                if (theme != null) {
                    bodyTextSize = theme.getBodyTextSize();
                    backgroundColor = theme.getBackgroundColor();
                    iconColor = theme.getIconColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.iconView, iconColor);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.titleView, bodyTextSize);
            // Unlike the other calls, this one receives the theme object itself rather than a
            // single value taken from it.
            com.renmenia.theme.ThemeBindingAdapters.bindModalBackground(this.rootLayout, theme);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.detailText10, bodyTextSize);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.detailText11, bodyTextSize);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.detailText12, bodyTextSize);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.detailText13, bodyTextSize);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.detailText14, bodyTextSize);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.detailText15, bodyTextSize);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.detailText16, bodyTextSize);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.detailText17, bodyTextSize);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.detailText18, bodyTextSize);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.detailText19, bodyTextSize);
            // The divider, not the root layout, receives backgroundColor.
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.dividerView, backgroundColor);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.detailText20, bodyTextSize);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.detailText21, bodyTextSize);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.detailText4, bodyTextSize);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.detailText5, bodyTextSize);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.detailText6, bodyTextSize);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.detailText7, bodyTextSize);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.detailText8, bodyTextSize);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.detailText9, bodyTextSize);
        }
    }
    // dirty flag: bit 0 theme changed, bit 1 full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
