/*
 * Binds the pre-login page's four views and applies the theme's colours. setThemeProvider stores
 * the provider, marks the single dirty bit and requests a rebind; executeBindings then colours the
 * title text and the page background. Nothing is observed: the super call registers no fields, and
 * onFieldChange always returns false.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.go2bank.R;

import theme.ThemeProvider;

/**
 * Binding of layout fragment_pre_login: the title, the log-in button and the two buttons the
 * feature flags show; the theme colours the page.
 */
public class FragmentPreLoginBinding extends ViewDataBinding {
  /**
   * Slots 1 to 4 here are the indexes the constructor reads from the bindings array.
   */
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.login_button, 2);
    sViewsWithIds.put(R.id.activate_your_card, 3);
    sViewsWithIds.put(R.id.open_an_account, 4);
  }

  @NonNull
  public final TextView title;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final Button activateYourCard;

  @NonNull
  public final Button openAnAccount;

  @Nullable
  private ThemeProvider mThemeProvider;

  /**
   * One bit for the whole binding, starting set so the first pass runs.
   */
  private long mDirtyFlags = 0x1L;

  private FragmentPreLoginBinding(Object bindingComponent, View root, Object[] bindings) {
    // 0 observable fields: the binding watches no data, only the theme set through its setter.
    super(bindingComponent, root, 0);
    this.title = (TextView) bindings[1];
    this.loginButton = (Button) bindings[2];
    this.activateYourCard = (Button) bindings[3];
    this.openAnAccount = (Button) bindings[4];
    // Tagging the root lets DataBindingUtil.getBinding(view) return this binding.
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static FragmentPreLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflated unattached because inflate with attach true returns the parent, and mapBindings
    // must walk the layout's own root.
    View view = inflater.inflate(R.layout.fragment_pre_login, root, false);
    if (attachToRoot && root != null) root.addView(view);
    Object component = DataBindingUtil.getDefaultComponent();
    // mapBindings with 5 returns an array indexed 0 to 4, covering the four id slots.
    return new FragmentPreLoginBinding(component, view,
        mapBindings((androidx.databinding.DataBindingComponent) component, view, 5, null, sViewsWithIds));
  }

  public void setThemeProvider(@Nullable ThemeProvider themeProvider) {
    this.mThemeProvider = themeProvider;
    synchronized (this) {
      // OR-ing the bit marks the binding dirty without clearing any other bit.
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Nullable
  public ThemeProvider getThemeProvider() {
    return mThemeProvider;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Cleared first so that a theme set during this pass marks the binding dirty again.
      mDirtyFlags = 0;
    }
    ThemeProvider theme = mThemeProvider;
    // With no theme, global theme or colour set, the method returns and the title and background
    // keep the layout's colours.
    if (theme == null || theme.getThemeGlobal() == null || theme.getThemeGlobal().getColor() == null) return;
    // The theme's black colour name is resolved for the title text and its white for the root
    // background; each is applied only when getColor returns a value.
    Integer text = theme.getColor(theme.getThemeGlobal().getColor().getBlack());
    Integer background = theme.getColor(theme.getThemeGlobal().getColor().getWhite());
    if (text != null) title.setTextColor(text);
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
    // No variable ids are accepted; setThemeProvider is the only way in.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is registered, so no field change can request a rebind.
    return false;
  }
}
