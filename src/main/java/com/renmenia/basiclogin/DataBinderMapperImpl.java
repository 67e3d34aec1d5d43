/*
 * Routes the data binding framework from a layout resource id and its root view tag to the
 * generated binding class for four layouts in this module. A layout id is first narrowed to a
 * small local constant through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag string then picks
 * the exact class, and a mismatched tag throws. The two inner classes hold reverse tables: tag
 * string to layout id, and binding id to variable name. Mappers from other modules are listed by
 * collectDependencies.
 */
package com.renmenia.basiclogin;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.atmlocations.MessageBuilder;
import com.renmenia.basiclogin.databinding.FragmentLoginMFASelectBindingImpl;
import com.renmenia.basiclogin.databinding.GdSdkAuthenticationFragmentWebFlowBindingImpl;
import com.renmenia.basiclogin.databinding.GdSdkLoginRecoveryMenuDialogBindingImpl;
import com.renmenia.basiclogin.databinding.LoginFragmentBinding;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is
   * free to mean "not one of this module's layouts".
   */
  private static final int LAYOUT_FRAGMENTBASICLOGIN = 1;

  private static final int LAYOUT_FRAGMENTLOGINMFASELECT = 2;

  private static final int LAYOUT_GDSDKAUTHENTICATIONFRAGMENTWEBFLOW = 3;

  private static final int LAYOUT_GDSDKLOGINRECOVERYMENUDIALOG = 4;

  /**
   * Keyed by layout resource id; each value is one of the local constants above, and the initial
   * capacity matches the four entries.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.fragment_basic_login, LAYOUT_FRAGMENTBASICLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.fragment_login_m_f_a_select, LAYOUT_FRAGMENTLOGINMFASELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_authentication_fragment_web_flow, LAYOUT_GDSDKAUTHENTICATIONFRAGMENTWEBFLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsMain.gd_sdk_login_recovery_menu_dialog, LAYOUT_GDSDKLOGINRECOVERYMENUDIALOG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id not put in the static block yields 0, skips the switch and ends in the null
    // return at the bottom.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root tag has the form layout/<name>_0 and is compared for exact equality, so any other
      // string reaching a known layout id throws IllegalArgumentException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTBASICLOGIN: {
          if ("layout/fragment_basic_login_0".equals(tag)) {
            // The fragment_basic_login layout is built as LoginFragmentBinding, the one case whose
            // class is not named after its layout.
            return new LoginFragmentBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_basic_login is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTLOGINMFASELECT: {
          if ("layout/fragment_login_m_f_a_select_0".equals(tag)) {
            return new FragmentLoginMFASelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for fragment_login_m_f_a_select is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKAUTHENTICATIONFRAGMENTWEBFLOW: {
          if ("layout/gd_sdk_authentication_fragment_web_flow_0".equals(tag)) {
            return new GdSdkAuthenticationFragmentWebFlowBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_authentication_fragment_web_flow is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKLOGINRECOVERYMENUDIALOG: {
          if ("layout/gd_sdk_login_recovery_menu_dialog_0".equals(tag)) {
            return new GdSdkLoginRecoveryMenuDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_login_recovery_menu_dialog is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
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
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for an id with no entry in InnerBrLookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Six mappers, matching the initial capacity, returned in this fixed order.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.renmenia.commonui.DataBinderMapperImpl());
    result.add(new com.renmenia.core.DataBinderMapperImpl());
    result.add(new com.renmenia.featurecontrol.DataBinderMapperImpl());
    result.add(new com.renmenia.theme.DataBinderMapperImpl());
    result.add(new com.renmenia.userauthvalidation.DataBinderMapperImpl());
    return result;
  }

  public static final class InnerBrLookup {
    /**
     * Index is the binding variable id and value its name: 0 is "_all", and ids 1 to 23 follow in
     * sorted name order.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(24);

    static {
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
      sKeys.put(16, "loginFragment");
      sKeys.put(17, "loginViewModel");
      sKeys.put(18, "params");
      sKeys.put(19, "subtitle");
      sKeys.put(20, "theme");
      sKeys.put(21, "title");
      sKeys.put(22, "transactionInfoAdapter");
      sKeys.put(23, "viewModel");
    }
  }

  public static final class InnerLayoutIdLookup {
    /**
     * Inverse of the tag check in getDataBinder: each tag string maps to the layout resource id it
     * names.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/fragment_basic_login_0", ResourceIdsMain.fragment_basic_login);
      sKeys.put("layout/fragment_login_m_f_a_select_0", ResourceIdsMain.fragment_login_m_f_a_select);
      sKeys.put("layout/gd_sdk_authentication_fragment_web_flow_0", ResourceIdsMain.gd_sdk_authentication_fragment_web_flow);
      sKeys.put("layout/gd_sdk_login_recovery_menu_dialog_0", ResourceIdsMain.gd_sdk_login_recovery_menu_dialog);
    }
  }
}
