/*
 * Maps this module's help-screen layouts to their data binding classes, so that an inflated,
 * tagged view yields the matching ViewDataBinding. viewTypeIds first turns a layout resource id
 * into a local number from 1 to 18. The switch on that number then checks the root view's tag and
 * builds the binding, and LayoutIdLookup does the reverse trip from tag to resource id. BrIdLookup
 * turns bindable property ids into names, and collectDependencies returns other modules' mappers
 * so they are consulted too. All tables are static and filled once when the class initializes.
 */
package com.renmenia.help;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.help.databinding.ContentBindingImpl;
import com.renmenia.help.databinding.HelpContactUsBinding;
import com.renmenia.help.databinding.HelpItemBindingImpl;
import com.renmenia.help.databinding.HelpListBinding;
import com.renmenia.help.databinding.HelpRecyclerItemBinding;
import com.renmenia.help.databinding.HelpSearchItemBinding;
import com.renmenia.help.databinding.HelpSimpleItemBinding;
import com.renmenia.help.databinding.HelpToolbarWebViewBinding;
import com.renmenia.help.databinding.HelpWebCardBinding;
import com.renmenia.help.databinding.ImageLabelBindingImpl;
import com.renmenia.help.databinding.LinearSingleTextBinding;
import com.renmenia.help.databinding.LinearTextBinding;
import com.renmenia.help.databinding.LinearWebViewBinding;
import com.renmenia.help.databinding.RecyclerToolbarCardBinding;
import com.renmenia.help.databinding.ScrollConstraintBinding;
import com.renmenia.help.databinding.SearchListConstraintBinding;
import com.renmenia.help.databinding.TitleTextBindingImpl;
import com.renmenia.help.databinding.ConversationScreenBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a resource id to its local case number. SparseIntArray.get returns 0 for a missing key,
     * so 0 means the layout is not from this table; the numbers here start at 1, and each must
     * equal a case label in the single-view getDataBinder.
     */
    public static final SparseIntArray viewTypeIds;
    static {
        // The capacity of 18 matches the entry count. Adding a layout needs a put here, a case in
        // the switch and a LayoutIdLookup entry, or the lookups disagree.
        viewTypeIds = new SparseIntArray(18);
        viewTypeIds.put(ResourceIdsMain.gd_sdk_help_contact_us_item, 1);
        viewTypeIds.put(ResourceIdsMain.gd_sdk_help_fragment_contact_us, 2);
        viewTypeIds.put(ResourceIdsMain.gd_sdk_help_fragment_faq, 3);
        viewTypeIds.put(ResourceIdsMain.gd_sdk_help_fragment_faq_menu, 4);
        viewTypeIds.put(ResourceIdsMain.gd_sdk_help_fragment_faq_search, 5);
        viewTypeIds.put(ResourceIdsMain.gd_sdk_help_fragment_help_center, 6);
        viewTypeIds.put(ResourceIdsMain.gd_sdk_help_fragment_question_answer, 7);
        viewTypeIds.put(ResourceIdsMain.gd_sdk_help_fragment_vimeo, 8);
        viewTypeIds.put(ResourceIdsMain.gd_sdk_help_item_tile_foot_layout, 9);
        viewTypeIds.put(ResourceIdsMain.gd_sdk_help_item_tile_layout, 10);
        viewTypeIds.put(ResourceIdsMain.gd_sdk_help_tile_fragment, 11);
        viewTypeIds.put(ResourceIdsMain.gd_sdk_help_v2_item_additional_help_layout, 12);
        viewTypeIds.put(ResourceIdsMain.gd_sdk_help_v2_item_additional_layout, 13);
        viewTypeIds.put(ResourceIdsMain.gd_sdk_help_v2_item_error_layout, 14);
        viewTypeIds.put(ResourceIdsMain.gd_sdk_help_v2_item_layout, 15);
        viewTypeIds.put(ResourceIdsMain.gd_sdk_help_v2_item_search_bar_layout, 16);
        viewTypeIds.put(ResourceIdsMain.gd_sdk_help_v2_item_top_question_foot_layout, 17);
        viewTypeIds.put(ResourceIdsMain.gd_sdk_help_v2_item_top_question_layout, 18);
    }

    /**
     * Returns seven mappers, the base adapters one plus those of other modules, so bindings and
     * property ids defined there are also resolved. A new list is built on each call.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.renmenia.commonui.DataBinderMapperImpl());
        result.add(new com.renmenia.core.DataBinderMapperImpl());
        result.add(new com.renmenia.featurecontrol.DataBinderMapperImpl());
        result.add(new com.renmenia.theme.DataBinderMapperImpl());
        result.add(new com.aldania.conversationsdk.DataBinderMapperImpl());
        result.add(new com.aldania.conversationsdk.chatuikit.DataBinderMapperImpl());
        return result;
    }

    /**
     * Resolves a single inflated view to its binding. For example, layoutId
     * gd_sdk_help_fragment_faq gives local number 3; the tag must then be exactly
     * layout/gd_sdk_help_fragment_faq_0, and a HelpWebCardBinding is built from the component and
     * the view.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Turns the resource id into the number the switch uses; for example
        // gd_sdk_help_v2_item_top_question_layout gives 18.
        int localizedLayoutId = viewTypeIds.get(layoutId);
        // Layouts missing from viewTypeIds give 0, skip every tag check and fall through to null.
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout whose root view has no tag cannot be checked, so the method fails at
            // once with a RuntimeException instead of returning null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case compares the tag by string equality, and a tag naming any other layout
            // throws IllegalArgumentException quoting the tag it received. The binding class for
            // each case comes from this table, not from the layout name; for example, case 11
            // builds ConversationScreenBindingImpl.
            switch(localizedLayoutId) {
            case  1: {
                if("layout/gd_sdk_help_contact_us_item_0".equals(tag)) {
                    return new HelpItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for gd_sdk_help_contact_us_item is invalid. Received: " + tag);
            }
            case  2: {
                if("layout/gd_sdk_help_fragment_contact_us_0".equals(tag)) {
                    return new HelpContactUsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for gd_sdk_help_fragment_contact_us is invalid. Received: " + tag);
            }
            case  3: {
                if("layout/gd_sdk_help_fragment_faq_0".equals(tag)) {
                    return new HelpWebCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for gd_sdk_help_fragment_faq is invalid. Received: " + tag);
            }
            case  4: {
                if("layout/gd_sdk_help_fragment_faq_menu_0".equals(tag)) {
                    return new RecyclerToolbarCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for gd_sdk_help_fragment_faq_menu is invalid. Received: " + tag);
            }
            case  5: {
                if("layout/gd_sdk_help_fragment_faq_search_0".equals(tag)) {
                    return new SearchListConstraintBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for gd_sdk_help_fragment_faq_search is invalid. Received: " + tag);
            }
            case  6: {
                if("layout/gd_sdk_help_fragment_help_center_0".equals(tag)) {
                    return new ScrollConstraintBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for gd_sdk_help_fragment_help_center is invalid. Received: " + tag);
            }
            case  7: {
                if("layout/gd_sdk_help_fragment_question_answer_0".equals(tag)) {
                    return new LinearWebViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for gd_sdk_help_fragment_question_answer is invalid. Received: " + tag);
            }
            case  8: {
                if("layout/gd_sdk_help_fragment_vimeo_0".equals(tag)) {
                    return new HelpToolbarWebViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for gd_sdk_help_fragment_vimeo is invalid. Received: " + tag);
            }
            case  9: {
                if("layout/gd_sdk_help_item_tile_foot_layout_0".equals(tag)) {
                    return new TitleTextBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for gd_sdk_help_item_tile_foot_layout is invalid. Received: " + tag);
            }
            case  10: {
                if("layout/gd_sdk_help_item_tile_layout_0".equals(tag)) {
                    return new ImageLabelBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for gd_sdk_help_item_tile_layout is invalid. Received: " + tag);
            }
            case  11: {
                if("layout/gd_sdk_help_tile_fragment_0".equals(tag)) {
                    return new ConversationScreenBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for gd_sdk_help_tile_fragment is invalid. Received: " + tag);
            }
            case  12: {
                if("layout/gd_sdk_help_v2_item_additional_help_layout_0".equals(tag)) {
                    return new HelpSimpleItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for gd_sdk_help_v2_item_additional_help_layout is invalid. Received: " + tag);
            }
            case  13: {
                if("layout/gd_sdk_help_v2_item_additional_layout_0".equals(tag)) {
                    return new HelpRecyclerItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for gd_sdk_help_v2_item_additional_layout is invalid. Received: " + tag);
            }
            case  14: {
                if("layout/gd_sdk_help_v2_item_error_layout_0".equals(tag)) {
                    return new ContentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for gd_sdk_help_v2_item_error_layout is invalid. Received: " + tag);
            }
            case  15: {
                if("layout/gd_sdk_help_v2_item_layout_0".equals(tag)) {
                    return new HelpListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for gd_sdk_help_v2_item_layout is invalid. Received: " + tag);
            }
            case  16: {
                if("layout/gd_sdk_help_v2_item_search_bar_layout_0".equals(tag)) {
                    return new HelpSearchItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for gd_sdk_help_v2_item_search_bar_layout is invalid. Received: " + tag);
            }
            case  17: {
                if("layout/gd_sdk_help_v2_item_top_question_foot_layout_0".equals(tag)) {
                    return new LinearTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for gd_sdk_help_v2_item_top_question_foot_layout is invalid. Received: " + tag);
            }
            case  18: {
                if("layout/gd_sdk_help_v2_item_top_question_layout_0".equals(tag)) {
                    return new LinearSingleTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for gd_sdk_help_v2_item_top_question_layout is invalid. Received: " + tag);
            }
            }
        }
        // Reached only for layouts outside this table, because every number from 1 to 18 either
        // returns or throws. Null tells the caller that this mapper has no binding for the id.
        return null;
    }

    /**
     * Reverse lookup from a view tag string to a layout resource id. Null and unknown tags both
     * return 0; for example, layout/gd_sdk_help_v2_item_layout_0 gives gd_sdk_help_v2_item_layout,
     * and any other string gives 0.
     */
    @Override
    public final int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // The value is unboxed only after the null check, because HashMap.get returns null for an
        // unknown tag and unboxing null would throw.
        Integer tmpVal = LayoutIdLookup.layoutTags.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Multi-view form: a null or empty array returns null at once. For a known layout it only
     * checks that the first view has a tag and throws if it does not; in every case that gets past
     * that check, it returns null without building a binding.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
                                         int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = viewTypeIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only views[0] is read; the other views in the array are never inspected.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Returns the name of a bindable property id from BrIdLookup, or null for ids outside 0 to 25,
     * since SparseArray.get gives null for a missing key.
     */
    @Override
    public final String convertBrIdToString(int localId) {
        return BrIdLookup.brNames.get(localId);
    }

    /**
     * Tag-to-resource-id table used by getLayoutId. Its 18 keys are the same strings the switch in
     * getDataBinder compares against, so the two must be edited together.
     */
    public static final class LayoutIdLookup {
        public static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(18);
        static {
            // Each key maps to the resource id with the same name; for example,
            // layout/gd_sdk_help_tile_fragment_0 maps to gd_sdk_help_tile_fragment.
            layoutTags.put("layout/gd_sdk_help_contact_us_item_0", com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_help_contact_us_item);
            layoutTags.put("layout/gd_sdk_help_fragment_contact_us_0", com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_help_fragment_contact_us);
            layoutTags.put("layout/gd_sdk_help_fragment_faq_0", com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_help_fragment_faq);
            layoutTags.put("layout/gd_sdk_help_fragment_faq_menu_0", com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_help_fragment_faq_menu);
            layoutTags.put("layout/gd_sdk_help_fragment_faq_search_0", com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_help_fragment_faq_search);
            layoutTags.put("layout/gd_sdk_help_fragment_help_center_0", com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_help_fragment_help_center);
            layoutTags.put("layout/gd_sdk_help_fragment_question_answer_0", com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_help_fragment_question_answer);
            layoutTags.put("layout/gd_sdk_help_fragment_vimeo_0", com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_help_fragment_vimeo);
            layoutTags.put("layout/gd_sdk_help_item_tile_foot_layout_0", com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_help_item_tile_foot_layout);
            layoutTags.put("layout/gd_sdk_help_item_tile_layout_0", com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_help_item_tile_layout);
            layoutTags.put("layout/gd_sdk_help_tile_fragment_0", com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_help_tile_fragment);
            layoutTags.put("layout/gd_sdk_help_v2_item_additional_help_layout_0", com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_help_v2_item_additional_help_layout);
            layoutTags.put("layout/gd_sdk_help_v2_item_additional_layout_0", com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_help_v2_item_additional_layout);
            layoutTags.put("layout/gd_sdk_help_v2_item_error_layout_0", com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_help_v2_item_error_layout);
            layoutTags.put("layout/gd_sdk_help_v2_item_layout_0", com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_help_v2_item_layout);
            layoutTags.put("layout/gd_sdk_help_v2_item_search_bar_layout_0", com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_help_v2_item_search_bar_layout);
            layoutTags.put("layout/gd_sdk_help_v2_item_top_question_foot_layout_0", com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_help_v2_item_top_question_foot_layout);
            layoutTags.put("layout/gd_sdk_help_v2_item_top_question_layout_0", com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_help_v2_item_top_question_layout);
        }
    }

    /**
     * Property-id-to-name table used by convertBrIdToString. The ids run without gaps from 0,
     * which is _all, to 25, which is viewModel, matching the capacity of 26.
     */
    public static final class BrIdLookup {
        public static final SparseArray<String> brNames = new SparseArray<String>(26);
        static {
            brNames.put(0, "_all");        brNames.put(1, "amount");        brNames.put(2, "amountColor");        brNames.put(3, "amountText");        brNames.put(4, "confirmPassword");        brNames.put(5, "descriptionText");        brNames.put(6, "fragment");        brNames.put(7, "iconColorFilter");        brNames.put(8, "imageRes");        brNames.put(9, "isContinueEnabled");        brNames.put(10, "isFeeApplied");        brNames.put(11, "isOnlyUpdate");        brNames.put(12, "isShowVerifyCopy");        brNames.put(13, "isTitleVisible");        brNames.put(14, "is_locked");        brNames.put(15, "item");        brNames.put(16, "itemDesc");        brNames.put(17, "itemIcon");        brNames.put(18, "itemTitle");        brNames.put(19, "params");        brNames.put(20, "quickestOption");        brNames.put(21, "subtitle");        brNames.put(22, "theme");        brNames.put(23, "title");        brNames.put(24, "transactionInfoAdapter");        brNames.put(25, "viewModel");
        }
    }
}
