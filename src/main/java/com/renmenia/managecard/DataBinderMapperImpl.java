/*
 * Maps this module's layout resource ids and layout tag strings to its generated binding classes,
 * so the androidx data binding runtime can build a ViewDataBinding for an inflated view. A layout
 * id is first turned into a local code from 1 to 19 through INTERNAL_LAYOUT_ID_LOOKUP.
 * getDataBinder then switches on that code, checks that the root view's tag equals the expected
 * "layout/..._0" string, and constructs the matching binding. getLayoutId goes the other way, from
 * a tag string to a resource id through LayoutIdHolder, and convertBrIdToString turns a
 * binding-variable id into its name through BrNameHolder. The static tables are filled once when
 * their class is initialized and the shown code only reads them afterwards, so the tag strings in
 * getDataBinder and in LayoutIdHolder must stay identical for a round trip to succeed.
 */
package com.renmenia.managecard;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.atmlocations.MessageBuilder;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.managecard.databinding.CardActionsContentBinding;
import com.renmenia.managecard.databinding.CardDetailsContentBinding;
import com.renmenia.managecard.databinding.CardFormBinding;
import com.renmenia.managecard.databinding.CardListBinding;
import com.renmenia.managecard.databinding.CardSummaryContentBinding;
import com.renmenia.managecard.databinding.CashNowContainerBindingImpl;
import com.renmenia.managecard.databinding.FragmentSelectCardBinding;
import com.renmenia.managecard.databinding.FragmentTrackCardBinding;
import com.renmenia.managecard.databinding.IconRowBindingImpl;
import com.renmenia.managecard.databinding.ImageOverlayBinding;
import com.renmenia.managecard.databinding.ManageCardContentBindingImpl;
import com.renmenia.managecard.databinding.ManageCardItemBindingImpl;
import com.renmenia.managecard.databinding.ManageCardScreenBinding;
import com.renmenia.managecard.databinding.ManageCardTitleBinding;
import com.renmenia.managecard.databinding.ManagecardFragmentCashTileBinding;
import com.renmenia.managecard.databinding.StatusComponentsBindingImpl;
import com.renmenia.managecard.databinding.StatusIconBindingImpl;
import com.renmenia.managecard.databinding.ToggleRowBindingImpl;
import com.renmenia.managecard.databinding.VirtualCardBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each override answers one kind of lookup and returns null or 0 when the layout or id is not one
 * of this module's. A caller that combines several mappers can therefore treat those values as
 * "not found here" and ask another mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local codes 1 to 19, one per layout, used as the switch labels in getDataBinder. They start
     * at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has to stay free to mean
     * "not a layout of this module". Adding a layout needs an unused positive code, a put in the
     * static block below, a case in the switch and a tag in LayoutIdHolder.
     */
    private static final int LAYOUT_GDSDKMANAGECARDCASHRESULTDIALOGFRAGMENTMODAL = 1;

    private static final int LAYOUT_GDSDKMANAGECARDFRAGMENTACTIVATETRACKCARD = 2;

    private static final int LAYOUT_GDSDKMANAGECARDFRAGMENTCARDREPLACEMENT = 3;

    private static final int LAYOUT_GDSDKMANAGECARDFRAGMENTCHANGEPIN = 4;

    private static final int LAYOUT_GDSDKMANAGECARDFRAGMENTMANAGECARDDASHBOARD = 5;

    private static final int LAYOUT_GDSDKMANAGECARDFRAGMENTSELECTCARD = 6;

    private static final int LAYOUT_GDSDKMANAGECARDFRAGMENTTRACKCARD = 7;

    private static final int LAYOUT_GDSDKMANAGECARDINCLUDENEEDCASHNOWCONTAINER = 8;

    private static final int LAYOUT_GDSDKMANAGECARDITEMMANAGECARDSWITCH = 9;

    private static final int LAYOUT_GDSDKMANAGECARDITEMSELECTCARD = 10;

    private static final int LAYOUT_GDSDKMANAGECARDITEMTRACKACTIVATECARDDELIVEREDTILE = 11;

    private static final int LAYOUT_GDSDKMANAGECARDITEMTRACKACTIVATECARDRETURNEDTILE = 12;

    private static final int LAYOUT_GDSDKMANAGECARDITEMTRACKACTIVATECARDUNKNOWNTILE = 13;

    private static final int LAYOUT_GDSDKMANAGECARDITEMTRACKCARDPROGRESS = 14;

    private static final int LAYOUT_GDSDKMANAGECARDLAYOUTSTATUSITEM = 15;

    private static final int LAYOUT_GDSDKMANAGECARDVIEWVIRTUALCARD = 16;

    private static final int LAYOUT_GDSDKMANAGECARDVIEWVIRTUALCARDBACK = 17;

    private static final int LAYOUT_GDSDKMANAGECARDVIEWVIRTUALCARDFRONT = 18;

    private static final int LAYOUT_GDSDKMANAGECARDFRAGMENTCASHTILE = 19;

    /**
     * Keys are the real layout resource ids from ResourceIdsMain and values are the local codes
     * above. The 19 is only an initial capacity, and the array grows if more entries are put.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

    static {
        // This block runs once when the class is initialized, before any getDataBinder call can
        // read the table. If two ResourceIdsMain fields held the same id, the later put would
        // overwrite the earlier one and the first layout would resolve to the second layout's
        // code.
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_manage_card_cash_result_dialog_fragment_modal, LAYOUT_GDSDKMANAGECARDCASHRESULTDIALOGFRAGMENTMODAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_manage_card_fragment_activate_track_card, LAYOUT_GDSDKMANAGECARDFRAGMENTACTIVATETRACKCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_manage_card_fragment_card_replacement, LAYOUT_GDSDKMANAGECARDFRAGMENTCARDREPLACEMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_manage_card_fragment_change_pin, LAYOUT_GDSDKMANAGECARDFRAGMENTCHANGEPIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_manage_card_fragment_manage_card_dashboard, LAYOUT_GDSDKMANAGECARDFRAGMENTMANAGECARDDASHBOARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_manage_card_fragment_select_card, LAYOUT_GDSDKMANAGECARDFRAGMENTSELECTCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_manage_card_fragment_track_card, LAYOUT_GDSDKMANAGECARDFRAGMENTTRACKCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_manage_card_include_need_cash_now_container, LAYOUT_GDSDKMANAGECARDINCLUDENEEDCASHNOWCONTAINER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_manage_card_item_manage_card_switch, LAYOUT_GDSDKMANAGECARDITEMMANAGECARDSWITCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_manage_card_item_select_card, LAYOUT_GDSDKMANAGECARDITEMSELECTCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_manage_card_item_track_activate_card_delivered_tile, LAYOUT_GDSDKMANAGECARDITEMTRACKACTIVATECARDDELIVEREDTILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_manage_card_item_track_activate_card_returned_tile, LAYOUT_GDSDKMANAGECARDITEMTRACKACTIVATECARDRETURNEDTILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_manage_card_item_track_activate_card_unknown_tile, LAYOUT_GDSDKMANAGECARDITEMTRACKACTIVATECARDUNKNOWNTILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_manage_card_item_track_card_progress, LAYOUT_GDSDKMANAGECARDITEMTRACKCARDPROGRESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_manage_card_layout_status_item, LAYOUT_GDSDKMANAGECARDLAYOUTSTATUSITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_manage_card_view_virtual_card, LAYOUT_GDSDKMANAGECARDVIEWVIRTUALCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_manage_card_view_virtual_card_back, LAYOUT_GDSDKMANAGECARDVIEWVIRTUALCARDBACK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_manage_card_view_virtual_card_front, LAYOUT_GDSDKMANAGECARDVIEWVIRTUALCARDFRONT);
        // This resource name spells managecard without the underscore, and its tag in
        // getDataBinder and in LayoutIdHolder uses the same spelling, so all three places must
        // change together.
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_managecard_fragment_cash_tile, LAYOUT_GDSDKMANAGECARDFRAGMENTCASHTILE);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.renmenia.commonui.DataBinderMapperImpl());
        result.add(new com.renmenia.core.DataBinderMapperImpl());
        result.add(new com.renmenia.ewallet.DataBinderMapperImpl());
        result.add(new com.renmenia.featurecontrol.DataBinderMapperImpl());
        result.add(new com.renmenia.theme.DataBinderMapperImpl());
        result.add(new com.renmenia.userauthvalidation.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view,
            int layoutId) {
        // A layout id that is not in the table yields 0, so the guard skips straight to the final
        // return null. For example, an id that only a dependency module knows returns null here
        // without the view's tag ever being read.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read only for layouts this module owns. A known layout whose view has no
            // tag fails with a RuntimeException instead of being reported as unknown.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts exactly one tag: the layout name with "layout/" in front and "_0"
            // behind. The comparison uses equals on the string literal, so a tag of another type
            // or a different string falls through to the throw. Example: the id
            // gd_sdk_manage_card_fragment_change_pin maps to code 4, and a view tagged
            // "layout/gd_sdk_manage_card_fragment_change_pin_0" gets a new CardFormBinding.
            switch(localizedLayoutId) {
                case  LAYOUT_GDSDKMANAGECARDCASHRESULTDIALOGFRAGMENTMODAL: {
                    if ("layout/gd_sdk_manage_card_cash_result_dialog_fragment_modal_0".equals(tag)) {
                        return new ManageCardContentBindingImpl(component, view);
                    }
                    // On a mismatch, MessageBuilder.concat builds the exception text from the
                    // fixed message and the received tag. Every case below follows the same
                    // accept-or-throw pattern with its own layout name.
                    throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_manage_card_cash_result_dialog_fragment_modal is invalid. Received: ", tag));
                }
                case  LAYOUT_GDSDKMANAGECARDFRAGMENTACTIVATETRACKCARD: {
                    if ("layout/gd_sdk_manage_card_fragment_activate_track_card_0".equals(tag)) {
                        return new CardListBinding(component, view);
                    }
                    throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_manage_card_fragment_activate_track_card is invalid. Received: ", tag));
                }
                case  LAYOUT_GDSDKMANAGECARDFRAGMENTCARDREPLACEMENT: {
                    if ("layout/gd_sdk_manage_card_fragment_card_replacement_0".equals(tag)) {
                        return new ManageCardItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_manage_card_fragment_card_replacement is invalid. Received: ", tag));
                }
                case  LAYOUT_GDSDKMANAGECARDFRAGMENTCHANGEPIN: {
                    if ("layout/gd_sdk_manage_card_fragment_change_pin_0".equals(tag)) {
                        return new CardFormBinding(component, view);
                    }
                    throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_manage_card_fragment_change_pin is invalid. Received: ", tag));
                }
                case  LAYOUT_GDSDKMANAGECARDFRAGMENTMANAGECARDDASHBOARD: {
                    if ("layout/gd_sdk_manage_card_fragment_manage_card_dashboard_0".equals(tag)) {
                        return new ManageCardScreenBinding(component, view);
                    }
                    throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_manage_card_fragment_manage_card_dashboard is invalid. Received: ", tag));
                }
                case  LAYOUT_GDSDKMANAGECARDFRAGMENTSELECTCARD: {
                    if ("layout/gd_sdk_manage_card_fragment_select_card_0".equals(tag)) {
                        return new FragmentSelectCardBinding(component, view);
                    }
                    throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_manage_card_fragment_select_card is invalid. Received: ", tag));
                }
                case  LAYOUT_GDSDKMANAGECARDFRAGMENTTRACKCARD: {
                    if ("layout/gd_sdk_manage_card_fragment_track_card_0".equals(tag)) {
                        return new FragmentTrackCardBinding(component, view);
                    }
                    throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_manage_card_fragment_track_card is invalid. Received: ", tag));
                }
                case  LAYOUT_GDSDKMANAGECARDINCLUDENEEDCASHNOWCONTAINER: {
                    if ("layout/gd_sdk_manage_card_include_need_cash_now_container_0".equals(tag)) {
                        return new CashNowContainerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_manage_card_include_need_cash_now_container is invalid. Received: ", tag));
                }
                case  LAYOUT_GDSDKMANAGECARDITEMMANAGECARDSWITCH: {
                    if ("layout/gd_sdk_manage_card_item_manage_card_switch_0".equals(tag)) {
                        return new ToggleRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_manage_card_item_manage_card_switch is invalid. Received: ", tag));
                }
                case  LAYOUT_GDSDKMANAGECARDITEMSELECTCARD: {
                    if ("layout/gd_sdk_manage_card_item_select_card_0".equals(tag)) {
                        return new IconRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_manage_card_item_select_card is invalid. Received: ", tag));
                }
                case  LAYOUT_GDSDKMANAGECARDITEMTRACKACTIVATECARDDELIVEREDTILE: {
                    if ("layout/gd_sdk_manage_card_item_track_activate_card_delivered_tile_0".equals(tag)) {
                        return new CardDetailsContentBinding(component, view);
                    }
                    throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_manage_card_item_track_activate_card_delivered_tile is invalid. Received: ", tag));
                }
                case  LAYOUT_GDSDKMANAGECARDITEMTRACKACTIVATECARDRETURNEDTILE: {
                    if ("layout/gd_sdk_manage_card_item_track_activate_card_returned_tile_0".equals(tag)) {
                        return new CardActionsContentBinding(component, view);
                    }
                    throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_manage_card_item_track_activate_card_returned_tile is invalid. Received: ", tag));
                }
                case  LAYOUT_GDSDKMANAGECARDITEMTRACKACTIVATECARDUNKNOWNTILE: {
                    if ("layout/gd_sdk_manage_card_item_track_activate_card_unknown_tile_0".equals(tag)) {
                        return new ManageCardTitleBinding(component, view);
                    }
                    throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_manage_card_item_track_activate_card_unknown_tile is invalid. Received: ", tag));
                }
                case  LAYOUT_GDSDKMANAGECARDITEMTRACKCARDPROGRESS: {
                    if ("layout/gd_sdk_manage_card_item_track_card_progress_0".equals(tag)) {
                        return new StatusComponentsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_manage_card_item_track_card_progress is invalid. Received: ", tag));
                }
                case  LAYOUT_GDSDKMANAGECARDLAYOUTSTATUSITEM: {
                    if ("layout/gd_sdk_manage_card_layout_status_item_0".equals(tag)) {
                        return new StatusIconBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_manage_card_layout_status_item is invalid. Received: ", tag));
                }
                case  LAYOUT_GDSDKMANAGECARDVIEWVIRTUALCARD: {
                    if ("layout/gd_sdk_manage_card_view_virtual_card_0".equals(tag)) {
                        return new VirtualCardBinding(component, view);
                    }
                    throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_manage_card_view_virtual_card is invalid. Received: ", tag));
                }
                case  LAYOUT_GDSDKMANAGECARDVIEWVIRTUALCARDBACK: {
                    if ("layout/gd_sdk_manage_card_view_virtual_card_back_0".equals(tag)) {
                        return new CardSummaryContentBinding(component, view);
                    }
                    throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_manage_card_view_virtual_card_back is invalid. Received: ", tag));
                }
                case  LAYOUT_GDSDKMANAGECARDVIEWVIRTUALCARDFRONT: {
                    if ("layout/gd_sdk_manage_card_view_virtual_card_front_0".equals(tag)) {
                        return new ImageOverlayBinding(component, view);
                    }
                    throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_manage_card_view_virtual_card_front is invalid. Received: ", tag));
                }
                case  LAYOUT_GDSDKMANAGECARDFRAGMENTCASHTILE: {
                    if ("layout/gd_sdk_managecard_fragment_cash_tile_0".equals(tag)) {
                        return new ManagecardFragmentCashTileBinding(component, view);
                    }
                    throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_managecard_fragment_cash_tile is invalid. Received: ", tag));
                }
            }
        }
        // With the table as filled above, every case either returns or throws. This line is
        // therefore reached only for layout ids that INTERNAL_LAYOUT_ID_LOOKUP does not hold.
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        // A null tag and a tag missing from the map both give 0, the same "not found" value that
        // INTERNAL_LAYOUT_ID_LOOKUP uses for unknown ids.
        if (tag == null) {
            return 0;
        }
        // Example: "layout/gd_sdk_manage_card_view_virtual_card_back_0" gives
        // ResourceIdsMain.gd_sdk_manage_card_view_virtual_card_back, while the same string without
        // the "_0" suffix gives 0. The Integer is unboxed only after the null check, so a miss
        // returns 0 instead of raising a NullPointerException.
        Integer tmpVal = LayoutIdHolder.idByLayoutName.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] view,
                                         int layoutId) {
        // Variant for a binding whose layout has several root views. A null or empty array returns
        // null before any table lookup.
        if(view == null || view.length == 0) {
            return null;
        }
        // Only view[0]'s tag is inspected. For a known layout this throws when the first view is
        // untagged. In every other case, including a correctly tagged known layout, the method
        // returns null, because no layout of this module has a case here.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // SparseArray.get returns null for a key it does not hold, so any id outside 0 to 26
        // yields null instead of an exception.
        return BrNameHolder.nameByBrId.get(localId);
    }

    /**
     * A nested holder class is initialized on its first use, so this table is filled on the first
     * convertBrIdToString call rather than when the outer mapper class loads.
     */
    public static final class BrNameHolder {
        /**
         * The 27 entries use the contiguous ids 0 to 26, so the capacity matches the entry count
         * exactly.
         */
        public static final SparseArray<String> nameByBrId = new SparseArray<String>(27);
        static {
            // Id 0 names "_all", and the other names follow in ascending string order. A new
            // variable needs its own unused id here, and an existing id must not be renumbered
            // while bindings still refer to it.
            nameByBrId.put(  0, "_all");
            nameByBrId.put(  1, "amount");
            nameByBrId.put(  2, "amountColor");
            nameByBrId.put(  3, "amountText");
            nameByBrId.put(  4, "confirmPassword");
            nameByBrId.put(  5, "descriptionText");
            nameByBrId.put(  6, "fragment");
            nameByBrId.put(  7, "iconColorFilter");
            nameByBrId.put(  8, "imageRes");
            nameByBrId.put(  9, "isContinueEnabled");
            nameByBrId.put( 10, "isDamaged");
            nameByBrId.put( 11, "isDataShown");
            nameByBrId.put( 12, "isFeeApplied");
            nameByBrId.put( 13, "isFront");
            nameByBrId.put( 14, "isNeverReceived");
            nameByBrId.put( 15, "isOnlyUpdate");
            nameByBrId.put( 16, "isShowVerifyCopy");
            nameByBrId.put( 17, "isTitleVisible");
            nameByBrId.put( 18, "isVirtual");
            nameByBrId.put( 19, "is_locked");
            nameByBrId.put( 20, "item");
            nameByBrId.put( 21, "params");
            nameByBrId.put( 22, "subtitle");
            nameByBrId.put( 23, "theme");
            nameByBrId.put( 24, "title");
            nameByBrId.put( 25, "transactionInfoAdapter");
            nameByBrId.put( 26, "viewModel");
        }
    }

    /**
     * Reverse of the tag checks in getDataBinder: each of the 19 tag strings maps to its layout
     * resource id. Like BrNameHolder, it is filled on first use, here by the first getLayoutId
     * call. A tag resolved by getLayoutId is accepted by getDataBinder only while the string here
     * and the equals check there stay character-for-character the same.
     */
    public static final class LayoutIdHolder {
        /**
         * The 19 is the initial capacity, equal to the number of puts below. A HashMap with that
         * capacity can still resize while it is being filled at the default load factor, but this
         * does not change any lookup result.
         */
        public static final HashMap<String, Integer> idByLayoutName = new HashMap<String, Integer>(19);
        static {
            idByLayoutName.put("layout/gd_sdk_manage_card_cash_result_dialog_fragment_modal_0", ResourceIdsMain.gd_sdk_manage_card_cash_result_dialog_fragment_modal);
            idByLayoutName.put("layout/gd_sdk_manage_card_fragment_activate_track_card_0", ResourceIdsMain.gd_sdk_manage_card_fragment_activate_track_card);
            idByLayoutName.put("layout/gd_sdk_manage_card_fragment_card_replacement_0", ResourceIdsMain.gd_sdk_manage_card_fragment_card_replacement);
            idByLayoutName.put("layout/gd_sdk_manage_card_fragment_change_pin_0", ResourceIdsMain.gd_sdk_manage_card_fragment_change_pin);
            idByLayoutName.put("layout/gd_sdk_manage_card_fragment_manage_card_dashboard_0", ResourceIdsMain.gd_sdk_manage_card_fragment_manage_card_dashboard);
            idByLayoutName.put("layout/gd_sdk_manage_card_fragment_select_card_0", ResourceIdsMain.gd_sdk_manage_card_fragment_select_card);
            idByLayoutName.put("layout/gd_sdk_manage_card_fragment_track_card_0", ResourceIdsMain.gd_sdk_manage_card_fragment_track_card);
            idByLayoutName.put("layout/gd_sdk_manage_card_include_need_cash_now_container_0", ResourceIdsMain.gd_sdk_manage_card_include_need_cash_now_container);
            idByLayoutName.put("layout/gd_sdk_manage_card_item_manage_card_switch_0", ResourceIdsMain.gd_sdk_manage_card_item_manage_card_switch);
            idByLayoutName.put("layout/gd_sdk_manage_card_item_select_card_0", ResourceIdsMain.gd_sdk_manage_card_item_select_card);
            idByLayoutName.put("layout/gd_sdk_manage_card_item_track_activate_card_delivered_tile_0", ResourceIdsMain.gd_sdk_manage_card_item_track_activate_card_delivered_tile);
            idByLayoutName.put("layout/gd_sdk_manage_card_item_track_activate_card_returned_tile_0", ResourceIdsMain.gd_sdk_manage_card_item_track_activate_card_returned_tile);
            idByLayoutName.put("layout/gd_sdk_manage_card_item_track_activate_card_unknown_tile_0", ResourceIdsMain.gd_sdk_manage_card_item_track_activate_card_unknown_tile);
            idByLayoutName.put("layout/gd_sdk_manage_card_item_track_card_progress_0", ResourceIdsMain.gd_sdk_manage_card_item_track_card_progress);
            idByLayoutName.put("layout/gd_sdk_manage_card_layout_status_item_0", ResourceIdsMain.gd_sdk_manage_card_layout_status_item);
            idByLayoutName.put("layout/gd_sdk_manage_card_view_virtual_card_0", ResourceIdsMain.gd_sdk_manage_card_view_virtual_card);
            idByLayoutName.put("layout/gd_sdk_manage_card_view_virtual_card_back_0", ResourceIdsMain.gd_sdk_manage_card_view_virtual_card_back);
            idByLayoutName.put("layout/gd_sdk_manage_card_view_virtual_card_front_0", ResourceIdsMain.gd_sdk_manage_card_view_virtual_card_front);
            idByLayoutName.put("layout/gd_sdk_managecard_fragment_cash_tile_0", ResourceIdsMain.gd_sdk_managecard_fragment_cash_tile);
        }
    }
}
