/*
 * Binds a month view made of six included week rows, each a TextsBinding, plus two ImageViews and
 * a root LinearLayout, to one ThemeModel. A long of dirty bits records what changed: bits 0x1
 * through 0x20 mark a whole-object change in one row, 0x40 a new theme and 0x80 a full
 * invalidation. Setters and row callbacks only set bits and schedule a rebind. executeBindings
 * later takes and clears the bits, redoes the theme work only when 0x40 or 0x80 is set, and then
 * always runs each row's own pending bindings.
 */
package com.renmenia.commonui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.greendotmobilesdk.ViewIds;

public final class CalendarMonthBindingImpl extends CalendarMonthBinding {

    /**
     * Slot 0, the root, holds six includes of the same week item layout, and their bindings fill
     * slots 3 to 8 of the ten-slot bindings array.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Views located by id rather than by binding tag; calendarWeeksTitle lands in slot 9.
     */
    public static final SparseIntArray viewIdsMap;

    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces it with 0x80
     * before any rebind runs.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final LinearLayout rootLayout;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(10);
        final int layoutId = ResourceIdsMain.calendarWeekItemLayout;
        includedLayouts.setIncludes(0,
                new String[] {"gd_sdk_commonui_item_calendar_week", "gd_sdk_commonui_item_calendar_week", "gd_sdk_commonui_item_calendar_week", "gd_sdk_commonui_item_calendar_week", "gd_sdk_commonui_item_calendar_week", "gd_sdk_commonui_item_calendar_week"},
                new int[] {3, 4, 5, 6, 7, 8},
                new int[] {layoutId, layoutId, layoutId, layoutId, layoutId, layoutId});
        viewIdsMap = new SparseIntArray();
        viewIdsMap.put(ViewIds.calendarWeeksTitle, 9);
    }
    
    public CalendarMonthBindingImpl(DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings walks the inflated tree and fills a ten-slot array from the binding tags,
        // the included layouts and the id map, then hands that array to the second constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, includedLayouts, viewIdsMap));
    }
    public CalendarMonthBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view
            , (com.renmenia.commonui.databinding.TextsBinding) bindings[3]
            , (com.renmenia.commonui.databinding.TextsBinding) bindings[4]
            , (com.renmenia.commonui.databinding.TextsBinding) bindings[5]
            , (com.renmenia.commonui.databinding.TextsBinding) bindings[6]
            , (com.renmenia.commonui.databinding.TextsBinding) bindings[7]
            , (com.renmenia.commonui.databinding.TextsBinding) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        // Registering each row as contained makes a row's rebind request go through this binding
        // rather than run on its own.
        setContainedBinding(this.titleView);
        setContainedBinding(this.subtitleView);
        setContainedBinding(this.valueView);
        setContainedBinding(this.actionView);
        setContainedBinding(this.leftView);
        setContainedBinding(this.rightView);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        this.rootLayout.setTag(null);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        setRootTag(view);
        // Marks everything dirty, so the first pass applies the text, shadow and tint bindings
        // even before any theme is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: a full pass covers every narrower bit, so any
                // pending row bits are dropped.
                dirtyFlags = 0x80L;
        }
        // Each row is invalidated too, because executeBindings only runs a row's pending work and
        // would otherwise skip a row with nothing queued.
        titleView.invalidateAll();
        subtitleView.invalidateAll();
        valueView.invalidateAll();
        actionView.invalidateAll();
        leftView.invalidateAll();
        rightView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own bits are read under the same lock the setters use. The rows are
            // then asked in order, and the first one with pending work ends the check.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (titleView.hasPendingBindings()) {
            return true;
        }
        if (subtitleView.hasPendingBindings()) {
            return true;
        }
        if (valueView.hasPendingBindings()) {
            return true;
        }
        if (actionView.hasPendingBindings()) {
            return true;
        }
        if (leftView.hasPendingBindings()) {
            return true;
        }
        if (rightView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 57 is the theme variable id. Any other id is refused with false, and a value that is not
        // a ThemeModel throws ClassCastException at the cast.
        if (57 == variableId) {
            setTheme((com.renmenia.theme.model.ThemeModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTheme(@Nullable com.renmenia.theme.model.ThemeModel Theme) {
        this.theme = Theme;
        synchronized(this) {
            // Bit 0x40 falls inside the 0xc0 mask, so the next pass refreshes the row texts, the
            // background shadow and the icon tint.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleView.setLifecycleOwner(lifecycleOwner);
        subtitleView.setLifecycleOwner(lifecycleOwner);
        valueView.setLifecycleOwner(lifecycleOwner);
        actionView.setLifecycleOwner(lifecycleOwner);
        leftView.setLifecycleOwner(lifecycleOwner);
        rightView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the row's observer slot: 0 to 5 map to the title, subtitle, value,
        // action, left and right rows, and any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleView((com.renmenia.commonui.databinding.TextsBinding) object, fieldId);
            case 1 :
                return onChangeSubtitleView((com.renmenia.commonui.databinding.TextsBinding) object, fieldId);
            case 2 :
                return onChangeValueView((com.renmenia.commonui.databinding.TextsBinding) object, fieldId);
            case 3 :
                return onChangeActionView((com.renmenia.commonui.databinding.TextsBinding) object, fieldId);
            case 4 :
                return onChangeLeftView((com.renmenia.commonui.databinding.TextsBinding) object, fieldId);
            case 5 :
                return onChangeRightView((com.renmenia.commonui.databinding.TextsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleView(com.renmenia.commonui.databinding.TextsBinding TitleView, int fieldId) {
        // Only fieldId 0, a change of the whole row object, is recorded. Any other field id
        // returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Follows the same rule as the title row but uses bit 0x2; the value, action, left and right
     * rows use 0x4, 0x8, 0x10 and 0x20.
     */
    private boolean onChangeSubtitleView(com.renmenia.commonui.databinding.TextsBinding SubtitleView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeValueView(com.renmenia.commonui.databinding.TextsBinding ValueView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActionView(com.renmenia.commonui.databinding.TextsBinding ActionView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLeftView(com.renmenia.commonui.databinding.TextsBinding LeftView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRightView(com.renmenia.commonui.databinding.TextsBinding RightView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The bits are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.renmenia.theme.model.ThemeModel Theme = this.theme;
        java.lang.String themeIconTintColor = null;
        // Example: after setTheme alone the bits are 0x40, and 0x40 & 0xc0 is nonzero. After a
        // change in the value row alone the bits are 0x4, so the theme block is skipped.
        if(((dirtyFlags & 0xc0L) != 0)) {

                // With a null theme the tint stays null, and that null is still passed to both
                // icons below.
                if (Theme != null) {
                    // read Theme.getIconTintColor()
                    themeIconTintColor = Theme.getIconTintColor();
                }
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // Every row refreshes its texts here, before any row executes its own bindings further
            // down.
            this.titleView.refreshTexts();
            this.subtitleView.refreshTexts();
            this.valueView.refreshTexts();
            this.actionView.refreshTexts();
            this.leftView.refreshTexts();
            this.rightView.refreshTexts();
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundShadow(this.rootLayout, Theme, null, null, null);
            com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.leftIcon, themeIconTintColor);
            com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.rightIcon, themeIconTintColor);
        }
        // Each row's pending bindings run on every pass, whatever bits were set here.
        ViewDataBinding.executeBindingsOn(titleView);
        ViewDataBinding.executeBindingsOn(subtitleView);
        ViewDataBinding.executeBindingsOn(valueView);
        ViewDataBinding.executeBindingsOn(actionView);
        ViewDataBinding.executeBindingsOn(leftView);
        ViewDataBinding.executeBindingsOn(rightView);
    }
}
