/*
 * Drives a screen whose header is an included list item binding. The five variables set here are
 * copied into that child binding, while this binding itself only themes the background of
 * contentLayout. Each setter sets its own dirty bit and requests a rebind. executeBindings
 * forwards only the values whose bit, or the invalidate-all bit 0x20, is set, and then runs the
 * child's pending bindings. Invalidation, pending-binding checks and the lifecycle owner are all
 * passed on to the child, so both bindings stay in step.
 */
package com.renmenia.debitcardtransfer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.renmenia.commonui.adapter.LinearDataAdapter;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.commonui.databinding.ListItemBinding;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.model.ThemeModel;

public final class TransactionListScreenBindingImpl extends TransactionListScreenBinding {

    /**
     * Describes the one include: it sits inside the view in slot 0, and its binding fills slot 1.
     */
    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    private static final String[] includedLayouts = new String[] {"gd_sdk_commonui_transaction_detail", };
    private static final int[] includes = new int[] {
        1,
        };
    static {
        // The slot count is 3: 0 is the root layout, 1 the included header binding and 2 the
        // toolbar.
        sIncludes = new IncludedLayouts(3);
        sIncludes.setIncludes(0,
            includedLayouts,
            includes,
            new int[] {ResourceIdsMain.gd_sdk_commonui_transaction_detail});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar, 2);
    }
    /**
     * Bits are 0x1 model, 0x2 title, 0x4 adapter, 0x8 subtitle, 0x10 badge count and 0x20 full
     * invalidation.
     */
    public long mDirtyFlags = -1;
    @NonNull
    public final LinearLayout contentLayout;
    public final ListItemBinding headerBinding;


    public TransactionListScreenBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public TransactionListScreenBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root,
                (GDToolbar) bindings[2]
                );
        headerBinding = (ListItemBinding) bindings[1];
        // Registers the header as a child, so that rebind requests from it are routed through this
        // binding.
        setContainedBinding(this.headerBinding);

        contentLayout = (LinearLayout) bindings[0];
        contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }



    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        // The child is invalidated too, so a full refresh re-applies its own bindings and not only
        // the values forwarded from here.
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending for this binding.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Each id routes to the setter that reports the same id through notifyPropertyChanged;
        // unknown ids return false.
        if (57 == variableId) {
            setModel((ThemeModel) variable);
        }
        else if (4 == variableId) {
            setTitle((String) variable);
        }
        else if (62 == variableId) {
            setAdapter((LinearDataAdapter) variable);
        }
        else if (11 == variableId) {
            setSubtitle((String) variable);
        }
        else if (20 == variableId) {
            setBadgeCount((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(ThemeModel Model) {
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    @Override
    public void setTitle(String Title) {
        this.mTitle = Title;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setAdapter(LinearDataAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setBadgeCount(Integer BadgeCount) {
        this.mBadgeCount = BadgeCount;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down, so the included binding works under the same lifecycle as this
        // one.
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter called during this pass re-marks its bit
        // for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThemeModel Model = mModel;
        String Title = mTitle;
        LinearDataAdapter Adapter = mAdapter;
        String modelBackgroundColor = null;
        String Subtitle = mSubtitle;
        Integer BadgeCount = mBadgeCount;

        // Mask 0x21 is the model bit plus the invalidate-all bit. For example, after setTitle
        // alone the flags are 0x2, so only the title block runs, because 0x2 & 0x21 = 0 while 0x2
        // & 0x22 = 0x2.
        if ((dirtyFlags & 0x21L) != 0) {
                if (Model != null) {
                    modelBackgroundColor = Model.getBackgroundColor();
                }
            }
        if ((dirtyFlags & 0x21L) != 0) {
                // The header receives the whole model, while this layout uses only its background
                // color.
                this.headerBinding.setThemeModel(Model);
                com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.contentLayout, modelBackgroundColor);
        }
        if ((dirtyFlags & 0x30L) != 0) {
                this.headerBinding.setBadgeCount(BadgeCount);
        }
        if ((dirtyFlags & 0x22L) != 0) {
                this.headerBinding.setTitle(Title);
        }
        if ((dirtyFlags & 0x28L) != 0) {
                this.headerBinding.setSubtitle(Subtitle);
        }
        if ((dirtyFlags & 0x24L) != 0) {
                this.headerBinding.setAdapterItem(Adapter);
        }
        // Runs the child's pending bindings right away, so the forwarded values are applied in
        // this same pass.
        executeBindingsOn(headerBinding);
    }
}
