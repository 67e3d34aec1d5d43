/*
 * Binds the MFA type page. The constructor finds the two buttons and gives each a click handler
 * that navigates from the stored fragment to the code-entry page. Each handler passes the chosen
 * type and the log-in auth type as arguments. executeBindings only paints the page background from
 * the theme. The dirty state is a plain boolean with no lock, set by the theme setter and
 * invalidateAll.
 */
package databinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.navigation.fragment.NavHostFragment;

import com.aldania.core.features.auth.LoginMFASelectTypeFragment;
import com.aldania.core.features.auth.Verify2FACodeFragment;
import com.aldania.go2bank.R;

import theme.ThemeProvider;

/**
 * Binding of layout fragment_mfa_select_type: the two ways to get the log-in's code; each opens
 * the code page of the log-in for its MFA type ("1" a text message, "2" an e-mail).
 */
public class FragmentMfaSelectTypeBinding extends ViewDataBinding {
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.mfa_type_phone, 1);
    sViewsWithIds.put(R.id.mfa_type_email, 2);
  }

  @NonNull
  public final Button mfaTypePhone;

  @NonNull
  public final Button mfaTypeEmail;

  @Nullable
  private LoginMFASelectTypeFragment mFragment;

  @Nullable
  private ThemeProvider mThemeProvider;

  private boolean mDirty;

  private FragmentMfaSelectTypeBinding(Object bindingComponent, View root, Object[] bindings) {
    // 0 observed fields; onFieldChange returns false to match.
    super(bindingComponent, root, 0);
    this.mfaTypePhone = (Button) bindings[1];
    this.mfaTypeEmail = (Button) bindings[2];
    // "1" and "2" are the mfaType strings handed to the code page; changing them changes what that
    // page receives.
    mfaTypePhone.setOnClickListener(v -> openCode("1"));
    mfaTypeEmail.setOnClickListener(v -> openCode("2"));
    setRootTag(root);
    invalidateAll();
  }

  /**
   * A click before setFragment is ignored. Otherwise the bundle carries the type under "mfaType"
   * and LOGIN_TYPE under "authType", and the fragment's NavController follows the
   * select-type-to-code action with it.
   */
  private void openCode(String mfaType) {
    LoginMFASelectTypeFragment fragment = mFragment;
    if (fragment == null) return;
    Bundle args = new Bundle();
    args.putString("mfaType", mfaType);
    args.putSerializable("authType", Verify2FACodeFragment.AuthType.LOGIN_TYPE);
    NavHostFragment.findNavController(fragment).navigate(R.id.action_mfa_select_type_to_verify_2fa_code, args);
  }

  @NonNull
  public static FragmentMfaSelectTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    View view = inflater.inflate(R.layout.fragment_mfa_select_type, root, false);
    if (attachToRoot && root != null) root.addView(view);
    Object component = DataBindingUtil.getDefaultComponent();
    return new FragmentMfaSelectTypeBinding(component, view,
        mapBindings((androidx.databinding.DataBindingComponent) component, view, 3, null, sViewsWithIds));
  }

  public void setFragment(@Nullable LoginMFASelectTypeFragment fragment) {
    // No rebind is requested: the fragment is read only when a button is clicked.
    this.mFragment = fragment;
  }

  @Nullable
  public LoginMFASelectTypeFragment getFragment() {
    return mFragment;
  }

  @Nullable
  public ThemeProvider getThemeProvider() {
    return mThemeProvider;
  }

  public void setThemeProvider(@Nullable ThemeProvider themeProvider) {
    this.mThemeProvider = themeProvider;
    mDirty = true;
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Cleared before reading the theme, so a setter call made during this pass on the same thread
    // sets it again.
    mDirty = false;
    ThemeProvider theme = mThemeProvider;
    // A missing theme, global theme or colour set returns without touching the background.
    if (theme == null || theme.getThemeGlobal() == null || theme.getThemeGlobal().getColor() == null) return;
    Integer background = theme.getColor(theme.getThemeGlobal().getColor().getWhite());
    // A null resolved colour keeps the current background.
    if (background != null) getRoot().setBackgroundColor(background);
  }

  @Override
  public boolean hasPendingBindings() {
    return mDirty;
  }

  @Override
  public void invalidateAll() {
    mDirty = true;
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no field change can schedule a rebind.
    return false;
  }
}
