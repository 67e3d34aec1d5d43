/*
 * Maps the vault screens' layouts to their binding classes and back. A layout resource id goes
 * through INTERNAL_LAYOUT_ID_LOOKUP to a local id from 1 to 21, and that id's switch case in
 * getDataBinder checks the root view's tag and constructs the binding. InnerLayoutIdLookup maps
 * the same tags back to resource ids for getLayoutId, and InnerBrLookup names 18 binding variables
 * for convertBrIdToString. All tables are static, filled once at class load and shared by every
 * instance, while collectDependencies names four further mappers.
 */
package com.aldania.vault;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import com.aldania.go2bank.R;

import vaultbinding.FragmentVaultTransferBinding;
import vaultbinding.ItemLandingVaultBinding;
import vaultbinding.DialogVaultCalendarBinding;
import vaultbinding.ItemTransactionEmptyBinding;
import vaultbinding.ItemTransactionVaultBinding;
import vaultbinding.FragmentVaultAboutBinding;
import vaultbinding.ItemVaultAboutDescBinding;
import vaultbinding.FragmentVaultAddBinding;
import vaultbinding.ItemVaultIconBinding;
import vaultbinding.FragmentVaultAddSuccessBinding;
import vaultbinding.ViewGoalEditBinding;
import vaultbinding.FragmentVaultAddWithEditBinding;
import vaultbinding.ViewVaultGoalBinding;
import vaultbinding.FragmentVaultDetailBinding;
import vaultbinding.FragmentVaultDetailTopBinding;
import vaultbinding.FragmentVaultFirstRunVerifyInformationBinding;
import vaultbinding.FragmentVaultLandingBinding;
import vaultbinding.FragmentVaultNavigatorBinding;
import vaultbinding.FragmentVaultTransferAndDeleteBinding;
import vaultbinding.DialogVaultBottomQuestionBinding;
import vaultbinding.FragmentGoalEditBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 21 in alphabetical order of the layout names. Zero is left unused
   * because SparseIntArray.get returns 0 for a missing key, and the code reads that as "not
   * handled".
   */
  private static final int LAYOUT_DIALOGVAULTBOTTOMQUESTION = 1;

  private static final int LAYOUT_DIALOGVAULTCALENDAR = 2;

  private static final int LAYOUT_FRAGMENTGOALEDIT = 3;

  private static final int LAYOUT_FRAGMENTVAULTABOUT = 4;

  private static final int LAYOUT_FRAGMENTVAULTADD = 5;

  private static final int LAYOUT_FRAGMENTVAULTADDSUCCESS = 6;

  private static final int LAYOUT_FRAGMENTVAULTADDWITHEDIT = 7;

  private static final int LAYOUT_FRAGMENTVAULTDETAIL = 8;

  private static final int LAYOUT_FRAGMENTVAULTDETAILTOP = 9;

  private static final int LAYOUT_FRAGMENTVAULTFIRSTRUNVERIFYINFORMATION = 10;

  private static final int LAYOUT_FRAGMENTVAULTLANDING = 11;

  private static final int LAYOUT_FRAGMENTVAULTNAVIGATOR = 12;

  private static final int LAYOUT_FRAGMENTVAULTTRANSFER = 13;

  private static final int LAYOUT_FRAGMENTVAULTTRANSFERANDDELETE = 14;

  private static final int LAYOUT_ITEMLANDINGVAULT = 15;

  private static final int LAYOUT_ITEMTRANSACTIONEMPTY = 16;

  private static final int LAYOUT_ITEMTRANSACTIONVAULT = 17;

  private static final int LAYOUT_ITEMVAULTABOUTDESC = 18;

  private static final int LAYOUT_ITEMVAULTICON = 19;

  private static final int LAYOUT_VIEWGOALEDIT = 20;

  /**
   * This is the highest local id; the SparseIntArray and HashMap capacities of 21 both match it.
   */
  private static final int LAYOUT_VIEWVAULTGOAL = 21;

  /**
   * Read by both getDataBinder overloads to decide whether a layout belongs to this mapper.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(21);

  static {
    // Adding a layout takes four matching edits: a LAYOUT_ constant, a put here, a switch case and
    // a tag entry in InnerLayoutIdLookup. If the put is left out, getDataBinder returns null for
    // that layout even though its case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vault_bottom_question, LAYOUT_DIALOGVAULTBOTTOMQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vault_calendar, LAYOUT_DIALOGVAULTCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_goal_edit, LAYOUT_FRAGMENTGOALEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vault_about, LAYOUT_FRAGMENTVAULTABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vault_add, LAYOUT_FRAGMENTVAULTADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vault_add_success, LAYOUT_FRAGMENTVAULTADDSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vault_add_with_edit, LAYOUT_FRAGMENTVAULTADDWITHEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vault_detail, LAYOUT_FRAGMENTVAULTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vault_detail_top, LAYOUT_FRAGMENTVAULTDETAILTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vault_first_run_verify_information, LAYOUT_FRAGMENTVAULTFIRSTRUNVERIFYINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vault_landing, LAYOUT_FRAGMENTVAULTLANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vault_navigator, LAYOUT_FRAGMENTVAULTNAVIGATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vault_transfer, LAYOUT_FRAGMENTVAULTTRANSFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vault_transfer_and_delete, LAYOUT_FRAGMENTVAULTTRANSFERANDDELETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_landing_vault, LAYOUT_ITEMLANDINGVAULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_transaction_empty, LAYOUT_ITEMTRANSACTIONEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_transaction_vault, LAYOUT_ITEMTRANSACTIONVAULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vault_about_desc, LAYOUT_ITEMVAULTABOUTDESC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vault_icon, LAYOUT_ITEMVAULTICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_goal_edit, LAYOUT_VIEWGOALEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_vault_goal, LAYOUT_VIEWVAULTGOAL);
  }

  /**
   * Example: layoutId R.layout.fragment_vault_add gives local id 5. Case LAYOUT_FRAGMENTVAULTADD
   * then requires the tag "layout/fragment_vault_add_0" and returns a FragmentVaultAddBinding. The
   * same view tagged "layout/fragment_vault_about_0" instead throws IllegalArgumentException
   * naming fragment_vault_add.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An unlisted id returns null without calling view.getTag, so the view is only dereferenced
    // for the 21 listed layouts.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // An untagged root of a listed layout fails here with RuntimeException before any case runs.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case either returns a new binding or throws, so none falls through to the next
      // despite having no break.
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGVAULTBOTTOMQUESTION: {
          // Calling equals on the literal means a tag of any non-String type, or a string
          // differing in any character including the _0 suffix, fails and reaches the throw.
          if ("layout/dialog_vault_bottom_question_0".equals(tag)) {
            return new DialogVaultBottomQuestionBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_vault_bottom_question is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVAULTCALENDAR: {
          if ("layout/dialog_vault_calendar_0".equals(tag)) {
            return new DialogVaultCalendarBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_vault_calendar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGOALEDIT: {
          if ("layout/fragment_goal_edit_0".equals(tag)) {
            return new FragmentGoalEditBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_goal_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVAULTABOUT: {
          if ("layout/fragment_vault_about_0".equals(tag)) {
            return new FragmentVaultAboutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_vault_about is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVAULTADD: {
          if ("layout/fragment_vault_add_0".equals(tag)) {
            return new FragmentVaultAddBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_vault_add is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVAULTADDSUCCESS: {
          if ("layout/fragment_vault_add_success_0".equals(tag)) {
            return new FragmentVaultAddSuccessBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_vault_add_success is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVAULTADDWITHEDIT: {
          if ("layout/fragment_vault_add_with_edit_0".equals(tag)) {
            return new FragmentVaultAddWithEditBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_vault_add_with_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVAULTDETAIL: {
          if ("layout/fragment_vault_detail_0".equals(tag)) {
            return new FragmentVaultDetailBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_vault_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVAULTDETAILTOP: {
          if ("layout/fragment_vault_detail_top_0".equals(tag)) {
            return new FragmentVaultDetailTopBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_vault_detail_top is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVAULTFIRSTRUNVERIFYINFORMATION: {
          if ("layout/fragment_vault_first_run_verify_information_0".equals(tag)) {
            return new FragmentVaultFirstRunVerifyInformationBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_vault_first_run_verify_information is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVAULTLANDING: {
          if ("layout/fragment_vault_landing_0".equals(tag)) {
            return new FragmentVaultLandingBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_vault_landing is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVAULTNAVIGATOR: {
          if ("layout/fragment_vault_navigator_0".equals(tag)) {
            return new FragmentVaultNavigatorBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_vault_navigator is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVAULTTRANSFER: {
          if ("layout/fragment_vault_transfer_0".equals(tag)) {
            return new FragmentVaultTransferBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_vault_transfer is invalid. Received: " + tag);
        }
        // fragment_vault_transfer (13) and fragment_vault_transfer_and_delete (14) are separate
        // cases. Matching is on the full tag, so one layout's tag never satisfies the other's
        // case.
        case  LAYOUT_FRAGMENTVAULTTRANSFERANDDELETE: {
          if ("layout/fragment_vault_transfer_and_delete_0".equals(tag)) {
            return new FragmentVaultTransferAndDeleteBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_vault_transfer_and_delete is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLANDINGVAULT: {
          if ("layout/item_landing_vault_0".equals(tag)) {
            return new ItemLandingVaultBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_landing_vault is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRANSACTIONEMPTY: {
          if ("layout/item_transaction_empty_0".equals(tag)) {
            return new ItemTransactionEmptyBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_transaction_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRANSACTIONVAULT: {
          if ("layout/item_transaction_vault_0".equals(tag)) {
            return new ItemTransactionVaultBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_transaction_vault is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVAULTABOUTDESC: {
          if ("layout/item_vault_about_desc_0".equals(tag)) {
            return new ItemVaultAboutDescBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_vault_about_desc is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVAULTICON: {
          if ("layout/item_vault_icon_0".equals(tag)) {
            return new ItemVaultIconBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_vault_icon is invalid. Received: " + tag);
        }
        // view_goal_edit (20) and fragment_goal_edit (3) are distinct layouts with distinct
        // bindings. Passing one's layout id for a view inflated from the other makes the tag check
        // throw.
        case  LAYOUT_VIEWGOALEDIT: {
          if ("layout/view_goal_edit_0".equals(tag)) {
            return new ViewGoalEditBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for view_goal_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWVAULTGOAL: {
          if ("layout/view_vault_goal_0".equals(tag)) {
            return new ViewVaultGoalBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for view_vault_goal is invalid. Received: " + tag);
        }
      }
    }
    // Only layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP reach this return, since each of the
    // 21 cases returns or throws.
    return null;
  }

  /**
   * Inverse of the tag check: "layout/view_vault_goal_0" yields R.layout.view_vault_goal. A null
   * tag returns 0 before the map is read, and an unlisted tag also gives 0, the same value the
   * lookup checks treat as no layout.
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
   * Multi-root variant. A null or empty array returns null first, so views[0] is read only for a
   * non-empty array and a listed layout. After the tag check it returns null, as no case here
   * builds a binding from several views.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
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

  @Override
  public final String convertBrIdToString(int localId) {
    // Ids 0 to 17 have names; any other id returns null from SparseArray.get.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * New instances are built on every call, in this order: base adapters, the base UI library, then
   * the two theme mappers. The capacity of 4 matches the four adds. The theme.ui mapper lists the
   * themelib mapper again among its own dependencies.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.aldania.baseuilib.DataBinderMapperImpl());
    result.add(new com.aldania.theme.ui.DataBinderMapperImpl());
    result.add(new com.aldania.themelib.DataBinderMapperImpl());
    return result;
  }

  public static final class InnerBrLookup {
    /**
     * Names are stored in alphabetical order, with "_all" at id 0. Ids are dense from 0 to 17,
     * matching the capacity of 18.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(18);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "about");
      sKeys.put(2, "clickListener");
      sKeys.put(3, "dataModel");
      sKeys.put(4, "dialog");
      sKeys.put(5, "fragment");
      sKeys.put(6, "isFromVaultAdd");
      sKeys.put(7, "item");
      sKeys.put(8, "landingViewModel");
      sKeys.put(9, "pageDomain");
      sKeys.put(10, "standardThemedModal");
      sKeys.put(11, "theme");
      sKeys.put(12, "transaction");
      sKeys.put(13, "transactionUtil");
      sKeys.put(14, "vault");
      sKeys.put(15, "vaultDetail");
      // viewModel (16) and viewmodel (17) differ only in case and are separate entries; the
      // uppercase M sorts first. A lookup by id returns exactly the spelling stored.
      sKeys.put(16, "viewModel");
      sKeys.put(17, "viewmodel");
    }
  }

  public static final class InnerLayoutIdLookup {
    /**
     * Tag-to-resource table for getLayoutId, with 21 entries to match the switch. Each key must
     * equal the literal its getDataBinder case compares against, or the two methods disagree on
     * which tags are valid.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(21);

    static {
      sKeys.put("layout/dialog_vault_bottom_question_0", com.aldania.go2bank.R.layout.dialog_vault_bottom_question);
      sKeys.put("layout/dialog_vault_calendar_0", com.aldania.go2bank.R.layout.dialog_vault_calendar);
      sKeys.put("layout/fragment_goal_edit_0", com.aldania.go2bank.R.layout.fragment_goal_edit);
      sKeys.put("layout/fragment_vault_about_0", com.aldania.go2bank.R.layout.fragment_vault_about);
      sKeys.put("layout/fragment_vault_add_0", com.aldania.go2bank.R.layout.fragment_vault_add);
      sKeys.put("layout/fragment_vault_add_success_0", com.aldania.go2bank.R.layout.fragment_vault_add_success);
      sKeys.put("layout/fragment_vault_add_with_edit_0", com.aldania.go2bank.R.layout.fragment_vault_add_with_edit);
      sKeys.put("layout/fragment_vault_detail_0", com.aldania.go2bank.R.layout.fragment_vault_detail);
      sKeys.put("layout/fragment_vault_detail_top_0", com.aldania.go2bank.R.layout.fragment_vault_detail_top);
      sKeys.put("layout/fragment_vault_first_run_verify_information_0", com.aldania.go2bank.R.layout.fragment_vault_first_run_verify_information);
      sKeys.put("layout/fragment_vault_landing_0", com.aldania.go2bank.R.layout.fragment_vault_landing);
      sKeys.put("layout/fragment_vault_navigator_0", com.aldania.go2bank.R.layout.fragment_vault_navigator);
      sKeys.put("layout/fragment_vault_transfer_0", com.aldania.go2bank.R.layout.fragment_vault_transfer);
      sKeys.put("layout/fragment_vault_transfer_and_delete_0", com.aldania.go2bank.R.layout.fragment_vault_transfer_and_delete);
      sKeys.put("layout/item_landing_vault_0", com.aldania.go2bank.R.layout.item_landing_vault);
      sKeys.put("layout/item_transaction_empty_0", com.aldania.go2bank.R.layout.item_transaction_empty);
      sKeys.put("layout/item_transaction_vault_0", com.aldania.go2bank.R.layout.item_transaction_vault);
      sKeys.put("layout/item_vault_about_desc_0", com.aldania.go2bank.R.layout.item_vault_about_desc);
      sKeys.put("layout/item_vault_icon_0", com.aldania.go2bank.R.layout.item_vault_icon);
      sKeys.put("layout/view_goal_edit_0", com.aldania.go2bank.R.layout.view_goal_edit);
      sKeys.put("layout/view_vault_goal_0", com.aldania.go2bank.R.layout.view_vault_goal);
    }
  }
}
