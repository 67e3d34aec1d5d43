/*
 * Maps layout resource ids and layout tag strings to binding classes for four credit-score
 * layouts, and turns variable ids into names. getDataBinder first turns a layout id into a small
 * local index through layoutIdToIndex. It then checks the root view's tag against the one expected
 * tag for that index before building the matching binding. getLayoutId runs the other way, from a
 * tag string to a layout id, and convertBrIdToString reads the variable-name table.
 * collectDependencies returns whatever mappers DataBinderMapperRegistry adds.
 */
package com.renmenia.creditscore;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.atmlocations.DataBinderMapperRegistry;
import com.renmenia.atmlocations.MessageBuilder;
import com.renmenia.creditscore.databinding.AgreementBindingImpl;
import com.renmenia.creditscore.databinding.CreditScoreDetailBinding;
import com.renmenia.creditscore.databinding.DetailBindingImpl;
import com.renmenia.creditscore.databinding.SuggestionRowBinding;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 5 is only a starting size; the list holds whatever
        // DataBinderMapperRegistry.addMappers puts into it.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
        DataBinderMapperRegistry.addMappers(result);
        return result;
    }

    /**
     * Local indices start at 1 because SparseIntArray.get returns 0 for an unknown key, so 0 means
     * the layout is not handled here.
     */
    private static final int LAYOUT_FRAGMENTAGREEMENT = 1;
    private static final int LAYOUT_FRAGMENTDETAIL = 2;
    private static final int LAYOUT_ITEMAFFECTFACTOR = 3;
    private static final int LAYOUT_VIEWVANTAGESCORE = 4;
    /**
     * Keyed by layout resource id, filled once in the static block below and read by both
     * getDataBinder overloads.
     */
    public static final SparseIntArray layoutIdToIndex = new SparseIntArray(4);

    static {
        layoutIdToIndex.put(ResourceIdsMain.fragmentAgreementLayout, LAYOUT_FRAGMENTAGREEMENT);
        layoutIdToIndex.put(ResourceIdsMain.fragmentDetailLayout, LAYOUT_FRAGMENTDETAIL);
        layoutIdToIndex.put(ResourceIdsMain.itemAffectFactorLayout, LAYOUT_ITEMAFFECTFACTOR);
        layoutIdToIndex.put(ResourceIdsMain.viewVantageScoreLayout, LAYOUT_VIEWVANTAGESCORE);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unmapped layoutId yields 0, skips the switch and makes the method return null.
        int localizedLayoutId = layoutIdToIndex.get(layoutId);
        if (localizedLayoutId > 0) {
            // A null tag throws before any comparison, because the layout is identified only by
            // matching the tag string.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_FRAGMENTAGREEMENT: {
                    // The tag must match exactly, including the _0 suffix; for example, index 1
                    // with tag "layout/gd_sdk_credit_score_fragment_detail_0" throws
                    // IllegalArgumentException instead of building a different binding.
                    if ("layout/gd_sdk_credit_score_fragment_agreement_0".equals(tag)) {
                        return new AgreementBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_credit_score_fragment_agreement is invalid. Received: ", tag));
                }
                case LAYOUT_FRAGMENTDETAIL: {
                    if ("layout/gd_sdk_credit_score_fragment_detail_0".equals(tag)) {
                        return new DetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_credit_score_fragment_detail is invalid. Received: ", tag));
                }
                case LAYOUT_ITEMAFFECTFACTOR: {
                    if ("layout/gd_sdk_credit_score_item_affect_factor_0".equals(tag)) {
                        return new SuggestionRowBinding(component, view);
                    }
                    throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_credit_score_item_affect_factor is invalid. Received: ", tag));
                }
                case LAYOUT_VIEWVANTAGESCORE: {
                    if ("layout/gd_sdk_credit_score_view_vantage_score_0".equals(tag)) {
                        return new CreditScoreDetailBinding(component, view);
                    }
                    throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_credit_score_view_vantage_score is invalid. Received: ", tag));
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Null or empty arrays return null before any lookup, so views[0] below is always present.
        if(views == null || views.length == 0) {
            return null;
        }
        // Only the first view's tag is examined; a missing tag throws, and in every other case
        // this overload returns null.
        int localizedLayoutId = layoutIdToIndex.get(layoutId);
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
        // A null tag maps to 0, the same result as an unknown tag.
        if (tag == null) {
            return 0;
        }
        final Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // Unboxes the lookup result, with 0 standing for any tag not in InnerLayoutIdLookup.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Ids outside 0..22 give null, since SparseArray.get returns null for a missing key.
        return InnerBrLookup.sKeys.get(localId);
    }

    public static final class InnerBrLookup {
        /**
         * Id 0 is "_all"; ids 1 to 22 hold variable names in ascending string order.
         */
        public static final SparseArray<String> sKeys = new SparseArray<String>(23);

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
            sKeys.put(12, "isScoreAvailable");
            sKeys.put(13, "isShowVerifyCopy");
            sKeys.put(14, "isTitleVisible");
            sKeys.put(15, "is_locked");
            sKeys.put(16, "item");
            sKeys.put(17, "params");
            sKeys.put(18, "subtitle");
            sKeys.put(19, "theme");
            sKeys.put(20, "title");
            sKeys.put(21, "transactionInfoAdapter");
            sKeys.put(22, "viewModel");
        }
    }

    public static final class InnerLayoutIdLookup {
        /**
         * Each of the four tag strings accepted by getDataBinder maps to its layout resource id.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

        static {
            sKeys.put("layout/gd_sdk_credit_score_fragment_agreement_0", ResourceIdsMain.fragmentAgreementLayout);
            sKeys.put("layout/gd_sdk_credit_score_fragment_detail_0", ResourceIdsMain.fragmentDetailLayout);
            sKeys.put("layout/gd_sdk_credit_score_item_affect_factor_0", ResourceIdsMain.itemAffectFactorLayout);
            sKeys.put("layout/gd_sdk_credit_score_view_vantage_score_0", ResourceIdsMain.viewVantageScoreLayout);
        }
    }
}
