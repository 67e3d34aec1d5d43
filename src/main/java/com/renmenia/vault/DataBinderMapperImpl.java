/*
 * Maps the vault screens' layout resources to their generated data-binding classes, and maps
 * binding variable ids and layout tags back to names and ids. A layout resource id is first turned
 * into a small local id through INTERNAL_LAYOUT_ID_LOOKUP, and getDataBinder switches on that
 * local id. It then checks the root view's tag against the expected "layout/<name>_0" string
 * before building the binding. getLayoutId goes the other way, from such a tag to the resource id,
 * and convertBrIdToString turns a variable id into its name. All lookup tables are static and
 * filled once in static initializers, then only read.
 */
package com.renmenia.vault;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.atmlocations.DataBinderMapperRegistry;
import com.renmenia.atmlocations.MessageBuilder;
import com.renmenia.vault.databinding.ProgressHeaderBinding;
import com.renmenia.vault.databinding.OutlinedButtonFormBinding;
import com.renmenia.vault.databinding.ScrollableFormBinding;
import com.renmenia.vault.databinding.ListItemBinding;
import com.renmenia.vault.databinding.GalleryScreenBinding;
import com.renmenia.vault.databinding.ListToolbarBindingImpl;
import com.renmenia.vault.databinding.ProgressFragmentBindingImpl;
import com.renmenia.vault.databinding.CalendarDetailBindingImpl;
import com.renmenia.vault.databinding.SimpleConstraintBindingImpl;
import com.renmenia.vault.databinding.ThemeDetailBinding;
import com.renmenia.vault.databinding.ThemeSettingsBinding;
import com.renmenia.vault.databinding.ThemeRowBinding;
import com.renmenia.vault.databinding.ThemeFooterBinding;
import com.renmenia.vault.databinding.ToolbarTransactionBinding;
import com.renmenia.vault.databinding.TextImageItemBinding;
import com.renmenia.vault.databinding.ButtonTextItemBinding;
import com.renmenia.vault.databinding.ProgressDetailBinding;
import com.renmenia.vault.databinding.VaultItemBinding;
import com.renmenia.vault.databinding.IconBindingImpl;
import com.renmenia.vault.databinding.BenefitCardBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adding a layout needs four edits that must agree: a new local-id constant, a put into
 * INTERNAL_LAYOUT_ID_LOOKUP, a switch case in the single-view getDataBinder, and a tag entry in
 * InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run densely from 1 to 20 and are used only as switch labels. 0 is never assigned,
   * because 0 is what a SparseIntArray lookup returns for a missing key.
   */
  private static final int LAYOUT_GDSDKVAULTDIALOGABOUTTERMS = 1;

  private static final int LAYOUT_GDSDKVAULTDIALOGCALENDAR = 2;

  private static final int LAYOUT_GDSDKVAULTDIALOGLANDINGMAXLIMIT = 3;

  private static final int LAYOUT_GDSDKVAULTDIALOGVERIFYNAMECHECK = 4;

  private static final int LAYOUT_GDSDKVAULTFRAGMENTABOUT = 5;

  private static final int LAYOUT_GDSDKVAULTFRAGMENTACTIVETILE = 6;

  private static final int LAYOUT_GDSDKVAULTFRAGMENTADDOREDITGOAL = 7;

  private static final int LAYOUT_GDSDKVAULTFRAGMENTADDOREDITVAULT = 8;

  private static final int LAYOUT_GDSDKVAULTFRAGMENTDETAIL = 9;

  private static final int LAYOUT_GDSDKVAULTFRAGMENTENTRANCE = 10;

  private static final int LAYOUT_GDSDKVAULTFRAGMENTLANDING = 11;

  private static final int LAYOUT_GDSDKVAULTFRAGMENTPROMOTILE = 12;

  private static final int LAYOUT_GDSDKVAULTFRAGMENTTRANSACTIONDETAIL = 13;

  private static final int LAYOUT_GDSDKVAULTFRAGMENTTRANSFER = 14;

  private static final int LAYOUT_GDSDKVAULTFRAGMENTVAULTTILECONTAINER = 15;

  private static final int LAYOUT_GDSDKVAULTFRAGMENTVERIFYINFORMATION = 16;

  private static final int LAYOUT_GDSDKVAULTITEMBENEFIT = 17;

  private static final int LAYOUT_GDSDKVAULTITEMDETAILHEADER = 18;

  private static final int LAYOUT_GDSDKVAULTITEMVAULT = 19;

  private static final int LAYOUT_GDSDKVAULTITEMVAULTADDGALLERY = 20;

  /**
   * Maps each layout resource id to its local id; the initial capacity of 20 matches the 20 puts
   * below. Being public and mutable, any put made elsewhere would change which layouts
   * getDataBinder accepts.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

  static {
    // Class initialization runs this block before any method of the class can read the table, so
    // the getDataBinder methods always see all 20 entries.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_vault_dialog_about_terms, LAYOUT_GDSDKVAULTDIALOGABOUTTERMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_vault_dialog_calendar, LAYOUT_GDSDKVAULTDIALOGCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_vault_dialog_landing_max_limit, LAYOUT_GDSDKVAULTDIALOGLANDINGMAXLIMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_vault_dialog_verify_name_check, LAYOUT_GDSDKVAULTDIALOGVERIFYNAMECHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_vault_fragment_about, LAYOUT_GDSDKVAULTFRAGMENTABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_vault_fragment_active_tile, LAYOUT_GDSDKVAULTFRAGMENTACTIVETILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_vault_fragment_add_or_edit_goal, LAYOUT_GDSDKVAULTFRAGMENTADDOREDITGOAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_vault_fragment_add_or_edit_vault, LAYOUT_GDSDKVAULTFRAGMENTADDOREDITVAULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_vault_fragment_detail, LAYOUT_GDSDKVAULTFRAGMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_vault_fragment_entrance, LAYOUT_GDSDKVAULTFRAGMENTENTRANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_vault_fragment_landing, LAYOUT_GDSDKVAULTFRAGMENTLANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_vault_fragment_promo_tile, LAYOUT_GDSDKVAULTFRAGMENTPROMOTILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_vault_fragment_transaction_detail, LAYOUT_GDSDKVAULTFRAGMENTTRANSACTIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_vault_fragment_transfer, LAYOUT_GDSDKVAULTFRAGMENTTRANSFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_vault_fragment_vault_tile_container, LAYOUT_GDSDKVAULTFRAGMENTVAULTTILECONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_vault_fragment_verify_information, LAYOUT_GDSDKVAULTFRAGMENTVERIFYINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_vault_item_benefit, LAYOUT_GDSDKVAULTITEMBENEFIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_vault_item_detail_header, LAYOUT_GDSDKVAULTITEMDETAILHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_vault_item_vault, LAYOUT_GDSDKVAULTITEMVAULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_vault_item_vault_add_gallery, LAYOUT_GDSDKVAULTITEMVAULTADDGALLERY);
  }

  /**
   * Builds the binding for a layout inflated as a single root view. It returns null when layoutId
   * is not one of this mapper's 20 layouts. For a known layout it throws if the root view has no
   * tag, or if the tag is not that layout's exact tag string.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get yields 0 for an unknown key, and every real local id is at least 1. The
    // test below therefore separates foreign layouts from this mapper's own.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so an untagged view of some other layout still
      // gets null rather than an exception.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag against one fixed string with equals, so a tag that differs in
      // any character, including the trailing "_0", falls through to that case's throw.
      switch(localizedLayoutId) {
        // Example: for the resource id gd_sdk_vault_dialog_about_terms the lookup gives 1. Only
        // the tag "layout/gd_sdk_vault_dialog_about_terms_0" then yields a ListItemBinding.
        case  LAYOUT_GDSDKVAULTDIALOGABOUTTERMS: {
          if ("layout/gd_sdk_vault_dialog_about_terms_0".equals(tag)) {
            // The binding class built for each layout is fixed by this switch alone. The class
            // names do not follow the layout names, so change a pairing only here, and look it up
            // here rather than guessing from a name.
            return new ListItemBinding(bindingComponent, view);
          }
          // The received tag object is passed into the message, so the exception shows which tag
          // was actually found on the view.
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_vault_dialog_about_terms is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKVAULTDIALOGCALENDAR: {
          if ("layout/gd_sdk_vault_dialog_calendar_0".equals(tag)) {
            return new CalendarDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_vault_dialog_calendar is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKVAULTDIALOGLANDINGMAXLIMIT: {
          if ("layout/gd_sdk_vault_dialog_landing_max_limit_0".equals(tag)) {
            return new ThemeRowBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_vault_dialog_landing_max_limit is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKVAULTDIALOGVERIFYNAMECHECK: {
          if ("layout/gd_sdk_vault_dialog_verify_name_check_0".equals(tag)) {
            return new ButtonTextItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_vault_dialog_verify_name_check is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKVAULTFRAGMENTABOUT: {
          if ("layout/gd_sdk_vault_fragment_about_0".equals(tag)) {
            return new VaultItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_vault_fragment_about is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKVAULTFRAGMENTACTIVETILE: {
          if ("layout/gd_sdk_vault_fragment_active_tile_0".equals(tag)) {
            return new BenefitCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_vault_fragment_active_tile is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKVAULTFRAGMENTADDOREDITGOAL: {
          if ("layout/gd_sdk_vault_fragment_add_or_edit_goal_0".equals(tag)) {
            return new OutlinedButtonFormBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_vault_fragment_add_or_edit_goal is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKVAULTFRAGMENTADDOREDITVAULT: {
          if ("layout/gd_sdk_vault_fragment_add_or_edit_vault_0".equals(tag)) {
            return new GalleryScreenBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_vault_fragment_add_or_edit_vault is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKVAULTFRAGMENTDETAIL: {
          if ("layout/gd_sdk_vault_fragment_detail_0".equals(tag)) {
            return new ListToolbarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_vault_fragment_detail is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKVAULTFRAGMENTENTRANCE: {
          if ("layout/gd_sdk_vault_fragment_entrance_0".equals(tag)) {
            return new SimpleConstraintBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_vault_fragment_entrance is invalid. Received: ", tag));
        }
        // Example: gd_sdk_vault_fragment_landing maps to local id 11, and a view tagged
        // "layout/gd_sdk_vault_fragment_landing_0" gives a ThemeDetailBinding.
        case  LAYOUT_GDSDKVAULTFRAGMENTLANDING: {
          if ("layout/gd_sdk_vault_fragment_landing_0".equals(tag)) {
            return new ThemeDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_vault_fragment_landing is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKVAULTFRAGMENTPROMOTILE: {
          if ("layout/gd_sdk_vault_fragment_promo_tile_0".equals(tag)) {
            return new ThemeFooterBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_vault_fragment_promo_tile is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKVAULTFRAGMENTTRANSACTIONDETAIL: {
          if ("layout/gd_sdk_vault_fragment_transaction_detail_0".equals(tag)) {
            return new ToolbarTransactionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_vault_fragment_transaction_detail is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKVAULTFRAGMENTTRANSFER: {
          if ("layout/gd_sdk_vault_fragment_transfer_0".equals(tag)) {
            return new ScrollableFormBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_vault_fragment_transfer is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKVAULTFRAGMENTVAULTTILECONTAINER: {
          if ("layout/gd_sdk_vault_fragment_vault_tile_container_0".equals(tag)) {
            return new ProgressFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_vault_fragment_vault_tile_container is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKVAULTFRAGMENTVERIFYINFORMATION: {
          if ("layout/gd_sdk_vault_fragment_verify_information_0".equals(tag)) {
            return new ThemeSettingsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_vault_fragment_verify_information is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKVAULTITEMBENEFIT: {
          if ("layout/gd_sdk_vault_item_benefit_0".equals(tag)) {
            return new TextImageItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_vault_item_benefit is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKVAULTITEMDETAILHEADER: {
          if ("layout/gd_sdk_vault_item_detail_header_0".equals(tag)) {
            return new ProgressDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_vault_item_detail_header is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKVAULTITEMVAULT: {
          if ("layout/gd_sdk_vault_item_vault_0".equals(tag)) {
            return new ProgressHeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_vault_item_vault is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKVAULTITEMVAULTADDGALLERY: {
          if ("layout/gd_sdk_vault_item_vault_add_gallery_0".equals(tag)) {
            return new IconBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_vault_item_vault_add_gallery is invalid. Received: ", tag));
        }
      }
    }
    // Reached only when the local id is 0, which means the layout is not in
    // INTERNAL_LAYOUT_ID_LOOKUP. Every known local id either returns a binding or throws inside
    // its case.
    return null;
  }

  /**
   * Multi-root variant. It applies the same lookup and the same null-tag check as the single-view
   * form, but it builds no binding. Every path that does not throw ends in null.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined, and the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Turns a layout tag string into its layout resource id. A null tag or any tag not among the 20
   * in InnerLayoutIdLookup gives 0.
   */
  @Override
  public final int getLayoutId(String tag) {
    // Checked first so a null tag returns 0 without reaching the map lookup.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/gd_sdk_vault_item_vault_0" gives ResourceIdsMain.gd_sdk_vault_item_vault.
    // "layout/gd_sdk_vault_item_vault_1" is not a key, so the map returns null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A null result is mapped to 0 before unboxing, which avoids a NullPointerException and keeps
    // 0 as the single not-found value.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the variable name for a variable id in InnerBrLookup. For example, 25 gives
   * "viewModel" and 0 gives "_all". Ids outside 0 to 25 give null, because SparseArray.get returns
   * null for a missing key.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a fresh list on each call and lets DataBinderMapperRegistry.addMappers add its mappers
   * to it. The same list object is returned.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // 5 is only the starting capacity, and the ArrayList grows if more mappers are added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    DataBinderMapperRegistry.addMappers(result);
    return result;
  }

  /**
   * Table from binding variable id to variable name, read only by convertBrIdToString.
   */
  public static final class InnerBrLookup {
    /**
     * Holds 26 entries with keys 0 through 25 and no gaps.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(26);

    static {
      // Id 0 is the "_all" entry, and the named variables take ids 1 to 25 in alphabetical order.
      sKeys.put(0, "_all");
      sKeys.put(1, "amount");
      sKeys.put(2, "amountColor");
      sKeys.put(3, "amountText");
      sKeys.put(4, "confirmPassword");
      sKeys.put(5, "descriptionText");
      sKeys.put(6, "fragment");
      sKeys.put(7, "iconColorFilter");
      sKeys.put(8, "imageRes");
      sKeys.put(9, "isChecked");
      sKeys.put(10, "isContinueEnabled");
      sKeys.put(11, "isFeeApplied");
      sKeys.put(12, "isOnlyUpdate");
      sKeys.put(13, "isShowVerifyCopy");
      sKeys.put(14, "isTitleVisible");
      sKeys.put(15, "is_locked");
      sKeys.put(16, "item");
      sKeys.put(17, "itemDesc");
      sKeys.put(18, "itemIcon");
      sKeys.put(19, "itemTitle");
      sKeys.put(20, "params");
      sKeys.put(21, "subtitle");
      sKeys.put(22, "theme");
      sKeys.put(23, "title");
      sKeys.put(24, "transactionInfoAdapter");
      sKeys.put(25, "viewModel");
    }
  }

  /**
   * Table from tag string to layout resource id, read only by getLayoutId. It is the reverse
   * direction of the tag checks in getDataBinder.
   */
  public static final class InnerLayoutIdLookup {
    /**
     * 20 entries, one per local-id constant, so the initial capacity matches the content.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

    static {
      // Each key must match, character for character, the tag string its layout's switch case
      // expects. Otherwise getLayoutId and getDataBinder would disagree about which tags are
      // valid.
      sKeys.put("layout/gd_sdk_vault_dialog_about_terms_0", com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_vault_dialog_about_terms);
      sKeys.put("layout/gd_sdk_vault_dialog_calendar_0", com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_vault_dialog_calendar);
      sKeys.put("layout/gd_sdk_vault_dialog_landing_max_limit_0", com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_vault_dialog_landing_max_limit);
      sKeys.put("layout/gd_sdk_vault_dialog_verify_name_check_0", com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_vault_dialog_verify_name_check);
      sKeys.put("layout/gd_sdk_vault_fragment_about_0", com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_vault_fragment_about);
      sKeys.put("layout/gd_sdk_vault_fragment_active_tile_0", com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_vault_fragment_active_tile);
      sKeys.put("layout/gd_sdk_vault_fragment_add_or_edit_goal_0", com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_vault_fragment_add_or_edit_goal);
      sKeys.put("layout/gd_sdk_vault_fragment_add_or_edit_vault_0", com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_vault_fragment_add_or_edit_vault);
      sKeys.put("layout/gd_sdk_vault_fragment_detail_0", com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_vault_fragment_detail);
      sKeys.put("layout/gd_sdk_vault_fragment_entrance_0", com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_vault_fragment_entrance);
      sKeys.put("layout/gd_sdk_vault_fragment_landing_0", com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_vault_fragment_landing);
      sKeys.put("layout/gd_sdk_vault_fragment_promo_tile_0", com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_vault_fragment_promo_tile);
      sKeys.put("layout/gd_sdk_vault_fragment_transaction_detail_0", com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_vault_fragment_transaction_detail);
      sKeys.put("layout/gd_sdk_vault_fragment_transfer_0", com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_vault_fragment_transfer);
      sKeys.put("layout/gd_sdk_vault_fragment_vault_tile_container_0", com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_vault_fragment_vault_tile_container);
      sKeys.put("layout/gd_sdk_vault_fragment_verify_information_0", com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_vault_fragment_verify_information);
      sKeys.put("layout/gd_sdk_vault_item_benefit_0", com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_vault_item_benefit);
      sKeys.put("layout/gd_sdk_vault_item_detail_header_0", com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_vault_item_detail_header);
      sKeys.put("layout/gd_sdk_vault_item_vault_0", com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_vault_item_vault);
      sKeys.put("layout/gd_sdk_vault_item_vault_add_gallery_0", com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_vault_item_vault_add_gallery);
    }
  }
}
