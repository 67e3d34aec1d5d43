/*
 * Maps three layouts of this module to their binding classes for the androidx data binding
 * library. getDataBinder turns a layout resource id into a small local id through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag and builds the matching binding.
 * getLayoutId goes the other way, from tag string to layout id. collectDependencies returns the
 * mappers of other modules, and convertBrIdToString names binding variable ids. Both nested lookup
 * classes are static holders filled once, on first use.
 */
package com.aldania.core;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldania.core.databinding.ActivityMainBindingImpl;
import com.aldania.core.databinding.ActivityPartnerSingleSignOnBindingImpl;
import com.aldania.core.databinding.FragmentCricketBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and 0 marks a
   * layout this mapper does not own.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_ACTIVITYPARTNERSINGLESIGNON = 2;

  private static final int LAYOUT_FRAGMENTCRICKET = 3;

  /**
   * Keyed by layout resource id; capacity 3 matches the three entries put in the static block
   * below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    // Each put links a layout resource id to the local id used as a switch case in getDataBinder.
    // Adding a layout needs an entry here, a case there and a tag in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldania.go2bank.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldania.go2bank.R.layout.activity_partner_single_sign_on, LAYOUT_ACTIVITYPARTNERSINGLESIGNON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldania.go2bank.R.layout.fragment_cricket, LAYOUT_FRAGMENTCRICKET);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 38 equals the number of mappers added below, so the list never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(38);
    // The base adapters mapper comes first, followed by the other modules' mappers. These cover
    // layouts for which this class's own lookups return 0 or null.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.renmenia.atmlocations.DataBinderMapperImpl());
    result.add(new com.renmenia.authentication.DataBinderMapperImpl());
    result.add(new com.renmenia.banktransfer.DataBinderMapperImpl());
    result.add(new com.renmenia.basiclogin.DataBinderMapperImpl());
    result.add(new com.renmenia.billpay.DataBinderMapperImpl());
    result.add(new com.renmenia.cardswap.DataBinderMapperImpl());
    result.add(new com.renmenia.checkdeposit.DataBinderMapperImpl());
    result.add(new com.renmenia.commonui.DataBinderMapperImpl());
    result.add(new com.renmenia.composecommonui.DataBinderMapperImpl());
    result.add(new com.renmenia.core.DataBinderMapperImpl());
    result.add(new com.renmenia.creditscore.DataBinderMapperImpl());
    result.add(new com.renmenia.dda.DataBinderMapperImpl());
    result.add(new com.renmenia.debitcardtransfer.DataBinderMapperImpl());
    result.add(new com.renmenia.directdeposit.DataBinderMapperImpl());
    result.add(new com.renmenia.documentcenter.DataBinderMapperImpl());
    result.add(new com.renmenia.ecash.DataBinderMapperImpl());
    result.add(new com.renmenia.egift.DataBinderMapperImpl());
    result.add(new com.renmenia.ewallet.DataBinderMapperImpl());
    result.add(new com.renmenia.featurecontrol.DataBinderMapperImpl());
    result.add(new com.renmenia.financialhealth.DataBinderMapperImpl());
    result.add(new com.renmenia.greendotmobilesdk.DataBinderMapperImpl());
    result.add(new com.renmenia.help.DataBinderMapperImpl());
    result.add(new com.renmenia.linkaccount.DataBinderMapperImpl());
    result.add(new com.renmenia.managecard.DataBinderMapperImpl());
    result.add(new com.renmenia.overdraft.DataBinderMapperImpl());
    result.add(new com.renmenia.personalinfo.DataBinderMapperImpl());
    result.add(new com.renmenia.scc.DataBinderMapperImpl());
    result.add(new com.renmenia.settings.DataBinderMapperImpl());
    result.add(new com.renmenia.taxcenter.DataBinderMapperImpl());
    result.add(new com.renmenia.theme.DataBinderMapperImpl());
    result.add(new com.renmenia.transactions.DataBinderMapperImpl());
    result.add(new com.renmenia.userauthvalidation.DataBinderMapperImpl());
    result.add(new com.renmenia.vault.DataBinderMapperImpl());
    result.add(new com.renmenia.verification.DataBinderMapperImpl());
    result.add(new com.aldania.conversationsdk.DataBinderMapperImpl());
    result.add(new com.aldania.conversationsdk.chatuikit.DataBinderMapperImpl());
    result.add(new com.aldania.inbox.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id not in the lookup yields 0 and falls through to return null. For example,
    // R.layout.fragment_cricket yields 3, and a root tagged layout/fragment_cricket_0 gets a
    // FragmentCricketBindingImpl.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Every owned layout requires a tagged root view; a missing tag throws RuntimeException
      // before the tag's value is checked.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          // The tag must equal the layout name with the layout/ prefix and _0 suffix; any other
          // tag throws IllegalArgumentException naming the received value.
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPARTNERSINGLESIGNON: {
          if ("layout/activity_partner_single_sign_on_0".equals(tag)) {
            return new ActivityPartnerSingleSignOnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_partner_single_sign_on is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCRICKET: {
          if ("layout/fragment_cricket_0".equals(tag)) {
            return new FragmentCricketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cricket is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null or unknown tags give 0, the same not-found value the local ids avoid;
    // layout/activity_main_0 gives R.layout.activity_main.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Only the tag of views[0] is examined, and none of the three layouts has a multi-view case
    // here, so this returns null whenever it does not throw.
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
  public String convertBrIdToString(int localId) {
    // Returns null for an id outside 0 to 64, since SparseArray.get gives null for a missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    /**
     * Holds 65 binding variable names keyed by ids 0 through 64, with 0 mapped to _all; capacity
     * 65 matches the entry count.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(65);

    static {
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
      sKeys.put(64, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Reverses INTERNAL_LAYOUT_ID_LOOKUP by tag: each tag layout/<name>_0 maps to the layout id
     * whose local id getDataBinder checks against that same tag. As a nested class, its map is
     * built only when getLayoutId first reads sKeys.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_main_0", com.aldania.go2bank.R.layout.activity_main);
      sKeys.put("layout/activity_partner_single_sign_on_0", com.aldania.go2bank.R.layout.activity_partner_single_sign_on);
      sKeys.put("layout/fragment_cricket_0", com.aldania.go2bank.R.layout.fragment_cricket);
    }
  }
}
