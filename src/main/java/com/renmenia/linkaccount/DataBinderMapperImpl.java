/*
 * Maps the link-account data-binding layouts to their binding classes and back. getDataBinder
 * turns a layout resource id into a local index through layoutIdByKey, checks the root view's tag
 * against the expected "layout/<name>_0" string and builds the matching binding. getLayoutId does
 * the reverse lookup from tag to resource id through LayoutIdMap. convertBrIdToString reads
 * binding variable names from BindingNameMap, and collectDependencies returns whatever mappers
 * DataBinderMapperRegistry adds.
 */
package com.renmenia.linkaccount;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.atmlocations.DataBinderMapperRegistry;
import com.renmenia.atmlocations.MessageBuilder;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.linkaccount.databinding.CardSummaryBindingImpl;
import com.renmenia.linkaccount.databinding.LinkAccountFormBindingImpl;
import com.renmenia.linkaccount.databinding.LinkAccountHeaderBinding;
import com.renmenia.linkaccount.databinding.LinkAccountItemBindingImpl;
import com.renmenia.linkaccount.databinding.LinkAccountWebBinding;
import com.renmenia.linkaccount.databinding.RecyclerListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Indexes run from 1 to 6 because SparseIntArray.get returns 0 for an absent key, which
     * getDataBinder treats as an unknown layout.
     */
    public static final SparseIntArray layoutIdByKey = new SparseIntArray(6);

    static {
        layoutIdByKey.put(ResourceIdsMain.gd_sdk_link_account_fragment_debit_card_detail, 1);
        layoutIdByKey.put(ResourceIdsMain.gd_sdk_link_account_fragment_dialog_landing, 2);
        layoutIdByKey.put(ResourceIdsMain.gd_sdk_link_account_fragment_manage_account_card_dashboard, 3);
        layoutIdByKey.put(ResourceIdsMain.gd_sdk_link_account_fragment_plaid, 4);
        layoutIdByKey.put(ResourceIdsMain.gd_sdk_link_account_fragment_plaid_policy, 5);
        layoutIdByKey.put(ResourceIdsMain.gd_sdk_link_account_item_default_row, 6);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity 5 is only an initial size; the list holds whatever
        // DataBinderMapperRegistry.addMappers adds.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
        DataBinderMapperRegistry.addMappers(result);
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layout id not registered above gives 0, skips the switch and returns null.
        int localizedLayoutId = layoutIdByKey.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout whose root has no tag cannot be matched to a binding, so this throws
            // rather than returning null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only the tag for its own layout, with the _0 suffix, and otherwise
            // throws an IllegalArgumentException quoting the received tag. Example: the item
            // default row layout id maps to 6, and a view tagged
            // "layout/gd_sdk_link_account_item_default_row_0" yields a LinkAccountItemBindingImpl.
            switch(localizedLayoutId) {
                case  1: {
                    if ("layout/gd_sdk_link_account_fragment_debit_card_detail_0".equals(tag)) {
                        return new LinkAccountFormBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_link_account_fragment_debit_card_detail is invalid. Received: ", tag));
                }
                case  2: {
                    if ("layout/gd_sdk_link_account_fragment_dialog_landing_0".equals(tag)) {
                        return new CardSummaryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_link_account_fragment_dialog_landing is invalid. Received: ", tag));
                }
                case  3: {
                    if ("layout/gd_sdk_link_account_fragment_manage_account_card_dashboard_0".equals(tag)) {
                        return new RecyclerListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_link_account_fragment_manage_account_card_dashboard is invalid. Received: ", tag));
                }
                case  4: {
                    if ("layout/gd_sdk_link_account_fragment_plaid_0".equals(tag)) {
                        return new LinkAccountHeaderBinding(component, view);
                    }
                    throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_link_account_fragment_plaid is invalid. Received: ", tag));
                }
                case  5: {
                    if ("layout/gd_sdk_link_account_fragment_plaid_policy_0".equals(tag)) {
                        return new LinkAccountWebBinding(component, view);
                    }
                    throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_link_account_fragment_plaid_policy is invalid. Received: ", tag));
                }
                case  6: {
                    if ("layout/gd_sdk_link_account_item_default_row_0".equals(tag)) {
                        return new LinkAccountItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_link_account_item_default_row is invalid. Received: ", tag));
                }
            }
        }
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        // A null tag and any tag absent from LayoutIdMap both give 0.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty view array gives null before any lookup.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdByKey.get(layoutId);
        // For a known layout only the first view's tag is checked; every path of this overload
        // returns null, since no case here builds a binding from several views.
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // Ids 0 to 24 map to names; any other id gives null from SparseArray.get.
        return BindingNameMap.bindingNames.get(localId);
    }

    public static final class BindingNameMap {
        /**
         * Capacity 25 matches the 25 entries, ids 0 through 24, with id 0 named "_all".
         */
        public static final SparseArray<String> bindingNames = new SparseArray<>(25);

        static {
            bindingNames.put(0, "_all");
            bindingNames.put(1, "amount");
            bindingNames.put(2, "amountColor");
            bindingNames.put(3, "amountText");
            bindingNames.put(4, "bank_transfer_supported");
            bindingNames.put(5, "confirmPassword");
            bindingNames.put(6, "debit_card_supported");
            bindingNames.put(7, "descriptionText");
            bindingNames.put(8, "fragment");
            bindingNames.put(9, "headingText");
            bindingNames.put(10, "iconColorFilter");
            bindingNames.put(11, "imageRes");
            bindingNames.put(12, "isContinueEnabled");
            bindingNames.put(13, "isFeeApplied");
            bindingNames.put(14, "isOnlyUpdate");
            bindingNames.put(15, "isShowVerifyCopy");
            bindingNames.put(16, "isTitleVisible");
            bindingNames.put(17, "is_locked");
            bindingNames.put(18, "item");
            bindingNames.put(19, "params");
            bindingNames.put(20, "subtitle");
            bindingNames.put(21, "theme");
            bindingNames.put(22, "title");
            bindingNames.put(23, "transactionInfoAdapter");
            bindingNames.put(24, "viewModel");
        }
    }

    public static final class LayoutIdMap {
        /**
         * Inverse of the tags checked in getDataBinder: each of the six tags maps back to the
         * layout resource id used as a key in layoutIdByKey.
         */
        public static final HashMap<String, Integer> layoutIds = new HashMap<>(6);

        static {
            layoutIds.put("layout/gd_sdk_link_account_fragment_debit_card_detail_0", ResourceIdsMain.gd_sdk_link_account_fragment_debit_card_detail);
            layoutIds.put("layout/gd_sdk_link_account_fragment_dialog_landing_0", ResourceIdsMain.gd_sdk_link_account_fragment_dialog_landing);
            layoutIds.put("layout/gd_sdk_link_account_fragment_manage_account_card_dashboard_0", ResourceIdsMain.gd_sdk_link_account_fragment_manage_account_card_dashboard);
            layoutIds.put("layout/gd_sdk_link_account_fragment_plaid_0", ResourceIdsMain.gd_sdk_link_account_fragment_plaid);
            layoutIds.put("layout/gd_sdk_link_account_fragment_plaid_policy_0", ResourceIdsMain.gd_sdk_link_account_fragment_plaid_policy);
            layoutIds.put("layout/gd_sdk_link_account_item_default_row_0", ResourceIdsMain.gd_sdk_link_account_item_default_row);
        }
    }
}
