/*
 * Concrete binding for the refreshable list screen. The constructor maps the views, keeps the root
 * LinearLayout as its own field and marks the binding dirty. setModel sets bit 1 and requests a
 * rebind. executeBindings copies and clears the bits under the lock and, when bit 1 or 2 is
 * pending, tints the icon, styles the list's divider and shadow, and colors the root background
 * from the model.
 */
package com.aldania.inbox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class RefreshableListBindingImpl extends RefreshableListBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    @NonNull
    public final LinearLayout rootLayout;

    public long mDirtyFlags = -1;

    static {
        // Slots 0 to 2 (root, icon, list) are not listed, so mapBindings finds them by binding
        // tag; the constructor clears those tags afterwards.
        viewIdMap.put(ViewIds.toolbar, 3);
        viewIdMap.put(ViewIds.swipeRefreshLayout, 4);
        viewIdMap.put(ViewIds.listTitleText, 5);
    }

    public RefreshableListBindingImpl(DataBindingComponent dataBindingComponent,
                                      @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, null, viewIdMap));
    }

    public RefreshableListBindingImpl(DataBindingComponent dataBindingComponent,
                                      View view,
                                      Object[] objArr) {
        super(dataBindingComponent, view, (GDTextView) objArr[5], (ImageView) objArr[1], (RecyclerView) objArr[2], (SwipeRefreshLayout) objArr[4], (GDToolbar) objArr[3]);
        icon.setTag(null);
        recyclerView.setTag(null);
        rootLayout = (LinearLayout) objArr[0];
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setModel(ThemeModel model) {
        this.model = model;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(57);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String iconColor;
        String dividerColor;
        String backgroundColor;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ThemeModel model2 = this.model;
        // Mask 3 is bit 1 from setModel and bit 2 from invalidateAll. For example, right after
        // construction the flags are 2, so with no model all three colors stay null but the
        // adapters below still run.
        if ((dirtyFlags & 3) == 0 || model2 == null) {
            iconColor = null;
            dividerColor = null;
            backgroundColor = null;
        } else {
            dividerColor = model2.getDividerColor();
            backgroundColor = model2.getBackgroundColor();
            iconColor = model2.getIconColor();
        }
        if ((dirtyFlags & 3) != 0) {
            ThemeBindingAdapters.bindColorFilter(this.icon, iconColor);
            ThemeBindingAdapters.bindDivider(this.recyclerView, dividerColor);
            // Gets the whole model rather than a derived value, along with three null arguments.
            ThemeBindingAdapters.bindBackgroundShadow(this.recyclerView, model2, null, null, null);
            ThemeBindingAdapters.bindBackgroundColor(this.rootLayout, backgroundColor);
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // 2 is the bit that mask 3 in executeBindings checks besides the model bit 1.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (57 != variableId) {
            return false;
        }
        // Only id 57 is accepted; the cast throws ClassCastException for a non-ThemeModel value
        // before setModel runs.
        setModel((ThemeModel) variable);
        return true;
    }
}
