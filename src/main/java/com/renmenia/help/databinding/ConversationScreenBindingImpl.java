/*
 * Concrete binding that pushes theme values onto the tile screen's views. setTheme and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock, reads eight values from the theme and hands them to the theme,
 * text-view and search-view adapters. Bit 1 means the theme changed and bit 2 means rebind
 * everything, so mask 3 covers both with one test.
 */
package com.renmenia.help.databinding;

import android.text.InputFilter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.renmenia.commonui.components.GDProgressView;
import com.renmenia.commonui.components.searchView.GDSearchView;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.textView.TextViewBindingsKt;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class ConversationScreenBindingImpl extends ConversationScreenBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Only the search container is found by id, in slot 9. mapBindings fills the other slots
        // from the layout's binding tags.
        viewIdMap.put(ViewIds.search_container, 9);
    }

    public long mDirtyFlags;

    public ConversationScreenBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, numbered 0 to 9, which the second constructor reads by fixed index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, viewIdMap));
    }

    public ConversationScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order is fixed: 1 header, 2 title, 3 logo, 4 divider, 5 search, 6 subtitle, 7
        // list, 8 progress, 9 search container. Any mismatch with the layout casts the wrong view.
        super(bindingComponent, root, (LinearLayout) bindings[1], (View) bindings[4], (GDSearchView) bindings[5], (LinearLayout) bindings[9], (GDProgressView) bindings[8], (ImageView) bindings[3], (GDTextView) bindings[2], (RecyclerView) bindings[7], (GDTextView) bindings[6]);
        // invalidateAll a few lines down overwrites -1 with 2, so the first pass applies the whole
        // theme.
        this.mDirtyFlags = -1;
        // Each tag-mapped view has its binding tag cleared once mapped. The search container was
        // found by id rather than by tag, so it is left alone.
        this.headerContainer.setTag(null);
        this.divider.setTag(null);
        this.searchView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.progressView.setTag(null);
        this.logoView.setTag(null);
        this.titleView.setTag(null);
        this.recyclerView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setTheme(@Nullable ThemeModel theme) {
        this.theme = theme;
        synchronized (this) {
            // The OR keeps any bit already pending. For example, the flags are 2 after
            // construction, and setTheme makes them 3 until the next pass.
            this.mDirtyFlags |= 1;
        }
        // 57 is the theme variable id, the same one setVariable below dispatches on.
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The snapshot and reset happen under the same lock the setters use, so a setter
            // racing this pass leaves its bit for the next pass instead of losing it.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ThemeModel theme = this.theme;
        String titleFontWeight = null;
        String listDividerColor = null;
        String logoFilterColor = null;
        String subtitleColor = null;
        Integer searchMaxLength = null;
        String searchTextColor = null;
        String separatorColor = null;
        String searchHintColor = null;
        // All eight theme values are read together. A null theme leaves every one null and the
        // adapters still receive them; a null max length leaves the search field's limit as it is.
        if ((dirtyFlags & 3) != 0) {
            if (theme != null) {
                titleFontWeight = theme.getTitleFontWeight();
                listDividerColor = theme.getListDividerColor();
                logoFilterColor = theme.getIconTintColor();
                subtitleColor = theme.getSubtitleTextColor();
                searchMaxLength = theme.getSearchMaxLength();
                searchTextColor = theme.getSearchTextColor();
                separatorColor = theme.getSeparatorColor();
                searchHintColor = theme.getSearchHintColor();
            }
        }
        // This repeats the same mask test, so reading the values and applying them always happen
        // together.
        if ((dirtyFlags & 3) != 0) {
            // The header and progress views receive the whole theme object rather than a single
            // value, with the other three adapter arguments left null.
            ThemeBindingAdapters.bindBackgroundShadow(this.headerContainer, theme, null, null, null);
            ThemeBindingAdapters.bindBackgroundColor(this.divider, separatorColor);
            GDSearchView.bindSearchViewStyle(this.searchView, null, null, searchHintColor, searchTextColor);
            if (searchMaxLength != null) {
                // setFilters replaces the input view's whole filter array, so any filter set on it
                // earlier is dropped. For example, a max length of 30 leaves a single 30-character
                // length filter.
                this.searchView.getInputView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(searchMaxLength)});
            }
            ThemeBindingAdapters.bindBackgroundShadow(this.progressView, theme, null, null, null);
            ThemeBindingAdapters.bindColorFilter(this.logoView, logoFilterColor);
            TextViewBindingsKt.bindFontWeight(this.titleView, titleFontWeight);
            ThemeBindingAdapters.bindDivider(this.recyclerView, listDividerColor);
            TextViewBindingsKt.bindTextColor(this.subtitleView, subtitleColor);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing replaces a pending theme bit with bit 2. Mask 3 still
            // passes, so nothing is skipped.
            this.mDirtyFlags = 2;
        }
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        if (57 != variableId) {
            return false;
        }
        // A value for id 57 that is not a ThemeModel throws ClassCastException here, while null is
        // passed on as a null theme.
        setTheme((ThemeModel) variable);
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields were registered.
        return false;
    }
}
