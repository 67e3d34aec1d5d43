/*
 * Themes a LinearLayout and forwards the theme, title, subtitle, count and adapter into an
 * included detail layout held as a ListItemBinding. Each setter stores its value and sets its own
 * dirty bit. executeBindings takes the bits under the lock, pushes only the changed values into
 * the child, then runs the child's own pass through executeBindingsOn. invalidateAll,
 * hasPendingBindings and setLifecycleOwner also reach into the child, so the child must be
 * assigned before any of them runs.
 */
package com.renmenia.billpay.databinding;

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
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class BillPayTransactionWithDetailBinding extends BillPayTransactionBinding {
  public static final IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  static {
    // The size 3 matches the slot count given to mapBindings. The include is declared on slot 0,
    // and its binding, inflated from transactionDetailLayout, lands in slot 1.
    sIncludes = new IncludedLayouts(3);
    sIncludes.setIncludes(0, 
            new String[] {"gd_sdk_commonui_transaction_detail"},
            new int[] {1},
            new int[] {ResourceIdsMain.transactionDetailLayout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.toolbar, 2);
  }
  // views
  @NonNull
  public final LinearLayout mboundView0;
  public final ListItemBinding mboundView1;

  public BillPayTransactionWithDetailBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  public BillPayTransactionWithDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (GDToolbar) bindings[2]
        );
    // Must be assigned before the invalidateAll at the end of this constructor, which calls
    // mboundView1.invalidateAll and would fail on a null reference. setContainedBinding registers
    // the include as a child of this binding.
    this.mboundView1 = (ListItemBinding) bindings[1];
    setContainedBinding(this.mboundView1);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void setModel(ThemeModel Model) {
    this.mModel = Model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(57);
    super.requestRebind();
  }

  @Override
  public final void setAdapter(LinearDataAdapter Adapter) {
    this.mAdapter = Adapter;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(62);
    super.requestRebind();
  }

  @Override
  public final void setSubtitle(String Subtitle) {
    this.mSubtitle = Subtitle;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  public final void setCount(Integer Count) {
    this.mCount = Count;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }

  @Override
  public final void setTitle(String Title) {
    this.mTitle = Title;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ThemeModel model = mModel;
    String title = mTitle;
    LinearDataAdapter adapter = mAdapter;
    String subtitle = mSubtitle;
    Integer count = mCount;
    String modelBackgroundColor = null;

    // Every mask pairs one setter's bit with 0x20, so invalidateAll refreshes all five values
    // while a single setter refreshes only its own. Example: calling only setTitle leaves 0x2,
    // only 0x22 matches, and the child receives just setTitle.
    if ((dirtyFlags & 0x21L) != 0) {



        if (model != null) {
            // read model.getBackgroundColor()
            modelBackgroundColor = model.getBackgroundColor();
        }
    }

    if ((dirtyFlags & 0x21L) != 0) {
        // The model is forwarded even when null, and the background color is then null as well.
        this.mboundView1.setThemeModel(model);
        ThemeBindingAdapters.bindBackgroundColor(this.mboundView0, modelBackgroundColor);
    }
    if ((dirtyFlags & 0x30L) != 0) {
        this.mboundView1.setBadgeCount(count);
    }
    if ((dirtyFlags & 0x22L) != 0) {
        this.mboundView1.setTitle(title);
    }
    if ((dirtyFlags & 0x28L) != 0) {
        this.mboundView1.setSubtitle(subtitle);
    }
    if ((dirtyFlags & 0x24L) != 0) {
        this.mboundView1.setAdapterItem(adapter);
    }
    // Runs on every pass, even when no mask matched, so the values just pushed and anything
    // pending inside the child are applied now.
    executeBindingsOn(mboundView1);
  }

  @Override
  public final boolean hasPendingBindings() {
    // The child is checked outside this object's lock, and only after this binding's own flags are
    // found clear.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (mboundView1.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Also invalidates the child, so its own bindings are redone and not only the values
      // forwarded from here.
      mDirtyFlags = 0x20L;
    }
    mboundView1.invalidateAll();
    requestRebind();
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included layout observes with the same lifecycle owner.
    mboundView1.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Five ids are recognised; any other id returns false without touching state, and a value of
    // the wrong type makes the cast throw ClassCastException.
    if (57 == variableId) {
      setModel((ThemeModel) variable);
    } else if (4 == variableId) {
      setTitle((String) variable);
    } else if (62 == variableId) {
      setAdapter((LinearDataAdapter) variable);
    } else if (11 == variableId) {
      setSubtitle((String) variable);
    } else {
      if (20 != variableId) {
        return false;
      }
      setCount((Integer) variable);
    }
    return true;
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): model
      flag 1 (0x2L): title
      flag 2 (0x4L): adapter
      flag 3 (0x8L): subtitle
      flag 4 (0x10L): count
      flag 5 (0x20L): null
    flag mapping end*/
}
