/*
 * Binds six variables (a theme model, hint, label, caption, detail and count) onto a row made of
 * an icon and three text views. Each setter stores its value, sets its own bit in mDirtyFlags
 * under the object lock, notifies listeners and requests a rebind. executeBindings later takes and
 * clears those bits in one step and updates only the views whose inputs changed. Bit 0x40 is the
 * full-rebind bit set by invalidateAll, and every mask in executeBindings includes it, so the
 * constructor's call to invalidateAll fills every view on the first pass.
 */
package com.renmenia.commonui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.renmenia.theme.model.ThemeModel;

public final class DetailItemBinding extends TransactionDefaultRowBinding {
  /**
   * Starts with every bit set, so hasPendingBindings reports true before the first
   * executeBindings. Bits 0x1 to 0x40 mark inputs; the higher bits record which side of each empty
   * or null test was taken.
   */
  public long mDirtyFlags = -1;
  public DetailItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
  }

  @Override
  public final void setModel(ThemeModel model) {
    this.mModel = model;
    // The field is written before the bit is set under the lock, so an executeBindings that takes
    // this bit then reads the new value.
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // The id sent here is the same one that setVariable maps to this setter.
    notifyPropertyChanged(57);
    super.requestRebind();
  }

  @Override
  public final void setCount(Integer count) {
    this.mCount = count;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }

  @Override
  public final void setHint(String hint) {
    this.mHint = hint;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public final void setCaption(String caption) {
    this.mCaption = caption;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and reset under the lock: a setter that runs during the bind either lands in this
    // snapshot or leaves its bit for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.renmenia.theme.model.ThemeModel model = this.mModel;
    java.lang.String hint = this.mHint;
    java.lang.String label = this.mLabel;
    java.lang.String caption = this.mCaption;
    java.lang.String detail = this.mDetail;
    java.lang.Integer count = this.mCount;
    java.lang.String fontWeight = null;
    java.lang.Integer textSize = null;
    // 0x41 means the model changed or a full rebind is due; a null model leaves size and weight
    // null, and those nulls are still applied below.
    if ((dirtyFlags & 0x41L) != 0) {



        if (model != null) {
          // read model.getFontWeight()
          fontWeight = model.getFontWeight();
          // read model.getTextSize()
          textSize = model.getTextSize();
        }
    }
    int hintVisibility = 0;
    boolean hintEmpty = false;
    // A null or zero-length hint hides primaryText and sets 0x400; for example, hint "Amount"
    // gives VISIBLE and sets 0x200.
    if ((dirtyFlags & 0x42L) != 0) {

        if ((dirtyFlags & 0x42L) != 0) {
          // read android.text.TextUtils.isEmpty(hint)
          hintEmpty = android.text.TextUtils.isEmpty(hint);
          if((dirtyFlags & 0x42L) != 0) {
            if(hintEmpty) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
          }
        }
      // read android.text.TextUtils.isEmpty(hint) ? View.GONE : View.VISIBLE
      hintVisibility = ((hintEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
    }
    int labelVisibility = 0;
    boolean labelEmpty = false;
    // The same rule drives secondaryText from the label, with 0x100 for empty and 0x80 otherwise.
    if ((dirtyFlags & 0x44L) != 0) {

        if ((dirtyFlags & 0x44L) != 0) {
          // read android.text.TextUtils.isEmpty(label)
          labelEmpty = android.text.TextUtils.isEmpty(label);
          if((dirtyFlags & 0x44L) != 0) {
            if(labelEmpty) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
          }
        }
      // read android.text.TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE
      labelVisibility = ((labelEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
    }
    int iconVisibility = 0;
    boolean countNull = false;
    int countUnboxed = 0;
    // A null count gives GONE, and safeUnbox yields 0, so bindImageSrc still receives 0; a count
    // of 3 gives VISIBLE and passes 3.
    if ((dirtyFlags & 0x60L) != 0) {

        if ((dirtyFlags & 0x60L) != 0) {
          // read count == null
          countNull = (count) == (null);
          // read androidx.databinding.ViewDataBinding.safeUnbox(count)
          countUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(count);
          if((dirtyFlags & 0x60L) != 0) {
            if(countNull) {
                    dirtyFlags |= 0x4000L;
            }
            else {
                    dirtyFlags |= 0x2000L;
            }
          }
        }
      // read count == null ? View.GONE : View.VISIBLE
      iconVisibility = ((countNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
    }
    boolean captionEmpty = false;
    // 0x49 includes the model bit, so a new model on its own also recomputes the text color.
    if ((dirtyFlags & 0x49L) != 0) {
          // read android.text.TextUtils.isEmpty(caption)
          captionEmpty = android.text.TextUtils.isEmpty(caption);
          if((dirtyFlags & 0x49L) != 0) {
            if(captionEmpty) {
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x800L;
            }
          }
    }
    java.lang.String modelTextColor = null;
    // the model's value is only needed when the caption is empty
    if ((dirtyFlags & 0x1000L) != 0) {

        if (model != null) {
          // read model.getTextColor()
          modelTextColor = model.getTextColor();
        }
    }
    java.lang.String textColor = null;
    // Example: a null caption sets 0x1000, so textColor is the model's text color, or null if the
    // model is null; caption "#00FF00" sets 0x800 and is passed through unchanged.
    if ((dirtyFlags & 0x49L) != 0) {
        // read android.text.TextUtils.isEmpty(caption) ? model.getTextColor() : caption
        textColor = ((captionEmpty) ? (modelTextColor) : (caption));
    }
    // The apply phase repeats the masks of the compute phase, so each view is touched only when
    // one of its inputs was dirty.
    if ((dirtyFlags & 0x60L) != 0) {

        this.icon.setVisibility(iconVisibility);
        com.renmenia.theme.ThemeBindingAdapters.bindImageSrc(this.icon, countUnboxed);
    }
    if ((dirtyFlags & 0x49L) != 0) {

        com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.primaryText, textColor);
    }
    if ((dirtyFlags & 0x41L) != 0) {

        com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.primaryText, textSize);
        com.renmenia.commonui.components.textView.TextViewBindingsKt.bindFontWeight(this.primaryText, fontWeight);
    }
    // primaryText takes its text and visibility from the hint, its color from the caption or
    // model, and its size and weight from the model.
    if ((dirtyFlags & 0x42L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryText, hint);
        this.primaryText.setVisibility(hintVisibility);
    }
    if ((dirtyFlags & 0x44L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryText, label);
        this.secondaryText.setVisibility(labelVisibility);
    }
    // 0x50 means the detail changed or a full rebind is due; actionText receives only its text and
    // has no visibility rule.
    if ((dirtyFlags & 0x50L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, detail);
    }
  }

  @Override
  public final void setLabel(String label) {
    this.mLabel = label;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(56);
    super.requestRebind();
  }

  @Override
  public final void setDetail(String detail) {
    this.mDetail = detail;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(58);
    super.requestRebind();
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
  public final void invalidateAll() {
    synchronized(this) {
        // Replaces the pending bits instead of adding to them; 0x40 alone is enough because every
        // mask contains it.
        mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      if (57 == variableId) {
        setModel((com.renmenia.theme.model.ThemeModel) variable);
      }
      else if (2 == variableId) {
        setHint((java.lang.String) variable);
      }
      else if (56 == variableId) {
        setLabel((java.lang.String) variable);
      }
      else if (3 == variableId) {
        setCaption((java.lang.String) variable);
      }
      else if (58 == variableId) {
        setDetail((java.lang.String) variable);
      }
      else if (20 == variableId) {
        setCount((java.lang.Integer) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public DetailItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // mapBindings filled five slots by view tag, since no id map is given; slot order differs
      // from field order, with slot 4 becoming primaryText and slot 2 becoming actionText.
      super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[4]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[3]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[2]
            );
        // Tags are cleared once the views are captured; setRootTag then links the root to this
        // binding, and invalidateAll schedules the first full bind.
        this.rootLayout.setTag(null);
        this.icon.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.actionText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
