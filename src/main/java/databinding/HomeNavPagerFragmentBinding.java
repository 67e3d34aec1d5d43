/*
 * Wraps the inflated home navigation pager layout and exposes its bottom navigation view. It has
 * no variables and no dirty state: executeBindings does nothing and hasPendingBindings always says
 * no, so a rebind leaves the views untouched.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.go2bank.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/** Binding of layout home_nav_pager_fragment: the home tabs' page host over the bottom navigation. */
public class HomeNavPagerFragmentBinding extends ViewDataBinding {
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Slot 1 of the bindings array; with slot 0 this gives the size 2 passed to mapBindings.
    sViewsWithIds.put(R.id.bottom_navigation, 1);
  }

  @NonNull
  public final BottomNavigationView bottomNavigation;

  private HomeNavPagerFragmentBinding(Object bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.bottomNavigation = (BottomNavigationView) bindings[1];
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static HomeNavPagerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Attach false makes inflate return the layout's root; it is added to the parent by hand when
    // asked.
    View view = inflater.inflate(R.layout.home_nav_pager_fragment, root, false);
    if (attachToRoot && root != null) root.addView(view);
    Object component = DataBindingUtil.getDefaultComponent();
    return new HomeNavPagerFragmentBinding(component, view,
        mapBindings((androidx.databinding.DataBindingComponent) component, view, 2, null, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public boolean hasPendingBindings() {
    // Nothing is ever pending, since no variable feeds the views.
    return false;
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables are declared, so any variable ID is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
