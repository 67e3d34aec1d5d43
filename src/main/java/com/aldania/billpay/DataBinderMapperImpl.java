/*
 * Maps the layout resources of a bill-pay screen set to generated Android data binding classes and
 * back, for use by the androidx data binding runtime. A static table turns each R.layout id into a
 * local number from 1 to 23; getDataBinder then picks the binding class by that number and checks
 * the root view's tag string before constructing it. getLayoutId does the reverse lookup from a
 * tag string to an R.layout id, and convertBrIdToString names the bindable variable ids.
 * collectDependencies hands back four other mappers for layouts that this table does not list.
 */
package com.aldania.billpay;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldania.go2bank.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import sg.DialogBillPayCalendarBinding;
import sg.DialogBillPayFrequencyBinding;
import sg.FragmentActionDoneBinding;
import sg.FragmentAddGlobalPayeeBinding;
import sg.FragmentAddPayeeBinding;
import sg.FragmentAddPayeeSuccessBinding;
import sg.FragmentBillPayNavigatorBinding;
import sg.FragmentBillPayerBinding;
import sg.FragmentBillerDetailBindingImpl;
import sg.FragmentChooseAddressBindingImpl;
import sg.FragmentInputAccountNumberBinding;
import sg.FragmentPayeeListBinding;
import sg.FragmentPaymentAmountBindingImpl;
import sg.FragmentPaymentDetailBinding;
import sg.FragmentPaymentResultBindingImpl;
import sg.ItemBillPayPayeeBinding;
import sg.ItemBillPayeeSpecficBinding;
import sg.ItemBillPaymentScheduledHistoryBinding;
import sg.ItemBillerPaymentDetailBinding;
import sg.ItemChooseAddressBinding;
import sg.ItemDialogSingleChooseBinding;
import sg.ItemGlobalPayeeBinding;
import sg.ItemStateSelectorBinding;

