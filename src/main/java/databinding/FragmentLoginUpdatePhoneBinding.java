/*
 * Binds the phone-update page. A watcher on the phone field copies typed text into the view
 * model's phoneNumber. executeBindings observes phoneNumber and the isUpdating flag as fields 0
 * and 1. It copies the number back into the field when it differs and disables the submit button
 * while an update runs. Changes to either LiveData reach onFieldChange, which marks the binding
 * dirty so the next pass repeats this; the theme only sets the page background, after the
 * view-model part.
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

import com.aldania.baseuilib.extension.TextInputField;
import com.aldania.core.features.auth.LoginUpdatePhoneFragment;
import com.aldania.core.features.auth.viewmodel.LoginUpdatePhoneViewModel;
import com.aldania.go2bank.R;

import theme.ThemeProvider;

/**
 * Binding of layout fragment_login_update_phone: the phone field, two-way bound to the view
 * model's phoneNumber; the submit button, disabled while the update is under way; the theme
 * colours the page.
 */
public class FragmentLoginUpdatePhoneBinding extends ViewDataBinding {
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.phone_input, 1);
    sViewsWithIds.put(R.id.submit_button, 2);
  }

  @NonNull
  public final TextInputField phoneInput;

  @NonNull
  public final Button submitButton;

  @Nullable
  private LoginUpdatePhoneFragment mFragment;

  @Nullable
  private ThemeProvider mTheme;

  @Nullable
  private LoginUpdatePhoneViewModel mViewModel;

  private long mDirtyFlags = 0x1L;

  private FragmentLoginUpdatePhoneBinding(Object bindingComponent, View root, Object[] bindings) {
    // 2 observed slots, matching indexes 0 and 1 in executeBindings.
    super(bindingComponent, root, 2);
    this.phoneInput = (TextInputField) bindings[1];
    this.submitButton = (Button) bindings[2];
    phoneInput.getOriginEditText().addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // The model is read per edit, so a view model set after construction still receives
        // typing; with none set, the edit is dropped.
        LoginUpdatePhoneViewModel model = mViewModel;
        if (model == null) return;
        String text = s.toString();
        // The equality check stops a loop: the setText in executeBindings fires this watcher, and
        // the unchanged value is not written back to start another rebind.
        if (!text.equals(model.getPhoneNumber().getValue())) model.getPhoneNumber().setValue(text);
      }
    });
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static FragmentLoginUpdatePhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    View view = inflater.inflate(R.layout.fragment_login_update_phone, root, false);
    if (attachToRoot && root != null) root.addView(view);
    Object component = DataBindingUtil.getDefaultComponent();
    return new FragmentLoginUpdatePhoneBinding(component, view,
        mapBindings((androidx.databinding.DataBindingComponent) component, view, 3, null, sViewsWithIds));
  }

  public void setFragment(@Nullable LoginUpdatePhoneFragment fragment) {
    // No rebind is requested because executeBindings does not read the fragment.
    this.mFragment = fragment;
  }

  @Nullable
  public LoginUpdatePhoneFragment getFragment() {
    return mFragment;
  }

  public void setTheme(@Nullable ThemeProvider theme) {
    this.mTheme = theme;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Nullable
  public ThemeProvider getTheme() {
    return mTheme;
  }

  public void setViewModel(@Nullable LoginUpdatePhoneViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Nullable
  public LoginUpdatePhoneViewModel getViewModel() {
    return mViewModel;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    LoginUpdatePhoneViewModel model = mViewModel;
    if (model != null) {
      updateLiveDataRegistration(0, model.getPhoneNumber());
      updateLiveDataRegistration(1, model.isUpdating());
      String phone = model.getPhoneNumber().getValue();
      // A null number leaves the field untouched, and the comparison keeps a rebind started by the
      // user's own typing from resetting the text.
      if (phone != null && !phone.equals(phoneInput.getOriginEditText().getText().toString())) phoneInput.setText(phone);
      // The button is enabled unless isUpdating is exactly TRUE, so a null flag leaves it enabled;
      // with no view model, the button keeps its previous state.
      submitButton.setEnabled(!Boolean.TRUE.equals(model.isUpdating().getValue()));
    }
    ThemeProvider theme = mTheme;
    // A missing theme, global theme or colour set returns here, leaving the background as it is.
    if (theme == null || theme.getThemeGlobal() == null || theme.getThemeGlobal().getColor() == null) return;
    Integer background = theme.getColor(theme.getThemeGlobal().getColor().getWhite());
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
    // Any change from the two observed LiveData sets the dirty bit; returning true makes the
    // framework schedule a rebind.
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    return true;
  }
}
