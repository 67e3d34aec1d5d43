/*
 * Binds the contact-us help screen: a title, a toolbar and four included contact item bindings,
 * styled from a theme and filled with fixed icons and subtitles. Setters and child-change
 * callbacks mark bits in mDirtyFlags and request a rebind; executeBindings later copies and clears
 * those bits and pushes only the matching values to the views and children. Invalidation, pending
 * checks, lifecycle owner and execution are forwarded to all four children.
 */
package com.renmenia.help.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.greendotmobilesdk.ResourceIds;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.greendotmobilesdk.StringRes;
import com.renmenia.greendotmobilesdk.ViewIds;

public final class HelpContactUsBinding extends ToolbarScreenBinding  {

    /**
     * Ten binding slots in all; slot 1, the inner constraint layout, hosts four copies of the
     * contact item layout, which fill slots 3 to 6.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(10);
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(1, new String[] {"gd_sdk_help_contact_us_item","gd_sdk_help_contact_us_item","gd_sdk_help_contact_us_item","gd_sdk_help_contact_us_item"}, new int[] {3,4,5,6}, new int[] {ResourceIdsMain.gd_sdk_help_contact_us_item,ResourceIdsMain.gd_sdk_help_contact_us_item,ResourceIdsMain.gd_sdk_help_contact_us_item,ResourceIdsMain.gd_sdk_help_contact_us_item});
        // Views found by resource id rather than by binding tag, each with its slot: toolbar 7,
        // scroll view 8, header image 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar, 7);
        sViewsWithIds.put(ViewIds.scrollView, 8);
        sViewsWithIds.put(ViewIds.headerImage, 9);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * All bits set until the constructor's invalidateAll replaces them with the full-refresh bit
     * 0x40; bits follow the flag mapping at the end of the class.
     */
    public long mDirtyFlags = -1L;
    public HelpContactUsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public HelpContactUsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The four child bindings come from slots 3 to 6, the title text from slot 2 and the
        // toolbar from slot 7.
        super(bindingComponent, root, ((com.renmenia.help.databinding.HelpItemBinding) bindings[5])
            , ((com.renmenia.help.databinding.HelpItemBinding) bindings[4])
            , ((com.renmenia.help.databinding.HelpItemBinding) bindings[6])
            , ((com.renmenia.help.databinding.HelpItemBinding) bindings[3])
            , ((com.renmenia.commonui.components.textView.GDTextView) bindings[2])
            , ((com.renmenia.commonui.components.toolbar.GDToolbar) bindings[7]));
        // Registers each included item with this binding as its container, so a rebind a child
        // requests is routed through this binding.
        setContainedBinding(this.firstItem);
        setContainedBinding(this.secondItem);
        setContainedBinding(this.thirdItem);
        this.rootLayout = ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
        // The binding tags have served to locate the views and are cleared now that the views are
        // held in fields.
        this.rootLayout.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[1]).setTag(null);
        setContainedBinding(this.fourthItem);
        this.titleView.setTag(null);
        setRootTag(root);
        // The first full bind is only scheduled here, not run; executePendingBindings forces it at
        // once.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: earlier bits are replaced by 0x40, which every test in
                // executeBindings covers (0x40 & 0x60, 0x40 & 0x50 and 0x40 are all non-zero), so
                // all three blocks run.
                mDirtyFlags = 0x40L;
        }
        fourthItem.invalidateAll();
        secondItem.invalidateAll();
        firstItem.invalidateAll();
        thirdItem.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are checked first under the lock; after that, any child with pending work
            // makes this binding pending too.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (fourthItem.hasPendingBindings()) {
            return true;
        }
        if (secondItem.hasPendingBindings()) {
            return true;
        }
        if (firstItem.hasPendingBindings()) {
            return true;
        }
        if (thirdItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Variable id 52 carries the caption and 57 the theme; any other id returns false so the
        // caller knows it was not handled.
        boolean variableSet = true;
        if (52 == variableId) {
            this.caption = (java.lang.String) variable;
            synchronized(this) {
                // Bit 0x10 passes only the 0x50 test in executeBindings, so a caption change
                // retitles the fourth item without reapplying theme, icons or subtitles.
                mDirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(52);
            super.requestRebind();
        }
        else if (57 == variableId) {
            setTheme((com.renmenia.theme.model.ThemeModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setTheme(com.renmenia.theme.model.ThemeModel Theme) {
        this.theme = Theme;
        synchronized(this) {
            // Bit 0x20 passes only the 0x60 test, so a theme change restyles the views without
            // reloading icon drawables or subtitle strings.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        fourthItem.setLifecycleOwner(lifecycleOwner);
        secondItem.setLifecycleOwner(lifecycleOwner);
        firstItem.setLifecycleOwner(lifecycleOwner);
        thirdItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 to 3 name the four child bindings; only fieldId 0 from a child counts as
        // a change, and anything else returns false so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstItem((com.renmenia.help.databinding.HelpItemBinding) object, fieldId);
            case 1 :
                return onChangeSecondItem((com.renmenia.help.databinding.HelpItemBinding) object, fieldId);
            case 2 :
                return onChangeThirdItem((com.renmenia.help.databinding.HelpItemBinding) object, fieldId);
            case 3 :
                return onChangeFourthItem((com.renmenia.help.databinding.HelpItemBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Bits 0x1 to 0x8 lie outside every mask tested in executeBindings; they only make
     * hasPendingBindings report work, and the children are refreshed by the unconditional
     * executeBindingsOn calls.
     */
    private boolean onChangeFirstItem(com.renmenia.help.databinding.HelpItemBinding FirstItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSecondItem(com.renmenia.help.databinding.HelpItemBinding SecondItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeThirdItem(com.renmenia.help.databinding.HelpItemBinding ThirdItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                    }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFourthItem(com.renmenia.help.databinding.HelpItemBinding FourthItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                    }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Flags are copied and cleared in one locked step, so a setter that runs during binding
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String caption = this.caption;
        com.renmenia.theme.model.ThemeModel theme = this.theme;
        java.lang.Integer textSizeTitleText = null;
        java.lang.String colorFilterIcon = null;
        java.lang.String backgroundColorContent = null;
        // Worked case: after setTheme alone the flags are 0x20, which passes this 0x60 test but
        // fails the 0x40 and 0x50 tests below.
        if ((dirtyFlags & 0x60L) != 0) {

                // With a null theme, text size, background and tint stay null and are still passed
                // on, together with the null theme, to each item's setTheme.
                if (theme != null) {
                    textSizeTitleText = theme.getTextSize();
                    backgroundColorContent = theme.getBackgroundColor();
                    colorFilterIcon = theme.getTintColor();
                }
            this.firstItem.setTheme(theme);
            com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.firstItem.getRoot(), colorFilterIcon);
            this.secondItem.setTheme(theme);
            com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.secondItem.getRoot(), colorFilterIcon);
            this.thirdItem.setTheme(theme);
            com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.thirdItem.getRoot(), colorFilterIcon);
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.rootLayout, backgroundColorContent);
            this.fourthItem.setTheme(theme);
            com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.fourthItem.getRoot(), colorFilterIcon);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.titleView, textSizeTitleText);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Icons and subtitles come from fixed resources and load only on a full refresh, since
            // only invalidateAll sets bit 0x40.
            this.firstItem.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), ResourceIds.contactIconFirst));
            this.firstItem.setSubtitle(this.getRoot().getResources().getString(StringRes.contactSubtitleFirst));
            this.secondItem.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), ResourceIds.contactIconSecond));
            this.secondItem.setSubtitle(this.getRoot().getResources().getString(StringRes.contactSubtitleSecond));
            this.thirdItem.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), ResourceIds.contactIconThird));
            this.thirdItem.setSubtitle(this.getRoot().getResources().getString(StringRes.contactSubtitleThird));
            this.fourthItem.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), ResourceIds.contactIconFourth));
            this.fourthItem.setSubtitle(this.getRoot().getResources().getString(StringRes.contactSubtitleFourth));
        }
        // Only the fourth item gets the caption as its title; the other three titles are not set
        // here.
        if ((dirtyFlags & 0x50L) != 0) {

            this.fourthItem.setTitle(caption);
        }
        // Children run after this binding's own values are pushed into them, so the theme, icons,
        // subtitles and title just set take effect in the same pass.
        executeBindingsOn(fourthItem);
        executeBindingsOn(secondItem);
        executeBindingsOn(firstItem);
        executeBindingsOn(thirdItem);
    }
    /* flag mapping
        flag 0 (0x1L): firstItem
        flag 1 (0x2L): secondItem
        flag 2 (0x4L): thirdItem
        flag 3 (0x8L): fourthItem
        flag 4 (0x10L): caption
        flag 5 (0x20L): theme
        flag 6 (0x40L): invalidateAll
    flag mapping end*/
}
