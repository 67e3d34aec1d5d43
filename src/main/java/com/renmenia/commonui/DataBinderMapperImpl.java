/*
 * Maps this module's layout resource ids to the binding classes that wrap their inflated views,
 * and maps tag strings and binding ids back to names. A lookup goes layout resource id, then a
 * local code from layoutCodes, then a switch case that checks the root view's tag and builds the
 * binding. getLayoutId goes the other way, from a tag string through LayoutIdMap to the resource
 * id, so both tables must list the same layouts. collectDependencies names five other mappers, and
 * convertBrIdToString reads names from BrIdNames. All tables are static and filled once, when each
 * class is initialised.
 */
package com.renmenia.commonui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.atmlocations.MessageBuilder;
import com.renmenia.commonui.databinding.ThemedTextBinding;
import com.renmenia.commonui.databinding.ThemedLinearBinding;
import com.renmenia.commonui.databinding.ModalDialogBindingImpl;
import com.renmenia.commonui.databinding.RelativeContentBindingImpl;
import com.renmenia.commonui.databinding.EditTextLayoutBindingImpl;
import com.renmenia.commonui.databinding.RecyclerViewLayoutBinding;
import com.renmenia.commonui.databinding.ListItemBindingImpl;
import com.renmenia.commonui.databinding.BottomDialogItemBindingImpl;
import com.renmenia.commonui.databinding.LoadingItemBinding;
import com.renmenia.commonui.databinding.ThemeTextBinding;
import com.renmenia.commonui.databinding.ModalContentBinding;
import com.renmenia.commonui.databinding.TextInputThemeBinding;
import com.renmenia.commonui.databinding.TabIndicatorBinding;
import com.renmenia.commonui.databinding.ThemeCardBinding;
import com.renmenia.commonui.databinding.CompactDetailsBinding;
import com.renmenia.commonui.databinding.ThemeCardItemBinding;
import com.renmenia.commonui.databinding.ItemDialogBindingImpl;
import com.renmenia.commonui.databinding.LoadingItemBindingImpl;
import com.renmenia.commonui.databinding.RefreshListBindingImpl;
import com.renmenia.commonui.databinding.CardItemBindingImpl;
import com.renmenia.commonui.databinding.TextCardBindingImpl;
import com.renmenia.commonui.databinding.CalendarMonthBindingImpl;
import com.renmenia.commonui.databinding.ProgressLayoutBinding;
import com.renmenia.commonui.databinding.WebToolbarBinding;
import com.renmenia.commonui.databinding.SwitchItemBindingImpl;
import com.renmenia.commonui.databinding.ListDialogBinding;
import com.renmenia.commonui.databinding.SettingDefaultRowBindingImpl;
import com.renmenia.commonui.databinding.DashboardTileBindingImpl;
import com.renmenia.commonui.databinding.GridItemsBinding;
import com.renmenia.commonui.databinding.TitleDetailBinding;
import com.renmenia.commonui.databinding.FormFieldBinding;
import com.renmenia.commonui.databinding.IconTextBinding;
import com.renmenia.commonui.databinding.DetailItemBinding;
import com.renmenia.commonui.databinding.HeaderBinding;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper for this module's layouts. Adding a layout takes four matching edits: a LAYOUT_ constant,
 * a layoutCodes entry, a switch case in getDataBinder and a LayoutIdMap entry. If one is left out,
 * that layout's lookups return null or 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes run from 1 to 34 with no gaps and are used only inside this class. Starting at 1
   * matters because SparseIntArray.get returns 0 for an absent key, and getDataBinder treats 0 as
   * "not this module's layout".
   */
  private static final int LAYOUT_GDBOTTOMDIALOGITEMSIMPLE = 1;

  private static final int LAYOUT_GDBOTTOMDIALOGITEMSUBTITLE = 2;

  private static final int LAYOUT_GDBOTTOMDIALOGRECYCLERVIEW = 3;

  private static final int LAYOUT_GDBOTTOMDIALOGTITLE = 4;

  private static final int LAYOUT_GDSDKCOMMONUI2FABOX = 5;

  private static final int LAYOUT_GDSDKCOMMONUIACCORDION = 6;

  private static final int LAYOUT_GDSDKCOMMONUIACTIVITYGDBASE = 7;

  private static final int LAYOUT_GDSDKCOMMONUIBALANCEVIEW = 8;

  private static final int LAYOUT_GDSDKCOMMONUIDIALOGBOTTOM = 9;

  private static final int LAYOUT_GDSDKCOMMONUIDIALOGFRAGMENTBOTTOMSHEETLIST = 10;

  private static final int LAYOUT_GDSDKCOMMONUIDIALOGFRAGMENTMODAL = 11;

  private static final int LAYOUT_GDSDKCOMMONUIDIALOGPROGRESS = 12;

  private static final int LAYOUT_GDSDKCOMMONUIFRAGMENTWEBVIEW = 13;

  private static final int LAYOUT_GDSDKCOMMONUIGDEXPANDTEXTVIEW = 14;

  private static final int LAYOUT_GDSDKCOMMONUIHIGHLIGHTTABITEM = 15;

  private static final int LAYOUT_GDSDKCOMMONUIITEMCALENDARMONTH = 16;

  private static final int LAYOUT_GDSDKCOMMONUIITEMCALENDARWEEK = 17;

  private static final int LAYOUT_GDSDKCOMMONUIITEMDESCRIPTIONSELECTOR = 18;

  private static final int LAYOUT_GDSDKCOMMONUIITEMRECYCLEVIEWFOOT = 19;

  private static final int LAYOUT_GDSDKCOMMONUIITEMRECYCLEVIEWPULLLOADMORE = 20;

  private static final int LAYOUT_GDSDKCOMMONUIITEMSETTINGDEFAULTROW = 21;

  private static final int LAYOUT_GDSDKCOMMONUIITEMTRANSACTIONDEFAULTROW = 22;

  private static final int LAYOUT_GDSDKCOMMONUIRESULTDIALOGFRAGMENTMODAL = 23;

  private static final int LAYOUT_GDSDKCOMMONUISLIDEVIEW = 24;

  private static final int LAYOUT_GDSDKCOMMONUITOASTNEGATIVE = 25;

  private static final int LAYOUT_GDSDKCOMMONUITOASTPOSITIVE = 26;

  private static final int LAYOUT_GDSDKCOMMONUITRANSACTIONDETAIL = 27;

  private static final int LAYOUT_GDSDKCOMMONUITRANSACTIONITEM = 28;

  private static final int LAYOUT_GDSDKCOMMONUIVIEWCARDLOCK = 29;

  private static final int LAYOUT_GDSDKCOMMONUIVIEWFORMEDITTEXT = 30;

  private static final int LAYOUT_GDSDKCOMMONUIVIEWITEMSPINNER = 31;

  private static final int LAYOUT_GDSDKCOMMONUIVIEWSEARCH = 32;

  private static final int LAYOUT_GDSDKCOMMONUIVIEWSPINNER = 33;

  /**
   * Highest code, 34, matches the number of entries in layoutCodes and LayoutIdMap and the number
   * of cases in getDataBinder.
   */
  private static final int LAYOUT_GDSDKDASHBOARDCOMMONTILE = 34;

  /**
   * Keyed by layout resource id, valued by local code. It is public, static and mutable, so any
   * code that writes to it changes what getDataBinder returns for every caller.
   */
  public static final SparseIntArray layoutCodes = new SparseIntArray(34);

  static {
    // SparseIntArray.put replaces the value for a key it already holds. If two ResourceIdsMain
    // fields had the same id, the later put would win and the earlier layout would map to the
    // wrong case.
    layoutCodes.put(ResourceIdsMain.gd_bottom_dialog_item_simple, LAYOUT_GDBOTTOMDIALOGITEMSIMPLE);
    layoutCodes.put(ResourceIdsMain.gd_bottom_dialog_item_sub_title, LAYOUT_GDBOTTOMDIALOGITEMSUBTITLE);
    layoutCodes.put(ResourceIdsMain.gd_bottom_dialog_recyclerview, LAYOUT_GDBOTTOMDIALOGRECYCLERVIEW);
    layoutCodes.put(ResourceIdsMain.gd_bottom_dialog_title, LAYOUT_GDBOTTOMDIALOGTITLE);
    layoutCodes.put(ResourceIdsMain.gd_sdk_commonui_2fa_box, LAYOUT_GDSDKCOMMONUI2FABOX);
    layoutCodes.put(ResourceIdsMain.gd_sdk_commonui_accordion, LAYOUT_GDSDKCOMMONUIACCORDION);
    layoutCodes.put(ResourceIdsMain.gd_sdk_commonui_activity_gdbase, LAYOUT_GDSDKCOMMONUIACTIVITYGDBASE);
    layoutCodes.put(ResourceIdsMain.gd_sdk_commonui_balance_view, LAYOUT_GDSDKCOMMONUIBALANCEVIEW);
    layoutCodes.put(ResourceIdsMain.gd_sdk_commonui_dialog_bottom, LAYOUT_GDSDKCOMMONUIDIALOGBOTTOM);
    layoutCodes.put(ResourceIdsMain.gd_sdk_commonui_dialog_fragment_bottom_sheet_list, LAYOUT_GDSDKCOMMONUIDIALOGFRAGMENTBOTTOMSHEETLIST);
    layoutCodes.put(ResourceIdsMain.gd_sdk_commonui_dialog_fragment_modal, LAYOUT_GDSDKCOMMONUIDIALOGFRAGMENTMODAL);
    layoutCodes.put(ResourceIdsMain.gd_sdk_commonui_dialog_progress, LAYOUT_GDSDKCOMMONUIDIALOGPROGRESS);
    layoutCodes.put(ResourceIdsMain.gd_sdk_commonui_fragment_web_view, LAYOUT_GDSDKCOMMONUIFRAGMENTWEBVIEW);
    layoutCodes.put(ResourceIdsMain.gd_sdk_commonui_gd_expand_text_view, LAYOUT_GDSDKCOMMONUIGDEXPANDTEXTVIEW);
    layoutCodes.put(ResourceIdsMain.gd_sdk_commonui_high_light_tab_item, LAYOUT_GDSDKCOMMONUIHIGHLIGHTTABITEM);
    layoutCodes.put(ResourceIdsMain.gd_sdk_commonui_item_calendar_month, LAYOUT_GDSDKCOMMONUIITEMCALENDARMONTH);
    layoutCodes.put(ResourceIdsMain.gd_sdk_commonui_item_calendar_week, LAYOUT_GDSDKCOMMONUIITEMCALENDARWEEK);
    layoutCodes.put(ResourceIdsMain.gd_sdk_commonui_item_description_selector, LAYOUT_GDSDKCOMMONUIITEMDESCRIPTIONSELECTOR);
    layoutCodes.put(ResourceIdsMain.gd_sdk_commonui_item_recycleview_foot, LAYOUT_GDSDKCOMMONUIITEMRECYCLEVIEWFOOT);
    layoutCodes.put(ResourceIdsMain.gd_sdk_commonui_item_recycleview_pull_loadmore, LAYOUT_GDSDKCOMMONUIITEMRECYCLEVIEWPULLLOADMORE);
    layoutCodes.put(ResourceIdsMain.gd_sdk_commonui_item_setting_default_row, LAYOUT_GDSDKCOMMONUIITEMSETTINGDEFAULTROW);
    layoutCodes.put(ResourceIdsMain.gd_sdk_commonui_item_transaction_default_row, LAYOUT_GDSDKCOMMONUIITEMTRANSACTIONDEFAULTROW);
    layoutCodes.put(ResourceIdsMain.gd_sdk_commonui_result_dialog_fragment_modal, LAYOUT_GDSDKCOMMONUIRESULTDIALOGFRAGMENTMODAL);
    layoutCodes.put(ResourceIdsMain.gd_sdk_commonui_slideview, LAYOUT_GDSDKCOMMONUISLIDEVIEW);
    layoutCodes.put(ResourceIdsMain.gd_sdk_commonui_toast_negative, LAYOUT_GDSDKCOMMONUITOASTNEGATIVE);
    layoutCodes.put(ResourceIdsMain.gd_sdk_commonui_toast_positive, LAYOUT_GDSDKCOMMONUITOASTPOSITIVE);
    layoutCodes.put(ResourceIdsMain.gd_sdk_commonui_transaction_detail, LAYOUT_GDSDKCOMMONUITRANSACTIONDETAIL);
    layoutCodes.put(ResourceIdsMain.gd_sdk_commonui_transaction_item, LAYOUT_GDSDKCOMMONUITRANSACTIONITEM);
    layoutCodes.put(ResourceIdsMain.gd_sdk_commonui_view_card_lock, LAYOUT_GDSDKCOMMONUIVIEWCARDLOCK);
    layoutCodes.put(ResourceIdsMain.gd_sdk_commonui_view_form_edit_text, LAYOUT_GDSDKCOMMONUIVIEWFORMEDITTEXT);
    layoutCodes.put(ResourceIdsMain.gd_sdk_commonui_view_item_spinner, LAYOUT_GDSDKCOMMONUIVIEWITEMSPINNER);
    layoutCodes.put(ResourceIdsMain.gd_sdk_commonui_view_search, LAYOUT_GDSDKCOMMONUIVIEWSEARCH);
    layoutCodes.put(ResourceIdsMain.gd_sdk_commonui_view_spinner, LAYOUT_GDSDKCOMMONUIVIEWSPINNER);
    // Last entry; the table now holds 34 pairs, matching its initial capacity, so no entry added
    // here makes it grow.
    layoutCodes.put(ResourceIdsMain.gd_sdk_dashboard_common_tile, LAYOUT_GDSDKDASHBOARDCOMMONTILE);
  }

  /**
   * Returns the mappers of the layers this module depends on, so that layout ids and tags this
   * mapper does not know can be looked up by those mappers. A new list is built on each call.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 is exactly the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    // Base adapters mapper from the androidx data binding library; the other four come from
    // packages this module imports.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.renmenia.core.DataBinderMapperImpl());
    result.add(new com.renmenia.theme.DataBinderMapperImpl());
    result.add(new com.aldania.conversationsdk.DataBinderMapperImpl());
    result.add(new com.aldania.conversationsdk.chatuikit.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view. A layout id not in layoutCodes yields null. A known
   * id whose view has no tag throws RuntimeException. A tag that differs from the expected string
   * throws IllegalArgumentException. Otherwise it returns a new binding object built from
   * component and view. For example, layoutId ResourceIdsMain.gd_sdk_commonui_view_card_lock gives
   * code 29 and expects tag "layout/gd_sdk_commonui_view_card_lock_0", and it returns a
   * SwitchItemBindingImpl.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any id absent from the table comes back as 0, the SparseIntArray default, never as an
    // exception.
    int localizedLayoutId = layoutCodes.get(layoutId);
    // Only codes 1 to 34 are stored, so this test cleanly separates this module's layouts from all
    // others. Unknown ids skip the tag check entirely and fall to the final return null.
    if(localizedLayoutId > 0) {
      // The tag is read before the switch because every case compares against it. A null tag is
      // rejected here once, rather than in each case.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag is treated as an error, not a miss. This stops
      // the call before another mapper could be asked.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case pairs one layout with one binding class. The class names need not echo the
      // layout names, such as gd_sdk_commonui_toast_negative giving ThemeCardItemBinding, so go by
      // this switch when tracing which class a layout gets.
      switch(localizedLayoutId) {
        case  LAYOUT_GDBOTTOMDIALOGITEMSIMPLE: {
          // Matching uses String.equals on the expected literal, so a tag object of another type,
          // or a string with a different suffix such as "_1", falls through to the exception
          // below.
          if ("layout/gd_bottom_dialog_item_simple_0".equals(tag)) {
            return new BottomDialogItemBindingImpl(component, view);
          }
          // The message carries the layout name and the tag actually received, built through
          // MessageBuilder.concat, so a failure shows both sides of the mismatch.
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_bottom_dialog_item_simple is invalid. Received: ", tag));
        }
        case  LAYOUT_GDBOTTOMDIALOGITEMSUBTITLE: {
          if ("layout/gd_bottom_dialog_item_sub_title_0".equals(tag)) {
            return new ItemDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_bottom_dialog_item_sub_title is invalid. Received: ", tag));
        }
        case  LAYOUT_GDBOTTOMDIALOGRECYCLERVIEW: {
          if ("layout/gd_bottom_dialog_recyclerview_0".equals(tag)) {
            return new ListDialogBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_bottom_dialog_recyclerview is invalid. Received: ", tag));
        }
        case  LAYOUT_GDBOTTOMDIALOGTITLE: {
          if ("layout/gd_bottom_dialog_title_0".equals(tag)) {
            return new IconTextBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_bottom_dialog_title is invalid. Received: ", tag));
        }
        // The 2fa box layout is bound by EditTextLayoutBindingImpl. The tag literal keeps the
        // digits "2fa" exactly as in the resource name.
        case  LAYOUT_GDSDKCOMMONUI2FABOX: {
          if ("layout/gd_sdk_commonui_2fa_box_0".equals(tag)) {
            return new EditTextLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_commonui_2fa_box is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKCOMMONUIACCORDION: {
          if ("layout/gd_sdk_commonui_accordion_0".equals(tag)) {
            return new ThemeCardBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_commonui_accordion is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKCOMMONUIACTIVITYGDBASE: {
          if ("layout/gd_sdk_commonui_activity_gdbase_0".equals(tag)) {
            return new ProgressLayoutBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_commonui_activity_gdbase is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKCOMMONUIBALANCEVIEW: {
          if ("layout/gd_sdk_commonui_balance_view_0".equals(tag)) {
            return new TitleDetailBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_commonui_balance_view is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKCOMMONUIDIALOGBOTTOM: {
          if ("layout/gd_sdk_commonui_dialog_bottom_0".equals(tag)) {
            return new HeaderBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_commonui_dialog_bottom is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKCOMMONUIDIALOGFRAGMENTBOTTOMSHEETLIST: {
          if ("layout/gd_sdk_commonui_dialog_fragment_bottom_sheet_list_0".equals(tag)) {
            return new RecyclerViewLayoutBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_commonui_dialog_fragment_bottom_sheet_list is invalid. Received: ", tag));
        }
        // Two modal layouts exist. gd_sdk_commonui_dialog_fragment_modal gets ModalContentBinding
        // here, while gd_sdk_commonui_result_dialog_fragment_modal gets ModalDialogBindingImpl
        // further down, so the two must not be swapped.
        case  LAYOUT_GDSDKCOMMONUIDIALOGFRAGMENTMODAL: {
          if ("layout/gd_sdk_commonui_dialog_fragment_modal_0".equals(tag)) {
            return new ModalContentBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_commonui_dialog_fragment_modal is invalid. Received: ", tag));
        }
        // The progress dialog layout is bound by LoadingItemBindingImpl. The slideview layout is
        // bound by a different class, LoadingItemBinding, so the Impl suffix tells the two cases
        // apart.
        case  LAYOUT_GDSDKCOMMONUIDIALOGPROGRESS: {
          if ("layout/gd_sdk_commonui_dialog_progress_0".equals(tag)) {
            return new LoadingItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_commonui_dialog_progress is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKCOMMONUIFRAGMENTWEBVIEW: {
          if ("layout/gd_sdk_commonui_fragment_web_view_0".equals(tag)) {
            return new WebToolbarBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_commonui_fragment_web_view is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKCOMMONUIGDEXPANDTEXTVIEW: {
          if ("layout/gd_sdk_commonui_gd_expand_text_view_0".equals(tag)) {
            return new RelativeContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_commonui_gd_expand_text_view is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKCOMMONUIHIGHLIGHTTABITEM: {
          if ("layout/gd_sdk_commonui_high_light_tab_item_0".equals(tag)) {
            return new TabIndicatorBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_commonui_high_light_tab_item is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKCOMMONUIITEMCALENDARMONTH: {
          if ("layout/gd_sdk_commonui_item_calendar_month_0".equals(tag)) {
            return new CalendarMonthBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_commonui_item_calendar_month is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKCOMMONUIITEMCALENDARWEEK: {
          if ("layout/gd_sdk_commonui_item_calendar_week_0".equals(tag)) {
            return new GridItemsBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_commonui_item_calendar_week is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKCOMMONUIITEMDESCRIPTIONSELECTOR: {
          if ("layout/gd_sdk_commonui_item_description_selector_0".equals(tag)) {
            return new ThemedTextBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_commonui_item_description_selector is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKCOMMONUIITEMRECYCLEVIEWFOOT: {
          if ("layout/gd_sdk_commonui_item_recycleview_foot_0".equals(tag)) {
            return new ThemeTextBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_commonui_item_recycleview_foot is invalid. Received: ", tag));
        }
        // The tag literal spells "recycleview" and "loadmore" exactly as the resource name does.
        // Any change to the layout file name must be made here, in layoutCodes and in LayoutIdMap
        // together.
        case  LAYOUT_GDSDKCOMMONUIITEMRECYCLEVIEWPULLLOADMORE: {
          if ("layout/gd_sdk_commonui_item_recycleview_pull_loadmore_0".equals(tag)) {
            return new RefreshListBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_commonui_item_recycleview_pull_loadmore is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKCOMMONUIITEMSETTINGDEFAULTROW: {
          if ("layout/gd_sdk_commonui_item_setting_default_row_0".equals(tag)) {
            return new SettingDefaultRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_commonui_item_setting_default_row is invalid. Received: ", tag));
        }
        // The transaction default row gets DetailItemBinding, whereas the transaction detail and
        // transaction item layouts below get ListItemBindingImpl and CompactDetailsBinding
        // respectively.
        case  LAYOUT_GDSDKCOMMONUIITEMTRANSACTIONDEFAULTROW: {
          if ("layout/gd_sdk_commonui_item_transaction_default_row_0".equals(tag)) {
            return new DetailItemBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_commonui_item_transaction_default_row is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKCOMMONUIRESULTDIALOGFRAGMENTMODAL: {
          if ("layout/gd_sdk_commonui_result_dialog_fragment_modal_0".equals(tag)) {
            return new ModalDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_commonui_result_dialog_fragment_modal is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKCOMMONUISLIDEVIEW: {
          if ("layout/gd_sdk_commonui_slideview_0".equals(tag)) {
            return new LoadingItemBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_commonui_slideview is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKCOMMONUITOASTNEGATIVE: {
          if ("layout/gd_sdk_commonui_toast_negative_0".equals(tag)) {
            return new ThemeCardItemBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_commonui_toast_negative is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKCOMMONUITOASTPOSITIVE: {
          if ("layout/gd_sdk_commonui_toast_positive_0".equals(tag)) {
            return new TextCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_commonui_toast_positive is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKCOMMONUITRANSACTIONDETAIL: {
          if ("layout/gd_sdk_commonui_transaction_detail_0".equals(tag)) {
            return new ListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_commonui_transaction_detail is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKCOMMONUITRANSACTIONITEM: {
          if ("layout/gd_sdk_commonui_transaction_item_0".equals(tag)) {
            return new CompactDetailsBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_commonui_transaction_item is invalid. Received: ", tag));
        }
        // Worked case: code 29 comes from ResourceIdsMain.gd_sdk_commonui_view_card_lock, and a
        // matching tag yields SwitchItemBindingImpl.
        case  LAYOUT_GDSDKCOMMONUIVIEWCARDLOCK: {
          if ("layout/gd_sdk_commonui_view_card_lock_0".equals(tag)) {
            return new SwitchItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_commonui_view_card_lock is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKCOMMONUIVIEWFORMEDITTEXT: {
          if ("layout/gd_sdk_commonui_view_form_edit_text_0".equals(tag)) {
            return new FormFieldBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_commonui_view_form_edit_text is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKCOMMONUIVIEWITEMSPINNER: {
          if ("layout/gd_sdk_commonui_view_item_spinner_0".equals(tag)) {
            return new ThemedLinearBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_commonui_view_item_spinner is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKCOMMONUIVIEWSEARCH: {
          if ("layout/gd_sdk_commonui_view_search_0".equals(tag)) {
            return new TextInputThemeBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_commonui_view_search is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKCOMMONUIVIEWSPINNER: {
          if ("layout/gd_sdk_commonui_view_spinner_0".equals(tag)) {
            return new CardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_commonui_view_spinner is invalid. Received: ", tag));
        }
        // Highest code, 34, is the only layout whose name lacks the commonui part. Its tag literal
        // keeps the same "layout/<name>_0" form as the others.
        case  LAYOUT_GDSDKDASHBOARDCOMMONTILE: {
          if ("layout/gd_sdk_dashboard_common_tile_0".equals(tag)) {
            return new DashboardTileBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_dashboard_common_tile is invalid. Received: ", tag));
        }
        // Every code stored in layoutCodes has its own case above, so with the current tables this
        // branch is not taken. It would only be reached by a code put into the public layoutCodes
        // from outside.
        default:
      }
    }
    // Reached only for layout ids this module does not list. Null here lets the caller try another
    // mapper instead of failing.
    return null;
    }

  /**
   * Overload for layouts whose root is made of several views. A null or empty array gives null.
   * For a layout id this module lists, the first view must carry a tag or a RuntimeException is
   * thrown. Every path that does not throw returns null, so no binding object is ever built from a
   * view array here.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Checked before views[0] is read, so an empty array never raises
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload: 0 means the id is not one of this module's layouts.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; tags on the other views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Also reached for known layouts whose first view has a tag, since no case builds a binding
    // from an array.
    return null;
  }

  /**
   * Turns a tag string such as "layout/gd_sdk_commonui_view_search_0" into the matching layout
   * resource id, here ResourceIdsMain.gd_sdk_commonui_view_search. Passing that id to
   * getDataBinder then gives code 32. A null or unknown tag gives 0.
   */
  @Override
  public final int getLayoutId(String tag) {
    // Null is handled here because HashMap.get would return null for it anyway. Returning early
    // keeps the result at 0 and avoids the lookup.
    if (tag == null) {
      return 0;
    }
    // Lookup is exact and case sensitive, so the "_0" suffix must be present.
    Integer tmpVal = LayoutIdMap.layoutIdsByName.get(tag);
    // The null check comes before unboxing. Without it, an unknown tag would throw
    // NullPointerException when the Integer is converted to int.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding id into its property name, for example 7 into "is_locked" and 13 into
   * "transactionInfoAdapter". An id outside 0 to 13 returns null, because SparseArray.get gives
   * null for an absent key.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    String tmpVal = BrIdNames.brIdStrings.get(localId);
    return tmpVal;
  }

  /**
   * Holds the names for binding ids 0 to 13, filled once when the class is first used.
   */
  public static final class BrIdNames {
    /**
     * The capacity of 14 matches the 14 entries put below, so the array does not grow.
     */
    public static final SparseArray<String> brIdStrings = new SparseArray<String>(14);

    static {
      // Id 0 is "_all", which stands for every property at once rather than a single one; the real
      // property names start at 1.
      brIdStrings.put(0, "_all");
      brIdStrings.put(1, "amount");
      brIdStrings.put(2, "amountColor");
      brIdStrings.put(3, "amountText");
      brIdStrings.put(4, "descriptionText");
      brIdStrings.put(5, "iconColorFilter");
      brIdStrings.put(6, "imageRes");
      // This name keeps an underscore while the others are camel case; callers must use the string
      // exactly as stored.
      brIdStrings.put(7, "is_locked");
      brIdStrings.put(8, "item");
      brIdStrings.put(9, "params");
      brIdStrings.put(10, "subtitle");
      brIdStrings.put(11, "theme");
      brIdStrings.put(12, "title");
      brIdStrings.put(13, "transactionInfoAdapter");
    }
  }

  /**
   * Reverse table for getLayoutId, keyed by the same tag strings that getDataBinder compares
   * against. Each key here must equal the literal in the matching switch case, or a tag that
   * resolves here would still be rejected there.
   */
  public static final class LayoutIdMap {
    /**
     * HashMap rounds 34 up to a capacity of 64, and with the default load factor of 0.75 it
     * resizes only above 48 entries. The 34 entries below therefore fit without a resize.
     */
    public static final HashMap<String, Integer> layoutIdsByName = new HashMap<String, Integer>(34);

    static {
      // HashMap.put with a key already present replaces its value, so a repeated tag string would
      // silently point at the later resource id.
      layoutIdsByName.put("layout/gd_bottom_dialog_item_simple_0", ResourceIdsMain.gd_bottom_dialog_item_simple);
      layoutIdsByName.put("layout/gd_bottom_dialog_item_sub_title_0", ResourceIdsMain.gd_bottom_dialog_item_sub_title);
      layoutIdsByName.put("layout/gd_bottom_dialog_recyclerview_0", ResourceIdsMain.gd_bottom_dialog_recyclerview);
      layoutIdsByName.put("layout/gd_bottom_dialog_title_0", ResourceIdsMain.gd_bottom_dialog_title);
      layoutIdsByName.put("layout/gd_sdk_commonui_2fa_box_0", ResourceIdsMain.gd_sdk_commonui_2fa_box);
      layoutIdsByName.put("layout/gd_sdk_commonui_accordion_0", ResourceIdsMain.gd_sdk_commonui_accordion);
      layoutIdsByName.put("layout/gd_sdk_commonui_activity_gdbase_0", ResourceIdsMain.gd_sdk_commonui_activity_gdbase);
      layoutIdsByName.put("layout/gd_sdk_commonui_balance_view_0", ResourceIdsMain.gd_sdk_commonui_balance_view);
      layoutIdsByName.put("layout/gd_sdk_commonui_dialog_bottom_0", ResourceIdsMain.gd_sdk_commonui_dialog_bottom);
      layoutIdsByName.put("layout/gd_sdk_commonui_dialog_fragment_bottom_sheet_list_0", ResourceIdsMain.gd_sdk_commonui_dialog_fragment_bottom_sheet_list);
      layoutIdsByName.put("layout/gd_sdk_commonui_dialog_fragment_modal_0", ResourceIdsMain.gd_sdk_commonui_dialog_fragment_modal);
      layoutIdsByName.put("layout/gd_sdk_commonui_dialog_progress_0", ResourceIdsMain.gd_sdk_commonui_dialog_progress);
      layoutIdsByName.put("layout/gd_sdk_commonui_fragment_web_view_0", ResourceIdsMain.gd_sdk_commonui_fragment_web_view);
      layoutIdsByName.put("layout/gd_sdk_commonui_gd_expand_text_view_0", ResourceIdsMain.gd_sdk_commonui_gd_expand_text_view);
      layoutIdsByName.put("layout/gd_sdk_commonui_high_light_tab_item_0", ResourceIdsMain.gd_sdk_commonui_high_light_tab_item);
      layoutIdsByName.put("layout/gd_sdk_commonui_item_calendar_month_0", ResourceIdsMain.gd_sdk_commonui_item_calendar_month);
      layoutIdsByName.put("layout/gd_sdk_commonui_item_calendar_week_0", ResourceIdsMain.gd_sdk_commonui_item_calendar_week);
      layoutIdsByName.put("layout/gd_sdk_commonui_item_description_selector_0", ResourceIdsMain.gd_sdk_commonui_item_description_selector);
      layoutIdsByName.put("layout/gd_sdk_commonui_item_recycleview_foot_0", ResourceIdsMain.gd_sdk_commonui_item_recycleview_foot);
      layoutIdsByName.put("layout/gd_sdk_commonui_item_recycleview_pull_loadmore_0", ResourceIdsMain.gd_sdk_commonui_item_recycleview_pull_loadmore);
      layoutIdsByName.put("layout/gd_sdk_commonui_item_setting_default_row_0", ResourceIdsMain.gd_sdk_commonui_item_setting_default_row);
      layoutIdsByName.put("layout/gd_sdk_commonui_item_transaction_default_row_0", ResourceIdsMain.gd_sdk_commonui_item_transaction_default_row);
      layoutIdsByName.put("layout/gd_sdk_commonui_result_dialog_fragment_modal_0", ResourceIdsMain.gd_sdk_commonui_result_dialog_fragment_modal);
      layoutIdsByName.put("layout/gd_sdk_commonui_slideview_0", ResourceIdsMain.gd_sdk_commonui_slideview);
      layoutIdsByName.put("layout/gd_sdk_commonui_toast_negative_0", ResourceIdsMain.gd_sdk_commonui_toast_negative);
      layoutIdsByName.put("layout/gd_sdk_commonui_toast_positive_0", ResourceIdsMain.gd_sdk_commonui_toast_positive);
      layoutIdsByName.put("layout/gd_sdk_commonui_transaction_detail_0", ResourceIdsMain.gd_sdk_commonui_transaction_detail);
      layoutIdsByName.put("layout/gd_sdk_commonui_transaction_item_0", ResourceIdsMain.gd_sdk_commonui_transaction_item);
      layoutIdsByName.put("layout/gd_sdk_commonui_view_card_lock_0", ResourceIdsMain.gd_sdk_commonui_view_card_lock);
      layoutIdsByName.put("layout/gd_sdk_commonui_view_form_edit_text_0", ResourceIdsMain.gd_sdk_commonui_view_form_edit_text);
      layoutIdsByName.put("layout/gd_sdk_commonui_view_item_spinner_0", ResourceIdsMain.gd_sdk_commonui_view_item_spinner);
      layoutIdsByName.put("layout/gd_sdk_commonui_view_search_0", ResourceIdsMain.gd_sdk_commonui_view_search);
      layoutIdsByName.put("layout/gd_sdk_commonui_view_spinner_0", ResourceIdsMain.gd_sdk_commonui_view_spinner);
      // Last of the 34 entries, in the same order as layoutCodes, which makes it easier to check
      // the two tables against each other.
      layoutIdsByName.put("layout/gd_sdk_dashboard_common_tile_0", ResourceIdsMain.gd_sdk_dashboard_common_tile);
    }
  }
}
