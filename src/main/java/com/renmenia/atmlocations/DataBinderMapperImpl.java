/*
 * Maps this module's layout resource ids to their generated binding classes for the data binding
 * runtime. A resource id is first translated to a local code from 1 to 9, then a switch checks the
 * root view's tag string and builds the matching binding. A missing tag fails with a
 * RuntimeException, and a wrong tag fails with an IllegalArgumentException. A layout id this
 * module does not know yields null. The nested tables give the reverse lookups: tag string to
 * resource id, and binding variable id to variable name. collectDependencies lists the mappers of
 * other modules, taken from DataBinderMapperRegistry.
 */
package com.renmenia.atmlocations;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.atmlocations.databinding.AtmFragmentBinding;
import com.renmenia.atmlocations.databinding.AtmLocationsMapBindingImpl;
import com.renmenia.atmlocations.databinding.ButtonPanelBindingImpl;
import com.renmenia.atmlocations.databinding.LocationDetailsBindingImpl;
import com.renmenia.atmlocations.databinding.SearchBarBindingImpl;
import com.renmenia.atmlocations.databinding.ThemeHeaderBindingImpl;
import com.renmenia.atmlocations.databinding.ThemeListBindingImpl;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, and
     * getDataBinder reads 0 as "not a layout of this module".
     */
    private static final int LAYOUT_GD_SDK_ATMLOCATION_DIALOG_FRAGMENT_FILTER_LOCATIONS = 1;
    private static final int LAYOUT_GD_SDK_ATMLOCATION_FRAGMENT_ATM = 2;
    private static final int LAYOUT_GD_SDK_ATMLOCATION_FRAGMENT_ATM_LOCATIONS_MAP = 3;
    private static final int LAYOUT_GD_SDK_ATMLOCATION_FRAGMENT_ATM_TILE = 4;
    private static final int LAYOUT_GD_SDK_ATMLOCATION_ITEM_LOCATION_LIST = 5;
    private static final int LAYOUT_GD_SDK_ATMLOCATION_ITEM_LOCATION_PACKAGE = 6;
    private static final int LAYOUT_GD_SDK_ATMLOCATION_ITEM_PLACES = 7;
    private static final int LAYOUT_GD_SDK_ATMLOCATION_VIEW_LOCATION_DETAILS_LEGEND = 8;
    private static final int LAYOUT_GD_SDK_ATMLOCATION_VIEW_MAP_SEARCH = 9;
    /**
     * Keyed by layout resource id, with each value being one of the local codes above, so it holds
     * nine entries.
     */
    public static final SparseIntArray bindingIdToLayoutId = new SparseIntArray(9);

    static {
        bindingIdToLayoutId.put(ResourceIdsMain.gd_sdk_atmlocation_dialog_fragment_filter_locations, 1);
        bindingIdToLayoutId.put(ResourceIdsMain.gd_sdk_atmlocation_fragment_atm, 2);
        bindingIdToLayoutId.put(ResourceIdsMain.gd_sdk_atmlocation_fragment_atm_locations_map, 3);
        bindingIdToLayoutId.put(ResourceIdsMain.gd_sdk_atmlocation_fragment_atm_tile, 4);
        bindingIdToLayoutId.put(ResourceIdsMain.gd_sdk_atmlocation_item_location_list, 5);
        bindingIdToLayoutId.put(ResourceIdsMain.gd_sdk_atmlocation_item_location_package, 6);
        bindingIdToLayoutId.put(ResourceIdsMain.gd_sdk_atmlocation_item_places, 7);
        bindingIdToLayoutId.put(ResourceIdsMain.gd_sdk_atmlocation_view_location_details_legend, 8);
        bindingIdToLayoutId.put(ResourceIdsMain.gd_sdk_atmlocation_view_map_search, 9);
    }

    @Override // androidx.databinding.DataBinderMapper
    public final List<DataBinderMapper> collectDependencies() {
        // The capacity of 5 matches the five mappers that DataBinderMapperRegistry.addMappers
        // appends.
        ArrayList result = new ArrayList(5);
        DataBinderMapperRegistry.addMappers(result);
        return result;
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // For an id absent from the table this yields 0, the branch is skipped, and the method
        // returns null, which leaves the layout to the other mappers.
        int localizedLayoutId = bindingIdToLayoutId.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is the layout marker that the data binding runtime stores on the root view,
            // and it must be present to choose the binding.
            Object tag = view.getTag();
            if (tag != null) {
                // Each case compares the tag with one exact string, and the same strings are the
                // keys of LayoutIds. A mismatch throws, with the received tag appended through
                // MessageBuilder.concat.
                switch(localizedLayoutId) {
                    case LAYOUT_GD_SDK_ATMLOCATION_DIALOG_FRAGMENT_FILTER_LOCATIONS /* 1 */:
                        if ("layout/gd_sdk_atmlocation_dialog_fragment_filter_locations_0".equals(tag)) {
                            // Code 1 builds FilterLocationDialogBinding, named with its full
                            // package.
                            return new com.renmenia.atmlocations.databinding.FilterLocationDialogBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_atmlocation_dialog_fragment_filter_locations is invalid. Received: ", tag));
                    case LAYOUT_GD_SDK_ATMLOCATION_FRAGMENT_ATM /* 2 */:
                        if ("layout/gd_sdk_atmlocation_fragment_atm_0".equals(tag)) {
                            return new AtmFragmentBinding(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_atmlocation_fragment_atm is invalid. Received: ", tag));
                    case LAYOUT_GD_SDK_ATMLOCATION_FRAGMENT_ATM_LOCATIONS_MAP /* 3 */:
                        if ("layout/gd_sdk_atmlocation_fragment_atm_locations_map_0".equals(tag)) {
                            return new AtmLocationsMapBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_atmlocation_fragment_atm_locations_map is invalid. Received: ", tag));
                    case LAYOUT_GD_SDK_ATMLOCATION_FRAGMENT_ATM_TILE /* 4 */:
                        if ("layout/gd_sdk_atmlocation_fragment_atm_tile_0".equals(tag)) {
                            // Code 4, the tile layout, builds ThemeInfoBindingImpl.
                            return new com.renmenia.atmlocations.databinding.ThemeInfoBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_atmlocation_fragment_atm_tile is invalid. Received: ", tag));
                    case LAYOUT_GD_SDK_ATMLOCATION_ITEM_LOCATION_LIST /* 5 */:
                        if ("layout/gd_sdk_atmlocation_item_location_list_0".equals(tag)) {
                            // Code 5, the location list item, builds LocationDetailsBindingImpl.
                            return new LocationDetailsBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_atmlocation_item_location_list is invalid. Received: ", tag));
                    case LAYOUT_GD_SDK_ATMLOCATION_ITEM_LOCATION_PACKAGE /* 6 */:
                        if ("layout/gd_sdk_atmlocation_item_location_package_0".equals(tag)) {
                            // Code 6, the location package item, builds ThemeListBindingImpl.
                            return new ThemeListBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_atmlocation_item_location_package is invalid. Received: ", tag));
                    case LAYOUT_GD_SDK_ATMLOCATION_ITEM_PLACES /* 7 */:
                        if ("layout/gd_sdk_atmlocation_item_places_0".equals(tag)) {
                            // Code 7, the places item, builds ThemeHeaderBindingImpl.
                            return new ThemeHeaderBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_atmlocation_item_places is invalid. Received: ", tag));
                    case LAYOUT_GD_SDK_ATMLOCATION_VIEW_LOCATION_DETAILS_LEGEND /* 8 */:
                        if ("layout/gd_sdk_atmlocation_view_location_details_legend_0".equals(tag)) {
                            // The constructor of ButtonPanelBindingImpl takes an array of root
                            // views, so the single view is wrapped in a one-element array.
                            return new ButtonPanelBindingImpl(bindingComponent, new View[]{view});
                        }
                        throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_atmlocation_view_location_details_legend is invalid. Received: ", tag));
                    case LAYOUT_GD_SDK_ATMLOCATION_VIEW_MAP_SEARCH /* 9 */:
                        if ("layout/gd_sdk_atmlocation_view_map_search_0".equals(tag)) {
                            return new SearchBarBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_atmlocation_view_map_search is invalid. Received: ", tag));
                }
            } else {
                // Reached for a known layout whose root view carries no tag.
                throw new RuntimeException("view must have a tag");
            }
        }
        // Reached for an id absent from bindingIdToLayoutId.
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public final int getLayoutId(String tag) {
        Integer tmpVal;
        // The null check comes first and short-circuits the lookup. For example,
        // "layout/gd_sdk_atmlocation_fragment_atm_0" gives
        // ResourceIdsMain.gd_sdk_atmlocation_fragment_atm, while a null or unknown tag gives 0.
        if (tag == null || (tmpVal = LayoutIds.idsByLayoutName.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        // A null or empty array returns null before any lookup.
        if (view != null && view.length != 0) {
            int localizedLayoutId = bindingIdToLayoutId.get(layoutId);
            // As in the single-view overload, 0 means the layout is not registered here.
            if (localizedLayoutId <= 0) {
                return null;
            }
            // Only the first root view's tag is checked.
            Object tag = view[0].getTag();
            if (tag != null) {
                // Only the legend layout (code 8) is built from several roots here, and every
                // other known layout returns null from this overload.
                if (localizedLayoutId != LAYOUT_GD_SDK_ATMLOCATION_VIEW_LOCATION_DETAILS_LEGEND) {
                    return null;
                }
                if ("layout/gd_sdk_atmlocation_view_location_details_legend_0".equals(tag)) {
                    // The whole array is passed on, so the binding sees every root.
                    return new ButtonPanelBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_atmlocation_view_location_details_legend is invalid. Received: ", tag));
            }
            // A first root view without a tag fails, exactly as in the single-view overload.
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public final String convertBrIdToString(int id) {
        // SparseArray.get yields null for any id outside 0 to 22.
        return BindingNames.bindingNamesById.get(id);
    }

    /**
     * Variable id to variable name for the 23 ids from 0 to 22. Id 0, "_all", is the id that the
     * bindings' onFieldChange methods treat as "every property changed".
     */
    public static final class BindingNames {
        public static final SparseArray<String> bindingNamesById = new SparseArray<>(23);

        static {
            bindingNamesById.put(0, "_all");
            bindingNamesById.put(1, "amount");
            bindingNamesById.put(2, "amountColor");
            bindingNamesById.put(3, "amountText");
            bindingNamesById.put(4, "confirmPassword");
            bindingNamesById.put(5, "descriptionText");
            bindingNamesById.put(6, "dialog");
            bindingNamesById.put(7, "fragment");
            bindingNamesById.put(8, "iconColorFilter");
            bindingNamesById.put(9, "imageRes");
            bindingNamesById.put(10, "isContinueEnabled");
            bindingNamesById.put(11, "isFeeApplied");
            bindingNamesById.put(12, "isOnlyUpdate");
            bindingNamesById.put(13, "isShowVerifyCopy");
            bindingNamesById.put(14, "isTitleVisible");
            bindingNamesById.put(15, "is_locked");
            bindingNamesById.put(16, "item");
            bindingNamesById.put(17, "params");
            bindingNamesById.put(18, "subtitle");
            bindingNamesById.put(19, "theme");
            bindingNamesById.put(20, "title");
            bindingNamesById.put(21, "transactionInfoAdapter");
            bindingNamesById.put(22, "viewModel");
        }
    }

    /**
     * Tag string to layout resource id, read by getLayoutId. A renamed tag must change here and in
     * the matching getDataBinder case together.
     */
    public static final class LayoutIds {
        public static final HashMap<String, Integer> idsByLayoutName = new HashMap<>(9);

        static {
            idsByLayoutName.put("layout/gd_sdk_atmlocation_dialog_fragment_filter_locations_0", Integer.valueOf(ResourceIdsMain.gd_sdk_atmlocation_dialog_fragment_filter_locations));
            idsByLayoutName.put("layout/gd_sdk_atmlocation_fragment_atm_0", Integer.valueOf(ResourceIdsMain.gd_sdk_atmlocation_fragment_atm));
            idsByLayoutName.put("layout/gd_sdk_atmlocation_fragment_atm_locations_map_0", Integer.valueOf(ResourceIdsMain.gd_sdk_atmlocation_fragment_atm_locations_map));
            idsByLayoutName.put("layout/gd_sdk_atmlocation_fragment_atm_tile_0", Integer.valueOf(ResourceIdsMain.gd_sdk_atmlocation_fragment_atm_tile));
            idsByLayoutName.put("layout/gd_sdk_atmlocation_item_location_list_0", Integer.valueOf(ResourceIdsMain.gd_sdk_atmlocation_item_location_list));
            idsByLayoutName.put("layout/gd_sdk_atmlocation_item_location_package_0", Integer.valueOf(ResourceIdsMain.gd_sdk_atmlocation_item_location_package));
            idsByLayoutName.put("layout/gd_sdk_atmlocation_item_places_0", Integer.valueOf(ResourceIdsMain.gd_sdk_atmlocation_item_places));
            idsByLayoutName.put("layout/gd_sdk_atmlocation_view_location_details_legend_0", Integer.valueOf(ResourceIdsMain.gd_sdk_atmlocation_view_location_details_legend));
            idsByLayoutName.put("layout/gd_sdk_atmlocation_view_map_search_0", Integer.valueOf(ResourceIdsMain.gd_sdk_atmlocation_view_map_search));
        }
    }
}
