/*
 * Binds the verify_2fa_code layout. inflate maps the four id'd views into the public fields.
 * executeBindings copies the fragment's message LiveData into the message text and paints the root
 * with the theme's white colour. The model, view and theme setters call invalidateAll, which sets
 * the single dirty bit and requests a rebind. onFieldChange sets the same bit when the observed
 * LiveData changes, so a new message is shown on the next pass.
 */
package rh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.baseuilib.basecomponent.VerificationCodeInputBox;
import com.aldania.core.features.auth.Verify2FACodeFragment;
import com.aldania.core.features.auth.viewmodel.Verify2FACodeViewModel;
import com.aldania.go2bank.R;

import theme.ThemeProvider;

/**
 * Binding of layout verify_2fa_code: the page's message (the view's messageLiveData), the code
 * box, the verify and send-again buttons; the theme colours the page.
 */
public class Verify2FACodeBinding extends ViewDataBinding {
  /**
   * The four ids take slots 1 to 4 of the five-slot array that mapBindings fills in inflate. The
   * constructor reads the fields from exactly those slots, so the indexes here and there must stay
   * in step.
   */
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.verify_message, 1);
    sViewsWithIds.put(R.id.verify_code_edit_text, 2);
    sViewsWithIds.put(R.id.verify_btn, 3);
    sViewsWithIds.put(R.id.send_again, 4);
  }

  @NonNull
  public final TextView verifyMessage;

  @NonNull
  public final VerificationCodeInputBox verifyCodeEditText;

  @NonNull
  public final Button verifyBtn;

  @NonNull
  public final Button sendAgain;

  @Nullable
  private Verify2FACodeViewModel mModel;

  @Nullable
  private Verify2FACodeFragment mView;

  @Nullable
  private ThemeProvider mTheme;

  @Nullable
  private Object mAccount;

  /**
   * One bit stands for every input, and it starts set so that hasPendingBindings reports work
   * before the first bind.
   */
  private long mDirtyFlags = 0x1L;

  private Verify2FACodeBinding(Object bindingComponent, View root, Object[] bindings) {
    // The 1 is the count of observed fields; executeBindings registers the message LiveData as
    // field 0, the only slot this count allows.
    super(bindingComponent, root, 1);
    this.verifyMessage = (TextView) bindings[1];
    this.verifyCodeEditText = (VerificationCodeInputBox) bindings[2];
    this.verifyBtn = (Button) bindings[3];
    this.sendAgain = (Button) bindings[4];
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static Verify2FACodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The view is inflated unattached and added by hand, so it joins root only when attachToRoot
    // is true and root is not null.
    View view = inflater.inflate(R.layout.verify_2fa_code, root, false);
    if (attachToRoot && root != null) root.addView(view);
    Object component = DataBindingUtil.getDefaultComponent();
    return new Verify2FACodeBinding(component, view,
        mapBindings((androidx.databinding.DataBindingComponent) component, view, 5, null, sViewsWithIds));
  }

  public void setModel(@Nullable Verify2FACodeViewModel model) {
    this.mModel = model;
    invalidateAll();
  }

  @Nullable
  public Verify2FACodeViewModel getModel() {
    return mModel;
  }

  public void setView(@Nullable Verify2FACodeFragment view) {
    this.mView = view;
    invalidateAll();
  }

  @Nullable
  public Verify2FACodeFragment getView() {
    return mView;
  }

  public void setTheme(@Nullable ThemeProvider theme) {
    this.mTheme = theme;
    invalidateAll();
  }

  @Nullable
  public ThemeProvider getTheme() {
    return mTheme;
  }

  /**
   * Unlike the other setters, storing the account requests no rebind; executeBindings does not
   * read it.
   */
  public void setAccount(@Nullable Object account) {
    this.mAccount = account;
  }

  @Nullable
  public Object getAccount() {
    return mAccount;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // The bit is cleared before the inputs are read, so a change that arrives during this pass
      // sets it again and causes another pass.
      mDirtyFlags = 0;
    }
    Verify2FACodeFragment view = mView;
    if (view != null) {
      // Registering as field 0 swaps observation to the current fragment's LiveData; with no
      // fragment, the text keeps whatever it last showed.
      updateLiveDataRegistration(0, view.getMessageLiveData());
      String message = view.getMessageLiveData().getValue();
      verifyMessage.setText(message == null ? "" : message);
    }
    ThemeProvider theme = mTheme;
    // Any missing link in the theme chain leaves the root's background as it was.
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
    // Every variable id is refused, so values reach this binding only through the typed setters.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // Returning true for any field marks the change as relevant, so a rebind follows.
    return true;
  }
}
