/*
 * Binds a theme model and an observable loading flag onto a form layout with a title, a search
 * input, an item list, a footer and a submit button. Setters and the observable callback only set
 * bits in mDirtyFlags and request a rebind. executeBindings later snapshots and clears those bits,
 * then updates only the view groups whose inputs changed. Bit 0x1 tracks the loading flag, 0x2 the
 * theme and 0x4 a full invalidation, so a theme change never re-reads the loading flag and a
 * loading change never re-reads the theme. View references come from mapBindings, which fills an
 * array using the slot numbers below.
 */
package com.renmenia.egift.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renmenia.commonui.components.AutoCompleteFormEditText;
import com.renmenia.commonui.components.FormEditText;
import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.textView.TextViewBindingsKt;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.DimenIds;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class FormThemeBinding extends ThemeFormBinding {

    /**
     * Maps view ids to slots in the bindings array that mapBindings fills. Slots 0 to 5 are not
     * listed here; those are the views whose tags the constructor clears after mapping.
     */
    public static final SparseIntArray sViewsWithIds;
    static  {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar, 6);
        sViewsWithIds.put(ViewIds.cardContainer, 7);
        sViewsWithIds.put(ViewIds.cardImage, 8);
        sViewsWithIds.put(ViewIds.detailsLayout, 9);
        sViewsWithIds.put(ViewIds.headerText, 10);
        sViewsWithIds.put(ViewIds.descriptionText, 11);
        sViewsWithIds.put(ViewIds.footerText, 12);
    }

    // fields
    public long mDirtyFlags = -1L;

    public FormThemeBinding(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the length of the bindings array, covering slots 0 to 12; 12 is the highest index
        // put into sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    public FormThemeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(bindingComponent, root,
                (GDTextView) bindings[2],
                (GDTextView) bindings[10],
                (AutoCompleteFormEditText) bindings[3],
                (GDTextView) bindings[11],
                (ImageView) bindings[8],
                (BorderlessButton) bindings[5],
                (GDTextView) bindings[12],
                (RecyclerView) bindings[4],
                (GDTextView) bindings[1],
                (GDToolbar) bindings[6],
                (RelativeLayout) bindings[0]);
        this.titleText.setTag(null);
        this.searchInput.setTag(null);
        this.submitButton.setTag(null);
        this.itemList.setTag(null);
        this.footerText.setTag(null);
        this.containerLayout.setTag(null);
        // Links the root view to this binding after the tags used for mapping have been cleared
        // from the bound views.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings applies both the theme and the
        // loading state even if neither setter is ever called.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both masks used in executeBindings, 0x6 and 0x5, so a full
                // invalidation refreshes every view group.
                mDirtyFlags = 0x4L;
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
    public final boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other id so the caller can tell the variable does not belong to
        // this layout. A value of the wrong type for a known id fails with ClassCastException,
        // while null passes the cast.
        if (57 == variableId) {
            setTheme((ThemeModel) variable);
        }
        else if (32 == variableId) {
            setLoading((ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setLoading(@androidx.annotation.Nullable ObservableBoolean LoadingState) {
        // Registers a listener on the observable in local slot 0, so later value changes arrive
        // through onFieldChange. Passing null drops the previous registration.
        updateRegistration(0, LoadingState);
        this.mIsLoading = LoadingState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding using the same id that setVariable matches for the
        // loading flag, then schedules executeBindings.
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public final void setTheme(@androidx.annotation.Nullable ThemeModel Theme) {
        this.mTheme = Theme;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the loading flag registered in setLoading, is observed. Returning
        // true tells the framework to schedule a rebind.
        switch (localFieldId) {
            case 0: {
                return onChangeIsLoading((ObservableBoolean) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeIsLoading(ObservableBoolean IsLoading, int fieldId) {
        // Field id 0 is the whole-value change that ObservableBoolean.set reports; any other
        // property id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a change made while bindings are
            // running sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String themeSecondaryTextColor = null;
        java.lang.String themeAccentColor = null;
        java.lang.String themeListBackgroundColor = null;
        java.lang.Integer themeTextSize = null;
        java.lang.String themeTitleTextColor = null;
        java.lang.String themeBackgroundColor = null;
        ThemeModel theme = this.mTheme;
        ObservableBoolean isLoading = this.mIsLoading;
        boolean isLoadingGet = false;

        // Example: after only setTheme, dirtyFlags is 0x2. Since 0x2 & 0x6 is nonzero, the theme
        // values are read; since 0x2 & 0x5 is 0, the loading block is skipped.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null theme, every color and the text size stay null, and those nulls are
                // still handed to the adapters below.
                if (theme != null) {
                    // read theme.secondaryTextColor
                    themeSecondaryTextColor = theme.getSecondaryTextColor();
                    // read theme.accentColor
                    themeAccentColor = theme.getAccentColor();
                    // read theme.listBackgroundColor
                    themeListBackgroundColor = theme.getListBackgroundColor();
                    // read theme.textSize
                    themeTextSize = theme.getTextSize();
                    // read theme.titleTextColor
                    themeTitleTextColor = theme.getTitleTextColor();
                    // read theme.backgroundColor
                    themeBackgroundColor = theme.getBackgroundColor();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {



                if (isLoading != null) {
                    // read isLoading.get()
                    isLoadingGet = isLoading.get();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            ThemeBindingAdapters.bindTextColor(this.titleText, themeTitleTextColor);
            // The cursor width and height come from dimension resources, converted to pixels by
            // getDimension. They are re-read on every theme change together with the accent color.
            FormEditText.Companion.setCursorStyle(this.searchInput, themeAccentColor, this.searchInput.getResources().getDimension(DimenIds.cursorWidth), this.searchInput.getResources().getDimension(DimenIds.cursorHeight));
            ThemeBindingAdapters.bindBackgroundColor(this.itemList, themeListBackgroundColor);
            // Passes the whole theme object rather than a single property, with the three
            // remaining arguments left null.
            ThemeBindingAdapters.bindBackgroundShadow(this.itemList, theme, null, null, null);
            ThemeBindingAdapters.bindTextColor(this.footerText, themeAccentColor);
            TextViewBindingsKt.bindTextSize(this.footerText, themeTextSize);
            ThemeBindingAdapters.bindTextColor(this.footerText, themeSecondaryTextColor);
            ThemeBindingAdapters.bindBackgroundColor(this.containerLayout, themeBackgroundColor);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.submitButton.setEnabled(isLoadingGet);
        }
    }
}
