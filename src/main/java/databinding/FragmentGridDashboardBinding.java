/*
 * Binds the grid dashboard layout's profile view, tile list, loading view and loading image, and
 * applies a colour scheme to the page background. inflate is the only way to build it, because the
 * constructor is private; it maps five slots and marks the binding dirty. setBaseScheme stores the
 * scheme, sets the dirty bit and requests a rebind. executeBindings clears the flag and then, when
 * a scheme is set, picks the root's background colour from it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aldania.core.features.settings.personalinfo.comp.ProfileView;
import com.aldania.go2bank.R;

import theme.ColorScheme;

/**
 * Binding of layout fragment_grid_dashboard: the profile picture, the tile list and the loading
 * view over it; the colour scheme colours the page (dark: a dark background).
 */
public class FragmentGridDashboardBinding extends ViewDataBinding {
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.profile_view, 1);
    sViewsWithIds.put(R.id.recycler_view, 2);
    sViewsWithIds.put(R.id.loading_view, 3);
    sViewsWithIds.put(R.id.loading_image, 4);
  }

  @NonNull
  public final ProfileView profileView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View loadingView;

  @NonNull
  public final ImageView loadingImage;

  @Nullable
  private ColorScheme mBaseScheme;

  /**
   * Bit 0x1 stands for the scheme and is set from the start, so the first pass applies whatever
   * scheme is set by then.
   */
  private long mDirtyFlags = 0x1L;

  /**
   * Reads slots 1 to 4 by the order of the id table; slot 0 is not read.
   */
  private FragmentGridDashboardBinding(Object bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.profileView = (ProfileView) bindings[1];
    this.recyclerView = (RecyclerView) bindings[2];
    this.loadingView = (View) bindings[3];
    this.loadingImage = (ImageView) bindings[4];
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static FragmentGridDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    View view = inflater.inflate(R.layout.fragment_grid_dashboard, root, false);
    if (attachToRoot && root != null) root.addView(view);
    Object component = DataBindingUtil.getDefaultComponent();
    // The component is held as Object and cast back for mapBindings; the length of 5 covers slots
    // 0 to 4.
    return new FragmentGridDashboardBinding(component, view,
        mapBindings((androidx.databinding.DataBindingComponent) component, view, 5, null, sViewsWithIds));
  }

  public void setBaseScheme(@Nullable ColorScheme baseScheme) {
    this.mBaseScheme = baseScheme;
    synchronized (this) {
      // OR sets the scheme bit without clearing others; the field itself is written before the
      // lock, and the rebind reads it after.
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Nullable
  public ColorScheme getBaseScheme() {
    return mBaseScheme;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // The flag is cleared before the views are touched, so a setBaseScheme during the pass
      // raises it again and triggers another pass.
      mDirtyFlags = 0;
    }
    ColorScheme scheme = mBaseScheme;
    // Null leaves the current background untouched instead of resetting it.
    if (scheme == null) return;
    // ColorScheme.Dark gives 0xFF1E1E1E, an opaque dark grey in ARGB, and any other scheme gives
    // opaque white 0xFFFFFFFF; the comparison is by reference.
    getRoot().setBackgroundColor(scheme == ColorScheme.Dark ? 0xFF1E1E1E : 0xFFFFFFFF);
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
    // Returns false; the scheme is a plain field, not an observable.
    return false;
  }
}
