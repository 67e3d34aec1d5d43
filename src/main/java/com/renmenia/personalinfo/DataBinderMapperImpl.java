/*
 * Maps the personal info module's layout resources to their binding classes for Android data
 * binding. A layout resource id is first turned into a small local index (1 to 7) through
 * layoutIds. getDataBinder switches on that index and checks the root view's tag against the
 * expected "layout/<name>_0" string before building the binding. LayoutIdLookup answers the
 * reverse query from tag to resource id, and BrNameLookup turns binding variable ids into names.
 * collectDependencies lists the mappers of other modules to be consulted alongside this one.
 */
package com.renmenia.personalinfo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.greendotmobilesdk.R;
import com.renmenia.personalinfo.databinding.ChangeEmailBindingImpl;
import com.renmenia.personalinfo.databinding.ChooseAvatarBindingImpl;
import com.renmenia.personalinfo.databinding.IconTextItemBindingImpl;
import com.renmenia.personalinfo.databinding.PersonalInfoItemsBinding;
import com.renmenia.personalinfo.databinding.ProfileDetailsBinding;
import com.renmenia.personalinfo.databinding.ProfileHeaderBindingImpl;
import com.renmenia.personalinfo.databinding.UpdatePhoneNumberBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key. A result of
     * 0 therefore means the layout does not belong to this module.
     */
    private static final int LAYOUT_GDSDKPERSONALINFOFRAGMENTCHANGEEMAIL = 1;
    private static final int LAYOUT_GDSDKPERSONALINFOFRAGMENTCHOOSEAVATAR = 2;
    private static final int LAYOUT_GDSDKPERSONALINFOFRAGMENTPERSONALINFO = 3;
    private static final int LAYOUT_GDSDKPERSONALINFOFRAGMENTUPDATEAVATAR = 4;
    private static final int LAYOUT_GDSDKPERSONALINFOFRAGMENTUPDATEPHONE = 5;
    private static final int LAYOUT_GDSDKPERSONALINFOFRAGMENTVERIFYINFORMATION = 6;
    private static final int LAYOUT_GDSDKPERSONALINFOITEMICONTEXTARROW = 7;
    /**
     * Maps resource id to local index, sized for the seven layouts. The same seven must appear in
     * LayoutIdLookup and as cases in getDataBinder.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(7);

    static {
        // A layout left out of this table gets 0 from layoutIds.get, so getDataBinder returns null
        // for it even if its case exists.
        layoutIds.put(R.layout.gd_sdk_personal_info_fragment_change_email, LAYOUT_GDSDKPERSONALINFOFRAGMENTCHANGEEMAIL);
        layoutIds.put(R.layout.gd_sdk_personal_info_fragment_choose_avatar, LAYOUT_GDSDKPERSONALINFOFRAGMENTCHOOSEAVATAR);
        layoutIds.put(R.layout.gd_sdk_personal_info_fragment_personal_info, LAYOUT_GDSDKPERSONALINFOFRAGMENTPERSONALINFO);
        layoutIds.put(R.layout.gd_sdk_personal_info_fragment_update_avatar, LAYOUT_GDSDKPERSONALINFOFRAGMENTUPDATEAVATAR);
        layoutIds.put(R.layout.gd_sdk_personal_info_fragment_update_phone, LAYOUT_GDSDKPERSONALINFOFRAGMENTUPDATEPHONE);
        layoutIds.put(R.layout.gd_sdk_personal_info_fragment_verify_information, LAYOUT_GDSDKPERSONALINFOFRAGMENTVERIFYINFORMATION);
        layoutIds.put(R.layout.gd_sdk_personal_info_item_icon_text_arrow, LAYOUT_GDSDKPERSONALINFOITEMICONTEXTARROW);
    }

    /**
     * Builds a new list on each call: the base adapters mapper plus five module mappers, which
     * matches the capacity of 6.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.renmenia.commonui.DataBinderMapperImpl());
        result.add(new com.renmenia.core.DataBinderMapperImpl());
        result.add(new com.renmenia.featurecontrol.DataBinderMapperImpl());
        result.add(new com.renmenia.theme.DataBinderMapperImpl());
        result.add(new com.renmenia.userauthvalidation.DataBinderMapperImpl());
        return result;
    }

    /**
     * Translates binding variable ids to names. Id 0 is the reserved "_all", and ids 1 to 23 run
     * in ASCII order of the names (so "is_locked" sorts after "isTitleVisible").
     */
    public static final class BrNameLookup {

        /**
         * Capacity 24 covers the dense ids 0 to 23.
         */
        public static final SparseArray<String> brNames = new SparseArray<String>(24);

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
            brNames.put(10, "isEmailVerified");
            brNames.put(11, "isFeeApplied");
            brNames.put(12, "isOnlyUpdate");
            brNames.put(13, "isPhoneVerified");
            brNames.put(14, "isShowVerifyCopy");
            brNames.put(15, "isTitleVisible");
            brNames.put(16, "is_locked");
            brNames.put(17, "item");
            brNames.put(18, "params");
            brNames.put(19, "subtitle");
            brNames.put(20, "theme");
            brNames.put(21, "title");
            brNames.put(22, "transactionInfoAdapter");
            brNames.put(23, "viewModel");
        }
    }

    /**
     * The reverse of the tag check in getDataBinder, mapping a root view's tag to its layout
     * resource id. The "_0" suffix is part of each key, so a tag is found only on an exact match.
     */
    public static final class LayoutIdLookup {

        public static final HashMap<String, Integer> layoutIdsByName = new HashMap<String, Integer>(7);

        static {

            layoutIdsByName.put("layout/gd_sdk_personal_info_fragment_change_email_0", R.layout.gd_sdk_personal_info_fragment_change_email);

            layoutIdsByName.put("layout/gd_sdk_personal_info_fragment_choose_avatar_0", R.layout.gd_sdk_personal_info_fragment_choose_avatar);

            layoutIdsByName.put("layout/gd_sdk_personal_info_fragment_personal_info_0", R.layout.gd_sdk_personal_info_fragment_personal_info);

            layoutIdsByName.put("layout/gd_sdk_personal_info_fragment_update_avatar_0", R.layout.gd_sdk_personal_info_fragment_update_avatar);

            layoutIdsByName.put("layout/gd_sdk_personal_info_fragment_update_phone_0", R.layout.gd_sdk_personal_info_fragment_update_phone);

            layoutIdsByName.put("layout/gd_sdk_personal_info_fragment_verify_information_0", R.layout.gd_sdk_personal_info_fragment_verify_information);

            layoutIdsByName.put("layout/gd_sdk_personal_info_item_icon_text_arrow_0", R.layout.gd_sdk_personal_info_item_icon_text_arrow);
        }
    }

    /**
     * Returns null when layoutId is not one of this module's layouts. For one of its layouts, a
     * tagless root throws RuntimeException, and a tag other than the expected one throws
     * IllegalArgumentException naming the layout. Example: the change email layout maps to index
     * 1, and a root tagged "layout/gd_sdk_personal_info_fragment_change_email_0" yields a new
     * ChangeEmailBindingImpl.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view,
                                         int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        // An unknown resource id gives 0 here, so only registered layouts reach the tag check and
        // the switch.
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every index from 1 to 7 has a case, and each case either returns a binding or
            // throws. The final return null is reached only for unregistered layouts.
            switch (localizedLayoutId) {
                case LAYOUT_GDSDKPERSONALINFOFRAGMENTCHANGEEMAIL: {
                    if ("layout/gd_sdk_personal_info_fragment_change_email_0".equals(tag)) {
                        return new ChangeEmailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for gd_sdk_personal_info_fragment_change_email is invalid. Received: "
                                    + tag);
                }
                case LAYOUT_GDSDKPERSONALINFOFRAGMENTCHOOSEAVATAR: {
                    if ("layout/gd_sdk_personal_info_fragment_choose_avatar_0".equals(tag)) {
                        return new ChooseAvatarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for gd_sdk_personal_info_fragment_choose_avatar is invalid. Received: "
                                    + tag);
                }
                case LAYOUT_GDSDKPERSONALINFOFRAGMENTPERSONALINFO: {
                    if ("layout/gd_sdk_personal_info_fragment_personal_info_0".equals(tag)) {
                        // The class built for the personal info layout is ProfileDetailsBinding,
                        // whose name differs from the layout's. Renaming either one means this
                        // case must change with it.
                        return new ProfileDetailsBinding(component, view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for gd_sdk_personal_info_fragment_personal_info is invalid. Received: "
                                    + tag);
                }
                case LAYOUT_GDSDKPERSONALINFOFRAGMENTUPDATEAVATAR: {
                    if ("layout/gd_sdk_personal_info_fragment_update_avatar_0".equals(tag)) {
                        // The update avatar layout is bound by ProfileHeaderBindingImpl.
                        return new ProfileHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for gd_sdk_personal_info_fragment_update_avatar is invalid. Received: "
                                    + tag);
                }
                case LAYOUT_GDSDKPERSONALINFOFRAGMENTUPDATEPHONE: {
                    if ("layout/gd_sdk_personal_info_fragment_update_phone_0".equals(tag)) {
                        return new UpdatePhoneNumberBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for gd_sdk_personal_info_fragment_update_phone is invalid. Received: "
                                    + tag);
                }
                case LAYOUT_GDSDKPERSONALINFOFRAGMENTVERIFYINFORMATION: {
                    if ("layout/gd_sdk_personal_info_fragment_verify_information_0".equals(tag)) {
                        // The verify information layout is bound by PersonalInfoItemsBinding.
                        return new PersonalInfoItemsBinding(component, view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for gd_sdk_personal_info_fragment_verify_information is invalid. Received: "
                                    + tag);
                }
                case LAYOUT_GDSDKPERSONALINFOITEMICONTEXTARROW: {
                    if ("layout/gd_sdk_personal_info_item_icon_text_arrow_0".equals(tag)) {
                        return new IconTextItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for gd_sdk_personal_info_item_icon_text_arrow is invalid. Received: "
                                    + tag);
                }
            }
        }
        return null;
    }

    /**
     * The array form returns null for a null or empty array. For this module's layouts it throws
     * if the first view has no tag. Every other path also returns null, so no binding is ever
     * built from an array here.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
                                         int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag is examined; the other views in the array are not read.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Returns 0 for a null tag or one not in LayoutIdLookup, matching the 0-means-absent rule used
     * by layoutIds.
     */
    @Override
    public final int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdLookup.layoutIdsByName.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Returns null for an id outside 0 to 23, because SparseArray.get yields null for a missing
     * key.
     */
    @Override
    public final String convertBrIdToString(int localId) {
        String tmpVal = BrNameLookup.brNames.get(localId);
        return tmpVal;
    }
}
