/*
 * Binds the log-in page in both directions. The constructor finds the two text fields and the
 * button; it attaches watchers that push typed text into the view model and a click handler that
 * logs in. executeBindings registers the user id, password and canLogin LiveData as observed
 * fields 0 to 2. It copies their values into the fields when they differ, enables the button from
 * canLogin and paints the background from the theme. A change to any of those LiveData reaches
 * onFieldChange, which marks the binding dirty so the next pass repeats all of this.
 */
package databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.aldania.baseuilib.extension.TextInputField;
import com.aldania.core.features.auth.LoginFragment;
import com.aldania.go2bank.R;

import theme.ThemeProvider;
import viewmodel.LoginViewModel;

/**
 * Binding of layout fragment_login: the user id and password fields, two-way bound to the view
 * model's promptUserId and promptPassword; the log-in button, enabled by canLogin, logs in through
 * the view model for the fragment; the theme colours the page.
 */
public class FragmentLoginBinding extends ViewDataBinding {
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.user_id, 1);
    sViewsWithIds.put(R.id.pwd, 2);
    sViewsWithIds.put(R.id.login, 3);
  }

  @NonNull
  public final TextInputField userId;

  @NonNull
  public final TextInputField pwd;

  @NonNull
  public final Button login;

  @Nullable
  private LoginFragment mFragment;

  @Nullable
  private ThemeProvider mThemeProvider;

  @Nullable
  private LoginViewModel mLoginViewModel;

  private long mDirtyFlags = 0x1L;

  private FragmentLoginBinding(Object bindingComponent, View root, Object[] bindings) {
    // 3 is the number of observed LiveData slots, matching indexes 0, 1 and 2 used with
    // updateLiveDataRegistration in executeBindings.
    super(bindingComponent, root, 3);
    this.userId = (TextInputField) bindings[1];
    this.pwd = (TextInputField) bindings[2];
    this.login = (Button) bindings[3];
    // Listeners are attached once here and read the view model and fragment only when they fire,
    // so setting either later needs no re-attaching.
    userId.getOriginEditText().addTextChangedListener(new FieldWatcher(0));
    pwd.getOriginEditText().addTextChangedListener(new FieldWatcher(1));
    login.setOnClickListener(v -> {
      LoginViewModel model = mLoginViewModel;
      // The fragment passed is null if setFragment was never called; a click with no view model
      // does nothing.
      if (model != null) model.login(mFragment);
    });
    setRootTag(root);
    invalidateAll();
  }

  /** Text typed into a field goes to its LiveData (0 the user id, 1 the password). */
  private final class FieldWatcher implements TextWatcher {
    /**
     * 0 selects the user id LiveData; any other value selects the password.
     */
    private final int field;

    FieldWatcher(int field) {
      this.field = field;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
      LoginViewModel model = mLoginViewModel;
      if (model == null) return;
      MutableLiveData<String> target = field == 0 ? model.getPromptUserId() : model.getPromptPassword();
      String text = s.toString();
      // Skipping equal text stops a loop. The setText in executeBindings fires this watcher, so a
      // rebind writing "abc" into the field finds "abc" already stored and stops here instead of
      // setting the LiveData and rebinding again.
      if (!text.equals(target.getValue())) {
        target.setValue(text);
        // Typing clears the message under the fields (and so re-checks the log-in button).
        model.getPromptTokenError().setValue("");
      }
    }
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    View view = inflater.inflate(R.layout.fragment_login, root, false);
    if (attachToRoot && root != null) root.addView(view);
    Object component = DataBindingUtil.getDefaultComponent();
    // Four slots hold indexes 0 to 3, matching the table's highest index, 3.
    return new FragmentLoginBinding(component, view,
        mapBindings((androidx.databinding.DataBindingComponent) component, view, 4, null, sViewsWithIds));
  }

  /**
   * Does not mark the binding dirty, because executeBindings never reads the fragment; only the
   * click handler does.
   */
  public void setFragment(@Nullable LoginFragment fragment) {
    this.mFragment = fragment;
  }

  @Nullable
  public LoginFragment getFragment() {
    return mFragment;
  }

  public void setThemeProvider(@Nullable ThemeProvider themeProvider) {
    this.mThemeProvider = themeProvider;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Nullable
  public ThemeProvider getThemeProvider() {
    return mThemeProvider;
  }

  public void setLoginViewModel(@Nullable LoginViewModel loginViewModel) {
    this.mLoginViewModel = loginViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Nullable
  public LoginViewModel getLoginViewModel() {
    return mLoginViewModel;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    LoginViewModel model = mLoginViewModel;
    if (model != null) {
      // Each registration replaces what was observed in its slot, so after setLoginViewModel the
      // old model's LiveData no longer trigger rebinds.
      updateLiveDataRegistration(0, model.getPromptUserId());
      updateLiveDataRegistration(1, model.getPromptPassword());
      updateLiveDataRegistration(2, model.getCanLogin());
      String user = model.getPromptUserId().getValue();
      // Writes only when the text differs, so a rebind caused by the user's own typing does not
      // call setText with the same string; a null value leaves the field as it is.
      if (user != null && !user.equals(userId.getOriginEditText().getText().toString())) userId.setText(user);
      String password = model.getPromptPassword().getValue();
      if (password != null && !password.equals(pwd.getOriginEditText().getText().toString())) pwd.setText(password);
      // Only an explicit TRUE enables the button; null or FALSE disables it, as does a missing
      // view model below.
      login.setEnabled(Boolean.TRUE.equals(model.getCanLogin().getValue()));
    } else {
      login.setEnabled(false);
    }
    ThemeProvider theme = mThemeProvider;
    // The view-model part above runs first, so this early return for a missing theme, global theme
    // or colour set never skips the field and button updates.
    if (theme == null || theme.getThemeGlobal() == null || theme.getThemeGlobal().getColor() == null) return;
    Integer background = theme.getColor(theme.getThemeGlobal().getColor().getWhite());
    // A null resolved colour leaves the current background in place.
    if (background != null) getRoot().setBackgroundColor(background);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Any change from the three observed LiveData sets the single dirty bit, and returning true
    // tells the framework to schedule a rebind.
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    return true;
  }
}
