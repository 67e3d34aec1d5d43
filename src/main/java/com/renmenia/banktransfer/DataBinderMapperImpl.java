/*
 * Maps the bank-transfer module's eight layout resources to their binding classes and names its
 * binding variables. getDataBinder turns a layout resource id into a local index 1 to 8 through
 * layoutIndexes, checks that the root view's tag is the exact layout/..._0 string for that layout,
 * and constructs the paired binding; getLayoutId runs the same tag-to-resource mapping in reverse
 * through LayoutIdLookup. All lookup tables are filled by static initializers when the class
 * loads, so they are complete before any method reads them. collectDependencies returns the
 * mappers registered by the ATM-locations registry.
 */
package com.renmenia.banktransfer;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.banktransfer.databinding.ActionBannerBindingImpl;
import com.renmenia.banktransfer.databinding.ConfirmationBindingImpl;
import com.renmenia.banktransfer.databinding.ThemeHeaderBinding;
import com.renmenia.banktransfer.databinding.ThemeListBinding;
import com.renmenia.banktransfer.databinding.ThemeSummaryBinding;
import com.renmenia.banktransfer.databinding.TransactionDetailBinding;
import com.renmenia.banktransfer.databinding.AmountEntryBindingImpl;
import com.renmenia.banktransfer.databinding.TransferSummaryBindingImpl;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 5 is only an initial size; the registry's addMappers decides what is appended.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
        com.renmenia.atmlocations.DataBinderMapperRegistry.addMappers(result);
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
                                              int layoutId) {
        // Resource ids not in layoutIndexes come back as 0 from SparseIntArray.get, so layouts
        // belonging to other modules skip the switch and reach the final return null.
        int localizedLayoutId = layoutIndexes.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // Any of the eight layouts inflated without a tag is rejected here, before its variant
            // can be checked.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Worked case: ResourceIdsMain.gd_sdk_banktransfer_make_transfer maps to 7, selecting
            // the make-transfer case; tag layout/gd_sdk_banktransfer_make_transfer_0 builds
            // AmountEntryBindingImpl, and any other tag throws IllegalArgumentException carrying
            // the received value. The class built for each layout is fixed only by this switch,
            // for example the select-account layout builds ThemeListBinding.
            switch(localizedLayoutId) {
                case  LAYOUT_GDSDKBANKTRANSFERDIALOGCONFIRMTRANSFER: {
                    // Only the variant-0 tag is accepted; a tag naming another variant of the same
                    // layout, such as one ending in _1, does not match and throws.
                    if ("layout/gd_sdk_banktransfer_dialog_confirm_transfer_0".equals(tag)) {
                        return new TransferSummaryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for gd_sdk_banktransfer_dialog_confirm_transfer is invalid. Received: " + tag);
                }
                case  LAYOUT_GDSDKBANKTRANSFERDIALOGLINKACCOUNT: {
                    if ("layout/gd_sdk_banktransfer_dialog_link_account_0".equals(tag)) {
                        return new ActionBannerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for gd_sdk_banktransfer_dialog_link_account is invalid. Received: " + tag);
                }
                case  LAYOUT_GDSDKBANKTRANSFERDIALOGNSFFAIL: {
                    if ("layout/gd_sdk_banktransfer_dialog_nsf_fail_0".equals(tag)) {
                        return new ConfirmationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for gd_sdk_banktransfer_dialog_nsf_fail is invalid. Received: " + tag);
                }
                case  LAYOUT_GDSDKBANKTRANSFERDIALOGSELECTACCOUNT: {
                    if ("layout/gd_sdk_banktransfer_dialog_select_account_0".equals(tag)) {
                        return new ThemeListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for gd_sdk_banktransfer_dialog_select_account is invalid. Received: " + tag);
                }
                case  LAYOUT_GDSDKBANKTRANSFERFRAGMENTINTRODUCTION: {
                    if ("layout/gd_sdk_banktransfer_fragment_introduction_0".equals(tag)) {
                        return new ThemeHeaderBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for gd_sdk_banktransfer_fragment_introduction is invalid. Received: " + tag);
                }
                case  LAYOUT_GDSDKBANKTRANSFERITEMACCOUNT: {
                    if ("layout/gd_sdk_banktransfer_item_account_0".equals(tag)) {
                        return new ThemeSummaryBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for gd_sdk_banktransfer_item_account is invalid. Received: " + tag);
                }
                case  LAYOUT_GDSDKBANKTRANSFERMAKETRANSFER: {
                    if ("layout/gd_sdk_banktransfer_make_transfer_0".equals(tag)) {
                        return new AmountEntryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for gd_sdk_banktransfer_make_transfer is invalid. Received: " + tag);
                }
                case  LAYOUT_GDSDKBANKTRANSFERTRANSACTIONDETAIL: {
                    if ("layout/gd_sdk_banktransfer_transaction_detail_0".equals(tag)) {
                        return new TransactionDetailBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for gd_sdk_banktransfer_transaction_detail is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layout ids outside the table; each index 1 to 8 has a case that either
        // returns a binding or throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
                                              int layoutId) {
        // Null or empty arrays return before views[0] is read.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIndexes.get(layoutId);
        // For the mapped layouts this overload checks the first view's tag and then still returns
        // null, since no case here builds a binding from several root views.
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Inverse of the tag checks above: layout/gd_sdk_banktransfer_item_account_0 yields
        // ResourceIdsMain.gd_sdk_banktransfer_item_account, while a null or unknown tag yields 0.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Null for any id outside 0 to 25.
        String tmpVal = BrIdLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Local indexes start at 1 because SparseIntArray.get returns 0 for absent keys, so 0 must
     * stay free to mean not-this-module; they are compile-time constants so they can serve as case
     * labels.
     */
    private static final int LAYOUT_GDSDKBANKTRANSFERDIALOGCONFIRMTRANSFER = 1;

    private static final int LAYOUT_GDSDKBANKTRANSFERDIALOGLINKACCOUNT = 2;

    private static final int LAYOUT_GDSDKBANKTRANSFERDIALOGNSFFAIL = 3;

    private static final int LAYOUT_GDSDKBANKTRANSFERDIALOGSELECTACCOUNT = 4;

    private static final int LAYOUT_GDSDKBANKTRANSFERFRAGMENTINTRODUCTION = 5;

    private static final int LAYOUT_GDSDKBANKTRANSFERITEMACCOUNT = 6;

    private static final int LAYOUT_GDSDKBANKTRANSFERMAKETRANSFER = 7;

    private static final int LAYOUT_GDSDKBANKTRANSFERTRANSACTIONDETAIL = 8;

    /**
     * Keyed by layout resource id with the local index as value; the capacity of 8 matches the
     * eight entries put in the static block below.
     */
    public static final SparseIntArray layoutIndexes = new SparseIntArray(8);

    static {
        // Runs once at class load; adding a layout means a new constant, an entry here, a
        // LayoutIdLookup entry and a switch case, all agreeing on the same tag and resource id.
        layoutIndexes.put(ResourceIdsMain.gd_sdk_banktransfer_dialog_confirm_transfer, LAYOUT_GDSDKBANKTRANSFERDIALOGCONFIRMTRANSFER);
        layoutIndexes.put(ResourceIdsMain.gd_sdk_banktransfer_dialog_link_account, LAYOUT_GDSDKBANKTRANSFERDIALOGLINKACCOUNT);
        layoutIndexes.put(ResourceIdsMain.gd_sdk_banktransfer_dialog_nsf_fail, LAYOUT_GDSDKBANKTRANSFERDIALOGNSFFAIL);
        layoutIndexes.put(ResourceIdsMain.gd_sdk_banktransfer_dialog_select_account, LAYOUT_GDSDKBANKTRANSFERDIALOGSELECTACCOUNT);
        layoutIndexes.put(ResourceIdsMain.gd_sdk_banktransfer_fragment_introduction, LAYOUT_GDSDKBANKTRANSFERFRAGMENTINTRODUCTION);
        layoutIndexes.put(ResourceIdsMain.gd_sdk_banktransfer_item_account, LAYOUT_GDSDKBANKTRANSFERITEMACCOUNT);
        layoutIndexes.put(ResourceIdsMain.gd_sdk_banktransfer_make_transfer, LAYOUT_GDSDKBANKTRANSFERMAKETRANSFER);
        layoutIndexes.put(ResourceIdsMain.gd_sdk_banktransfer_transaction_detail, LAYOUT_GDSDKBANKTRANSFERTRANSACTIONDETAIL);
    }

    public static final class LayoutIdLookup {
        /**
         * Each key is exactly the tag string that the matching getDataBinder case accepts, paired
         * with the same resource id that layoutIndexes is keyed on.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

        static {
            sKeys.put("layout/gd_sdk_banktransfer_dialog_confirm_transfer_0", ResourceIdsMain.gd_sdk_banktransfer_dialog_confirm_transfer);
            sKeys.put("layout/gd_sdk_banktransfer_dialog_link_account_0", ResourceIdsMain.gd_sdk_banktransfer_dialog_link_account);
            sKeys.put("layout/gd_sdk_banktransfer_dialog_nsf_fail_0", ResourceIdsMain.gd_sdk_banktransfer_dialog_nsf_fail);
            sKeys.put("layout/gd_sdk_banktransfer_dialog_select_account_0", ResourceIdsMain.gd_sdk_banktransfer_dialog_select_account);
            sKeys.put("layout/gd_sdk_banktransfer_fragment_introduction_0", ResourceIdsMain.gd_sdk_banktransfer_fragment_introduction);
            sKeys.put("layout/gd_sdk_banktransfer_item_account_0", ResourceIdsMain.gd_sdk_banktransfer_item_account);
            sKeys.put("layout/gd_sdk_banktransfer_make_transfer_0", ResourceIdsMain.gd_sdk_banktransfer_make_transfer);
            sKeys.put("layout/gd_sdk_banktransfer_transaction_detail_0", ResourceIdsMain.gd_sdk_banktransfer_transaction_detail);
        }
    }

    public static final class BrIdLookup {
        /**
         * Ids are positions in this name list, 0 to 25, and are local to this mapper: id 12 here
         * names isSelected, while the authentication mapper's table gives 12 to isShowVerifyCopy.
         */
        public static final SparseArray<String> sKeys = new SparseArray<String>(26);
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
            sKeys.put(12, "isSelected");
            sKeys.put(13, "isShowVerifyCopy");
            sKeys.put(14, "isTitleVisible");
            sKeys.put(15, "is_locked");
            sKeys.put(16, "item");
            sKeys.put(17, "params");
            sKeys.put(18, "partnerName");
            sKeys.put(19, "subtitle");
            sKeys.put(20, "theme");
            sKeys.put(21, "title");
            sKeys.put(22, "titleColor");
            sKeys.put(23, "titleSuffix");
            sKeys.put(24, "transactionInfoAdapter");
            sKeys.put(25, "viewModel");
        }
    }
}
