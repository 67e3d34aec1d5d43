/*
 * Binds one card item's values to its views by tracking a dirty bit per variable. The bits are 0x1
 * for icon visibility, 0x2 for the theme, 0x4 for the note, 0x8 for the title, 0x10 for the
 * subtitle, 0x20 for the label and 0x40 for the status code, and invalidateAll sets 0x80.
 * executeBindings clears the flags under the instance lock and updates a view only when one of its
 * input bits or 0x80 is set, so changing one variable touches only the views that depend on it.
 */
package com.renmenia.debitcardtransfer.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class TransferSummaryBindingImpl extends TransferSummaryBinding {
  /**
   * Dirty bits, always read and written inside synchronized(this).
   */
  public long pendingFlags;

  public TransferSummaryBindingImpl(DataBindingComponent aBindingComponent, @NonNull View aRoot) {
    // 6 slots and no id map: all six views are found through their binding tags.
    this(aBindingComponent, aRoot, mapBindings(aBindingComponent, aRoot, 6,
        null, null));
  }

  @Override
  public final void setIconVisible(@Nullable Boolean aIconVisible) {
    super.mIconVisible = aIconVisible;
    synchronized(this) {
      pendingFlags |= 0x1L;
    }
    // Each setter notifies with its own variable id. These are the same ids that setVariable
    // dispatches on, such as 34 here.
    notifyPropertyChanged(34);
    super.requestRebind();
  }

  @Override
  public final void setThemeModel(@Nullable ThemeModel aThemeModel) {
    super.mThemeModel = aThemeModel;
    synchronized(this) {
      pendingFlags |= 0x2L;
    }
    notifyPropertyChanged(57);
    super.requestRebind();
  }

  @Override
  public final void setStatusCode(@Nullable Integer aStatusCode) {
    super.mStatusCode = aStatusCode;
    synchronized(this) {
      pendingFlags |= 0x40L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }

  @Override
  public final void setSubtitle(@Nullable String aSubtitle) {
    super.mSubtitle = aSubtitle;
    synchronized(this) {
      pendingFlags |= 0x10L;
    }
    notifyPropertyChanged(58);
    super.requestRebind();
  }

  @Override
  public final void setLabel(@Nullable String aLabel) {
    super.mLabel = aLabel;
    synchronized(this) {
      pendingFlags |= 0x20L;
    }
    notifyPropertyChanged(59);
    super.requestRebind();
  }

  @Override
  public final void setTitle(@Nullable String aTitle) {
    super.mTitle = aTitle;
    synchronized(this) {
      pendingFlags |= 0x8L;
    }
    notifyPropertyChanged(60);
    super.requestRebind();
  }

  @SuppressWarnings({"unchecked", "RedundantCast", "StatementWithEmptyBody", "MismatchedQueryAndUpdateOfCollection"})
  public TransferSummaryBindingImpl(DataBindingComponent aBindingComponent, View aRoot,
      Object[] aBindings) {
    // Slot 0 is the root ConstraintLayout, slot 1 the trailing icon and slot 5 the leading icon;
    // slots 2 to 4 are the text views.
    super(aBindingComponent, aRoot, (ImageView) aBindings[5], (ConstraintLayout) aBindings[0], (ImageView) aBindings[1], (GDTextView) aBindings[4], (GDTextView) aBindings[3], (GDTextView) aBindings[2]);
    pendingFlags = -1;
    leadingIcon.setTag(null);
    rootLayout.setTag(null);
    trailingIcon.setTag(null);
    noteText.setTag(null);
    subtitleText.setTag(null);
    titleText.setTag(null);
    setRootTag(aRoot);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // 0x80 is the all-variables bit. Every section of executeBindings tests its own bit together
      // with 0x80.
      pendingFlags = 0x80;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (pendingFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    // Ids are matched one by one. An id that matches none of them leaves the binding untouched and
    // returns false.
    boolean variableSet = true;
    if (34 == variableId) {
      setIconVisible((Boolean) variable);
    } else if (57 == variableId) {
      setThemeModel((ThemeModel) variable);
    } else if (56 == variableId) {
      // The note has no abstract setter, so it is stored here directly
      super.mNote = (String) variable;
      synchronized(this) {
        pendingFlags |= 0x4L;
      }
      notifyPropertyChanged(56);
      super.requestRebind();
    } else if (60 == variableId) {
      setTitle((String) variable);
    } else if (58 == variableId) {
      setSubtitle((String) variable);
    } else if (59 == variableId) {
      setLabel((String) variable);
    } else if (20 == variableId) {
      setStatusCode((Integer) variable);
    } else  {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Taken and cleared together so that setters called during this pass raise bits for a later
      // pass.
      dirtyFlags = pendingFlags;
      pendingFlags = 0;
    }
    // The values are snapshotted into locals so the rest of the pass uses one consistent set, even
    // if a setter runs meanwhile.
    Boolean iconVisible = mIconVisible;
    ThemeModel themeModel = mThemeModel;
    String note = mNote;
    String themeModelAccentColor = null;
    String title = mTitle;
    String subtitle = mSubtitle;
    String label = mLabel;
    Integer statusCode = mStatusCode;
    int leadingIconVisibility;
    // Mask 0x81 means icon visibility changed or everything was invalidated.
    if ((dirtyFlags & 0x81) != 0) {
          // safeUnbox turns null into false. For example, if iconVisible is null, the leading icon
          // becomes INVISIBLE, which keeps its space in the layout.
          boolean iconVisibleUnboxed = ViewDataBinding.safeUnbox(iconVisible);
          if ((dirtyFlags & 0x81) != 0) {
              if (iconVisibleUnboxed) {
                      dirtyFlags |= 0x800L;
              } else {
                      dirtyFlags |= 0x400L;
              }
          }
          leadingIconVisibility = iconVisibleUnboxed ? View.VISIBLE : View.INVISIBLE;
    } else {
          // This default is never applied, because setVisibility below runs only under the same
          // 0x81 mask.
          leadingIconVisibility = View.VISIBLE;
    }
    // The accent color is read only when the theme or everything is dirty. A null theme leaves it
    // null for the color filter.
    if ((dirtyFlags & 0x82) != 0 && themeModel != null) {
          themeModelAccentColor = themeModel.getAccentColor();
    }
    int noteTextVisibility;
    if ((dirtyFlags & 0x84) != 0) {
          // TextUtils.isEmpty is true for both null and "". Either one sets the note to GONE, so
          // it takes no space.
          boolean noteIsEmpty = TextUtils.isEmpty(note);
          if ((dirtyFlags & 0x84) != 0) {
              if (noteIsEmpty) {
                      dirtyFlags |= 0x200L;
              } else {
                      dirtyFlags |= 0x100L;
              }
          }
          noteTextVisibility = noteIsEmpty ? View.GONE : View.VISIBLE;
    } else {
          noteTextVisibility = View.VISIBLE;
    }
    int trailingIconVisibility;
    int statusCodeUnboxed;
    if ((dirtyFlags & 0xc0) != 0) {
          // The null check is made before unboxing. For example, a null code hides the trailing
          // icon (GONE), while safeUnbox still yields 0 for bindImageSrc.
          boolean statusCodeIsNull = statusCode == null;
          statusCodeUnboxed = ViewDataBinding.safeUnbox(statusCode);
          if ((dirtyFlags & 0xc0) != 0) {
              if (statusCodeIsNull) {
                      dirtyFlags |= 0x2000L;
              } else {
                      dirtyFlags |= 0x1000L;
              }
          }
          trailingIconVisibility = statusCodeIsNull ? View.GONE : View.VISIBLE;
    } else {
          // The 0 and VISIBLE defaults are never applied, because the code below uses them only
          // under mask 0xc0.
          statusCodeUnboxed = 0;
          trailingIconVisibility = View.VISIBLE;
    }
    if ((dirtyFlags & 0x81) != 0) {
      this.leadingIcon.setVisibility(leadingIconVisibility);
    }
    if ((dirtyFlags & 0x82) != 0) {
      ThemeBindingAdapters.bindColorFilter(this.leadingIcon, themeModelAccentColor);
    }
    // The visibility and the image are set together, so a status-code change always updates both.
    if ((dirtyFlags & 0xc0) != 0) {
      this.trailingIcon.setVisibility(trailingIconVisibility);
      ThemeBindingAdapters.bindImageSrc(this.trailingIcon, statusCodeUnboxed);
    }
    // Text and visibility change together, so an empty note is cleared and hidden in the same
    // pass.
    if ((dirtyFlags & 0x84) != 0) {
      TextViewBindingAdapter.setText(this.noteText, note);
      this.noteText.setVisibility(noteTextVisibility);
    }
    // Mask 0x88: the title changed or everything was invalidated.
    if ((dirtyFlags & 0x88) != 0) {
      TextViewBindingAdapter.setText(this.subtitleText, title);
    }
    // Mask 0xa0: the label changed or everything was invalidated. The label string is passed to
    // the text-color adapter for two text views.
    if ((dirtyFlags & 0xa0) != 0) {
      com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.subtitleText, label);
      com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.titleText, label);
    }
    // Mask 0x90: the subtitle changed or everything was invalidated.
    if ((dirtyFlags & 0x90) != 0) {
      TextViewBindingAdapter.setText(this.titleText, subtitle);
    }
  }
}
