/*
 * Binds the pre-login promo page's title and colours it with the theme. setThemeProvider stores
 * the provider, marks the one dirty bit and requests a rebind; executeBindings then resolves the
 * theme's black and white colours for the title text and the root background. No data is observed,
 * so the theme setter and invalidateAll are the only triggers.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.go2bank.R;

import theme.ThemeProvider;

/**
 * Binding of layout fragment_pre_login_promo: the promo's title; the theme colours the page.
 */
public class FragmentPreLoginPromoBinding extends ViewDataBinding {
  /**
   * Slot 1 is the only one; the constructor reads bindings[1] for the title.
   */
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.promo_title, 1);
  }

  @NonNull
  public final TextView title;


  @Nullable
  private ThemeProvider mThemeProvider;

  /**
   * Starts set so the first pass colours the page.
   */
  private long mDirtyFlags = 0x1L;

  private FragmentPreLoginPromoBinding(Object bindingComponent, View root, Object[] bindings) {
    // Registers no observable fields.
    super(bindingComponent, root, 0);
    this.title = (TextView) bindings[1];
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static FragmentPreLoginPromoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflated without attaching so the returned view is the layout root that mapBindings walks;
    // it is added to the parent only when asked.
    View view = inflater.inflate(R.layout.fragment_pre_login_promo, root, false);
    if (attachToRoot && root != null) root.addView(view);
    Object component = DataBindingUtil.getDefaultComponent();
    // A count of 2 gives slots 0 and 1.
    return new FragmentPreLoginPromoBinding(component, view,
        mapBindings((androidx.databinding.DataBindingComponent) component, view, 2, null, sViewsWithIds));
  }

  public void setThemeProvider(@Nullable ThemeProvider themeProvider) {
    this.mThemeProvider = themeProvider;
    synchronized (this) {
      // Marks the binding dirty before the rebind request, so hasPendingBindings reports true
      // until the pass runs.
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
      // Cleared before reading the theme so that a change made during the pass is picked up by
      // another one.
      mDirtyFlags = 0;
    }
    ThemeProvider theme = mThemeProvider;
    // Any missing link in the theme chain returns early and leaves the layout's colours as they
    // are.
    if (theme == null || theme.getThemeGlobal() == null || theme.getThemeGlobal().getColor() == null) return;
    // Black is resolved for the text and white for the background; a null from getColor skips only
    // that colour.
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
    // No variable ids are accepted; the theme is set only through the typed setter.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are registered, so this returns false and never requests a rebind.
    return false;
  }
}
