/*
 * Maps this module's one data-bound layout to its generated binding class and translates binding
 * ids and layout tags for the data-binding framework. viewTagTypes ties the layout resource id to
 * a dispatch code, getDataBinder checks the root view's tag against the expected string before
 * constructing FragmentDisputeTransactionBindingImpl, and the two inner tables give variable names
 * by id and layout ids by tag. The dependent mappers are supplied by DataBinderMapperRegistry.
 */
package com.renmenia.transactions;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.atmlocations.DataBinderMapperRegistry;
import com.renmenia.atmlocations.MessageBuilder;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.transactions.databinding.FragmentDisputeTransactionBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    // The dependency list is filled entirely by the registry; 5 is only the list's starting
    // capacity.
    DataBinderMapperRegistry.addMappers(result);
    return result;
  }

  public static final SparseIntArray viewTagTypes = new SparseIntArray(1);

  static {
    // Dispatch code 1 selects the dispute-transaction case in getDataBinder; layout ids missing
    // from this table read back as 0.
    viewTagTypes.put(ResourceIdsMain.gd_sdk_transactions_fragment_dispute_transaction, 1);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // Example: for the dispute layout, tagId is 1, and a root tagged with the "layout/..._0"
    // string yields a new binding, while any other tag throws IllegalArgumentException carrying
    // the received value; an unregistered layout id gives 0 and the method returns null.
    int tagId = viewTagTypes.get(layoutId);
    if(tagId > 0) {
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      } else {
        switch(tagId) {
          case  1: {
            if ("layout/gd_sdk_transactions_fragment_dispute_transaction_0".equals(tag)) {
              return new FragmentDisputeTransactionBindingImpl(component, view);
            }
            throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_transactions_fragment_dispute_transaction is invalid. Received: ", tag));
          }
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    if(view == null || view.length == 0) {
        return null;
    }
    int tagId = viewTagTypes.get(layoutId);
    // The multi-root overload has no case for this module's layout, so after checking the first
    // view's tag it returns null.
    if(tagId > 0 && view[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
    } 
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // Ids 0 through 21 resolve to the names below; any other id returns null.
    return InnerBrLookup.sKeys.get(localId);
  }

    public static final class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(22);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "amount");
      sKeys.put(2, "amountColor");
      sKeys.put(3, "amountText");
      sKeys.put(4, "confirmPassword");
      sKeys.put(5, "descriptionText");
      sKeys.put(6, "fragment");
      sKeys.put(7, "iconColorFilter");
      sKeys.put(8, "imageRes");
      sKeys.put(9, "isContinueEnabled");
      sKeys.put(10, "isFeeApplied");
      sKeys.put(11, "isOnlyUpdate");
      sKeys.put(12, "isShowVerifyCopy");
      sKeys.put(13, "isTitleVisible");
      sKeys.put(14, "is_locked");
      sKeys.put(15, "item");
      sKeys.put(16, "params");
      sKeys.put(17, "subtitle");
      sKeys.put(18, "theme");
      sKeys.put(19, "title");
      sKeys.put(20, "transactionInfoAdapter");
      sKeys.put(21, "viewModel");
    }
  }

  public static final class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      // This entry is the inverse of the tag check in getDataBinder, so getLayoutId on that tag
      // returns the dispute layout id.
      sKeys.put("layout/gd_sdk_transactions_fragment_dispute_transaction_0", ResourceIdsMain.gd_sdk_transactions_fragment_dispute_transaction);
    }
  }
}
