/*
 * Binds the schedule calendar layout to a single theme variable. setTheme stores the theme, sets
 * bit 0x1 and requests a rebind, and invalidateAll sets the full-refresh bit 0x2. When either bit
 * is set, executeBindings tints the previous button with the primary colour, gives the outer
 * layout a modal background built from the whole theme, colours the inner layout's background and
 * sizes the month text.
 */
package com.renmenia.scc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.calendar.ScheduleCalendar;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.textView.TextViewBindingsKt;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class ScheduleCalendarBinding extends ScheduleCalendarLayoutBinding {

    // views with ids that are not bound, mapped to their binding index
    public static final SparseIntArray sViewsWithIds;

    static {
        // Indices 4–7 lie inside the 8 slots given to mapBindings; for example, slot 7 must hold
        // the ScheduleCalendar cast in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.calendar_title, 4);
        sViewsWithIds.put(ViewIds.calendar_header, 5);
        sViewsWithIds.put(ViewIds.next_button, 6);
        sViewsWithIds.put(ViewIds.calendar, 7);
    }
    public long dirtyFlags = -1L;
    // views
    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final ConstraintLayout constraintLayout;

    public ScheduleCalendarBinding(DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    public ScheduleCalendarBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root
                , (ScheduleCalendar) bindings[7]
                , (ImageView) bindings[1]
                , (ImageView) bindings[6]
                , (GDTextView) bindings[3]
        );
        this.previousButton.setTag(null);
        // Slots 0 and 2 are held only in this class, and both receive theme styling in
        // executeBindings.
        this.linearLayout = (LinearLayout) bindings[0];
        this.linearLayout.setTag(null);
        this.constraintLayout = (ConstraintLayout) bindings[2];
        this.constraintLayout.setTag(null);
        this.monthText.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setTheme(ThemeModel Theme) {
        this.theme = Theme;

        synchronized (this) {

            // 0x1 marks a theme change, and 57 is the theme property id also accepted by
            // setVariable.
            dirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(57);

        super.requestRebind();

    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ThemeModel theme = this.theme;
        // 0x3 means the theme bit or the full refresh. With no theme set, the adapters run with
        // null values and bindModalBackground receives a null theme.
        long themeFlags = dirtyFlags & 0x3L;
        String theme5PrimaryColor = null;
        String theme2BackgroundColor;
        Integer theme3FontSize;

        if (themeFlags != 0L && theme != null) {
            theme3FontSize = theme.getFontSize();
            theme2BackgroundColor = theme.getBackgroundColor();
            theme5PrimaryColor = theme.getPrimaryColor();
        } else {
            theme2BackgroundColor = null;
            theme3FontSize = null;
        }
        if (themeFlags != 0L) {
            ThemeBindingAdapters
                    .bindColorFilter(this.previousButton, theme5PrimaryColor);
            ThemeBindingAdapters.bindModalBackground(this.linearLayout, theme);
            ThemeBindingAdapters
                    .bindBackgroundColor(this.constraintLayout, theme2BackgroundColor);
            TextViewBindingsKt
                    .bindTextSize(this.monthText, theme3FontSize);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting only 0x2 is enough because every view here uses mask 0x3.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * No observables are registered, so only setTheme or invalidateAll cause a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only 57, the theme id, is accepted; every other id returns false.
        boolean variableSet;
        if (57 == variableId) {
            setTheme((ThemeModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
