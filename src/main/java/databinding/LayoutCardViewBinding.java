/*
 * Holds a theme provider and uses it to colour the root's background; the layout has no views with
 * IDs, so the binding exposes only its root. setThemeProvider and invalidateAll each set a boolean
 * dirty mark and ask for a rebind. executeBindings clears the mark and applies the theme's white
 * colour when the whole colour chain is present.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.baseuilib.extension.TextInputField;
import com.aldania.go2bank.R;

import theme.ThemeProvider;

/**
 * Binding of layout layout_card_view (made by DataBindingUtil through this package's
 * DataBinderMapperImpl): the views the view's code reads, and the theme, whose white colours the
 * layout's background.
 */
public class LayoutCardViewBinding extends ViewDataBinding {
  /**
   * Left empty because no view is exposed, so mapBindings fills slot 0 alone.
   */
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {

  }


  @Nullable
  private ThemeProvider mThemeProvider;

  /**
   * True while a pass is due; it is read and written under this binding's lock.
   */
  private boolean mDirty;

  public LayoutCardViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 1 covers slot 0 alone, the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
  }

  private LayoutCardViewBinding(Object bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);

    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static LayoutCardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Returns the binding DataBindingUtil makes for this layout; whether it is attached follows
    // attachToRoot.
    return DataBindingUtil.inflate(inflater, R.layout.layout_card_view, root, attachToRoot);
  }

  public void setThemeProvider(@Nullable ThemeProvider themeProvider) {
    this.mThemeProvider = themeProvider;
    synchronized (this) {
      mDirty = true;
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
      // Cleared before mThemeProvider is read, so a setter called during the pass leaves the
      // binding dirty for another pass.
      mDirty = false;
    }
    ThemeProvider theme = mThemeProvider;
    // A null at any step ends the pass and leaves the background unchanged.
    if (theme == null || theme.getThemeGlobal() == null || theme.getThemeGlobal().getColor() == null) return;
    Integer background = theme.getColor(theme.getThemeGlobal().getColor().getWhite());
    // When white resolves to a colour it is set on the root; a null from getColor skips the call.
    if (background != null) getRoot().setBackgroundColor(background);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirty;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirty = true;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
