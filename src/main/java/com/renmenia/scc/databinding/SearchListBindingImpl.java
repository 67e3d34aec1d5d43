/*
 * A concrete binding that paints a searchable transaction list layout from a ThemeModel. setItem
 * stores the theme, ORs bit 0x1 into mDirtyFlags and requests a rebind, while invalidateAll sets
 * the full-rebind bit 0x4. executeBindings takes and clears the flags under the lock. When either
 * bit is set, it applies the background, header, text, search view and list shadow styles as one
 * group. A TransactionSearchViewModel is accepted through setVariable but not stored.
 */
package com.renmenia.scc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renmenia.commonui.components.GDProgressView;
import com.renmenia.commonui.components.searchView.GDSearchView;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.textView.TextViewBindingsKt;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.scc.presentation.transactions.TransactionSearchViewModel;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class SearchListBindingImpl extends SearchListBinding {
  /**
   * Three views without binding tags are found by ID and placed in slots 5, 6 and 7, which the
   * array size 8 below covers.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.transactionsRefreshLayout, 5);
    sViewsWithIds.put(ViewIds.transactionsProgress, 6);
    sViewsWithIds.put(ViewIds.transactionsContentLayout, 7);
  }

  /**
   * Starts with every bit set until the constructor's invalidateAll replaces it with 0x4.
   */
  public long mDirtyFlags = -1L;
  @NonNull
  public final LinearLayout rootLayout;
  @NonNull
  public final LinearLayout headerLayout;

  public SearchListBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }
  public SearchListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 1 to 4 come from tags and slots 5 to 7 from the ID map. For example, slot 6 becomes
    // the progress view, slot 3 the RecyclerView and slot 2 the search view.
    super(bindingComponent, root
      , (GDTextView) bindings[4]
      , (GDProgressView) bindings[6]
      , (LinearLayout) bindings[7]
      , (GDSearchView) bindings[2]
      , (SwipeRefreshLayout) bindings[5]
      , (RecyclerView) bindings[3]
      );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.headerLayout = (LinearLayout) bindings[1];
    this.headerLayout.setTag(null);
    this.emptyText.setTag(null);
    this.searchView.setTag(null);
    this.recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // The full-rebind bit 0x4 lies inside mask 0x5, so construction or refresh reapplies every
        // theme style.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Id 57 sets the theme and id 64 is cast and dropped; both return true, and any other id
    // returns false. A value of the wrong type throws ClassCastException.
    if (57 == variableId) {
      setItem((ThemeModel) variable);
    }
    else if (64 == variableId) {
      // Accepted but not bound in this layout.
      TransactionSearchViewModel model = (TransactionSearchViewModel) variable;
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /** Binds again with the theme as it is now. */
  @Override
  public final void refresh() {
    invalidateAll();
  }

  @Override
  public final void setItem(ThemeModel Item) {
    this.item = Item;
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
    // Copies and clears the flags under the lock, so a setItem arriving during the view updates
    // marks work for the next pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemTextColor = null;
    java.lang.Integer itemInputTextSize = null;
    java.lang.String itemHeaderBackgroundColor = null;
    java.lang.String itemBackgroundColor = null;
    java.lang.String itemAccentColor = null;
    java.lang.String itemHintColor = null;
    ThemeModel item = this.item;

    // With flags 0x1, 0x4 or 0x5, flags & 0x5 is nonzero. With a null item all six values stay
    // null and still reach the adapters below.
    if ((dirtyFlags & 0x5L) != 0) {
                if (item != null) {
                    itemTextColor = item.getTextColor();
                    itemInputTextSize = item.getInputTextSize();
                    itemHeaderBackgroundColor = item.getHeaderBackgroundColor();
                    itemBackgroundColor = item.getBackgroundColor();
                    itemAccentColor = item.getAccentColor();
                    itemHintColor = item.getHintColor();
                }
    }
    if ((dirtyFlags & 0x5L) != 0) {
        // itemBackgroundColor feeds both the root layout and the search view. The list's shadow
        // adapter receives the whole item rather than a single colour.
        ThemeBindingAdapters.bindBackgroundColor(this.rootLayout, itemBackgroundColor);
        ThemeBindingAdapters.bindBackgroundColor(this.headerLayout, itemHeaderBackgroundColor);
        TextViewBindingsKt.bindTextColor(this.emptyText, itemTextColor);
        GDSearchView.bindSearchViewStyle(this.searchView, itemInputTextSize, itemBackgroundColor, itemHintColor, itemAccentColor);
        ThemeBindingAdapters.bindBackgroundShadow(this.recyclerView, item, null, null, null);
    }
  }
  /* dirty flags
      0x1L: item
      0x4L: full rebind
  */
}
