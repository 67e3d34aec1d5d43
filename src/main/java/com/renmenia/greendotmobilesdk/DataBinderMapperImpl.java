/*
 * Turns layout resource ids and view tags into data-binding objects for this module's seventeen
 * layouts, and lists the mappers of other modules. A binding request goes from a resource id
 * through INTERNAL_LAYOUT_ID_LOOKUP to a local number from 1 to 17. A switch on that number then
 * checks the view's tag against the expected "layout/..._0" string and builds the binding class
 * paired with it. getLayoutId runs the other way, from tag to resource id, and convertBrIdToString
 * reads names from InnerBrLookup. The tables are filled in static blocks and describe the same
 * layouts, so they must change together.
 */
package com.renmenia.greendotmobilesdk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.greendotmobilesdk.databinding.BottomNavPagerBinding;
import com.renmenia.greendotmobilesdk.databinding.ConstraintImageBinding;
import com.renmenia.greendotmobilesdk.databinding.ConstraintLayoutBinding;
import com.renmenia.greendotmobilesdk.databinding.LinearLayoutBinding;
import com.renmenia.greendotmobilesdk.databinding.PreLoginBindingImpl;
import com.renmenia.greendotmobilesdk.databinding.ProfileDetailBinding;
import com.renmenia.greendotmobilesdk.databinding.ProgressBindingImpl;
import com.renmenia.greendotmobilesdk.databinding.RecyclerCardBinding;
import com.renmenia.greendotmobilesdk.databinding.ThemeCardBinding;
import com.renmenia.greendotmobilesdk.databinding.ThemeDetailBinding;
import com.renmenia.greendotmobilesdk.databinding.ThemeHeaderBinding;
import com.renmenia.greendotmobilesdk.databinding.ThemeItemBinding;
import com.renmenia.greendotmobilesdk.databinding.ThemeListBinding;
import com.renmenia.greendotmobilesdk.databinding.TitleBindingImpl;
import com.renmenia.greendotmobilesdk.databinding.ToolbarWebViewBinding;
import com.renmenia.greendotmobilesdk.databinding.WebViewBindingImpl;
import com.renmenia.greendotmobilesdk.databinding.WebViewOnlyBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Any layout id missing from its tables makes both getDataBinder methods return null, so another
 * mapper in the merged set can answer for it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local numbers run 1 to 17 and must stay above zero, because SparseIntArray.get returns 0
   * for a missing key and getDataBinder reads 0 as "not one of this module's layouts".
   */
  private static final int LAYOUT_GDSDKMAINACTIVITYGDSDK = 1;

  private static final int LAYOUT_GDSDKMAINDIALOGPROFILEMENU = 2;

  private static final int LAYOUT_GDSDKMAINFRAGMENTBLANK = 3;

  private static final int LAYOUT_GDSDKMAINFRAGMENTDASHBOARD = 4;

  private static final int LAYOUT_GDSDKMAINFRAGMENTENROLLMENT = 5;

  private static final int LAYOUT_GDSDKMAINFRAGMENTGDSDK = 6;

  private static final int LAYOUT_GDSDKMAINFRAGMENTHOMEMAIN = 7;

  private static final int LAYOUT_GDSDKMAINFRAGMENTMENU = 8;

  private static final int LAYOUT_GDSDKMAINFRAGMENTMOVEMONEY = 9;

  private static final int LAYOUT_GDSDKMAINFRAGMENTPRELOGIN = 10;

  private static final int LAYOUT_GDSDKMAINFRAGMENTSSO = 11;

  private static final int LAYOUT_GDSDKMAINITEMFEATURECHANGEDATASTATUS = 12;

  private static final int LAYOUT_GDSDKMAINITEMTILE = 13;

  private static final int LAYOUT_GDSDKMAINREFERAFRIENDFRAGMENT = 14;

  private static final int LAYOUT_GDSDKMAINREFERAFRIENDTILEFRAGMENT = 15;

  private static final int LAYOUT_GDSDKMAINVIEWITEMMENU = 16;

  private static final int LAYOUT_GDSDKMAINVIEWITEMMOVEMONEY = 17;

  /**
   * Seventeen entries, keyed by resource id with the local number as value; it is public and
   * mutable, so a put from anywhere else changes what getDataBinder resolves.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);

  static {
    // If two ResourceIdsMain constants held the same value, the later put would overwrite the
    // earlier and one of the layouts could never be resolved.
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_main_activity_gd_sdk, LAYOUT_GDSDKMAINACTIVITYGDSDK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_main_dialog_profile_menu, LAYOUT_GDSDKMAINDIALOGPROFILEMENU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_main_fragment_blank, LAYOUT_GDSDKMAINFRAGMENTBLANK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_main_fragment_dashboard, LAYOUT_GDSDKMAINFRAGMENTDASHBOARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_main_fragment_enrollment, LAYOUT_GDSDKMAINFRAGMENTENROLLMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_main_fragment_gd_sdk, LAYOUT_GDSDKMAINFRAGMENTGDSDK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_main_fragment_home_main, LAYOUT_GDSDKMAINFRAGMENTHOMEMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_main_fragment_menu, LAYOUT_GDSDKMAINFRAGMENTMENU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_main_fragment_move_money, LAYOUT_GDSDKMAINFRAGMENTMOVEMONEY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_main_fragment_pre_login, LAYOUT_GDSDKMAINFRAGMENTPRELOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_main_fragment_sso, LAYOUT_GDSDKMAINFRAGMENTSSO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_main_item_feature_change_data_status, LAYOUT_GDSDKMAINITEMFEATURECHANGEDATASTATUS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_main_item_tile, LAYOUT_GDSDKMAINITEMTILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_main_refer_a_friend_fragment, LAYOUT_GDSDKMAINREFERAFRIENDFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_main_refer_a_friend_tile_fragment, LAYOUT_GDSDKMAINREFERAFRIENDTILEFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_main_view_item_menu, LAYOUT_GDSDKMAINVIEWITEMMENU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_main_view_item_move_money, LAYOUT_GDSDKMAINVIEWITEMMOVEMONEY);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a layoutId equal to ResourceIdsMain.gd_sdk_main_fragment_menu gives 8, the tag must
    // then be "layout/gd_sdk_main_fragment_menu_0", and a ProfileDetailBinding is built; an
    // unknown id gives 0 and skips straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Once the layout is known, a missing tag throws instead of returning null, since only the
      // tag lets each case confirm the view belongs to that layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the one tag string for its layout and throws
      // IllegalArgumentException naming the tag it received for anything else. The binding class
      // paired with a layout follows this code rather than the layout's name; the activity layout,
      // for one, gets a ProgressBindingImpl.
      switch(localizedLayoutId) {
        case  LAYOUT_GDSDKMAINACTIVITYGDSDK: {
          if("layout/gd_sdk_main_activity_gd_sdk_0".equals(tag)) {
            return new ProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gd_sdk_main_activity_gd_sdk is invalid. Received: " + tag);
        }
        case  LAYOUT_GDSDKMAINDIALOGPROFILEMENU: {
          if("layout/gd_sdk_main_dialog_profile_menu_0".equals(tag)) {
            return new ThemeHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for gd_sdk_main_dialog_profile_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_GDSDKMAINFRAGMENTBLANK: {
          if("layout/gd_sdk_main_fragment_blank_0".equals(tag)) {
            return new ConstraintLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for gd_sdk_main_fragment_blank is invalid. Received: " + tag);
        }
        case  LAYOUT_GDSDKMAINFRAGMENTDASHBOARD: {
          if("layout/gd_sdk_main_fragment_dashboard_0".equals(tag)) {
            return new ThemeListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for gd_sdk_main_fragment_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_GDSDKMAINFRAGMENTENROLLMENT: {
          if("layout/gd_sdk_main_fragment_enrollment_0".equals(tag)) {
            return new ToolbarWebViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for gd_sdk_main_fragment_enrollment is invalid. Received: " + tag);
        }
        case  LAYOUT_GDSDKMAINFRAGMENTGDSDK: {
          if("layout/gd_sdk_main_fragment_gd_sdk_0".equals(tag)) {
            return new ConstraintImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for gd_sdk_main_fragment_gd_sdk is invalid. Received: " + tag);
        }
        case  LAYOUT_GDSDKMAINFRAGMENTHOMEMAIN: {
          if("layout/gd_sdk_main_fragment_home_main_0".equals(tag)) {
            return new BottomNavPagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for gd_sdk_main_fragment_home_main is invalid. Received: " + tag);
        }
        case  LAYOUT_GDSDKMAINFRAGMENTMENU: {
          if("layout/gd_sdk_main_fragment_menu_0".equals(tag)) {
            return new ProfileDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for gd_sdk_main_fragment_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_GDSDKMAINFRAGMENTMOVEMONEY: {
          if("layout/gd_sdk_main_fragment_move_money_0".equals(tag)) {
            return new RecyclerCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for gd_sdk_main_fragment_move_money is invalid. Received: " + tag);
        }
        case  LAYOUT_GDSDKMAINFRAGMENTPRELOGIN: {
          if("layout/gd_sdk_main_fragment_pre_login_0".equals(tag)) {
            return new PreLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gd_sdk_main_fragment_pre_login is invalid. Received: " + tag);
        }
        // Example: a view of this layout tagged "layout/gd_sdk_main_fragment_sso_1" fails the
        // equals and throws with that tag in the message.
        case  LAYOUT_GDSDKMAINFRAGMENTSSO: {
          if("layout/gd_sdk_main_fragment_sso_0".equals(tag)) {
            return new WebViewOnlyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gd_sdk_main_fragment_sso is invalid. Received: " + tag);
        }
        case  LAYOUT_GDSDKMAINITEMFEATURECHANGEDATASTATUS: {
          if("layout/gd_sdk_main_item_feature_change_data_status_0".equals(tag)) {
            return new TitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gd_sdk_main_item_feature_change_data_status is invalid. Received: " + tag);
        }
        case  LAYOUT_GDSDKMAINITEMTILE: {
          if("layout/gd_sdk_main_item_tile_0".equals(tag)) {
            return new LinearLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for gd_sdk_main_item_tile is invalid. Received: " + tag);
        }
        case  LAYOUT_GDSDKMAINREFERAFRIENDFRAGMENT: {
          if("layout/gd_sdk_main_refer_a_friend_fragment_0".equals(tag)) {
            return new WebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gd_sdk_main_refer_a_friend_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_GDSDKMAINREFERAFRIENDTILEFRAGMENT: {
          if("layout/gd_sdk_main_refer_a_friend_tile_fragment_0".equals(tag)) {
            return new ThemeDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for gd_sdk_main_refer_a_friend_tile_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_GDSDKMAINVIEWITEMMENU: {
          if("layout/gd_sdk_main_view_item_menu_0".equals(tag)) {
            return new ThemeCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for gd_sdk_main_view_item_menu is invalid. Received: " + tag);
        }
        // A new layout needs a constant, a lookup entry, a case here and an InnerLayoutIdLookup
        // key; without the lookup entry it silently returns null.
        case  LAYOUT_GDSDKMAINVIEWITEMMOVEMONEY: {
          if("layout/gd_sdk_main_view_item_move_money_0".equals(tag)) {
            return new ThemeItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for gd_sdk_main_view_item_move_money is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the id is unknown or the lookup yields a number with no case; each of the 17
    // cases either returns or throws.
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag and a tag absent from InnerLayoutIdLookup both give 0, the same value used for
    // "no such layout".
    if (tag == null) {
      return 0;
    }
    // The Integer is unboxed only after the null check, so a missing key cannot throw here.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Null or empty arrays return null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout only the first view's tag is checked, a null tag throwing; no binding is
    // built on this path, so the method returns null or throws for every input.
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
    // Ids 0 to 64 give a name; SparseArray.get returns null for any other id.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 37 equals the number of mappers added below. The modules whose mappers are
    // not in this build yet are named and loaded by name (as the merged mapper takes module
    // mappers); one not in the build is left out of the list.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(37);
    // The list keeps the order of the add calls, with absent modules dropped, so this base
    // adapters mapper is always first.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(dependency("com.renmenia.atmlocations.DataBinderMapperImpl"));
    result.add(dependency("com.renmenia.authentication.DataBinderMapperImpl"));
    result.add(dependency("com.renmenia.banktransfer.DataBinderMapperImpl"));
    result.add(dependency("com.renmenia.basiclogin.DataBinderMapperImpl"));
    result.add(dependency("com.renmenia.billpay.DataBinderMapperImpl"));
    result.add(dependency("com.renmenia.cardswap.DataBinderMapperImpl"));
    result.add(dependency("com.renmenia.checkdeposit.DataBinderMapperImpl"));
    // Mappers built with new, as here, are referenced directly and their classes must be present
    // for this method to run; only those passed to dependency may be absent.
    result.add(new com.renmenia.commonui.DataBinderMapperImpl());
    result.add(new com.renmenia.composecommonui.DataBinderMapperImpl());
    result.add(new com.renmenia.core.DataBinderMapperImpl());
    result.add(dependency("com.renmenia.creditscore.DataBinderMapperImpl"));
    result.add(dependency("com.renmenia.dda.DataBinderMapperImpl"));
    result.add(dependency("com.renmenia.debitcardtransfer.DataBinderMapperImpl"));
    result.add(dependency("com.renmenia.directdeposit.DataBinderMapperImpl"));
    result.add(dependency("com.renmenia.documentcenter.DataBinderMapperImpl"));
    result.add(dependency("com.renmenia.ecash.DataBinderMapperImpl"));
    result.add(dependency("com.renmenia.egift.DataBinderMapperImpl"));
    result.add(dependency("com.renmenia.ewallet.DataBinderMapperImpl"));
    result.add(new com.renmenia.featurecontrol.DataBinderMapperImpl());
    result.add(dependency("com.renmenia.financialhealth.DataBinderMapperImpl"));
    result.add(dependency("com.renmenia.help.DataBinderMapperImpl"));
    result.add(dependency("com.renmenia.linkaccount.DataBinderMapperImpl"));
    result.add(dependency("com.renmenia.managecard.DataBinderMapperImpl"));
    result.add(dependency("com.renmenia.overdraft.DataBinderMapperImpl"));
    result.add(dependency("com.renmenia.personalinfo.DataBinderMapperImpl"));
    result.add(dependency("com.renmenia.scc.DataBinderMapperImpl"));
    result.add(dependency("com.renmenia.settings.DataBinderMapperImpl"));
    result.add(dependency("com.renmenia.taxcenter.DataBinderMapperImpl"));
    result.add(new com.renmenia.theme.DataBinderMapperImpl());
    result.add(dependency("com.renmenia.transactions.DataBinderMapperImpl"));
    result.add(new com.renmenia.userauthvalidation.DataBinderMapperImpl());
    result.add(dependency("com.renmenia.vault.DataBinderMapperImpl"));
    result.add(dependency("com.renmenia.verification.DataBinderMapperImpl"));
    result.add(new com.aldania.conversationsdk.DataBinderMapperImpl());
    result.add(new com.aldania.conversationsdk.chatuikit.DataBinderMapperImpl());
    result.add(dependency("com.aldania.inbox.DataBinderMapperImpl"));
    // Runs after every add, so the remaining mappers keep their relative order, and the result can
    // hold fewer than 37 entries.
    result.removeIf(java.util.Objects::isNull);
    return result;
  }

  /** The mapper of the given class, or null when that module's mapper is not in the build. */
  private static DataBinderMapper dependency(String className) {
    // getDeclaredConstructor asks for a no-argument constructor. ReflectiveOperationException
    // covers a missing class or constructor, an inaccessible one, or one that throws; LinkageError
    // covers a class that fails to link or initialise, and each gives null. A class that loads but
    // is not a DataBinderMapper raises ClassCastException, which is not caught.
    try {
      return (DataBinderMapper) Class.forName(className).getDeclaredConstructor().newInstance();
    } catch (ReflectiveOperationException | LinkageError e) {
      // Returning null instead of throwing lets one absent module leave the rest of the list
      // intact.
      return null;
    }
  }

  /**
   * Maps each binding-variable id to its name; the 65 entries cover ids 0 to 64 with no gaps, and
   * the capacity matches that count.
   */
  public static final class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(65);

    static {
      // Id 0, "_all", is the data-binding id for every property at once rather than one field.
      sKeys.put(0, "_all");
      sKeys.put(1, "IDVFragment");
      sKeys.put(2, "amount");
      sKeys.put(3, "amountColor");
      sKeys.put(4, "amountText");
      sKeys.put(5, "bank_transfer_supported");
      sKeys.put(6, "brand");
      sKeys.put(7, "clickListener");
      sKeys.put(8, "confirmPassword");
      sKeys.put(9, "dataModel");
      sKeys.put(10, "debit_card_supported");
      sKeys.put(11, "descriptionText");
      sKeys.put(12, "dialog");
      sKeys.put(13, "foundingVO");
      sKeys.put(14, "fragment");
      sKeys.put(15, "groupTitle");
      sKeys.put(16, "headingText");
      sKeys.put(17, "iconColorFilter");
      sKeys.put(18, "idvInstructionsFragment");
      sKeys.put(19, "idvTakePictureFragment");
      sKeys.put(20, "imageRes");
      sKeys.put(21, "inboxNessage");
      sKeys.put(22, "isChecked");
      sKeys.put(23, "isContinueEnabled");
      sKeys.put(24, "isDamaged");
      sKeys.put(25, "isDataShown");
      sKeys.put(26, "isEmailVerified");
      sKeys.put(27, "isFeeApplied");
      sKeys.put(28, "isFront");
      sKeys.put(29, "isNeverReceived");
      sKeys.put(30, "isOnlyUpdate");
      sKeys.put(31, "isPhoneVerified");
      sKeys.put(32, "isPurchaseEnabled");
      sKeys.put(33, "isScoreAvailable");
      sKeys.put(34, "isSelected");
      sKeys.put(35, "isShowVerifyCopy");
      sKeys.put(36, "isTitleVisible");
      sKeys.put(37, "isVirtual");
      sKeys.put(38, "is_locked");
      sKeys.put(39, "is_negative");
      sKeys.put(40, "is_overdraft");
      sKeys.put(41, "item");
      sKeys.put(42, "itemDesc");
      sKeys.put(43, "itemIcon");
      sKeys.put(44, "itemTitle");
      sKeys.put(45, "listener");
      sKeys.put(46, "loginFragment");
      sKeys.put(47, "loginViewModel");
      sKeys.put(48, "minLimit");
      sKeys.put(49, "params");
      sKeys.put(50, "partnerName");
      sKeys.put(51, "paymentSourceListItem");
      sKeys.put(52, "quickestOption");
      sKeys.put(53, "rewardsThemeModel");
      sKeys.put(54, "showSetLimitLaterBtn");
      sKeys.put(55, "startIDVForRegistrationFragment");
      sKeys.put(56, "subtitle");
      sKeys.put(57, "theme");
      sKeys.put(58, "title");
      sKeys.put(59, "titleColor");
      sKeys.put(60, "titleSuffix");
      sKeys.put(61, "transaction");
      sKeys.put(62, "transactionInfoAdapter");
      sKeys.put(63, "updatePasswordFragment");
      // 64 is the highest id, so convertBrIdToString returns null from 65 up.
      sKeys.put(64, "viewModel");
    }
  }

  /**
   * Reverse of the tag checks in getDataBinder: each key is the exact tag accepted there, and each
   * value is the resource id that INTERNAL_LAYOUT_ID_LOOKUP maps to the same local number, so a
   * changed tag must be changed in both places.
   */
  public static final class InnerLayoutIdLookup {
    /**
     * Lookups are by exact string, so case and suffix must match; getLayoutId is its only reader
     * in this class.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(17);

    static {
      // The "_0" suffix is part of the key, so a tag without it gives 0 from getLayoutId.
      sKeys.put("layout/gd_sdk_main_activity_gd_sdk_0", ResourceIdsMain.gd_sdk_main_activity_gd_sdk);
      sKeys.put("layout/gd_sdk_main_dialog_profile_menu_0", ResourceIdsMain.gd_sdk_main_dialog_profile_menu);
      sKeys.put("layout/gd_sdk_main_fragment_blank_0", ResourceIdsMain.gd_sdk_main_fragment_blank);
      sKeys.put("layout/gd_sdk_main_fragment_dashboard_0", ResourceIdsMain.gd_sdk_main_fragment_dashboard);
      sKeys.put("layout/gd_sdk_main_fragment_enrollment_0", ResourceIdsMain.gd_sdk_main_fragment_enrollment);
      sKeys.put("layout/gd_sdk_main_fragment_gd_sdk_0", ResourceIdsMain.gd_sdk_main_fragment_gd_sdk);
      sKeys.put("layout/gd_sdk_main_fragment_home_main_0", ResourceIdsMain.gd_sdk_main_fragment_home_main);
      sKeys.put("layout/gd_sdk_main_fragment_menu_0", ResourceIdsMain.gd_sdk_main_fragment_menu);
      sKeys.put("layout/gd_sdk_main_fragment_move_money_0", ResourceIdsMain.gd_sdk_main_fragment_move_money);
      sKeys.put("layout/gd_sdk_main_fragment_pre_login_0", ResourceIdsMain.gd_sdk_main_fragment_pre_login);
      sKeys.put("layout/gd_sdk_main_fragment_sso_0", ResourceIdsMain.gd_sdk_main_fragment_sso);
      sKeys.put("layout/gd_sdk_main_item_feature_change_data_status_0", ResourceIdsMain.gd_sdk_main_item_feature_change_data_status);
      sKeys.put("layout/gd_sdk_main_item_tile_0", ResourceIdsMain.gd_sdk_main_item_tile);
      sKeys.put("layout/gd_sdk_main_refer_a_friend_fragment_0", ResourceIdsMain.gd_sdk_main_refer_a_friend_fragment);
      sKeys.put("layout/gd_sdk_main_refer_a_friend_tile_fragment_0", ResourceIdsMain.gd_sdk_main_refer_a_friend_tile_fragment);
      sKeys.put("layout/gd_sdk_main_view_item_menu_0", ResourceIdsMain.gd_sdk_main_view_item_menu);
      sKeys.put("layout/gd_sdk_main_view_item_move_money_0", ResourceIdsMain.gd_sdk_main_view_item_move_money);
    }
  }
}
