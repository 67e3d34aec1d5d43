/*
 * Data-binding mapper for a module that maps no layouts itself: its layout table and tag table are
 * both empty, so getDataBinder always returns null and getLayoutId always 0. Its work is
 * collectDependencies, which passes a list to the atmlocations registry to fill with mappers, and
 * convertBrIdToString, which names binding property ids 0 to 21.
 */
package com.renmenia.ewallet;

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
    /**
     * Empty, so get returns its default 0 for every layout id.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    public DataBinderMapperImpl() {
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The capacity of 5 is only a starting size; the list grows if addMappers appends more.
        ArrayList<DataBinderMapper> result = new ArrayList(5);
        com.renmenia.atmlocations.DataBinderMapperRegistry.addMappers(result);
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // With the lookup empty, the first test is always false, so no tag is read and the method
        // returns null.
        if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        // Null and unknown tags both give 0; as tagToLayoutId is empty, so does every other tag.
        if (tag == null) {
            return 0;
        } else {
            Integer tmpVal = DataBinderMapperImpl.LayoutIds.tagToLayoutId.get(tag);
            return tmpVal == null ? 0 : tmpVal;
        }
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The short-circuit order keeps views[0] from being read when the array is null or empty.
        if (views != null && views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // Ids outside 0 to 21 give null.
        String tmpVal = DataBinderMapperImpl.BrIds.brNames.get(localId);
        return tmpVal;
    }

    public static final class BrIds {
        public static final SparseArray<String> brNames = new SparseArray(22);

        static {
            brNames.put(0, "_all");
            brNames.put(1, "amount");
            brNames.put(2, "amountColor");
            brNames.put(3, "amountText");
            brNames.put(4, "confirmPassword");
            brNames.put(5, "descriptionText");
            brNames.put(6, "fragment");
            brNames.put(7, "iconColorFilter");
            brNames.put(8, "imageRes");
            brNames.put(9, "isContinueEnabled");
            brNames.put(10, "isFeeApplied");
            brNames.put(11, "isOnlyUpdate");
            brNames.put(12, "isShowVerifyCopy");
            brNames.put(13, "isTitleVisible");
            brNames.put(14, "is_locked");
            brNames.put(15, "item");
            brNames.put(16, "params");
            brNames.put(17, "subtitle");
            brNames.put(18, "theme");
            brNames.put(19, "title");
            brNames.put(20, "transactionInfoAdapter");
            brNames.put(21, "viewModel");
        }
    }

    public static final class LayoutIds {
        public static final HashMap<String, Integer> tagToLayoutId = new HashMap(0);
    }
}
