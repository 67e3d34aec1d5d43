/*
 * Wraps edit_address_layout's five address fields and its bottom label, and paints the root
 * background with the theme's white once a theme provider is set. inflate goes through
 * DataBindingUtil, which reaches the public constructor through the mapper's edit_address_layout
 * entry. setThemeProvider and invalidateAll set a dirty flag and ask for a rebind, and
 * executeBindings clears the flag and applies the colour.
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
 * Binding of layout edit_address_layout (made by DataBindingUtil through this package's
 * DataBinderMapperImpl): the views the view's code reads, and the theme, whose white colours the
 * layout's background.
 */
public class EditAddressLayoutBinding extends ViewDataBinding {
  /**
   * Slots 1 to 6 of the mapBindings array, matching the casts in the private constructor.
   */
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.edt_address, 1);
    sViewsWithIds.put(R.id.edt_address_simple, 2);
    sViewsWithIds.put(R.id.edt_address_city, 3);
    sViewsWithIds.put(R.id.edt_address_state, 4);
    sViewsWithIds.put(R.id.edt_address_zip_code, 5);
    sViewsWithIds.put(R.id.address_bottom_label, 6);
  }

  @NonNull
  public final TextInputField edtAddress;

  @NonNull
  public final TextInputField edtAddressSimple;

  @NonNull
  public final TextInputField edtAddressCity;

  @NonNull
  public final TextInputField edtAddressState;

  @NonNull
  public final TextInputField edtAddressZipCode;

  @NonNull
  public final TextView addressBottomLabel;
  @Nullable
  private ThemeProvider mThemeProvider;

  /**
   * True from the constructor's invalidateAll until executeBindings runs.
   */
  private boolean mDirty;

  public EditAddressLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The mapper calls this with an inflated root; 7 slots fit index 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private EditAddressLayoutBinding(Object bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.edtAddress = (TextInputField) bindings[1];
    this.edtAddressSimple = (TextInputField) bindings[2];
    this.edtAddressCity = (TextInputField) bindings[3];
    this.edtAddressState = (TextInputField) bindings[4];
    this.edtAddressZipCode = (TextInputField) bindings[5];
    this.addressBottomLabel = (TextView) bindings[6];
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static EditAddressLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Goes through DataBindingUtil instead of constructing the binding directly, so it yields this
    // binding only while the mapper keeps its edit_address_layout entry; the result type is
    // inferred from the return type.
    return DataBindingUtil.inflate(inflater, R.layout.edit_address_layout, root, attachToRoot);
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
    // Cleared before the theme checks, so a missing theme still ends the pending state.
    mDirty = false;
    ThemeProvider theme = mThemeProvider;
    // Any missing link in the chain leaves the background as it was.
    if (theme == null || theme.getThemeGlobal() == null || theme.getThemeGlobal().getColor() == null) return;
    Integer background = theme.getColor(theme.getThemeGlobal().getColor().getWhite());
    // A null colour from getColor also leaves the background unchanged.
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
