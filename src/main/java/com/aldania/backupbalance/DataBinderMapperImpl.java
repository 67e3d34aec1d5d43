/*
 * Resolves data-binding objects for two layouts as a DataBinderMapper. getDataBinder narrows a
 * framework layout id to a local number through layoutIds, checks the root view's tag against the
 * one tag accepted for that layout, and builds the matching binding. getLayoutId maps tags back to
 * layout ids, and convertBrIdToString names binding-variable ids.
 */
package com.aldania.backupbalance;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldania.go2bank.R;

import backupbalancebindings.BackupBalanceAgreementBinding;
import backupbalancebindings.BackupBalanceLandingBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 marks a
   * layout id this mapper does not own.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(2);

  static  {
    layoutIds.put(R.layout.fragment_backup_balance_agreement, 1);
    layoutIds.put(R.layout.fragment_backupbalance_landing, 2);
  }

  /**
   * Returns a new list on each call; the capacity of 4 matches the four mappers added.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.aldania.baseuilib.DataBinderMapperImpl());
    result.add(new com.aldania.theme.ui.DataBinderMapperImpl());
    result.add(new com.aldania.themelib.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example R.layout.fragment_backupbalance_landing gives 2 and reaches case 2, while an
    // unlisted layout id gives 0 and the method returns null without reading the view.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Only this exact tag is accepted; any other non-null tag reaches the
          // IllegalArgumentException, which reports the tag it received.
          if("layout/fragment_backup_balance_agreement_0".equals(tag)) {
            return new BackupBalanceAgreementBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_backup_balance_agreement is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/fragment_backupbalance_landing_0".equals(tag)) {
            return new BackupBalanceLandingBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_backupbalance_landing is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Null and unknown tags both give 0, the same value layoutIds yields for a layout it does not
   * own.
   */
  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns null in every case, but still throws when an owned layout's first view has no tag.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No layout of this module binds to several root views.
    return null;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Names indexed by binding-variable id; an id outside 0 to 12 makes SparseArray.get return null.
   */
  public static final class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(13);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "clickListener");
      sKeys.put(2, "dataModel");
      sKeys.put(3, "dialog");
      sKeys.put(4, "fragment");
      sKeys.put(5, "item");
      sKeys.put(6, "listener");
      sKeys.put(7, "pageDomain");
      sKeys.put(8, "standardThemedModal");
      sKeys.put(9, "theme");
      sKeys.put(10, "transaction");
      sKeys.put(11, "transactionUtil");
      sKeys.put(12, "viewmodel");
    }
  }

  public static final class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/fragment_backup_balance_agreement_0", R.layout.fragment_backup_balance_agreement);
      sKeys.put("layout/fragment_backupbalance_landing_0", R.layout.fragment_backupbalance_landing);
    }
  }
}
