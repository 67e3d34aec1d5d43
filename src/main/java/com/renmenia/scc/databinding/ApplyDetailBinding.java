/*
 * Connects three inputs, a title string, a ThemeModel and an SCCDocsViewModel, to the apply detail
 * views through a dirty-bit scheme. Each setter, and each change of the view model's isLoading or
 * message LiveData reported through onFieldChange, ORs a bit into mDirtyFlags and requests a
 * rebind. When the library later runs executeBindings, it takes and clears the bits under the
 * object's lock. It then recomputes only the strings, sizes and colors those bits affect and
 * writes them to the views. The loading flag picks which text the due and limit views show and
 * whether captionText and availableText are visible.
 */
package com.renmenia.scc.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.textView.TextViewBindingsKt;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.StringRes;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.scc.presentation.apply.SCCDocsViewModel;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class ApplyDetailBinding extends ApplyBinding {
  /**
   * Maps view ids to binding slots 19 through 47 so that mapBindings can place these views by id.
   * Slots 0 through 18 are filled from the tagged views whose tags the constructor clears.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(ViewIds.toolbar, 19);
    sViewsWithIds.put(ViewIds.header_image, 20);
    sViewsWithIds.put(ViewIds.header_title, 21);
    sViewsWithIds.put(ViewIds.info_text_1, 22);
    sViewsWithIds.put(ViewIds.info_row_1, 23);
    sViewsWithIds.put(ViewIds.info_text_2, 24);
    sViewsWithIds.put(ViewIds.info_text_3, 25);
    sViewsWithIds.put(ViewIds.info_row_2, 26);
    sViewsWithIds.put(ViewIds.info_text_4, 27);
    sViewsWithIds.put(ViewIds.info_text_5, 28);
    sViewsWithIds.put(ViewIds.info_row_3, 29);
    sViewsWithIds.put(ViewIds.info_text_6, 30);
    sViewsWithIds.put(ViewIds.info_row_4, 31);
    sViewsWithIds.put(ViewIds.info_text_7, 32);
    sViewsWithIds.put(ViewIds.info_text_8, 33);
    sViewsWithIds.put(ViewIds.info_row_5, 34);
    sViewsWithIds.put(ViewIds.info_text_9, 35);
    sViewsWithIds.put(ViewIds.info_text_10, 36);
    sViewsWithIds.put(ViewIds.info_row_6, 37);
    sViewsWithIds.put(ViewIds.info_text_11, 38);
    sViewsWithIds.put(ViewIds.info_row_7, 39);
    sViewsWithIds.put(ViewIds.info_text_12, 40);
    sViewsWithIds.put(ViewIds.info_text_13, 41);
    sViewsWithIds.put(ViewIds.info_row_8, 42);
    sViewsWithIds.put(ViewIds.info_text_14, 43);
    sViewsWithIds.put(ViewIds.info_text_15, 44);
    sViewsWithIds.put(ViewIds.bottom_space_1, 45);
    sViewsWithIds.put(ViewIds.footer_container, 46);
    sViewsWithIds.put(ViewIds.bottom_space_2, 47);
  }

  @NonNull
  public final ScrollView scrollRoot;

  /**
   * Bits: 0x1 isLoading LiveData, 0x2 message LiveData, 0x4 title, 0x8 theme, 0x10 viewModel, 0x20
   * full refresh. Bits 0x40 to 0x800 are only added to the local copy inside executeBindings, to
   * record which loading branch applies. Starting at -1 keeps hasPendingBindings true until the
   * first pass.
   */
  public long mDirtyFlags = -1L;

  public ApplyDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 48, null, sViewsWithIds));
  }

  /**
   * Superclass arguments are positional, so each slot index must line up with the parent
   * constructor's parameter order. Slot 0 is the root ConstraintLayout and slot 1 is the
   * ScrollView kept in this class.
   */
  public ApplyDetailBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        , (GDTextView) bindings[18]
        , (BorderlessButton) bindings[17]
        , (GDToolbar) bindings[19]
        , (GDTextView) bindings[15]
        , (GDTextView) bindings[16]
        , (GDTextView) bindings[5]
        , (GDTextView) bindings[4]
        , (GDTextView) bindings[3]
        , (GDTextView) bindings[2]
        , (GDTextView) bindings[6]
        , (GDTextView) bindings[7]
        , (GDTextView) bindings[22]
        , (GDTextView) bindings[8]
        , (GDTextView) bindings[9]
        , (GDTextView) bindings[10]
        , (GDTextView) bindings[11]
        , (GDTextView) bindings[12]
        , (GDTextView) bindings[13]
        , (GDTextView) bindings[14]
        );
    // The tags were only needed by mapBindings to locate these views; they are reset to null once
    // the references are held.
    this.captionText.setTag(null);
    this.closeButton.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.scrollRoot = (ScrollView) bindings[1];
    this.scrollRoot.setTag(null);
    this.amountText.setTag(null);
    this.labelText.setTag(null);
    this.hintText.setTag(null);
    this.footerText.setTag(null);
    this.subtitleText.setTag(null);
    this.detailText.setTag(null);
    this.valueText.setTag(null);
    this.noteText.setTag(null);
    this.dueText.setTag(null);
    this.limitText.setTag(null);
    this.availableText.setTag(null);
    this.pendingText.setTag(null);
    this.statusText.setTag(null);
    this.titleText.setTag(null);
    this.summaryText.setTag(null);
    // setRootTag links the root view to this binding so DataBindingUtil.getBinding can find it.
    // invalidateAll then makes the first pass fill every view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // This is an assignment, not an OR. Bit 0x20 is part of every mask in executeBindings
        // (0x36, 0x24, 0x28, 0x37, 0x31, 0x33, 0x32, 0x20), so it alone refreshes every view.
        mDirtyFlags = 32L;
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
    if (48 == variableId) {
      setTitle((String) variable);
    }
    else if (57 == variableId) {
      setTheme((ThemeModel) variable);
    }
    else if (64 == variableId) {
      setViewModel((SCCDocsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setTitle(@Nullable String Title) {
    this.title = Title;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(48);
    super.requestRebind();
  }

  @Override
  public final void setTheme(@Nullable ThemeModel Theme) {
    this.theme = Theme;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(57);
    super.requestRebind();
  }

  @Override
  public final void setViewModel(@Nullable SCCDocsViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(64);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelIsLoading((LiveData) object, fieldId);
      case 1 :
        return onChangeViewModelMessage((androidx.lifecycle.MutableLiveData) object, fieldId);
    }
    return false;
  }
  // field id 0 stands for a change of the whole object
  private boolean onChangeViewModelIsLoading(LiveData ViewModelIsLoading, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelMessage(androidx.lifecycle.MutableLiveData ViewModelMessage, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock the setters use, so a bit set after this point stays in
    // mDirtyFlags and causes another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Example with only setTitle pending (0x4). The hint is rebuilt (0x24) and theme work is
    // skipped (0x28). isLoading is read (0x37) and adds 0x400 or 0x800. The message is read and
    // the amount and available strings are rebuilt (0x36), but detail, summary and pending are not
    // (0x32). dueText is written, while limitText (0x33) and visibility (0x31) are left alone.
    java.lang.String title = this.title;
    com.renmenia.theme.model.ThemeModel theme = this.theme;
    com.renmenia.scc.presentation.apply.SCCDocsViewModel viewModel = this.viewModel;
    java.lang.String hintString = null;
    java.lang.Integer subtitleTextSize = null;
    java.lang.Integer listTextSize = null;
    java.lang.String textColor = null;
    java.lang.Integer footerTextSize = null;
    java.lang.Integer footerCaptionTextSize = null;
    java.lang.String backgroundColor = null;
    boolean isLoading = false;
    int loadingVisibility = 0;
    LiveData viewModelIsLoading = null;
    LiveData viewModelMessage = null;
    java.lang.String message = null;
    java.lang.String amountString = null;
    java.lang.String availableString = null;
    java.lang.String detailString = null;
    java.lang.String pendingString = null;
    java.lang.String summaryString = null;
    java.lang.String dueIdleString = null;
    java.lang.String dueString = null;
    java.lang.String limitString = null;

    // The hint depends only on title, so it is rebuilt on bit 0x4 or on a full refresh.
    if ((dirtyFlags & 0x36L) != 0 && (dirtyFlags & 0x24L) != 0) {
      hintString = hintText.getResources().getString(StringRes.apply_hint, title);
    }
    // A null theme leaves every size and color null, and those nulls are still passed to the
    // adapters below whenever 0x8 or 0x20 is set.
    if ((dirtyFlags & 0x28L) != 0 && theme != null) {
      subtitleTextSize = theme.getSubtitleTextSize();
      listTextSize = theme.getListTextSize();
      textColor = theme.getTextColor();
      footerTextSize = theme.getFooterTextSize();
      footerCaptionTextSize = theme.getFooterCaptionTextSize();
      backgroundColor = theme.getBackgroundColor();
    }
    // Every mask from here on includes viewModel (0x10). Replacing the view model therefore
    // re-reads both LiveData values and moves the observers to the new instances.
    if ((dirtyFlags & 0x37L) != 0) {
        if (viewModel != null) {
          viewModelIsLoading = viewModel.isLoading;
        }
        updateLiveDataRegistration(0, viewModelIsLoading);
        // safeUnbox turns a null view model, LiveData or value into false, so the screen is then
        // treated as not loading.
        isLoading = ViewDataBinding.safeUnbox(viewModelIsLoading != null ? (Boolean) viewModelIsLoading.getValue() : null);
        // Branch bits record on the local copy which value each output needs: 0x80/0x40 for
        // visibility, 0x200/0x100 for the limit text and 0x800/0x400 for the due text. Later
        // blocks test them to choose the loading or the idle string.
        if((dirtyFlags & 0x31L) != 0) {
          if(isLoading) {
                dirtyFlags |= 0x80L;
          }
          else {
                dirtyFlags |= 0x40L;
          }
        }
        if((dirtyFlags & 0x33L) != 0) {
          if(isLoading) {
                dirtyFlags |= 0x200L;
          }
          else {
                dirtyFlags |= 0x100L;
          }
        }
        if((dirtyFlags & 0x37L) != 0) {
          if(isLoading) {
                dirtyFlags |= 0x800L;
          }
          else {
                dirtyFlags |= 0x400L;
          }
        }
        if((dirtyFlags & 0x31L) != 0 && isLoading) {
          loadingVisibility = View.GONE;
        }
        else {
          loadingVisibility = View.VISIBLE;
        }
        // Slot 1 observes message. The value stays null when there is no view model or LiveData.
        if ((dirtyFlags & 0x36L) != 0) {
          if (viewModel != null) {
            viewModelMessage = viewModel.message;
          }
          updateLiveDataRegistration(1, viewModelMessage);
          if (viewModelMessage != null) {
            message = (String) viewModelMessage.getValue();
          }
          // Detail, summary and pending need only message, so a title-only change (0x4 is not in
          // 0x32) skips them.
          if ((dirtyFlags & 0x32L) != 0) {
            detailString = detailText.getResources().getString(StringRes.apply_detail, message);
            summaryString = summaryText.getResources().getString(StringRes.apply_summary, message);
            pendingString = pendingText.getResources().getString(StringRes.apply_pending, message);
          }
          Resources resources = amountText.getResources();
          resources.getString(StringRes.apply_amount, message, title, message);
          amountString = amountText.getResources().getString(StringRes.apply_amount, message, title, message);
          availableString = availableText.getResources().getString(StringRes.apply_available, title, message);
        }
    }
    if ((dirtyFlags & 0xc00L) != 0 && (dirtyFlags & 0x400L) != 0) {
      dueIdleString = dueText.getResources().getString(StringRes.apply_due, title);
    }
    // Second read of message, for outputs whose text depends on isLoading. Example: message
    // changes while not loading (0x2). Then 0x33 adds 0x100 and 0x37 adds 0x400, so limitString is
    // built from message here, dueIdleString is built above, and both limitText and dueText are
    // written. While loading, 0x200 and 0x800 are added instead, which gives the loading limit
    // text and the due string built from title and message.
    if ((dirtyFlags & 0x900L) != 0) {
      if (viewModel != null) {
        viewModelMessage = viewModel.message;
      }
      updateLiveDataRegistration(1, viewModelMessage);
      if (viewModelMessage != null) {
        message = (String) viewModelMessage.getValue();
      }
      if ((dirtyFlags & 0x100L) != 0) {
        limitString = limitText.getResources().getString(StringRes.apply_limit, message);
      }
      if ((dirtyFlags & 0x800L) != 0) {
        dueString = dueText.getResources().getString(StringRes.apply_due_loading, title, message);
      }
    }
    // While loading, the fixed loading text replaces any message-based limit; when not loading,
    // the value from the 0x100 branch stays. limitText is written only when one of these bits is
    // set.
    long limitFlags = dirtyFlags & 0x33L;
    if (limitFlags != 0) {
      if (isLoading) {
        limitString = limitText.getResources().getString(StringRes.apply_limit_loading);
      }
    }
    else {
      limitString = null;
    }
    // Mirrors the limit rule. Not loading takes the idle due string, while loading keeps the
    // string built from title and message in the 0x800 branch.
    long dueFlags = dirtyFlags & 0x37L;
    if (dueFlags != 0) {
      if (!isLoading) {
        dueString = dueIdleString;
      }
    }
    else {
      dueString = null;
    }
    // Visibility and closeButton's enabled state follow only isLoading, the viewModel or a full
    // refresh (0x31).
    if ((dirtyFlags & 0x31L) != 0) {
      this.captionText.setVisibility(loadingVisibility);
      this.closeButton.setEnabled(isLoading);
      this.availableText.setVisibility(loadingVisibility);
    }
    // List size and text color go to caption, amount and label. Footer sizes go to hint, footer,
    // subtitle, detail and value, and subtitle size goes to note, pending and title.
    if ((dirtyFlags & 0x28L) != 0) {
      TextViewBindingsKt.bindTextSize(this.captionText, listTextSize);
      TextViewBindingsKt.bindTextColor(this.captionText, textColor);
      ThemeBindingAdapters.bindBackgroundColor(this.scrollRoot, backgroundColor);
      TextViewBindingsKt.bindTextSize(this.amountText, listTextSize);
      TextViewBindingsKt.bindTextColor(this.amountText, textColor);
      TextViewBindingsKt.bindTextSize(this.labelText, listTextSize);
      TextViewBindingsKt.bindTextColor(this.labelText, textColor);
      TextViewBindingsKt.bindTextSize(this.hintText, footerTextSize);
      TextViewBindingsKt.bindTextSize(this.footerText, footerTextSize);
      TextViewBindingsKt.bindTextSize(this.subtitleText, footerTextSize);
      TextViewBindingsKt.bindTextSize(this.detailText, footerCaptionTextSize);
      TextViewBindingsKt.bindTextSize(this.valueText, footerTextSize);
      TextViewBindingsKt.bindTextSize(this.noteText, subtitleTextSize);
      TextViewBindingsKt.bindTextSize(this.pendingText, subtitleTextSize);
      TextViewBindingsKt.bindTextSize(this.titleText, subtitleTextSize);
    }
    if ((dirtyFlags & 0x36L) != 0) {
      TextViewBindingAdapter.setText(this.amountText, amountString);
      TextViewBindingAdapter.setText(this.availableText, availableString);
    }
    // Label and status text come only from resources, so they are set on a full refresh (0x20) and
    // on no partial update.
    if ((dirtyFlags & 0x20L) != 0) {
      TextViewBindingAdapter.setText(this.labelText, this.labelText.getResources().getString(StringRes.apply_label));
      TextViewBindingAdapter.setText(this.statusText, this.statusText.getResources().getString(StringRes.apply_status, this.statusText.getResources().getString(StringRes.apply_status_value)));
    }
    if ((dirtyFlags & 0x24L) != 0) {
      TextViewBindingAdapter.setText(this.hintText, hintString);
    }
    if ((dirtyFlags & 0x32L) != 0) {
      TextViewBindingAdapter.setText(this.detailText, detailString);
      TextViewBindingAdapter.setText(this.pendingText, pendingString);
      TextViewBindingAdapter.setText(this.summaryText, summaryString);
    }
    if (dueFlags != 0) {
      TextViewBindingAdapter.setText(this.dueText, dueString);
    }
    if (limitFlags != 0) {
      TextViewBindingAdapter.setText(this.limitText, limitString);
    }
  }

}
