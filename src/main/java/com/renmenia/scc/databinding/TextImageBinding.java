/*
 * Concrete ProfileLinearBinding for a row with an arrow view, binding the title font weight and
 * the icon tint from a ThemeModel. The constructor maps four slots and passes them to the
 * superclass in the order container, title, icon, subtitle. It then clears binding tags on the
 * first three and queues a full bind. This class uses bit 0x4 rather than 0x2 for invalidation, so
 * its executeBindings masks with 0x5.
 */
package com.renmenia.scc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.renmenia.commonapi.domain.model.account.AccountTransaction;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.R;
import com.renmenia.theme.model.ThemeModel;

public final class TextImageBinding extends ProfileLinearBinding  {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The view with id iv_arrow fills slot 3, which the constructor passes as the subtitle
    // argument.
    sViewsWithIds.put(R.id.iv_arrow, 3);
  }

  public TextImageBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  public TextImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (LinearLayout) bindings[0]
        , (GDTextView) bindings[2]
        , (ImageView) bindings[1]
        , (GDTextView) bindings[3]
        );
    // Tags are cleared on slots 0 to 2; slot 3 was located by id.
    this.container.setTag(null);
    this.title.setTag(null);
    this.icon.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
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
    // 57 is the id of the theme variable, 61 the id of the value variable
    if (57 == variableId) {
      setModel((ThemeModel) variable);
    } else {
      if (61 != variableId) {
        return false;
      }
      final AccountTransaction value = (AccountTransaction) variable;
    }
    return true;
  }

  /**
   * Empty: calling it has no effect on the bindings.
   */
  @Override
  public   void refresh() {
  }

  @Override
  public  void setModel(@Nullable ThemeModel Model) {
    this.model = Model;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(57);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String theme1Font = null;
    java.lang.String theme1IconColor = null;
    com.renmenia.theme.model.ThemeModel Model = model;

    // Example: after invalidateAll the flags are 0x4, and 0x4 & 0x5 is 0x4, so the title and icon
    // are rebound. A null model passes null to both adapters.
    if ((dirtyFlags & 0x5L) != 0) {
      if (Model != null) {
        theme1IconColor = Model.getIconColor();
        theme1Font = Model.getFontWeight();
      }
    }
    if ((dirtyFlags & 0x5L) != 0) {
      com.renmenia.commonui.components.textView.TextViewBindingsKt.bindFontWeight(this.title, theme1Font);
      com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.icon, theme1IconColor);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): Model
      flag 2 (0x4L): null
    flag mapping end*/
}
