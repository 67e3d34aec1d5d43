/*
 * Resolves data-binding objects for thirty-one layouts as a DataBinderMapper. getDataBinder turns
 * a framework layout id into a local number 1 to 31 through layoutIds, then requires the root
 * view's tag to equal the one tag string kept for that layout before constructing the binding
 * class paired with it. getLayoutId runs the other way, from tag to layout id, through
 * InnerLayoutIdLookup, and convertBrIdToString names binding-variable ids through InnerBrLookup.
 * Each layout appears once in layoutIds, once in the switch and once in InnerLayoutIdLookup, with
 * the same tag string in the last two, so a change to one must be carried to the others.
 * collectDependencies lists three further mappers and does not include this one.
 */
package com.aldania.baseuilib;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldania.go2bank.R;

import baseuibindings.DialogGdProgressIndicatorBinding;
import baseuibindings.DialogGEditListBinding;
import baseuibindings.DialogPaymentSlideConfirmBinding;
import baseuibindings.FragmentAtpBinding;
import baseuibindings.FragmentStandardThemedPageBinding;
import baseuibindings.FragmentTranactionBinding;
import baseuibindings.GdBottomDialogContentBinding;
import baseuibindings.GdBottomDialogCustomBinding;
import baseuibindings.GdBottomDialogItemSimpleBinding;
import baseuibindings.GdBottomDialogItemSubTitleBinding;
import baseuibindings.GdBottomDialogRecyclerviewBinding;
import baseuibindings.GdBottomDialogSlideItemBinding;
import baseuibindings.GdBottomDialogTitleBinding;
import baseuibindings.ItemGEditAmountFieldBinding;
import baseuibindings.ItemRecycleviewFootBinding;
import baseuibindings.ItemRecycleviewPullLoadmoreBinding;
import baseuibindings.ItemTextLabelWithEditBinding;
import baseuibindings.ItemTextLabelWithTitleBinding;
import baseuibindings.ItemTransactionAccountBinding;
import baseuibindings.ItemTransactionCheckAccountBinding;
import baseuibindings.ItemTransactionCheckAccountSccBinding;
import baseuibindings.LayoutChooseFileBinding;
import baseuibindings.LayoutCollapseHeadBinding;
import baseuibindings.LayoutGdSearchViewBinding;
import baseuibindings.LayoutNumericSliderBinding;
import baseuibindings.LayoutSliderTooltipBinding;
import baseuibindings.StandardThemedModalBinding;
import baseuibindings.StandardThemedModalFooterItemBinding;
import baseuibindings.StandardThemedModalHeaderItemBinding;
import baseuibindings.StandardThemedModalListItemBinding;
import baseuibindings.ViewVantageScoreV2Binding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout ids and values are the local case numbers 1 to 31 used by the switch below;
   * 0 is left free because SparseIntArray.get returns it for a missing key, which is how
   * getDataBinder tells a layout it does not own. The capacity is only an initial size, not a
   * limit.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(31);

  static  {
    // Numbers run in alphabetical order of layout name with no gaps; a new layout needs an unused
    // number here, a case with that number below, and its tag in InnerLayoutIdLookup.
    layoutIds.put(R.layout.dialog_g_edit_list, 1);
    layoutIds.put(R.layout.dialog_gd_progress_indicator, 2);
    layoutIds.put(R.layout.dialog_payment_slide_confirm, 3);
    layoutIds.put(R.layout.fragment_atp, 4);
    layoutIds.put(R.layout.fragment_standard_themed_page, 5);
    layoutIds.put(R.layout.fragment_tranaction, 6);
    layoutIds.put(R.layout.gd_bottom_dialog_content, 7);
    layoutIds.put(R.layout.gd_bottom_dialog_custom, 8);
    layoutIds.put(R.layout.gd_bottom_dialog_item_simple, 9);
    layoutIds.put(R.layout.gd_bottom_dialog_item_sub_title, 10);
    layoutIds.put(R.layout.gd_bottom_dialog_recyclerview, 11);
    layoutIds.put(R.layout.gd_bottom_dialog_slide_item, 12);
    layoutIds.put(R.layout.gd_bottom_dialog_title, 13);
    layoutIds.put(R.layout.item_g_edit_amount_field, 14);
    layoutIds.put(R.layout.item_recycleview_foot, 15);
    layoutIds.put(R.layout.item_recycleview_pull_loadmore, 16);
    layoutIds.put(R.layout.item_text_label_with_edit, 17);
    layoutIds.put(R.layout.item_text_label_with_title, 18);
    layoutIds.put(R.layout.item_transaction_account, 19);
    layoutIds.put(R.layout.item_transaction_check_account, 20);
    layoutIds.put(R.layout.item_transaction_check_account_scc, 21);
    layoutIds.put(R.layout.layout_choose_file, 22);
    layoutIds.put(R.layout.layout_collapse_head, 23);
    layoutIds.put(R.layout.layout_gd_search_view, 24);
    layoutIds.put(R.layout.layout_numeric_slider, 25);
    layoutIds.put(R.layout.layout_slider_tooltip, 26);
    layoutIds.put(R.layout.standard_themed_modal, 27);
    layoutIds.put(R.layout.standard_themed_modal_footer_item, 28);
    layoutIds.put(R.layout.standard_themed_modal_header_item, 29);
    layoutIds.put(R.layout.standard_themed_modal_list_item, 30);
    layoutIds.put(R.layout.view_vantage_score_v2, 31);
  }

  /**
   * Returns a fresh list of three other mappers on each call; this mapper itself is not among
   * them, and the capacity of 3 matches the entries added.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.aldania.theme.ui.DataBinderMapperImpl());
    result.add(new com.aldania.themelib.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view with three outcomes: null for a layout id not in
   * layoutIds, an exception for an owned layout whose tag is missing or wrong, and otherwise a new
   * binding constructed from the view and component.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Worked case: R.layout.fragment_atp gives 4, so case 4 compares the tag with
    // "layout/fragment_atp_0" and returns a FragmentAtpBinding when they match.
    int localizedLayoutId = layoutIds.get(layoutId);
    // The view is read only once the layout is known to be owned, so a layout id this mapper does
    // not own returns null even for an untagged view.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A null tag is rejected before the switch with a RuntimeException, not the
      // IllegalArgumentException used for a wrong tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape: compare against the single accepted tag with the literal on
      // the left, so equals simply returns false for a tag of any other type, then build the
      // binding or throw. No case falls through, since each ends in a return or a throw.
      switch(localizedLayoutId) {
        case  1: {
          // Only the _0 tag form is accepted; a view tagged for another layout, say
          // "layout/fragment_atp_0" passed with this layout id, ends in the
          // IllegalArgumentException, whose message carries the tag received.
          if("layout/dialog_g_edit_list_0".equals(tag)) {
            return new DialogGEditListBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_g_edit_list is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/dialog_gd_progress_indicator_0".equals(tag)) {
            return new DialogGdProgressIndicatorBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_gd_progress_indicator is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/dialog_payment_slide_confirm_0".equals(tag)) {
            return new DialogPaymentSlideConfirmBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_payment_slide_confirm is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/fragment_atp_0".equals(tag)) {
            return new FragmentAtpBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_atp is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/fragment_standard_themed_page_0".equals(tag)) {
            return new FragmentStandardThemedPageBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_standard_themed_page is invalid. Received: " + tag);
        }
        case  6: {
          // The name fragment_tranaction appears alike in the layout id, this tag, the binding
          // class and InnerLayoutIdLookup, so all of them must change together.
          if("layout/fragment_tranaction_0".equals(tag)) {
            return new FragmentTranactionBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_tranaction is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/gd_bottom_dialog_content_0".equals(tag)) {
            return new GdBottomDialogContentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for gd_bottom_dialog_content is invalid. Received: " + tag);
        }
        case  8: {
          if("layout/gd_bottom_dialog_custom_0".equals(tag)) {
            return new GdBottomDialogCustomBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for gd_bottom_dialog_custom is invalid. Received: " + tag);
        }
        case  9: {
          if("layout/gd_bottom_dialog_item_simple_0".equals(tag)) {
            return new GdBottomDialogItemSimpleBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for gd_bottom_dialog_item_simple is invalid. Received: " + tag);
        }
        case  10: {
          if("layout/gd_bottom_dialog_item_sub_title_0".equals(tag)) {
            return new GdBottomDialogItemSubTitleBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for gd_bottom_dialog_item_sub_title is invalid. Received: " + tag);
        }
        case  11: {
          if("layout/gd_bottom_dialog_recyclerview_0".equals(tag)) {
            return new GdBottomDialogRecyclerviewBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for gd_bottom_dialog_recyclerview is invalid. Received: " + tag);
        }
        case  12: {
          if("layout/gd_bottom_dialog_slide_item_0".equals(tag)) {
            return new GdBottomDialogSlideItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for gd_bottom_dialog_slide_item is invalid. Received: " + tag);
        }
        case  13: {
          if("layout/gd_bottom_dialog_title_0".equals(tag)) {
            return new GdBottomDialogTitleBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for gd_bottom_dialog_title is invalid. Received: " + tag);
        }
        case  14: {
          if("layout/item_g_edit_amount_field_0".equals(tag)) {
            return new ItemGEditAmountFieldBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_g_edit_amount_field is invalid. Received: " + tag);
        }
        case  15: {
          if("layout/item_recycleview_foot_0".equals(tag)) {
            return new ItemRecycleviewFootBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_recycleview_foot is invalid. Received: " + tag);
        }
        case  16: {
          if("layout/item_recycleview_pull_loadmore_0".equals(tag)) {
            return new ItemRecycleviewPullLoadmoreBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_recycleview_pull_loadmore is invalid. Received: " + tag);
        }
        case  17: {
          if("layout/item_text_label_with_edit_0".equals(tag)) {
            return new ItemTextLabelWithEditBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_text_label_with_edit is invalid. Received: " + tag);
        }
        case  18: {
          if("layout/item_text_label_with_title_0".equals(tag)) {
            return new ItemTextLabelWithTitleBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_text_label_with_title is invalid. Received: " + tag);
        }
        case  19: {
          if("layout/item_transaction_account_0".equals(tag)) {
            return new ItemTransactionAccountBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_transaction_account is invalid. Received: " + tag);
        }
        case  20: {
          // This tag is a prefix of the case 21 tag, but equals compares whole strings, so each of
          // the two layouts still accepts only its own tag.
          if("layout/item_transaction_check_account_0".equals(tag)) {
            return new ItemTransactionCheckAccountBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_transaction_check_account is invalid. Received: " + tag);
        }
        case  21: {
          if("layout/item_transaction_check_account_scc_0".equals(tag)) {
            return new ItemTransactionCheckAccountSccBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_transaction_check_account_scc is invalid. Received: " + tag);
        }
        case  22: {
          if("layout/layout_choose_file_0".equals(tag)) {
            return new LayoutChooseFileBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for layout_choose_file is invalid. Received: " + tag);
        }
        case  23: {
          if("layout/layout_collapse_head_0".equals(tag)) {
            return new LayoutCollapseHeadBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for layout_collapse_head is invalid. Received: " + tag);
        }
        case  24: {
          if("layout/layout_gd_search_view_0".equals(tag)) {
            return new LayoutGdSearchViewBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for layout_gd_search_view is invalid. Received: " + tag);
        }
        case  25: {
          if("layout/layout_numeric_slider_0".equals(tag)) {
            return new LayoutNumericSliderBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for layout_numeric_slider is invalid. Received: " + tag);
        }
        case  26: {
          if("layout/layout_slider_tooltip_0".equals(tag)) {
            return new LayoutSliderTooltipBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for layout_slider_tooltip is invalid. Received: " + tag);
        }
        case  27: {
          if("layout/standard_themed_modal_0".equals(tag)) {
            return new StandardThemedModalBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for standard_themed_modal is invalid. Received: " + tag);
        }
        case  28: {
          if("layout/standard_themed_modal_footer_item_0".equals(tag)) {
            return new StandardThemedModalFooterItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for standard_themed_modal_footer_item is invalid. Received: " + tag);
        }
        case  29: {
          if("layout/standard_themed_modal_header_item_0".equals(tag)) {
            return new StandardThemedModalHeaderItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for standard_themed_modal_header_item is invalid. Received: " + tag);
        }
        case  30: {
          if("layout/standard_themed_modal_list_item_0".equals(tag)) {
            return new StandardThemedModalListItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for standard_themed_modal_list_item is invalid. Received: " + tag);
        }
        // Last of the 31 cases; its number is the highest value put in layoutIds, so a layout
        // added after it would take 32.
        case  31: {
          if("layout/view_vantage_score_v2_0".equals(tag)) {
            return new ViewVantageScoreV2Binding(view, component);
          }
          throw new IllegalArgumentException("The tag for view_vantage_score_v2 is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from layoutIds, since every owned number from 1 to 31 has
    // a case that returns or throws.
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: maps a root-view tag to its R.layout id through
   * InnerLayoutIdLookup. Null and unrecognised tags both give 0, and the null test comes first so
   * the map is never queried with a null key.
   */
  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Example: "layout/layout_numeric_slider_0" gives R.layout.layout_numeric_slider, while
    // "layout/layout_numeric_slider_1" gives 0 because only _0 tags are stored.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Multi-root variant: a null or empty array gives null before any lookup, and for an owned
   * layout only the first view's tag is checked, a null tag there throwing.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No layout of this module binds to several root views.
    return null;
  }

  /**
   * Looks up the name for a binding-variable id; SparseArray.get returns null for ids outside 0 to
   * 10.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Ids here are specific to this mapper: 6 names pageDomain here, while the backupbalance
   * mapper's table uses 6 for listener and 7 for pageDomain. Names follow alphabetical order after
   * _all at 0.
   */
  public static final class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(11);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "clickListener");
      sKeys.put(2, "dataModel");
      sKeys.put(3, "dialog");
      sKeys.put(4, "fragment");
      sKeys.put(5, "item");
      sKeys.put(6, "pageDomain");
      sKeys.put(7, "standardThemedModal");
      sKeys.put(8, "theme");
      sKeys.put(9, "transaction");
      sKeys.put(10, "transactionUtil");
    }
  }

  /**
   * Tag-to-layout-id table read by getLayoutId, holding the same 31 tags the switch in
   * getDataBinder compares against. As a nested class, its static block runs on first access to
   * sKeys, that is, on the first getLayoutId call with a non-null tag.
   */
  public static final class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(31);

    /**
     * Enters four tag-to-id pairs into keys. The parameter order is unusual: the first id comes
     * before the map, then its tag, then three id and tag pairs; a repeated tag would overwrite
     * the earlier id, as HashMap.put does.
     */
    private static void put4(int id1, HashMap<String, Integer> keys, String tag1, int id2, String tag2,
                             int id3, String tag3, int id4, String tag4) {
      keys.put(tag1, id1);
      keys.put(tag2, id2);
      keys.put(tag3, id3);
      keys.put(tag4, id4);
    }

    static {
      // Seven calls of four entries each cover the first 28 layouts in the same order as
      // layoutIds.
      put4(R.layout.dialog_g_edit_list, sKeys, "layout/dialog_g_edit_list_0",
          R.layout.dialog_gd_progress_indicator, "layout/dialog_gd_progress_indicator_0",
          R.layout.dialog_payment_slide_confirm, "layout/dialog_payment_slide_confirm_0",
          R.layout.fragment_atp, "layout/fragment_atp_0");
      put4(R.layout.fragment_standard_themed_page, sKeys,
          "layout/fragment_standard_themed_page_0", R.layout.fragment_tranaction,
          "layout/fragment_tranaction_0", R.layout.gd_bottom_dialog_content,
          "layout/gd_bottom_dialog_content_0", R.layout.gd_bottom_dialog_custom,
          "layout/gd_bottom_dialog_custom_0");
      put4(R.layout.gd_bottom_dialog_item_simple, sKeys, "layout/gd_bottom_dialog_item_simple_0",
          R.layout.gd_bottom_dialog_item_sub_title, "layout/gd_bottom_dialog_item_sub_title_0",
          R.layout.gd_bottom_dialog_recyclerview, "layout/gd_bottom_dialog_recyclerview_0",
          R.layout.gd_bottom_dialog_slide_item, "layout/gd_bottom_dialog_slide_item_0");
      put4(R.layout.gd_bottom_dialog_title, sKeys, "layout/gd_bottom_dialog_title_0",
          R.layout.item_g_edit_amount_field, "layout/item_g_edit_amount_field_0",
          R.layout.item_recycleview_foot, "layout/item_recycleview_foot_0",
          R.layout.item_recycleview_pull_loadmore, "layout/item_recycleview_pull_loadmore_0");
      put4(R.layout.item_text_label_with_edit, sKeys, "layout/item_text_label_with_edit_0",
          R.layout.item_text_label_with_title, "layout/item_text_label_with_title_0",
          R.layout.item_transaction_account, "layout/item_transaction_account_0",
          R.layout.item_transaction_check_account, "layout/item_transaction_check_account_0");
      put4(R.layout.item_transaction_check_account_scc, sKeys,
          "layout/item_transaction_check_account_scc_0", R.layout.layout_choose_file,
          "layout/layout_choose_file_0", R.layout.layout_collapse_head, "layout/layout_collapse_head_0",
          R.layout.layout_gd_search_view, "layout/layout_gd_search_view_0");
      put4(R.layout.layout_numeric_slider, sKeys, "layout/layout_numeric_slider_0",
          R.layout.layout_slider_tooltip, "layout/layout_slider_tooltip_0", R.layout.standard_themed_modal,
          "layout/standard_themed_modal_0", R.layout.standard_themed_modal_footer_item,
          "layout/standard_themed_modal_footer_item_0");
      // The last three of the 31 layouts do not fill a group of four and are put directly, with
      // the tag as key and the layout id as value, the reverse of the put4 argument order.
      sKeys.put("layout/standard_themed_modal_header_item_0", R.layout.standard_themed_modal_header_item);
      sKeys.put("layout/standard_themed_modal_list_item_0", R.layout.standard_themed_modal_list_item);
      sKeys.put("layout/view_vantage_score_v2_0", R.layout.view_vantage_score_v2);
    }
  }
}