/**
 * Every lookup table here is static and filled once when the class loads, so instances hold no
 * state of their own and the methods only read shared maps.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
	
	/**
	 * Keys are R.layout ids and values are local case numbers from 1 to 23; a layout that is
	 * missing from this table falls through to a null binding in both getDataBinder overloads.
	 */
	public static final SparseIntArray layoutIds;
	
	static {
		// The capacity of 23 equals the number of put calls below, so adding a layout means
		// raising it, adding a case in getDataBinder and adding an entry in InnerLayoutIdLookup.
		layoutIds = new SparseIntArray(23);
		layoutIds.put(R.layout.dialog_bill_pay_calendar, 1);
		layoutIds.put(R.layout.dialog_bill_pay_frequency, 2);
		layoutIds.put(R.layout.fragment_action_done, 3);
		layoutIds.put(R.layout.fragment_add_global_payee, 4);
		layoutIds.put(R.layout.fragment_add_payee, 5);
		layoutIds.put(R.layout.fragment_add_payee_success, 6);
		layoutIds.put(R.layout.fragment_bill_pay_navigator, 7);
		layoutIds.put(R.layout.fragment_bill_payer, 8);
		layoutIds.put(R.layout.fragment_biller_detail, 9);
		layoutIds.put(R.layout.fragment_choose_address, 10);
		layoutIds.put(R.layout.fragment_input_account_number, 11);
		layoutIds.put(R.layout.fragment_payee_list, 12);
		layoutIds.put(R.layout.fragment_payment_amount, 13);
		layoutIds.put(R.layout.fragment_payment_detail, 14);
		layoutIds.put(R.layout.fragment_payment_result, 15);
		layoutIds.put(R.layout.item_bill_pay_payee, 16);
		layoutIds.put(R.layout.item_bill_payee_specfic, 17);
		layoutIds.put(R.layout.item_bill_payment_scheduled_history, 18);
		layoutIds.put(R.layout.item_biller_payment_detail, 19);
		layoutIds.put(R.layout.item_choose_address, 20);
		layoutIds.put(R.layout.item_dialog_single_choose, 21);
		layoutIds.put(R.layout.item_global_payee, 22);
		layoutIds.put(R.layout.item_state_selector, 23);
	}
	
	/**
	 * Turns a root view into its binding in two steps: the layout id selects a case, and then the
	 * view's tag must exactly equal the expected "layout/<name>_0" string, or the call throws
	 * instead of building a mismatched binding.
	 */
	@Override
	public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
		// SparseIntArray.get returns 0 for a key it does not hold, and no real entry maps to 0, so
		// a result above 0 means this mapper owns the layout.
		int localizedLayoutId = layoutIds.get(layoutId);
		if (localizedLayoutId > 0) {
			// The tag check runs only for owned layouts, so a view with no tag and an unknown
			// layout id gets null back instead of an exception.
			final Object tag = view.getTag();
			if (tag == null) {
				throw new RuntimeException("view must have a tag");
			}
			// Worked case: R.layout.fragment_payee_list looks up to 12, so case 12 runs, and a tag
			// of "layout/fragment_payee_list_0" yields a FragmentPayeeListBinding; any other tag
			// throws IllegalArgumentException naming fragment_payee_list.
			switch (localizedLayoutId) {
			case 1: {
				if ("layout/dialog_bill_pay_calendar_0".equals(tag)) {
					return new DialogBillPayCalendarBinding(view, component);
				}
				throw new IllegalArgumentException("The tag for dialog_bill_pay_calendar is invalid. Received: " + tag);
			}
			case 2: {
				if ("layout/dialog_bill_pay_frequency_0".equals(tag)) {
					return new DialogBillPayFrequencyBinding(view, component);
				}
				throw new IllegalArgumentException("The tag for dialog_bill_pay_frequency is invalid. Received: " + tag);
			}
			case 3: {
				if ("layout/fragment_action_done_0".equals(tag)) {
					return new FragmentActionDoneBinding(view, component);
				}
				throw new IllegalArgumentException("The tag for fragment_action_done is invalid. Received: " + tag);
			}
			case 4: {
				if ("layout/fragment_add_global_payee_0".equals(tag)) {
					return new FragmentAddGlobalPayeeBinding(view, component);
				}
				throw new IllegalArgumentException("The tag for fragment_add_global_payee is invalid. Received: " + tag);
			}
			case 5: {
				if ("layout/fragment_add_payee_0".equals(tag)) {
					return new FragmentAddPayeeBinding(view, component);
				}
				throw new IllegalArgumentException("The tag for fragment_add_payee is invalid. Received: " + tag);
			}
			case 6: {
				if ("layout/fragment_add_payee_success_0".equals(tag)) {
					return new FragmentAddPayeeSuccessBinding(view, component);
				}
				throw new IllegalArgumentException("The tag for fragment_add_payee_success is invalid. Received: " + tag);
			}
			case 7: {
				if ("layout/fragment_bill_pay_navigator_0".equals(tag)) {
					return new FragmentBillPayNavigatorBinding(view, component);
				}
				throw new IllegalArgumentException("The tag for fragment_bill_pay_navigator is invalid. Received: " + tag);
			}
			case 8: {
				if ("layout/fragment_bill_payer_0".equals(tag)) {
					return new FragmentBillPayerBinding(view, component);
				}
				throw new IllegalArgumentException("The tag for fragment_bill_payer is invalid. Received: " + tag);
			}
			// Cases 9, 10, 13 and 15 construct classes whose names end in Impl, while the other
			// cases construct the imported binding types directly, so a rename must keep each case
			// matched to its import.
			case 9: {
				if ("layout/fragment_biller_detail_0".equals(tag)) {
					return new FragmentBillerDetailBindingImpl(view, component);
				}
				throw new IllegalArgumentException("The tag for fragment_biller_detail is invalid. Received: " + tag);
			}
			case 10: {
				if ("layout/fragment_choose_address_0".equals(tag)) {
					return new FragmentChooseAddressBindingImpl(view, component);
				}
				throw new IllegalArgumentException("The tag for fragment_choose_address is invalid. Received: " + tag);
			}
			case 11: {
				if ("layout/fragment_input_account_number_0".equals(tag)) {
					return new FragmentInputAccountNumberBinding(view, component);
				}
				throw new IllegalArgumentException("The tag for fragment_input_account_number is invalid. Received: " + tag);
			}
			case 12: {
				if ("layout/fragment_payee_list_0".equals(tag)) {
					return new FragmentPayeeListBinding(view, component);
				}
				throw new IllegalArgumentException("The tag for fragment_payee_list is invalid. Received: " + tag);
			}
			case 13: {
				if ("layout/fragment_payment_amount_0".equals(tag)) {
					return new FragmentPaymentAmountBindingImpl(view, component);
				}
				throw new IllegalArgumentException("The tag for fragment_payment_amount is invalid. Received: " + tag);
			}
			case 14: {
				if ("layout/fragment_payment_detail_0".equals(tag)) {
					return new FragmentPaymentDetailBinding(view, component);
				}
				throw new IllegalArgumentException("The tag for fragment_payment_detail is invalid. Received: " + tag);
			}
			case 15: {
				if ("layout/fragment_payment_result_0".equals(tag)) {
					return new FragmentPaymentResultBindingImpl(view, component);
				}
				throw new IllegalArgumentException("The tag for fragment_payment_result is invalid. Received: " + tag);
			}
			case 16: {
				if ("layout/item_bill_pay_payee_0".equals(tag)) {
					return new ItemBillPayPayeeBinding(view, component);
				}
				throw new IllegalArgumentException("The tag for item_bill_pay_payee is invalid. Received: " + tag);
			}
			case 17: {
				if ("layout/item_bill_payee_specfic_0".equals(tag)) {
					return new ItemBillPayeeSpecficBinding(view, component);
				}
				throw new IllegalArgumentException("The tag for item_bill_payee_specfic is invalid. Received: " + tag);
			}
			case 18: {
				if ("layout/item_bill_payment_scheduled_history_0".equals(tag)) {
					return new ItemBillPaymentScheduledHistoryBinding(view, component);
				}
				throw new IllegalArgumentException("The tag for item_bill_payment_scheduled_history is invalid. Received: " + tag);
			}
			case 19: {
				if ("layout/item_biller_payment_detail_0".equals(tag)) {
					return new ItemBillerPaymentDetailBinding(view, component);
				}
				throw new IllegalArgumentException("The tag for item_biller_payment_detail is invalid. Received: " + tag);
			}
			case 20: {
				if ("layout/item_choose_address_0".equals(tag)) {
					return new ItemChooseAddressBinding(view, component);
				}
				throw new IllegalArgumentException("The tag for item_choose_address is invalid. Received: " + tag);
			}
			case 21: {
				if ("layout/item_dialog_single_choose_0".equals(tag)) {
					return new ItemDialogSingleChooseBinding(view, component);
				}
				throw new IllegalArgumentException("The tag for item_dialog_single_choose is invalid. Received: " + tag);
			}
			case 22: {
				if ("layout/item_global_payee_0".equals(tag)) {
					return new ItemGlobalPayeeBinding(view, component);
				}
				throw new IllegalArgumentException("The tag for item_global_payee is invalid. Received: " + tag);
			}
			case 23: {
				if ("layout/item_state_selector_0".equals(tag)) {
					return new ItemStateSelectorBinding(view, component);
				}
				throw new IllegalArgumentException("The tag for item_state_selector is invalid. Received: " + tag);
			}
			// Only reached if layoutIds gains a number with no matching case here; the method then
			// returns null as if the layout were unknown.
			default:
				break;
			}
		}
		// Null tells the caller this mapper cannot bind the layout.
		return null;
	}
	
	/**
	 * Converts a root view tag such as "layout/item_global_payee_0" back into
	 * R.layout.item_global_payee, returning 0 for a null tag or a string that is not in the table.
	 */
	@Override
	public final int getLayoutId(String tag) {
		if (tag == null) {
			return 0;
		}
		// HashMap.get gives null for an absent key, and the null check runs before unboxing, so an
		// unknown tag maps to 0 and does not throw.
		final Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
		return tmpVal == null ? 0 : tmpVal;
	}
	
	/**
	 * Multi-root variant: a null or empty array returns null at once, and for an owned layout only
	 * the first view's tag is read, throwing if it is missing.
	 */
	@Override
	public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
		if (views == null || views.length == 0) {
			return null;
		}
		int localizedLayoutId = layoutIds.get(layoutId);
		if (localizedLayoutId > 0) {
			final Object tag = views[0].getTag();
			if (tag == null) {
				throw new RuntimeException("view must have a tag");
			}
		}
		// With no switch in this overload, every call that does not throw returns null, including
		// calls for layouts that this mapper owns.
		return null;
	}
	
	/**
	 * Returns the variable name for a bindable id from 0 to 12, or null for any other id, since
	 * SparseArray.get yields null when the key is absent.
	 */
	@Override
	public final String convertBrIdToString(int localId) {
		String tmpVal = InnerBrLookup.sKeys.get(localId);
		return tmpVal;
	}
	
	/**
	 * Builds a new list on each call holding four other mapper instances, so that layouts defined
	 * in those modules can still be resolved by the runtime, which consults every mapper in the
	 * list.
	 */
	@Override
	public final List<DataBinderMapper> collectDependencies() {
		// The initial capacity of 4 matches the four add calls that follow.
		ArrayList<DataBinderMapper> result = new ArrayList<>(4);
		result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
		result.add(new com.aldania.baseuilib.DataBinderMapperImpl());
		result.add(new com.aldania.theme.ui.DataBinderMapperImpl());
		result.add(new com.aldania.themelib.DataBinderMapperImpl());
		return result;
	}
	
	/**
	 * Id-to-name table for the 13 bindable variable ids, filled once in a static block and read
	 * only by convertBrIdToString.
	 */
	public static final class InnerBrLookup {
		public static final SparseArray<String> sKeys = new SparseArray<String>(13);
		
		static {
			// Id 0 holds "_all", and ids 1 to 12 follow in alphabetical order of their names.
			sKeys.put(0, "_all");
			sKeys.put(1, "clickListener");
			sKeys.put(2, "dataModel");
			sKeys.put(3, "dataUtil");
			sKeys.put(4, "dialog");
			sKeys.put(5, "fragment");
			sKeys.put(6, "item");
			sKeys.put(7, "pageDomain");
			sKeys.put(8, "standardThemedModal");
			sKeys.put(9, "theme");
			sKeys.put(10, "transaction");
			sKeys.put(11, "transactionUtil");
			sKeys.put(12, "viewModel");
		}
	}
	
	/**
	 * String-to-layout table used only by getLayoutId; its 23 keys must stay identical to the tag
	 * strings tested in getDataBinder, or the two lookups disagree about which tags are valid.
	 */
	public static final class InnerLayoutIdLookup {
		public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(23);
		
		static {
			// Each key is a layout name wrapped as "layout/" plus the name plus "_0", the same
			// format as the tag literals checked in the switch above.
			sKeys.put("layout/dialog_bill_pay_calendar_0", R.layout.dialog_bill_pay_calendar);
			sKeys.put("layout/dialog_bill_pay_frequency_0", R.layout.dialog_bill_pay_frequency);
			sKeys.put("layout/fragment_action_done_0", R.layout.fragment_action_done);
			sKeys.put("layout/fragment_add_global_payee_0", R.layout.fragment_add_global_payee);
			sKeys.put("layout/fragment_add_payee_0", R.layout.fragment_add_payee);
			sKeys.put("layout/fragment_add_payee_success_0", R.layout.fragment_add_payee_success);
			sKeys.put("layout/fragment_bill_pay_navigator_0", R.layout.fragment_bill_pay_navigator);
			sKeys.put("layout/fragment_bill_payer_0", R.layout.fragment_bill_payer);
			sKeys.put("layout/fragment_biller_detail_0", R.layout.fragment_biller_detail);
			sKeys.put("layout/fragment_choose_address_0", R.layout.fragment_choose_address);
			sKeys.put("layout/fragment_input_account_number_0", R.layout.fragment_input_account_number);
			sKeys.put("layout/fragment_payee_list_0", R.layout.fragment_payee_list);
			sKeys.put("layout/fragment_payment_amount_0", R.layout.fragment_payment_amount);
			sKeys.put("layout/fragment_payment_detail_0", R.layout.fragment_payment_detail);
			sKeys.put("layout/fragment_payment_result_0", R.layout.fragment_payment_result);
			sKeys.put("layout/item_bill_pay_payee_0", R.layout.item_bill_pay_payee);
			sKeys.put("layout/item_bill_payee_specfic_0", R.layout.item_bill_payee_specfic);
			sKeys.put("layout/item_bill_payment_scheduled_history_0", R.layout.item_bill_payment_scheduled_history);
			sKeys.put("layout/item_biller_payment_detail_0", R.layout.item_biller_payment_detail);
			sKeys.put("layout/item_choose_address_0", R.layout.item_choose_address);
			sKeys.put("layout/item_dialog_single_choose_0", R.layout.item_dialog_single_choose);
			sKeys.put("layout/item_global_payee_0", R.layout.item_global_payee);
			sKeys.put("layout/item_state_selector_0", R.layout.item_state_selector);
		}
	}
}
