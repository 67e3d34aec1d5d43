/*
 * Maps this module's layouts to their data-binding classes and maps numeric binding-variable ids
 * to their names. A view is resolved in three steps. getLayoutId turns a root view's tag string
 * into a layout resource id through InnerLayoutIdLookup. INTERNAL_LAYOUT_ID_LOOKUP turns that
 * resource id into a local number from 1 to 31. The switch in getDataBinder checks the tag again
 * and constructs the binding for that number. The three tables and the switch list the same 31
 * layouts in the same order, so a layout added to one must be added to all of them. The tables are
 * filled once when the class loads and are only read in this file after that.
 */
package com.renmenia.egift;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.atmlocations.DataBinderMapperRegistry;
import com.renmenia.atmlocations.MessageBuilder;
import com.renmenia.egift.databinding.ThemeListBinding;
import com.renmenia.egift.databinding.SearchListBinding;
import com.renmenia.egift.databinding.FormThemeBinding;
import com.renmenia.egift.databinding.FormBinding;
import com.renmenia.egift.databinding.ThemeSummaryBinding;
import com.renmenia.egift.databinding.ProductDetailFormBinding;
import com.renmenia.egift.databinding.ThemeTabsBinding;
import com.renmenia.egift.databinding.RewardsWalletItemBindingImpl;
import com.renmenia.egift.databinding.RewardsThemeInlineBinding;
import com.renmenia.egift.databinding.TransactionDetailBinding;
import com.renmenia.egift.databinding.WalletListBinding;
import com.renmenia.egift.databinding.ThemeTitleBinding;
import com.renmenia.egift.databinding.RewardDetailsBinding;
import com.renmenia.egift.databinding.RewardsThemeBinding;
import com.renmenia.egift.databinding.PurchaseCardBinding;
import com.renmenia.egift.databinding.ThemeEmptyBinding;
import com.renmenia.egift.databinding.ThemeTextViewBinding;
import com.renmenia.egift.databinding.WalletDetailBinding;
import com.renmenia.egift.databinding.ThemeHeaderBindingImpl;
import com.renmenia.egift.databinding.RewardCardItemBinding;
import com.renmenia.egift.databinding.RewardsCardBinding;
import com.renmenia.egift.databinding.ThemeIconTextBinding;
import com.renmenia.egift.databinding.ThemeViewBindingImpl;
import com.renmenia.egift.databinding.RewardsFooterBinding;
import com.renmenia.egift.databinding.RewardsThemeCardBinding;
import com.renmenia.egift.databinding.RewardsWalletCardBinding;
import com.renmenia.egift.databinding.ThemeControlsBinding;
import com.renmenia.egift.databinding.CardContentBinding;
import com.renmenia.egift.databinding.RewardsThemeDetailBindingImpl;
import com.renmenia.egift.databinding.CardDetailBindingImpl;
import com.renmenia.egift.databinding.WalletAmountBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Overrides the lookup methods of the data-binding library's DataBinderMapper. No method keeps
 * instance state; each one reads only the static tables, so any instance gives the same answers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run without gaps from 1 to 31, one per layout. Zero is left unused
   * because INTERNAL_LAYOUT_ID_LOOKUP.get returns 0 for an unknown resource id, and getDataBinder
   * treats any value not above 0 as a layout it does not own. A new constant must be positive and
   * distinct from the others, or two switch case labels would collide and fail to compile.
   */
  private static final int LAYOUT_GDSDKEGIFTREWARDSDIALOGCONFIRM = 1;

  private static final int LAYOUT_GDSDKEGIFTREWARDSFRAGMENTDASHBOARD = 2;

  private static final int LAYOUT_GDSDKEGIFTREWARDSFRAGMENTPURCHASEASGIFT = 3;

  private static final int LAYOUT_GDSDKEGIFTREWARDSFRAGMENTPURCHASENOTE = 4;

  private static final int LAYOUT_GDSDKEGIFTREWARDSFRAGMENTREWARDCARD = 5;

  private static final int LAYOUT_GDSDKEGIFTREWARDSFRAGMENTREWARDSPRODUCTINFO = 6;

  private static final int LAYOUT_GDSDKEGIFTREWARDSFRAGMENTREWARDSWALLETDASHBOARD = 7;

  private static final int LAYOUT_GDSDKEGIFTREWARDSFRAGMENTREWARDSWALLETITEM = 8;

  private static final int LAYOUT_GDSDKEGIFTREWARDSFRAGMENTTILE = 9;

  private static final int LAYOUT_GDSDKEGIFTREWARDSFRAGMENTTRANSACTIONDETAIL = 10;

  private static final int LAYOUT_GDSDKEGIFTREWARDSITEMBARCODECARDCONTENTDESIGNBACK = 11;

  private static final int LAYOUT_GDSDKEGIFTREWARDSITEMCONTACTEMAIL = 12;

  private static final int LAYOUT_GDSDKEGIFTREWARDSITEMPURCHASECARDCONTENTBACK = 13;

  private static final int LAYOUT_GDSDKEGIFTREWARDSITEMREWARDTEMPLATEONE = 14;

  private static final int LAYOUT_GDSDKEGIFTREWARDSITEMREWARDSPURCHASECARDVIEW = 15;

  private static final int LAYOUT_GDSDKEGIFTREWARDSITEMREWARDSSEARCHRESULTBRANDCATEGORIES = 16;

  private static final int LAYOUT_GDSDKEGIFTREWARDSITEMREWARDSSEARCHRESULTNOVALUE = 17;

  private static final int LAYOUT_GDSDKEGIFTREWARDSITEMREWARDSSEARCHRESULTPRODUCT = 18;

  private static final int LAYOUT_GDSDKEGIFTREWARDSITEMREWARDSSENDTORECENTCONTACT = 19;

  private static final int LAYOUT_GDSDKEGIFTREWARDSITEMREWARDSTEMPLATEIDFIVE = 20;

  private static final int LAYOUT_GDSDKEGIFTREWARDSITEMREWARDSTEMPLATEIDFOUR = 21;

  private static final int LAYOUT_GDSDKEGIFTREWARDSITEMREWARDSTEMPLATETEXTHEADER = 22;

  private static final int LAYOUT_GDSDKEGIFTREWARDSITEMREWARDSTEMPLATETEXTSEARCHHEADER = 23;

  private static final int LAYOUT_GDSDKEGIFTREWARDSITEMREWARDSTEMPLATETHREE = 24;

  private static final int LAYOUT_GDSDKEGIFTREWARDSITEMREWARDSTEMPLATETWO = 25;

  private static final int LAYOUT_GDSDKEGIFTREWARDSITEMREWARDSWALLETCARDVIEW = 26;

  private static final int LAYOUT_GDSDKEGIFTREWARDSITEMREWARDSWALLETCARDVIEWFRONT = 27;

  private static final int LAYOUT_GDSDKEGIFTREWARDSLAYOUTCUSTOMSLIDINGTAB = 28;

  private static final int LAYOUT_GDSDKEGIFTREWARDSPURCHASEASGIFTDETAILRESULTFRAGMENT = 29;

  private static final int LAYOUT_GDSDKEGIFTREWARDSPURCHASEDETAILRESULTFRAGMENT = 30;

  /**
   * 31 is the highest local number and also the entry count used to size INTERNAL_LAYOUT_ID_LOOKUP
   * and InnerLayoutIdLookup.sKeys. Those sizes are only capacity hints, so adding a layout without
   * raising them still stores it.
   */
  private static final int LAYOUT_GDSDKEGIFTREWARDSTEMPLATEHEADER = 31;

  /**
   * Maps a layout resource id to its local number. It is public and mutable, but nothing here
   * changes it after the static block. A lookup of an id not put below returns 0, the default of
   * SparseIntArray.get, and that 0 is how getDataBinder spots layouts this mapper does not own.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(31);

  static {
    // Each put pairs one resource id with its local number, and that number must be the case label
    // that checks the same layout's tag. For example, the dialog_confirm id maps to 1, and case 1
    // expects "layout/gd_sdk_egift_rewards_dialog_confirm_0". If two resource ids were ever equal,
    // the later put would replace the earlier mapping.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_egift_rewards_dialog_confirm, LAYOUT_GDSDKEGIFTREWARDSDIALOGCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_egift_rewards_fragment_dashboard, LAYOUT_GDSDKEGIFTREWARDSFRAGMENTDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_egift_rewards_fragment_purchase_as_gift, LAYOUT_GDSDKEGIFTREWARDSFRAGMENTPURCHASEASGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_egift_rewards_fragment_purchase_note, LAYOUT_GDSDKEGIFTREWARDSFRAGMENTPURCHASENOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_egift_rewards_fragment_reward_card, LAYOUT_GDSDKEGIFTREWARDSFRAGMENTREWARDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_egift_rewards_fragment_rewards_product_info, LAYOUT_GDSDKEGIFTREWARDSFRAGMENTREWARDSPRODUCTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_egift_rewards_fragment_rewards_wallet_dashboard, LAYOUT_GDSDKEGIFTREWARDSFRAGMENTREWARDSWALLETDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_egift_rewards_fragment_rewards_wallet_item, LAYOUT_GDSDKEGIFTREWARDSFRAGMENTREWARDSWALLETITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_egift_rewards_fragment_tile, LAYOUT_GDSDKEGIFTREWARDSFRAGMENTTILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_egift_rewards_fragment_transaction_detail, LAYOUT_GDSDKEGIFTREWARDSFRAGMENTTRANSACTIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_egift_rewards_item_barcode_card_content_design_back, LAYOUT_GDSDKEGIFTREWARDSITEMBARCODECARDCONTENTDESIGNBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_egift_rewards_item_contact_email, LAYOUT_GDSDKEGIFTREWARDSITEMCONTACTEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_egift_rewards_item_purchase_card_content_back, LAYOUT_GDSDKEGIFTREWARDSITEMPURCHASECARDCONTENTBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_egift_rewards_item_reward_template_one, LAYOUT_GDSDKEGIFTREWARDSITEMREWARDTEMPLATEONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_egift_rewards_item_rewards_purchase_cardview, LAYOUT_GDSDKEGIFTREWARDSITEMREWARDSPURCHASECARDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_egift_rewards_item_rewards_search_result_brand_categories, LAYOUT_GDSDKEGIFTREWARDSITEMREWARDSSEARCHRESULTBRANDCATEGORIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_egift_rewards_item_rewards_search_result_no_value, LAYOUT_GDSDKEGIFTREWARDSITEMREWARDSSEARCHRESULTNOVALUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_egift_rewards_item_rewards_search_result_product, LAYOUT_GDSDKEGIFTREWARDSITEMREWARDSSEARCHRESULTPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_egift_rewards_item_rewards_send_to_recent_contact, LAYOUT_GDSDKEGIFTREWARDSITEMREWARDSSENDTORECENTCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_egift_rewards_item_rewards_template_id_five, LAYOUT_GDSDKEGIFTREWARDSITEMREWARDSTEMPLATEIDFIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_egift_rewards_item_rewards_template_id_four, LAYOUT_GDSDKEGIFTREWARDSITEMREWARDSTEMPLATEIDFOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_egift_rewards_item_rewards_template_text_header, LAYOUT_GDSDKEGIFTREWARDSITEMREWARDSTEMPLATETEXTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_egift_rewards_item_rewards_template_text_search_header, LAYOUT_GDSDKEGIFTREWARDSITEMREWARDSTEMPLATETEXTSEARCHHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_egift_rewards_item_rewards_template_three, LAYOUT_GDSDKEGIFTREWARDSITEMREWARDSTEMPLATETHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_egift_rewards_item_rewards_template_two, LAYOUT_GDSDKEGIFTREWARDSITEMREWARDSTEMPLATETWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_egift_rewards_item_rewards_wallet_cardview, LAYOUT_GDSDKEGIFTREWARDSITEMREWARDSWALLETCARDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_egift_rewards_item_rewards_wallet_cardview_front, LAYOUT_GDSDKEGIFTREWARDSITEMREWARDSWALLETCARDVIEWFRONT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_egift_rewards_layout_custom_sliding_tab, LAYOUT_GDSDKEGIFTREWARDSLAYOUTCUSTOMSLIDINGTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_egift_rewards_purchase_as_gift_detail_result_fragment, LAYOUT_GDSDKEGIFTREWARDSPURCHASEASGIFTDETAILRESULTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_egift_rewards_purchase_detail_result_fragment, LAYOUT_GDSDKEGIFTREWARDSPURCHASEDETAILRESULTFRAGMENT);
    // Last of the 31 entries; the same layouts follow the same order in InnerLayoutIdLookup and in
    // the switch of getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_egift_rewards_template_header, LAYOUT_GDSDKEGIFTREWARDSTEMPLATEHEADER);
  }

  /**
   * Builds the binding for a layout with a single root view. The layout id is first turned into a
   * local number. The root view's tag is then required and compared with the one string expected
   * for that layout, and only then is the binding class built over the view with the given
   * component. Example: the fragment_tile resource id gives local number 9, and a view tagged
   * "layout/gd_sdk_egift_rewards_fragment_tile_0" yields a RewardsThemeInlineBinding.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The id is translated before the view is touched, so the tag of a layout unknown here is
    // never checked.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero, the lookup's answer for an unknown id, goes straight to the null return at the end.
    if(localizedLayoutId > 0) {
      // The tag is read once here and reused for the string match in the switch.
      final Object tag = view.getTag();
      // Every known layout needs a tag, because without one the view cannot be matched. A missing
      // tag throws a RuntimeException rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case returns the binding class paired with that layout in this switch. Class names do
      // not follow layout names (dialog_confirm gives ThemeListBinding), so the pairing must
      // be read from here and not inferred from the name.
      switch(localizedLayoutId) {
        // Every case has the same shape: an exact string match on the tag, then either one binding
        // class is built or an IllegalArgumentException is thrown. Each branch returns or throws,
        // so no case falls through into the next.
        case  LAYOUT_GDSDKEGIFTREWARDSDIALOGCONFIRM: {
          // Only the "_0" form of the tag is accepted. The tag of another layout, or a tag that is
          // not a String, fails the equals check.
          if ("layout/gd_sdk_egift_rewards_dialog_confirm_0".equals(tag)) {
            return new ThemeListBinding(component, view);
          }
          // A known layout whose root carries the wrong tag is an error, not a miss. For example,
          // a dialog_confirm view tagged for fragment_dashboard throws here and does not fall back
          // to null.
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_egift_rewards_dialog_confirm is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKEGIFTREWARDSFRAGMENTDASHBOARD: {
          if ("layout/gd_sdk_egift_rewards_fragment_dashboard_0".equals(tag)) {
            return new SearchListBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_egift_rewards_fragment_dashboard is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKEGIFTREWARDSFRAGMENTPURCHASEASGIFT: {
          if ("layout/gd_sdk_egift_rewards_fragment_purchase_as_gift_0".equals(tag)) {
            return new FormThemeBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_egift_rewards_fragment_purchase_as_gift is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKEGIFTREWARDSFRAGMENTPURCHASENOTE: {
          if ("layout/gd_sdk_egift_rewards_fragment_purchase_note_0".equals(tag)) {
            return new FormBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_egift_rewards_fragment_purchase_note is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKEGIFTREWARDSFRAGMENTREWARDCARD: {
          if ("layout/gd_sdk_egift_rewards_fragment_reward_card_0".equals(tag)) {
            return new ThemeSummaryBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_egift_rewards_fragment_reward_card is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKEGIFTREWARDSFRAGMENTREWARDSPRODUCTINFO: {
          if ("layout/gd_sdk_egift_rewards_fragment_rewards_product_info_0".equals(tag)) {
            return new ProductDetailFormBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_egift_rewards_fragment_rewards_product_info is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKEGIFTREWARDSFRAGMENTREWARDSWALLETDASHBOARD: {
          if ("layout/gd_sdk_egift_rewards_fragment_rewards_wallet_dashboard_0".equals(tag)) {
            return new ThemeTabsBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_egift_rewards_fragment_rewards_wallet_dashboard is invalid. Received: ", tag));
        }
        // Impl binding classes such as this one are built directly, like the rest; callers get
        // every result typed as ViewDataBinding.
        case  LAYOUT_GDSDKEGIFTREWARDSFRAGMENTREWARDSWALLETITEM: {
          if ("layout/gd_sdk_egift_rewards_fragment_rewards_wallet_item_0".equals(tag)) {
            return new RewardsWalletItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_egift_rewards_fragment_rewards_wallet_item is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKEGIFTREWARDSFRAGMENTTILE: {
          if ("layout/gd_sdk_egift_rewards_fragment_tile_0".equals(tag)) {
            return new RewardsThemeInlineBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_egift_rewards_fragment_tile is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKEGIFTREWARDSFRAGMENTTRANSACTIONDETAIL: {
          if ("layout/gd_sdk_egift_rewards_fragment_transaction_detail_0".equals(tag)) {
            return new TransactionDetailBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_egift_rewards_fragment_transaction_detail is invalid. Received: ", tag));
        }
        // Here the barcode card back layout yields WalletListBinding. When you edit a case, change
        // the tag string, the error text and the built class together.
        case  LAYOUT_GDSDKEGIFTREWARDSITEMBARCODECARDCONTENTDESIGNBACK: {
          if ("layout/gd_sdk_egift_rewards_item_barcode_card_content_design_back_0".equals(tag)) {
            return new WalletListBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_egift_rewards_item_barcode_card_content_design_back is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKEGIFTREWARDSITEMCONTACTEMAIL: {
          if ("layout/gd_sdk_egift_rewards_item_contact_email_0".equals(tag)) {
            return new ThemeTitleBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_egift_rewards_item_contact_email is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKEGIFTREWARDSITEMPURCHASECARDCONTENTBACK: {
          if ("layout/gd_sdk_egift_rewards_item_purchase_card_content_back_0".equals(tag)) {
            return new RewardDetailsBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_egift_rewards_item_purchase_card_content_back is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKEGIFTREWARDSITEMREWARDTEMPLATEONE: {
          if ("layout/gd_sdk_egift_rewards_item_reward_template_one_0".equals(tag)) {
            return new RewardsThemeBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_egift_rewards_item_reward_template_one is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKEGIFTREWARDSITEMREWARDSPURCHASECARDVIEW: {
          if ("layout/gd_sdk_egift_rewards_item_rewards_purchase_cardview_0".equals(tag)) {
            return new PurchaseCardBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_egift_rewards_item_rewards_purchase_cardview is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKEGIFTREWARDSITEMREWARDSSEARCHRESULTBRANDCATEGORIES: {
          if ("layout/gd_sdk_egift_rewards_item_rewards_search_result_brand_categories_0".equals(tag)) {
            return new ThemeEmptyBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_egift_rewards_item_rewards_search_result_brand_categories is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKEGIFTREWARDSITEMREWARDSSEARCHRESULTNOVALUE: {
          if ("layout/gd_sdk_egift_rewards_item_rewards_search_result_no_value_0".equals(tag)) {
            return new ThemeTextViewBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_egift_rewards_item_rewards_search_result_no_value is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKEGIFTREWARDSITEMREWARDSSEARCHRESULTPRODUCT: {
          if ("layout/gd_sdk_egift_rewards_item_rewards_search_result_product_0".equals(tag)) {
            return new WalletDetailBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_egift_rewards_item_rewards_search_result_product is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKEGIFTREWARDSITEMREWARDSSENDTORECENTCONTACT: {
          if ("layout/gd_sdk_egift_rewards_item_rewards_send_to_recent_contact_0".equals(tag)) {
            return new ThemeHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_egift_rewards_item_rewards_send_to_recent_contact is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKEGIFTREWARDSITEMREWARDSTEMPLATEIDFIVE: {
          if ("layout/gd_sdk_egift_rewards_item_rewards_template_id_five_0".equals(tag)) {
            return new RewardCardItemBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_egift_rewards_item_rewards_template_id_five is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKEGIFTREWARDSITEMREWARDSTEMPLATEIDFOUR: {
          if ("layout/gd_sdk_egift_rewards_item_rewards_template_id_four_0".equals(tag)) {
            return new RewardsCardBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_egift_rewards_item_rewards_template_id_four is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKEGIFTREWARDSITEMREWARDSTEMPLATETEXTHEADER: {
          if ("layout/gd_sdk_egift_rewards_item_rewards_template_text_header_0".equals(tag)) {
            return new ThemeIconTextBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_egift_rewards_item_rewards_template_text_header is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKEGIFTREWARDSITEMREWARDSTEMPLATETEXTSEARCHHEADER: {
          if ("layout/gd_sdk_egift_rewards_item_rewards_template_text_search_header_0".equals(tag)) {
            return new ThemeViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_egift_rewards_item_rewards_template_text_search_header is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKEGIFTREWARDSITEMREWARDSTEMPLATETHREE: {
          if ("layout/gd_sdk_egift_rewards_item_rewards_template_three_0".equals(tag)) {
            return new RewardsFooterBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_egift_rewards_item_rewards_template_three is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKEGIFTREWARDSITEMREWARDSTEMPLATETWO: {
          if ("layout/gd_sdk_egift_rewards_item_rewards_template_two_0".equals(tag)) {
            return new RewardsThemeCardBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_egift_rewards_item_rewards_template_two is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKEGIFTREWARDSITEMREWARDSWALLETCARDVIEW: {
          if ("layout/gd_sdk_egift_rewards_item_rewards_wallet_cardview_0".equals(tag)) {
            return new RewardsWalletCardBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_egift_rewards_item_rewards_wallet_cardview is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKEGIFTREWARDSITEMREWARDSWALLETCARDVIEWFRONT: {
          if ("layout/gd_sdk_egift_rewards_item_rewards_wallet_cardview_front_0".equals(tag)) {
            return new ThemeControlsBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_egift_rewards_item_rewards_wallet_cardview_front is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKEGIFTREWARDSLAYOUTCUSTOMSLIDINGTAB: {
          if ("layout/gd_sdk_egift_rewards_layout_custom_sliding_tab_0".equals(tag)) {
            return new CardContentBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_egift_rewards_layout_custom_sliding_tab is invalid. Received: ", tag));
        }
        case  LAYOUT_GDSDKEGIFTREWARDSPURCHASEASGIFTDETAILRESULTFRAGMENT: {
          if ("layout/gd_sdk_egift_rewards_purchase_as_gift_detail_result_fragment_0".equals(tag)) {
            return new RewardsThemeDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_egift_rewards_purchase_as_gift_detail_result_fragment is invalid. Received: ", tag));
        }
        // The tags of cases 29 and 30 differ only by "as_gift", so the exact equals check is what
        // keeps the two layouts apart.
        case  LAYOUT_GDSDKEGIFTREWARDSPURCHASEDETAILRESULTFRAGMENT: {
          if ("layout/gd_sdk_egift_rewards_purchase_detail_result_fragment_0".equals(tag)) {
            return new CardDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_egift_rewards_purchase_detail_result_fragment is invalid. Received: ", tag));
        }
        // Case 31 is the last local number. The switch has no default branch, so a local number
        // that has no case leaves the switch and reaches the null return.
        case  LAYOUT_GDSDKEGIFTREWARDSTEMPLATEHEADER: {
          if ("layout/gd_sdk_egift_rewards_template_header_0".equals(tag)) {
            return new WalletAmountBinding(component, view);
          }
          throw new IllegalArgumentException(MessageBuilder.concat("The tag for gd_sdk_egift_rewards_template_header is invalid. Received: ", tag));
        }
      }
    }
    // Reached for layouts not in INTERNAL_LAYOUT_ID_LOOKUP and for any local number that has no
    // case; null means this mapper produced no binding.
    return null;
  }

  /**
   * Handles layouts with several root views. It returns null for a null or empty array and checks
   * only the first view's tag for known layouts. No layout has a branch here, so the result is
   * null in every case.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The early return ensures views[0] below exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same translation as in the single-view variant; an unknown layout skips the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; if it has no tag, the call throws for a known layout.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Once the tag check passes, known and unknown layouts alike end here with null.
    return null;
  }

  /**
   * Looks up a layout resource id from a root-view tag, returning 0 for a null tag or any tag not
   * listed. Example: "layout/gd_sdk_egift_rewards_template_header_0" gives the template_header
   * resource id, which INTERNAL_LAYOUT_ID_LOOKUP then maps to 31.
   */
  @Override
  public final int getLayoutId(String tag) {
    // A null tag gets 0 directly, the same answer a miss in the map gives.
    if (tag == null) {
      return 0;
    }
    // The lookup uses the full tag string and is case-sensitive, suffix included.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives a null Integer. It is turned into 0 here rather than unboxed, which
    // would throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id into its name using InnerBrLookup. For example, 16 gives "item"
   * and 23 gives "viewModel". Ids outside 0 to 23 return null, the SparseArray.get default.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    // Nothing replaces a missing entry, so a null name reaches the caller as is.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists other mappers reported alongside this one. The list starts empty with room for five
   * entries, and its contents are whatever DataBinderMapperRegistry.addMappers puts into it.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    // The list passed to addMappers is the same object returned, so any entries that call adds
    // reach the caller.
    DataBinderMapperRegistry.addMappers(result);
    return result;
  }

  /**
   * Table of binding-variable ids and their names. The ids run without gaps from 0 to 23, and the
   * names are in character-code order. Uppercase letters sort before the underscore, so
   * "isTitleVisible" comes before "is_locked", and "_all" comes first.
   */
  public static final class InnerBrLookup {
    /**
     * Capacity 24 matches the entry count; it is only a sizing hint, so more puts would still be
     * stored.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(24);

    static {
      // Id 0 holds "_all"; the variable names proper start at id 1.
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
      sKeys.put(12, "isPurchaseEnabled");
      sKeys.put(13, "isShowVerifyCopy");
      sKeys.put(14, "isTitleVisible");
      sKeys.put(15, "is_locked");
      sKeys.put(16, "item");
      sKeys.put(17, "params");
      sKeys.put(18, "rewardsThemeModel");
      sKeys.put(19, "subtitle");
      sKeys.put(20, "theme");
      sKeys.put(21, "title");
      sKeys.put(22, "transactionInfoAdapter");
      // Highest id is 23; convertBrIdToString returns null for any id above it.
      sKeys.put(23, "viewModel");
    }
  }

  /**
   * Maps each root-view tag string to its layout resource id, the reverse of the tag checks in
   * getDataBinder. Keys must be spelled exactly like the case strings, "_0" suffix included,
   * because getLayoutId and getDataBinder both compare the full text.
   */
  public static final class InnerLayoutIdLookup {
    /**
     * Sized for 31 entries. It is public and mutable, but this file only fills it in the static
     * block below and reads it in getLayoutId.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(31);

    static {
      // If a tag listed here had a resource id missing from INTERNAL_LAYOUT_ID_LOOKUP, getLayoutId
      // would return a non-zero id while getDataBinder returned null. The two tables must
      // therefore change together.
      sKeys.put("layout/gd_sdk_egift_rewards_dialog_confirm_0", com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_egift_rewards_dialog_confirm);
      sKeys.put("layout/gd_sdk_egift_rewards_fragment_dashboard_0", com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_egift_rewards_fragment_dashboard);
      sKeys.put("layout/gd_sdk_egift_rewards_fragment_purchase_as_gift_0", com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_egift_rewards_fragment_purchase_as_gift);
      sKeys.put("layout/gd_sdk_egift_rewards_fragment_purchase_note_0", com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_egift_rewards_fragment_purchase_note);
      sKeys.put("layout/gd_sdk_egift_rewards_fragment_reward_card_0", com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_egift_rewards_fragment_reward_card);
      sKeys.put("layout/gd_sdk_egift_rewards_fragment_rewards_product_info_0", com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_egift_rewards_fragment_rewards_product_info);
      sKeys.put("layout/gd_sdk_egift_rewards_fragment_rewards_wallet_dashboard_0", com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_egift_rewards_fragment_rewards_wallet_dashboard);
      sKeys.put("layout/gd_sdk_egift_rewards_fragment_rewards_wallet_item_0", com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_egift_rewards_fragment_rewards_wallet_item);
      sKeys.put("layout/gd_sdk_egift_rewards_fragment_tile_0", com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_egift_rewards_fragment_tile);
      sKeys.put("layout/gd_sdk_egift_rewards_fragment_transaction_detail_0", com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_egift_rewards_fragment_transaction_detail);
      sKeys.put("layout/gd_sdk_egift_rewards_item_barcode_card_content_design_back_0", com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_egift_rewards_item_barcode_card_content_design_back);
      sKeys.put("layout/gd_sdk_egift_rewards_item_contact_email_0", com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_egift_rewards_item_contact_email);
      sKeys.put("layout/gd_sdk_egift_rewards_item_purchase_card_content_back_0", com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_egift_rewards_item_purchase_card_content_back);
      sKeys.put("layout/gd_sdk_egift_rewards_item_reward_template_one_0", com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_egift_rewards_item_reward_template_one);
      sKeys.put("layout/gd_sdk_egift_rewards_item_rewards_purchase_cardview_0", com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_egift_rewards_item_rewards_purchase_cardview);
      sKeys.put("layout/gd_sdk_egift_rewards_item_rewards_search_result_brand_categories_0", com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_egift_rewards_item_rewards_search_result_brand_categories);
      sKeys.put("layout/gd_sdk_egift_rewards_item_rewards_search_result_no_value_0", com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_egift_rewards_item_rewards_search_result_no_value);
      sKeys.put("layout/gd_sdk_egift_rewards_item_rewards_search_result_product_0", com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_egift_rewards_item_rewards_search_result_product);
      sKeys.put("layout/gd_sdk_egift_rewards_item_rewards_send_to_recent_contact_0", com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_egift_rewards_item_rewards_send_to_recent_contact);
      sKeys.put("layout/gd_sdk_egift_rewards_item_rewards_template_id_five_0", com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_egift_rewards_item_rewards_template_id_five);
      sKeys.put("layout/gd_sdk_egift_rewards_item_rewards_template_id_four_0", com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_egift_rewards_item_rewards_template_id_four);
      sKeys.put("layout/gd_sdk_egift_rewards_item_rewards_template_text_header_0", com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_egift_rewards_item_rewards_template_text_header);
      sKeys.put("layout/gd_sdk_egift_rewards_item_rewards_template_text_search_header_0", com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_egift_rewards_item_rewards_template_text_search_header);
      sKeys.put("layout/gd_sdk_egift_rewards_item_rewards_template_three_0", com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_egift_rewards_item_rewards_template_three);
      sKeys.put("layout/gd_sdk_egift_rewards_item_rewards_template_two_0", com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_egift_rewards_item_rewards_template_two);
      sKeys.put("layout/gd_sdk_egift_rewards_item_rewards_wallet_cardview_0", com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_egift_rewards_item_rewards_wallet_cardview);
      sKeys.put("layout/gd_sdk_egift_rewards_item_rewards_wallet_cardview_front_0", com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_egift_rewards_item_rewards_wallet_cardview_front);
      sKeys.put("layout/gd_sdk_egift_rewards_layout_custom_sliding_tab_0", com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_egift_rewards_layout_custom_sliding_tab);
      sKeys.put("layout/gd_sdk_egift_rewards_purchase_as_gift_detail_result_fragment_0", com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_egift_rewards_purchase_as_gift_detail_result_fragment);
      sKeys.put("layout/gd_sdk_egift_rewards_purchase_detail_result_fragment_0", com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_egift_rewards_purchase_detail_result_fragment);
      // Last of the 31 keys; a repeated key would replace the earlier value and leave fewer than
      // 31 entries.
      sKeys.put("layout/gd_sdk_egift_rewards_template_header_0", com.renmenia.greendotmobilesdk.ResourceIdsMain.gd_sdk_egift_rewards_template_header);
    }
  }
}
