/*
 * Concrete WebViewBinding that applies one ThemeModel to a web-view screen. It sets background
 * colours on two containers and the root field, the modal background on the outermost layout, a
 * top shadow on a separator view, and title size and weight on the title text. A nine-slot array
 * from mapBindings supplies the views, with the ids toolbar, scroll_view, webView and backButton
 * in slots 5 to 8. invalidateAll assigns bit 0x2, setModel ORs bit 0x1, and executeBindings takes
 * and clears both under the lock.
 */
package com.renmenia.scc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.commonui.components.webview.MainWebView;
import com.renmenia.greendotmobilesdk.R;
import com.renmenia.theme.model.ThemeModel;

public final class WebViewBindingImpl extends WebViewBinding {
  
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  static {
    sViewsWithIds.put(R.id.toolbar, 5);
    sViewsWithIds.put(R.id.scroll_view, 6);
    sViewsWithIds.put(R.id.webView, 7);
    sViewsWithIds.put(R.id.backButton, 8);
  }
  
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final LinearLayout rootLayout2;
  @NonNull
  public final View rootLayout3;
  
  public WebViewBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }
  public WebViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The superclass takes slots 8, 4, 5, 3 and 7 in its parameter order. Slots 0 to 2 become this
    // class's layout fields below.
    super(bindingComponent, root
        , (BorderlessButton) bindings[8]
        , (LinearLayout) bindings[4]
        , (GDToolbar) bindings[5]
        , (GDTextView) bindings[3]
        , (MainWebView) bindings[7]
        );
    // this.root is the superclass field, not the constructor parameter of the same name, which
    // setRootTag uses below.
    this.root.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.rootLayout2 = (LinearLayout) bindings[1];
    this.rootLayout2.setTag(null);
    this.rootLayout3 = (View) bindings[2];
    this.rootLayout3.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigned rather than ORed, so the initial all-ones value is replaced by the single
        // full-rebind bit.
        mDirtyFlags = 0x2L;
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
    // 57 is the id of the theme variable
    if (57 == variableId) {
      setModel((ThemeModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }
    
  @Override
  public void setModel(@Nullable ThemeModel Model) {
    this.model = Model;
    synchronized(this) {
        // ORing keeps a pending 0x2. Example: invalidateAll then setModel leaves 0x3 until the
        // next executeBindings clears it.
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
    java.lang.String theme1Background = null;
    java.lang.Integer theme1TitleFontSize = null;
    java.lang.String theme1TitleFontStyle = null;
    java.lang.String theme1ModalBackground = null;
    com.renmenia.theme.model.ThemeModel Model = model;
    // With a null model all four locals stay null, and the adapters receive null values along with
    // the null model.
    if ((dirtyFlags & 0x3L) != 0) {
      if (Model != null) {
        theme1Background = Model.getBackground();
        theme1TitleFontSize = Model.getTitleFontSize();
        theme1TitleFontStyle = Model.getTitleFontStyle();
        theme1ModalBackground = Model.getModalBackground();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // The root field and rootLayout2 both take the plain background, while rootLayout takes the
      // modal one. titleText receives two separate adapters, size first and then weight.
      com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.root, theme1Background);
      com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.rootLayout, theme1ModalBackground);
      com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.rootLayout2, theme1Background);
      com.renmenia.theme.ThemeBindingAdapters.bindTopShadow(this.rootLayout3, Model);
      com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.titleText, theme1TitleFontSize);
      com.renmenia.commonui.components.textView.TextViewBindingsKt.bindFontWeight(this.titleText, theme1TitleFontStyle);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): Model
      flag 1 (0x2L): null
    flag mapping end*/
}
