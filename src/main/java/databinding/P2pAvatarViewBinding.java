/*
 * Binds the peer-to-peer avatar layout: the avatar image, the initials text, and a theme whose
 * global white colour paints the root background. Setting the theme, or calling invalidateAll,
 * raises a dirty flag and asks the framework for a rebind. executeBindings then clears the flag
 * and applies the colour. The constructor also invalidates, so a fresh binding is due for a pass.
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
 * Binding of layout layout_p2p_avatar_view (made by DataBindingUtil through this package's
 * DataBinderMapperImpl): the views the view's code reads, and the theme, whose white colours the
 * layout's background.
 */
public class P2pAvatarViewBinding extends ViewDataBinding {
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.img_avatar, 1);
    sViewsWithIds.put(R.id.tv_name_initials, 2);
  }

  @NonNull
  public final AppCompatImageView imgAvatar;

  @NonNull
  public final TextView tvNameInitials;
  @Nullable
  private ThemeProvider mThemeProvider;
  /**
   * Starts true so that a fresh binding reports pending work until executeBindings has run once.
   */
  private boolean mDirty = true;

  public P2pAvatarViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: one more than the highest table index, 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private P2pAvatarViewBinding(Object bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.imgAvatar = (AppCompatImageView) bindings[1];
    this.tvNameInitials = (TextView) bindings[2];
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static P2pAvatarViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.layout_p2p_avatar_view, root, attachToRoot);
  }

  public void setThemeProvider(@Nullable ThemeProvider themeProvider) {
    this.mThemeProvider = themeProvider;
    mDirty = true;
    requestRebind();
  }

  @Nullable
  public ThemeProvider getThemeProvider() {
    return mThemeProvider;
  }

  @Override
  protected void executeBindings() {
    // The flag is cleared before the null checks. A missing theme or colour therefore still counts
    // as bound, and nothing retries until the theme is set again or invalidateAll runs.
    mDirty = false;
    ThemeProvider theme = mThemeProvider;
    // A null theme, global theme or colour set leaves the background as it was.
    if (theme == null || theme.getThemeGlobal() == null || theme.getThemeGlobal().getColor() == null) return;
    Integer background = theme.getColor(theme.getThemeGlobal().getColor().getWhite());
    // getColor may give null for the white entry; in that case the root keeps its current
    // background.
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
    return false;
  }
}
