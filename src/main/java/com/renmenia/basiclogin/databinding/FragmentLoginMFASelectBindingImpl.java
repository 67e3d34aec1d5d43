/*
 * Concrete binding for the MFA select screen that paints the root layout with the theme's
 * background color. It also turns a cancel-button click into an MFA choice sent to the fragment.
 * Setters record a bit in mDirtyFlags and request a rebind. executeBindings later snapshots and
 * clears those bits and updates only the views they cover. The click callback is created once in
 * the constructor and attached on the first full binding.
 */
package com.renmenia.basiclogin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.renmenia.basiclogin.generated.callback.ViewClickListener;
import com.renmenia.basiclogin.presentation.LoginMFASelectFragment;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.model.ThemeModel;

public final class FragmentLoginMFASelectBindingImpl extends FragmentLoginMFASelectBinding implements ViewClickListener.ClickHandler {

  /**
   * Views found by id fill slots 2 to 6 of the bindings array. Slots 0 and 1 hold the root and the
   * cancel button, which are found through their binding tags.
   */
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(ViewIds.toolbar, 2);
    sViewsWithIds.put(ViewIds.title, 3);
    sViewsWithIds.put(ViewIds.radio_group, 4);
    sViewsWithIds.put(ViewIds.radio_button_email, 5);
    sViewsWithIds.put(ViewIds.radio_button_phone, 6);
  }
  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  /**
   * Created once in the constructor with source id 1 and reused for every click; onPositionClicked
   * does not branch on that id.
   */
  public final ViewClickListener mCallback7;

  public FragmentLoginMFASelectBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots, 0 to 6, matching the highest index in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }
  public FragmentLoginMFASelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
      , (com.renmenia.commonui.components.buttons.BorderlessButton) bindings[1]
      , (android.widget.RadioGroup) bindings[4]
      , (com.renmenia.commonui.components.toolbar.GDToolbar) bindings[2]
      );
    // The binding tags were needed only to find these views in mapBindings, so they are cleared,
    // and setRootTag then ties this binding to the root view.
    this.cancelButton.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    mCallback7 = new com.renmenia.basiclogin.generated.callback.ViewClickListener(this, 1);
    // The field initializer sets every bit of mDirtyFlags, but this call replaces that value with
    // 0x4, the full-rebind bit. As a result, the first executeBindings attaches the click listener
    // and applies the theme.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigned rather than ORed, since 0x4 alone reaches every branch of executeBindings,
        // including those tested with the 0x5 mask.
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
  public boolean setVariable(int variableId, Object variable)  {
    // Any other id returns false, telling the caller this binding has no such variable.
    boolean variableSet = true;
    // 57: theme, 14: login fragment
    if (57 == variableId) {
      setTheme((ThemeModel) variable);
    }
    else if (14 == variableId) {
      setLoginFragment((LoginMFASelectFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTheme(ThemeModel Theme) {
    this.theme = Theme;
    synchronized(this) {
        // Bit 0x1 makes executeBindings rebind the background color without reattaching the click
        // listener.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(57);
    super.requestRebind();
  }
  @Override
  public void setLoginFragment(LoginMFASelectFragment LoginFragment) {
    this.loginFragment = LoginFragment;
    synchronized(this) {
        // No mask in executeBindings includes bit 0x2; the fragment is read directly in
        // onPositionClicked at click time.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so field changes never trigger a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Flags are snapshotted and cleared under the lock, so a setter running during this pass sets
    // a fresh bit and schedules another rebind instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String theme1BackgroundColor = null;
    com.renmenia.theme.model.ThemeModel theme1 = theme;

    // 0x5 means a theme change or a full rebind. For example, after only setTheme, dirtyFlags is
    // 0x1 and 0x1 & 0x5 is 1, so the color is read and applied. Meanwhile 0x1 & 0x4 is 0, so the
    // listener is left alone. A null theme leaves the color null, and that null still goes to the
    // adapter.
    if ((dirtyFlags & 0x5L) != 0) {

            if (theme1 != null) {
                // read theme.backgroundColor
                theme1BackgroundColor = theme1.getBackgroundColor();
            }
    }
    if ((dirtyFlags & 0x4L) != 0) {

        this.cancelButton.setOnClickListener(mCallback7);
    }
    if ((dirtyFlags & 0x5L) != 0) {

        com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.mboundView0, theme1BackgroundColor);
    }
  }
  // callback impls
  @Override
  public void onPositionClicked(int sourceId) {
    // The fragment is read once into a local, so the null check and the call see the same object;
    // a click with no fragment set does nothing.
    LoginMFASelectFragment fragment = this.loginFragment;
    if (fragment != null) {
      // the email option is sent as "2", any other choice as "1" (the SDK's MFA types: "1" phone, "2" email)
      fragment.onMfaOptionSelected(fragment.getBinding().radioGroup.getCheckedRadioButtonId() == ViewIds.radio_button_email ? "2" : "1");
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): theme
      flag 1 (0x2L): loginFragment
      flag 2 (0x4L): null
    flag mapping end*/
}
