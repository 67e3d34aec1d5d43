/*
 * Resolves data binding layout resource ids and root-view tags to the binding classes for this
 * module's ten dda layouts, for the androidx data binding runtime. The static layoutIdMap turns a
 * layout id into a case number from 1 to 10. getDataBinder then checks the root view's tag against
 * the tag expected for that case before it builds the binding. LayoutIds gives the reverse lookup
 * from tag string to layout id, and BrIds maps binding variable codes to names.
 * collectDependencies supplies the other mappers that the runtime also consults.
 */
package com.renmenia.dda;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.atmlocations.DataBinderMapperRegistry;
import com.renmenia.atmlocations.MessageBuilder;
import com.renmenia.dda.databinding.DdaDetailBinding;
import com.renmenia.dda.databinding.DdaSummaryBinding;
import com.renmenia.dda.databinding.DetailsCardBinding;
import com.renmenia.dda.databinding.OverflowMenuBindingImpl;
import com.renmenia.dda.databinding.RoutingMenuBindingImpl;
import com.renmenia.dda.databinding.SummaryItemContentBinding;
import com.renmenia.dda.databinding.ThemeCardBindingImpl;
import com.renmenia.dda.databinding.ThemeDetailBindingImpl;
import com.renmenia.dda.databinding.TransactionDetailsContentBinding;
import com.renmenia.dda.databinding.TransactionsListContentBinding;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a layout resource id to the case number used by the switch in getDataBinder. Ids that
     * are not put here read back as 0, and every lookup treats 0 as a layout this mapper does not
     * handle.
     */
    public static final SparseIntArray layoutIdMap = new SparseIntArray(10);

    static {
        layoutIdMap.put(ResourceIdsMain.gd_sdk_dda_dialog_overflow_menu, 1);
        layoutIdMap.put(ResourceIdsMain.gd_sdk_dda_dialog_routing_menu, 2);
        layoutIdMap.put(ResourceIdsMain.gd_sdk_dda_fragment_checking_account, 3);
        layoutIdMap.put(ResourceIdsMain.gd_sdk_dda_fragment_demand_deposit, 4);
        layoutIdMap.put(ResourceIdsMain.gd_sdk_dda_fragment_routing_and_account, 5);
        layoutIdMap.put(ResourceIdsMain.gd_sdk_dda_fragment_transaction_details, 6);
        layoutIdMap.put(ResourceIdsMain.gd_sdk_dda_fragment_transaction_search, 7);
        layoutIdMap.put(ResourceIdsMain.gd_sdk_dda_item_small_transaction, 8);
        layoutIdMap.put(ResourceIdsMain.gd_sdk_dda_item_transaction, 9);
        layoutIdMap.put(ResourceIdsMain.gd_sdk_dda_view_item_transaction, 10);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity 5 is only an initial size. The list holds whatever mappers
        // DataBinderMapperRegistry.addMappers puts in, and the runtime consults those mappers for
        // layouts this one does not know.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(5);
        DataBinderMapperRegistry.addMappers(arrayList);
        return arrayList;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        // SparseIntArray.get yields 0 for an absent key, so a layout from outside this module ends
        // here with null rather than an exception.
        int bindingIndex = layoutIdMap.get(layoutId);
        if (bindingIndex <= 0) {
            return null;
        }
        // Each case accepts only the exact tag string of its own layout. For example, case 9 needs
        // "layout/gd_sdk_dda_item_transaction_0" and builds a DdaDetailBinding. Any other tag
        // throws IllegalArgumentException, naming the layout and the tag received.
        Object tag = view.getTag();
        if (tag != null) {
            switch (bindingIndex) {
                case 1:
                    if ("layout/gd_sdk_dda_dialog_overflow_menu_0".equals(tag)) {
                        return new OverflowMenuBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_dda_dialog_overflow_menu is invalid. Received: ", tag));
                case 2:
                    if ("layout/gd_sdk_dda_dialog_routing_menu_0".equals(tag)) {
                        return new RoutingMenuBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_dda_dialog_routing_menu is invalid. Received: ", tag));
                case 3:
                    if ("layout/gd_sdk_dda_fragment_checking_account_0".equals(tag)) {
                        return new ThemeCardBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_dda_fragment_checking_account is invalid. Received: ", tag));
                case 4:
                    if ("layout/gd_sdk_dda_fragment_demand_deposit_0".equals(tag)) {
                        return new ThemeDetailBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_dda_fragment_demand_deposit is invalid. Received: ", tag));
                case 5:
                    if ("layout/gd_sdk_dda_fragment_routing_and_account_0".equals(tag)) {
                        return new DetailsCardBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_dda_fragment_routing_and_account is invalid. Received: ", tag));
                case 6:
                    if ("layout/gd_sdk_dda_fragment_transaction_details_0".equals(tag)) {
                        return new TransactionDetailsContentBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_dda_fragment_transaction_details is invalid. Received: ", tag));
                case 7:
                    if ("layout/gd_sdk_dda_fragment_transaction_search_0".equals(tag)) {
                        return new TransactionsListContentBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_dda_fragment_transaction_search is invalid. Received: ", tag));
                case 8:
                    if ("layout/gd_sdk_dda_item_small_transaction_0".equals(tag)) {
                        return new SummaryItemContentBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_dda_item_small_transaction is invalid. Received: ", tag));
                case 9:
                    if ("layout/gd_sdk_dda_item_transaction_0".equals(tag)) {
                        return new DdaDetailBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_dda_item_transaction is invalid. Received: ", tag));
                case 10:
                    if ("layout/gd_sdk_dda_view_item_transaction_0".equals(tag)) {
                        return new DdaSummaryBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_dda_view_item_transaction is invalid. Received: ", tag));
                // Returns null for a positive case number outside 1 to 10, which layoutIdMap as
                // built never stores.
                default:
                    return null;
            }
        }
        // A known layout whose root view has no tag cannot be matched, so this case is an error
        // and not a null result.
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] viewArr, int layoutId) {
        // No multi-root binding is ever built here. The result is null when the array is null or
        // empty, when the layout is unknown, or when the first view already has a tag. The
        // exception is thrown only for a known layout whose first view is untagged.
        if (viewArr == null || viewArr.length == 0 || layoutIdMap.get(layoutId) <= 0 || viewArr[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public final String convertBrIdToString(int id) {
        // Looks the code up in BrIds. A code with no entry, such as 25 or any negative value,
        // gives null.
        return BrIds.idsByCode.get(id);
    }

    @Override
    public final int getLayoutId(String tag) {
        Integer layoutId;
        // A null tag and an unknown tag both give 0, the same not-found value that layoutIdMap
        // uses. For example, "layout/gd_sdk_dda_item_transaction_0" gives
        // ResourceIdsMain.gd_sdk_dda_item_transaction.
        if (tag == null || (layoutId = LayoutIds.idsByName.get(tag)) == null) {
            return 0;
        }
        return layoutId;
    }

    /**
     * Maps binding variable codes to their names and is read only by convertBrIdToString. Code 0
     * is "_all", the entry the data binding runtime uses for a change to every property.
     */
    public static final class BrIds {
        public static final SparseArray<String> idsByCode = new SparseArray<>(25);

        static {
            idsByCode.put(0, "_all");
            idsByCode.put(1, "amount");
            idsByCode.put(2, "amountColor");
            idsByCode.put(3, "amountText");
            idsByCode.put(4, "confirmPassword");
            idsByCode.put(5, "descriptionText");
            idsByCode.put(6, "fragment");
            idsByCode.put(7, "iconColorFilter");
            idsByCode.put(8, "imageRes");
            idsByCode.put(9, "isContinueEnabled");
            idsByCode.put(10, "isFeeApplied");
            idsByCode.put(11, "isOnlyUpdate");
            idsByCode.put(12, "isShowVerifyCopy");
            idsByCode.put(13, "isTitleVisible");
            idsByCode.put(14, "is_locked");
            idsByCode.put(15, "is_negative");
            idsByCode.put(16, "is_overdraft");
            idsByCode.put(17, "item");
            idsByCode.put(18, "params");
            idsByCode.put(19, "subtitle");
            idsByCode.put(20, "theme");
            idsByCode.put(21, "title");
            idsByCode.put(22, "transaction");
            idsByCode.put(23, "transactionInfoAdapter");
            idsByCode.put(24, "viewModel");
        }
    }

    /**
     * Reverses the tag check in getDataBinder: each tag string that a case accepts maps back to
     * the layout resource id that layoutIdMap keys on. When a layout is added, this table and
     * layoutIdMap must be kept in step.
     */
    public static final class LayoutIds {
        public static final HashMap<String, Integer> idsByName = new HashMap<>(10);

        static {
            idsByName.put("layout/gd_sdk_dda_dialog_overflow_menu_0", ResourceIdsMain.gd_sdk_dda_dialog_overflow_menu);
            idsByName.put("layout/gd_sdk_dda_dialog_routing_menu_0", ResourceIdsMain.gd_sdk_dda_dialog_routing_menu);
            idsByName.put("layout/gd_sdk_dda_fragment_checking_account_0", ResourceIdsMain.gd_sdk_dda_fragment_checking_account);
            idsByName.put("layout/gd_sdk_dda_fragment_demand_deposit_0", ResourceIdsMain.gd_sdk_dda_fragment_demand_deposit);
            idsByName.put("layout/gd_sdk_dda_fragment_routing_and_account_0", ResourceIdsMain.gd_sdk_dda_fragment_routing_and_account);
            idsByName.put("layout/gd_sdk_dda_fragment_transaction_details_0", ResourceIdsMain.gd_sdk_dda_fragment_transaction_details);
            idsByName.put("layout/gd_sdk_dda_fragment_transaction_search_0", ResourceIdsMain.gd_sdk_dda_fragment_transaction_search);
            idsByName.put("layout/gd_sdk_dda_item_small_transaction_0", ResourceIdsMain.gd_sdk_dda_item_small_transaction);
            idsByName.put("layout/gd_sdk_dda_item_transaction_0", ResourceIdsMain.gd_sdk_dda_item_transaction);
            idsByName.put("layout/gd_sdk_dda_view_item_transaction_0", ResourceIdsMain.gd_sdk_dda_view_item_transaction);
        }
    }
}
