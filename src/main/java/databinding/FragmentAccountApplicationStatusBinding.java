/*
 * Holds the account application status page's views, looked up once by id, and paints the page
 * root with the theme's white colour. setTheme stores the provider and marks the binding dirty.
 * The framework's rebind then calls executeBindings, which clears the flag and reads the colour.
 * The theme can only be set through setTheme, since setVariable accepts nothing. No observable is
 * tracked either, so a colour change inside the provider shows only after setTheme or
 * invalidateAll runs again.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.go2bank.R;

import theme.ThemeProvider;

/**
 * Binding of layout fragment_account_application_status: the status icon, title and description
 * and the action button; the theme colours the page.
 */
public class FragmentAccountApplicationStatusBinding extends ViewDataBinding {
  /**
   * Maps each view id to its slot in the array that mapBindings returns. The constructor reads
   * slots 1 to 4 by the same numbers, so the two must change together.
   */
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.status_icon, 1);
    sViewsWithIds.put(R.id.status_title, 2);
    sViewsWithIds.put(R.id.status_description, 3);
    sViewsWithIds.put(R.id.action_button, 4);
  }

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView statusTitle;

  @NonNull
  public final TextView statusDescription;

  @NonNull
  public final Button actionButton;

  @Nullable
  private ThemeProvider mTheme;

  private boolean mDirty;

  /**
   * Runs only from inflate. The 0 passed to super means no observable fields, which matches
   * onFieldChange ignoring every change. invalidateAll at the end schedules the first pass.
   */
  private FragmentAccountApplicationStatusBinding(Object bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.statusIcon = (ImageView) bindings[1];
    this.statusTitle = (TextView) bindings[2];
    this.statusDescription = (TextView) bindings[3];
    this.actionButton = (Button) bindings[4];
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static FragmentAccountApplicationStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates without attaching, so the parent still supplies layout params. The view is added
    // only when a parent exists and attaching was asked for.
    View view = inflater.inflate(R.layout.fragment_account_application_status, root, false);
    if (attachToRoot && root != null) root.addView(view);
    Object component = DataBindingUtil.getDefaultComponent();
    // Asks for five slots so that index 4, the highest in sViewsWithIds, fits.
    return new FragmentAccountApplicationStatusBinding(component, view,
        mapBindings((androidx.databinding.DataBindingComponent) component, view, 5, null, sViewsWithIds));
  }

  public void setTheme(@Nullable ThemeProvider theme) {
    this.mTheme = theme;
    mDirty = true;
    requestRebind();
  }

  @Nullable
  public ThemeProvider getTheme() {
    return mTheme;
  }

  @Override
  protected void executeBindings() {
    mDirty = false;
    ThemeProvider theme = mTheme;
    // Stops at the first missing link and leaves the background as it was. For example, a provider
    // whose global theme has no colour set changes nothing.
    if (theme == null || theme.getThemeGlobal() == null || theme.getThemeGlobal().getColor() == null) return;
    Integer background = theme.getColor(theme.getThemeGlobal().getColor().getWhite());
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
