/*
 * Resolves data-binding classes and binding variable names for the authentication module. Both
 * getDataBinder overloads and getLayoutId read layoutIndexes and LayoutIdLookup, which hold no
 * entries, so the tag check is never reached and they return null or 0 for every layout and tag.
 * convertBrIdToString reads the BrIdLookup name table, and collectDependencies returns the mappers
 * registered by the ATM-locations registry.
 */
package com.renmenia.authentication;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 5 only sizes the list initially; addMappers decides how many dependency mappers
        // are appended.
        ArrayList<DataBinderMapper>result = new ArrayList<DataBinderMapper>(5);
        com.renmenia.atmlocations.DataBinderMapperRegistry.addMappers(result);
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
                                              int layoutId) {
        // SparseIntArray.get returns 0 for a missing key and only a positive index triggers the
        // tag check; with an empty table every layoutId comes back as 0.
        int localizedLayoutId = layoutIndexes.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
                                              int layoutId) {
        // Null or empty arrays return early, so views[0] is never read out of range.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIndexes.get(layoutId);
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
        // Null tags return 0 before the lookup, and an unknown tag also returns 0 because the map
        // yields null.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Null for any id outside 0 to 21.
        String tmpVal = BrIdLookup.sKeys.get(localId);
        return tmpVal;
    }

    public static final SparseIntArray layoutIndexes = new SparseIntArray(0);

    public static final class LayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
    }

    public static final class BrIdLookup {
        /**
         * Capacity 22 matches the entries for ids 0 to 21; each id is a position in this list, for
         * example 14 names is_locked.
         */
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
}
