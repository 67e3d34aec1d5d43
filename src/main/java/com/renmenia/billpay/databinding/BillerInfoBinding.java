/*
 * Binds three inputs onto a header row. A ThemeModel tints the icon and badge, an Integer count
 * controls the badge's visibility and image, and a String label fills the title and controls its
 * visibility. Each setter sets its own dirty bit (0x1 model, 0x2 count, 0x4 label), and
 * invalidateAll sets 0x8. executeBindings combines each input bit with 0x8, so one changed input
 * updates only its own views while a full rebind updates all of them.
 */
package com.renmenia.billpay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public final class BillerInfoBinding extends BillPayHeaderBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Only the subtitle is found by id, in slot 4; slots 0 to 3 are tagged views: the container,
    // the badge, the title and the icon.
    sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.header_subtitle, 4);
  }

  public long mDirtyFlags = -1L;

  public BillerInfoBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots, matching the highest index, 4, read by the array constructor.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  public BillerInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[2]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[4]
            );
    this.iconView.setTag(null);
    this.container.setTag(null);
    this.badgeView.setTag(null);
    this.titleView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
          // 0x8 lies inside all three masks (0x9, 0xa, 0xc), so a full rebind reaches every view.
          mDirtyFlags = 0x8L;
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
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids 57, 20 and 56 select model, count and label; any other id returns false.
    if (57 == variableId) {
      setModel((com.renmenia.theme.model.ThemeModel) variable);
    }
    else if (20 == variableId) {
      setCount((java.lang.Integer) variable);
    }
    else if (56 == variableId) {
      setLabel((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public final void setModel(@Nullable com.renmenia.theme.model.ThemeModel Model) {
    this.mModel = Model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(57);
    super.requestRebind();
  }
  @Override
  public final void setCount(@Nullable java.lang.Integer Count) {
    this.mCount = Count;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }
  @Override
  public final void setLabel(@Nullable java.lang.String Label) {
    this.mLabel = Label;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(56);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.renmenia.theme.model.ThemeModel model = mModel;
    java.lang.Integer count = mCount;
    java.lang.String label = mLabel;
    String modelIconColor = null;
    String modelAccentColor = null;
    int countValue = 0;
    int countVisibility = 0;
    int labelVisibility = 0;

    // 0x9 means the model bit or a full rebind. For example, after setCount(3) alone the snapshot
    // is 0x2, so this block and the label block are skipped and only the badge visibility and
    // image change.
    if ((dirtyFlags & 0x9L) != 0) {
                if (model != null) {
                    // read model.getIconColor()
                    modelIconColor = model.getIconColor();
                    // read model.getAccentColor()
                    modelAccentColor = model.getAccentColor();
                }
    }
    if ((dirtyFlags & 0xaL) != 0) {
        boolean countIsNull = count == null;
        // A null count unboxes to 0 instead of throwing, and the badge is then hidden: null gives
        // GONE, while 3 gives VISIBLE with image value 3.
        countValue = ViewDataBinding.safeUnbox(count);
        if((dirtyFlags & 0xaL) != 0) {
            if(countIsNull) {
                    // These higher bits only record which branch was taken in the local snapshot;
                    // they lie outside the 0x9, 0xa and 0xc masks and do not change which views
                    // update below.
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }
            // read count == null ? View.GONE : View.VISIBLE
            countVisibility = countIsNull ? View.GONE : View.VISIBLE;
    }
    if ((dirtyFlags & 0xcL) != 0) {
            // read android.text.TextUtils.isEmpty(label)
            boolean labelIsEmpty = android.text.TextUtils.isEmpty(label);
        if((dirtyFlags & 0xcL) != 0) {
            if(labelIsEmpty) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
            // read android.text.TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE
            labelVisibility = labelIsEmpty ? View.GONE : View.VISIBLE;
    }
        if ((dirtyFlags & 0x9L) != 0) {
            // The icon takes the icon colour and the badge the accent colour; both are null when
            // the model is null.
            com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.iconView, modelIconColor);
            com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.badgeView, modelAccentColor);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.badgeView.setVisibility(countVisibility);
            // The badge image is chosen from the unboxed count, so a null count passes 0 here
            // while the badge is hidden.
            com.renmenia.theme.ThemeBindingAdapters.bindImageSrc(this.badgeView, countValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The text is set before the visibility, so a hidden title still holds the latest
            // label.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, label);
            this.titleView.setVisibility(labelVisibility);
        }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
