/*
 * Binds a list item with a title, subtitle, badge icon and nested RecyclerView, styled from a
 * theme model. Each of the five setters stores its value, sets its own dirty bit (0x1 to 0x10) and
 * requests a rebind; invalidateAll sets bit 0x20 instead. executeBindings snapshots the bits and
 * reads theme values only when the theme bit or 0x20 is set. It then updates each group of views
 * only when a mask covering its inputs matches, so a title change touches only the title text.
 */
package com.renmenia.commonui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public final class ListItemBindingImpl extends ListItemBinding  {

    /**
     * These views are held by this class itself: the list, the outer layout and the frame come
     * from slots 5, 0 and 1.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final android.widget.FrameLayout frame;

    public ListItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are used: container 0, frame 1, icon 2, title 3, subtitle 4 and list 5. No id
        // table is needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }
    public ListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[4]
            );
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[5];
        this.recyclerView.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.frame = (android.widget.FrameLayout) bindings[1];
        this.frame.setTag(null);
        this.titleText.setTag(null);
        this.iconView.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 sits in every mask used in executeBindings (0x21, 0x22, 0x24, 0x28,
                // 0x30), so this one call refreshes all views.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids map to setters as follows: 4 title, 11 subtitle, 57 theme, 62 adapter, 20 badge
        // count. Each id matches the one its setter sends to notifyPropertyChanged, and an unknown
        // id returns false.
        if (4 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (11 == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else if (57 == variableId) {
            setThemeModel((com.renmenia.theme.model.ThemeModel) variable);
        }
        else if (62 == variableId) {
            setAdapterItem((com.renmenia.commonui.adapter.LinearDataAdapter) variable);
        }
        else if (20 == variableId) {
            setBadgeCount((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.title = Title;
        synchronized(this) {
            // Bit 0x1 alone matches only the 0x21 mask, so a new title updates just the title
            // text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable java.lang.String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setThemeModel(@Nullable com.renmenia.theme.model.ThemeModel ThemeModel) {
        this.themeModel = ThemeModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    @Override
    public void setAdapterItem(@Nullable com.renmenia.commonui.adapter.LinearDataAdapter AdapterItem) {
        this.adapterItem = AdapterItem;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    @Override
    public void setBadgeCount(@Nullable java.lang.Integer BadgeCount) {
        this.badgeCount = BadgeCount;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Snapshot and clear under the lock; a setter called during this pass adds a bit that
        // schedules the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String titleText = this.title;
        java.lang.String subtitleText = this.subtitle;
        java.lang.Integer themeModelTextSize = null;
        com.renmenia.theme.model.ThemeModel themeModel = this.themeModel;
        com.renmenia.commonui.adapter.LinearDataAdapter adapterItem = this.adapterItem;
        java.lang.String themeModelFontFamily = null;
        int badgeCountVisibility = 0;
        java.lang.Integer badgeCount = this.badgeCount;
        java.lang.String themeModelBackgroundColor = null;
        java.lang.String themeModelTint = null;
        boolean badgeCountNull = false;
        int badgeCountValue = 0;

        // The mask 0x24 is the theme bit 0x4 plus the full-refresh bit 0x20. A null theme leaves
        // all four values null.
        if ((dirtyFlags & 0x24L) != 0) {



                if (themeModel != null) {
                    // read themeModel.textSize()
                    themeModelTextSize = themeModel.textSize();
                    // read themeModel.fontFamily()
                    themeModelFontFamily = themeModel.fontFamily();
                    // read themeModel.backgroundColor()
                    themeModelBackgroundColor = themeModel.backgroundColor();
                    // read themeModel.tint()
                    themeModelTint = themeModel.tint();
                }
        }
        // The mask 0x30 is the badge bit 0x10 plus 0x20. For example, a count of 3 gives
        // visibility 0 and value 3. A null count gives visibility 8, which hides the icon, and
        // safeUnbox turns it into 0.
        if ((dirtyFlags & 0x30L) != 0) {



                // read badgeCount == null
                badgeCountNull = (badgeCount) == (null);
            // These two bits record which branch of the visibility choice was taken, and they are
            // set only on the local copy, not on mDirtyFlags.
            if((dirtyFlags & 0x30L) != 0) {
                if(badgeCountNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read safeUnbox(badgeCount)
                badgeCountValue = androidx.databinding.ViewDataBinding.safeUnbox(badgeCount);
            // read badgeCount == null ? View.GONE : View.VISIBLE
            badgeCountVisibility = ((badgeCountNull) ? (8) : (0));
        }
        if ((dirtyFlags & 0x24L) != 0) {

            // Theme colours go to the outer layout background, the frame tint and the icon filter,
            // and the theme object itself goes to the list shadow. Font and size go to the title
            // only; the subtitle gets no theme styling here.
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.container, themeModelBackgroundColor);
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundTint(this.frame, themeModelTint);
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundShadow(this.recyclerView, themeModel, null, null, null);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindFontFamily(this.titleText, themeModelFontFamily);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.titleText, themeModelTextSize);
            com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.iconView, themeModelTint);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // Setting the adapter only under 0x28 avoids swapping the list's adapter on unrelated
            // changes.
            this.recyclerView.setAdapter(adapterItem);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleText);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Visibility and image source both come from the same badge count, so when the count
            // is null the icon is hidden and bindImageSrc is passed 0.
            this.iconView.setVisibility(badgeCountVisibility);
            com.renmenia.theme.ThemeBindingAdapters.bindImageSrc(this.iconView, badgeCountValue);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitleText);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): subtitle
        flag 2 (0x4L): themeModel
        flag 3 (0x8L): adapterItem
        flag 4 (0x10L): badgeCount
        flag 5 (0x20L): null
        flag 6 (0x40L): badgeCount == null ? View.GONE : View.VISIBLE
        flag 7 (0x80L): badgeCount == null ? View.GONE : View.VISIBLE
    flag mapping end*/
}
