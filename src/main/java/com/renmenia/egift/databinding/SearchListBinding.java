/*
 * Themes a search list screen: a colored header with a text label, a rounded results card, a
 * title, a list background, a styled search view and an item count. Setting the model or
 * invalidating raises a bit in mDirtyFlags and requests a rebind. executeBindings takes the bits
 * under the lock, reads twelve values from the model once, and applies them to seven views. Two of
 * those views are held in fields here because the parent constructor does not receive them.
 */
package com.renmenia.egift.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.ChipGroup;
import com.renmenia.commonui.components.searchView.GDSearchView;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.textView.TextViewBindingsKt;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class SearchListBinding extends RewardsDashboardBinding {
  /**
   * Views found only by id fill slots 7 through 15; slots 0 to 6 are the tagged views whose tags
   * are cleared in the constructor.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.things_toolbar, 7);
    sViewsWithIds.put(ViewIds.pullToRefreshSDK, 8);
    sViewsWithIds.put(ViewIds.search_list_dropDownLayout, 9);
    sViewsWithIds.put(ViewIds.search_list_stillLookingLabel, 10);
    sViewsWithIds.put(ViewIds.search_list_divider, 11);
    sViewsWithIds.put(ViewIds.rewards_lv, 12);
    sViewsWithIds.put(ViewIds.lv, 13);
    sViewsWithIds.put(ViewIds.search_view, 14);
    sViewsWithIds.put(ViewIds.items_count, 15);
  }
  /**
   * The header label at slot 3; it receives the header text size and color.
   */
  @NonNull
  public final GDTextView mboundView3;
  /**
   * The results card at slot 4; it receives the list corner radius.
   */
  @NonNull
  public final CardView mboundView4;

  public SearchListBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // Sixteen slots cover the root at 0, six other tagged views and nine views found only by id.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
  }
  public SearchListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (ChipGroup) bindings[14]
        , (LinearLayout) bindings[2], (GDTextView) bindings[5]
        , (GDTextView) bindings[10]
        , (LinearLayout) bindings[0], (RecyclerView) bindings[13]
        , (RecyclerView) bindings[15], (GDSearchView) bindings[6]
        , (SwipeRefreshLayout) bindings[8], (GDTextView) bindings[1]
        , (GDToolbar) bindings[7]
        );
    this.headerLayout.setTag(null);
    // These two views are cast from the slot array after the parent constructor runs, since it has
    // no parameters for them.
    this.mboundView3 = (GDTextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (CardView) bindings[4];
    this.mboundView4.setTag(null);
    this.titleView.setTag(null);
    this.listLayout.setTag(null);
    this.searchView.setTag(null);
    this.countView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // 0x2 requests a full pass; setThemeModel adds 0x1, and both fall inside mask 0x3 below.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (57 == variableId) {
      // Ids other than 57 return false and leave the model and flags unchanged.
      setThemeModel((ThemeModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setThemeModel(@Nullable ThemeModel ThemeModel) {
    this.themeModel = ThemeModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(57);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String modelHeaderBackgroundColor = null;
    String modelHeaderTextColor = null;
    Integer modelResultsCornerRadius = null;
    String modelResultsBorderColor = null;
    String modelBackgroundColor = null;
    String modelTitleTextColor = null;
    Integer modelTitleTextSize = null;
    String modelTitleFontWeight = null;
    Integer modelSearchCornerRadius = null;
    String modelSearchBackgroundColor = null;
    Integer modelHeaderTextSize = null;
    String modelSearchHintText = null;

    ThemeModel model = this.themeModel;

    // With either bit set the model is read once; a null model sends null for every value,
    // including the search hint.
    if ((dirtyFlags & 0x3L) != 0) {
        if (model != null) {
          modelSearchHintText = model.getSearchHint();
          modelResultsCornerRadius = model.getListCornerRadius();
          modelResultsBorderColor = model.getBorderColor();
          modelHeaderTextColor = model.getSecondaryColor();
          modelTitleTextColor = model.getAccentColor();
          modelTitleTextSize = model.getTitleTextSize();
          // The header background takes the primary color, while its label takes the secondary
          // color read above.
          modelHeaderBackgroundColor = model.getPrimaryColor();
          modelSearchCornerRadius = model.getSearchCornerRadius();
          modelTitleFontWeight = model.getTitleFont();
          modelSearchBackgroundColor = model.getSearchBackgroundColor();
          modelHeaderTextSize = model.getHeaderTextSize();
          modelBackgroundColor = model.getBackgroundColor();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      ThemeBindingAdapters.bindBackgroundColor(this.headerLayout, modelHeaderBackgroundColor);
      TextViewBindingsKt.bindTextSize(this.mboundView3, modelHeaderTextSize);
      TextViewBindingsKt.bindTextColor(this.mboundView3, modelHeaderTextColor);
      ThemeBindingAdapters.bindBackgroundCorners(this.mboundView4, modelResultsCornerRadius, modelResultsBorderColor, null);
      TextViewBindingsKt.bindTextSize(this.titleView, modelTitleTextSize);
      TextViewBindingsKt.bindFontWeight(this.titleView, modelTitleFontWeight);
      ThemeBindingAdapters.bindBackgroundColor(this.listLayout, modelBackgroundColor);
      // The search view style takes the search corner radius, the search background color, a null
      // third argument and the hint text from the model.
      GDSearchView.bindSearchViewStyle(this.searchView, modelSearchCornerRadius, modelSearchBackgroundColor, null, modelSearchHintText);
      // The title's text color is set after its size and font weight; the count view reuses the
      // same accent color through the theme adapter rather than the text view helper.
      TextViewBindingsKt.bindTextColor(this.titleView, modelTitleTextColor);
      ThemeBindingAdapters.bindTextColor(this.countView, modelTitleTextColor);
    }
  }
  public long mDirtyFlags = 0xffffffffffffffffL;
}
