/*
 * Maps this module's twelve data-bound layouts to their binding classes and back. A resource
 * layout id is first translated through INTERNAL_LAYOUT_ID_LOOKUP into a local code from 1 to 12;
 * getDataBinder then checks the root view's tag against the one expected string for that code
 * before constructing the binding. getLayoutId goes the other way, from tag string to resource id,
 * through InnerLayoutIdLookup. collectDependencies supplies five further mappers, and
 * convertBrIdToString turns binding property ids into names through InnerBrLookup.
 */
package com.renmenia.featurecontrol;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.featurecontrol.databinding.CameraPreviewCardBinding;
import com.renmenia.featurecontrol.databinding.CardSettingsBinding;
import com.renmenia.featurecontrol.databinding.DatePickerBindingImpl;
import com.renmenia.featurecontrol.databinding.EnteringCardDetailsBinding;
import com.renmenia.featurecontrol.databinding.FeatureIconBindingImpl;
import com.renmenia.featurecontrol.databinding.PaymentFormBinding;
import com.renmenia.featurecontrol.databinding.PrerequisiteItemBindingImpl;
import com.renmenia.featurecontrol.databinding.RecyclerListBindingImpl;
import com.renmenia.featurecontrol.databinding.ScrollableCardBinding;
import com.renmenia.featurecontrol.databinding.ThemeOptionBinding;
import com.renmenia.featurecontrol.databinding.ToolbarBindingImpl;
import com.renmenia.featurecontrol.databinding.Verify2FACodeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; every method reads only the static tables, so any number of instances
 * behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key; 0 therefore
     * always means the layout id belongs to no layout of this module.
     */
    private static final int LAYOUT_GDSDKFCDIALOGCVVQUESTION = 1;

    private static final int LAYOUT_GDSDKFCDIALOGSELECTDATE = 2;

    private static final int LAYOUT_GDSDKFCFRAGMENTACTIVATECARDFAILED = 3;

    private static final int LAYOUT_GDSDKFCFRAGMENTEDITADDRESS = 4;

    private static final int LAYOUT_GDSDKFCFRAGMENTENTERINGCARDDETAILS = 5;

    private static final int LAYOUT_GDSDKFCFRAGMENTHANDLEPREREQUISITES = 6;

    private static final int LAYOUT_GDSDKFCFRAGMENTLOWHURDLEENTERINGCARDDETAILS = 7;

    private static final int LAYOUT_GDSDKFCFRAGMENTSCANCARD = 8;

    private static final int LAYOUT_GDSDKFCFRAGMENTVERIFY2FACODE = 9;

    private static final int LAYOUT_GDSDKFCFRAGMENTVERIFYADDRESS = 10;

    private static final int LAYOUT_GDSDKFCITEMVERIFIEDADDRESS = 11;

    /**
     * The last code, 12, equals the number of layouts and the initial capacities of both lookup
     * tables.
     */
    private static final int LAYOUT_GDSDKFCITEMPREREQUISITE = 12;

    /**
     * Keyed by resource layout id and valued by local code; filled once in the static block below
     * before any method can read it.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

    static {
        // Each of the twelve codes is registered once; a code left out here would still have a
        // switch case, but getDataBinder could never reach it and would return null for that
        // layout.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gd_sdk_fc_dialog_cvv_question, LAYOUT_GDSDKFCDIALOGCVVQUESTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gd_sdk_fc_dialog_select_date, LAYOUT_GDSDKFCDIALOGSELECTDATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gd_sdk_fc_fragment_activate_card_failed, LAYOUT_GDSDKFCFRAGMENTACTIVATECARDFAILED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gd_sdk_fc_fragment_edit_address, LAYOUT_GDSDKFCFRAGMENTEDITADDRESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gd_sdk_fc_fragment_entering_card_details, LAYOUT_GDSDKFCFRAGMENTENTERINGCARDDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gd_sdk_fc_fragment_handle_prerequisites, LAYOUT_GDSDKFCFRAGMENTHANDLEPREREQUISITES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gd_sdk_fc_fragment_low_hurdle_entering_card_details, LAYOUT_GDSDKFCFRAGMENTLOWHURDLEENTERINGCARDDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gd_sdk_fc_fragment_scan_card, LAYOUT_GDSDKFCFRAGMENTSCANCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gd_sdk_fc_fragment_verify_2fa_code, LAYOUT_GDSDKFCFRAGMENTVERIFY2FACODE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gd_sdk_fc_fragment_verify_address, LAYOUT_GDSDKFCFRAGMENTVERIFYADDRESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gd_sdk_fc_item_verified_address, LAYOUT_GDSDKFCITEMVERIFIEDADDRESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gd_sdk_fc_item_prerequisite, LAYOUT_GDSDKFCITEMPREREQUISITE);
    }

    /**
     * Builds a new list with fresh mapper instances on every call; the five entries fill the
     * initial capacity exactly, so the list never resizes.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.renmenia.commonui.DataBinderMapperImpl());
        result.add(new com.renmenia.core.DataBinderMapperImpl());
        result.add(new com.renmenia.theme.DataBinderMapperImpl());
        result.add(new com.renmenia.userauthvalidation.DataBinderMapperImpl());
        return result;
    }

    /**
     * Resolves a resource layout id to a binding for the given root view: an unknown id gives
     * null, a known id with an untagged view throws RuntimeException, and a known id with the
     * wrong tag throws IllegalArgumentException.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unknown layout id yields 0 here and falls through to the final null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read only for layouts this mapper owns, so untagged views of other
            // modules' layouts pass through without an error.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only its exact layout/<name>_0 tag. Example: the select-date
            // layout id maps to code 2, and a view tagged layout/gd_sdk_fc_dialog_select_date_0
            // yields a DatePickerBindingImpl, while any other tag, such as
            // layout/gd_sdk_fc_dialog_select_date_1, throws.
            switch(localizedLayoutId) {
                case  LAYOUT_GDSDKFCDIALOGCVVQUESTION: {
                    if("layout/gd_sdk_fc_dialog_cvv_question_0".equals(tag)) {
                        return new FeatureIconBindingImpl(component, view);
                    }
                    // The message names the layout and echoes the received tag, e.g. a view tagged
                    // for the scan-card layout reports that tag here.
                    throw new IllegalArgumentException("The tag for gd_sdk_fc_dialog_cvv_question is invalid. Received: " + tag);
                }
                case  LAYOUT_GDSDKFCDIALOGSELECTDATE: {
                    if("layout/gd_sdk_fc_dialog_select_date_0".equals(tag)) {
                        return new DatePickerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for gd_sdk_fc_dialog_select_date is invalid. Received: " + tag);
                }
                case  LAYOUT_GDSDKFCFRAGMENTACTIVATECARDFAILED: {
                    if("layout/gd_sdk_fc_fragment_activate_card_failed_0".equals(tag)) {
                        return new ToolbarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for gd_sdk_fc_fragment_activate_card_failed is invalid. Received: " + tag);
                }
                case  LAYOUT_GDSDKFCFRAGMENTEDITADDRESS: {
                    if("layout/gd_sdk_fc_fragment_edit_address_0".equals(tag)) {
                        return new CardSettingsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for gd_sdk_fc_fragment_edit_address is invalid. Received: " + tag);
                }
                case  LAYOUT_GDSDKFCFRAGMENTENTERINGCARDDETAILS: {
                    if("layout/gd_sdk_fc_fragment_entering_card_details_0".equals(tag)) {
                        return new EnteringCardDetailsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for gd_sdk_fc_fragment_entering_card_details is invalid. Received: " + tag);
                }
                case  LAYOUT_GDSDKFCFRAGMENTHANDLEPREREQUISITES: {
                    if("layout/gd_sdk_fc_fragment_handle_prerequisites_0".equals(tag)) {
                        return new ScrollableCardBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for gd_sdk_fc_fragment_handle_prerequisites is invalid. Received: " + tag);
                }
                case  LAYOUT_GDSDKFCFRAGMENTLOWHURDLEENTERINGCARDDETAILS: {
                    if("layout/gd_sdk_fc_fragment_low_hurdle_entering_card_details_0".equals(tag)) {
                        return new PaymentFormBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for gd_sdk_fc_fragment_low_hurdle_entering_card_details is invalid. Received: " + tag);
                }
                case  LAYOUT_GDSDKFCFRAGMENTSCANCARD: {
                    if("layout/gd_sdk_fc_fragment_scan_card_0".equals(tag)) {
                        return new CameraPreviewCardBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for gd_sdk_fc_fragment_scan_card is invalid. Received: " + tag);
                }
                case  LAYOUT_GDSDKFCFRAGMENTVERIFY2FACODE: {
                    if("layout/gd_sdk_fc_fragment_verify_2fa_code_0".equals(tag)) {
                        return new Verify2FACodeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for gd_sdk_fc_fragment_verify_2fa_code is invalid. Received: " + tag);
                }
                case  LAYOUT_GDSDKFCFRAGMENTVERIFYADDRESS: {
                    if("layout/gd_sdk_fc_fragment_verify_address_0".equals(tag)) {
                        return new RecyclerListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for gd_sdk_fc_fragment_verify_address is invalid. Received: " + tag);
                }
                case  LAYOUT_GDSDKFCITEMVERIFIEDADDRESS: {
                    if("layout/gd_sdk_fc_item_verified_address_0".equals(tag)) {
                        return new ThemeOptionBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for gd_sdk_fc_item_verified_address is invalid. Received: " + tag);
                }
                case  LAYOUT_GDSDKFCITEMPREREQUISITE: {
                    if("layout/gd_sdk_fc_item_prerequisite_0".equals(tag)) {
                        return new PrerequisiteItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for gd_sdk_fc_item_prerequisite is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP, since every code
        // from 1 to 12 has a case that either returns a binding or throws.
        return null;
    }

    /**
     * Translates a view tag into a resource layout id; both a null tag and any string not in
     * InnerLayoutIdLookup, e.g. one ending in _1, give 0.
     */
    @Override
    public final int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Array form for layouts bound from several root views: after the same tag check on the first
     * view it has no cases, so even a known layout with a correctly tagged first view returns
     * null.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns before views[0] is read, so it cannot index out of range.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Ids without an entry, such as 22 or -1, give null because SparseArray.get returns null for a
     * missing key.
     */
    @Override
    public final String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Holds the same 22 id-name pairs as BrIds in the ewallet mapper, ids 0 to 21 with no gaps,
     * matching the initial capacity.
     */
    public static final class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<String>(22);

        static {
            // Id 0 is _all; the rest follow in character-code order of their names, which is why
            // isTitleVisible comes before is_locked: uppercase letters sort before the underscore.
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

    /**
     * Inverse of INTERNAL_LAYOUT_ID_LOOKUP's key side: each expected tag string maps back to its
     * resource layout id.
     */
    public static final class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

        static {
            // Each key must equal the tag tested in the matching getDataBinder case; changing a
            // string in only one place makes getLayoutId and getDataBinder disagree about that
            // layout.
            sKeys.put("layout/gd_sdk_fc_dialog_cvv_question_0", R.layout.gd_sdk_fc_dialog_cvv_question);
            sKeys.put("layout/gd_sdk_fc_dialog_select_date_0", R.layout.gd_sdk_fc_dialog_select_date);
            sKeys.put("layout/gd_sdk_fc_fragment_activate_card_failed_0", R.layout.gd_sdk_fc_fragment_activate_card_failed);
            sKeys.put("layout/gd_sdk_fc_fragment_edit_address_0", R.layout.gd_sdk_fc_fragment_edit_address);
            sKeys.put("layout/gd_sdk_fc_fragment_entering_card_details_0", R.layout.gd_sdk_fc_fragment_entering_card_details);
            sKeys.put("layout/gd_sdk_fc_fragment_handle_prerequisites_0", R.layout.gd_sdk_fc_fragment_handle_prerequisites);
            sKeys.put("layout/gd_sdk_fc_fragment_low_hurdle_entering_card_details_0", R.layout.gd_sdk_fc_fragment_low_hurdle_entering_card_details);
            sKeys.put("layout/gd_sdk_fc_fragment_scan_card_0", R.layout.gd_sdk_fc_fragment_scan_card);
            sKeys.put("layout/gd_sdk_fc_fragment_verify_2fa_code_0", R.layout.gd_sdk_fc_fragment_verify_2fa_code);
            sKeys.put("layout/gd_sdk_fc_fragment_verify_address_0", R.layout.gd_sdk_fc_fragment_verify_address);
            sKeys.put("layout/gd_sdk_fc_item_verified_address_0", R.layout.gd_sdk_fc_item_verified_address);
            sKeys.put("layout/gd_sdk_fc_item_prerequisite_0", R.layout.gd_sdk_fc_item_prerequisite);
        }
    }
}
