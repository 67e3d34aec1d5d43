/*
 * Shows a non-cancelable yes/no dialog after a check is approved, with header text built from a
 * fee list and a transaction type. newInstance stores the request code, fees and type in fields
 * and also in the argument bundle. onViewCreated reads the fees and type back from the arguments,
 * binds the views, and wires the two buttons to dismiss and report true or false with the request
 * code through the inherited callback. Type 200 shows a funding header with the first fee's net
 * load amount. Other types show one amount or a choice between the cheaper and costlier of the
 * first two fees, and an empty or null fee list throws.
 */
package com.tordaria.ingosdk.android.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.greendotmobilesdk.StringRes;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.tordaria.ingosdk.android.http.json.model.Fee;
import com.tordaria.ingosdk.android.manager.InstanceManager;
import com.tordaria.ingosdk.android.ui.view.IngoTextView;
import com.tordaria.ingosdk.android.util.StringUtils;

import java.util.List;

public class UponCheckApprovalDialogFragment extends BooleanDialogFragment {
	/**
	 * Only the value 200 is singled out; every other value takes the present-tense path in
	 * onViewCreated.
	 */
	private int transactionType;
	/**
	 * Only the first two entries are ever read; any further fees are ignored.
	 */
	private List<Fee> fees;
	
	public IngoTextView yes;
	public IngoTextView no;
	public LinearLayout feeLayoutOne;
	public LinearLayout feeLayoutTwo;

	public IngoTextView feeOne;
	public IngoTextView feeTwo;
	public IngoTextView header;

	/**
	 * The fees are copied into an ArrayList so the bundle gets a Serializable value, and a null
	 * list stays null. Putting them in the arguments lets them be restored when the system
	 * re-creates the fragment without calling newInstance.
	 */
	public static UponCheckApprovalDialogFragment newInstance(int requestCode, List<Fee> fees, int transactionType) {
		UponCheckApprovalDialogFragment f = new UponCheckApprovalDialogFragment();
		f.requestCode = requestCode;
		f.fees = fees;
		f.transactionType = transactionType;
		Bundle args = new Bundle();
		args.putSerializable("fees", fees == null ? null : new java.util.ArrayList<Fee>(fees));
		args.putInt("transactionType", transactionType);
		f.setArguments(args);
		
		// Back presses and outside taps cannot dismiss the dialog, so the callback fires only
		// through the yes and no buttons.
		f.setCancelable(false);
		
		return f;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(ResourceIdsMain.dialogUponCheckApproval, container, false);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Values restored from the arguments replace the fields set in newInstance, so both
		// sources must stay in step.
		if (getArguments() != null) {
			fees = (List<Fee>) getArguments().getSerializable("fees");
			transactionType = getArguments().getInt("transactionType");
		}
		
		yes = (IngoTextView)view.findViewById(ViewIds.uponCheckApprovalYes); 
		no = (IngoTextView)view.findViewById(ViewIds.uponCheckApprovalNo);
		feeLayoutOne = (LinearLayout) view.findViewById(ViewIds.uponCheckApprovalFeeLayoutOne);
		feeLayoutTwo = (LinearLayout) view.findViewById(ViewIds.uponCheckApprovalFeeLayoutTwo);
		feeOne = (IngoTextView)view.findViewById(ViewIds.uponCheckApprovalFeeOne);
		feeTwo = (IngoTextView)view.findViewById(ViewIds.uponCheckApprovalFeeTwo);
		header = (IngoTextView) view.findViewById(ViewIds.uponCheckApprovalHeader);
		yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is dismissed before the result is reported, so the callback runs with
				// the dialog already closing.
				UponCheckApprovalDialogFragment.this.dismiss();
				UponCheckApprovalDialogFragment.this.callback.onDismiss(UponCheckApprovalDialogFragment.this.requestCode, true);
			}
		});
		
		no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UponCheckApprovalDialogFragment.this.dismiss();
				UponCheckApprovalDialogFragment.this.callback.onDismiss(UponCheckApprovalDialogFragment.this.requestCode, false);
			}
		});
		

		// This guard covers both branches below; with a null or empty list, nothing is shown and
		// the else throws.
		if (this.fees != null && this.fees.size() >= 1) {
			// Each override string falls back to its string resource when it is empty, and the
			// verb is formatted before the destination name.
			if (transactionType == 200) {
				String fundingDest = InstanceManager.getBuildConfigs().getOverrideString("FUNDING_DESTINATION_NAME");
				String verb = InstanceManager.getBuildConfigs().getOverrideString("FUNDING_DESTINATION_VERB_PAST_TENSE");

				header.setText(String.format(getString(StringRes.uponCheckApprovalFundingHeader),
						StringUtils.getDollarAmountDisplayStringFromPennyAmount(this.getActivity(),
								fees.get(0).netLoadAmount),
								TextUtils.isEmpty(verb) ? getString(StringRes.fundingDestinationVerbPastTense) : verb,
										TextUtils.isEmpty(fundingDest) ? getString(StringRes.fundingDestinationName) : fundingDest));
			} else {

				// Despite its name, this variable holds the present-tense verb override, not a
				// destination name.
				String fundingDest = InstanceManager.getBuildConfigs().getOverrideString("FUNDING_DESTINATION_VERB_PRESENT_TENSE");
				String verb = TextUtils.isEmpty(fundingDest) ? getString(StringRes.fundingDestinationVerbPresentTense) : fundingDest;

				if (fees.size() > 1) {
					// The comparison is strict, so on a tie the second fee counts as cheaper; with
					// fees 300 and 200, firstIsCheaper is false and cheaperFee is fees[1].
					boolean firstIsCheaper = this.fees.get(0).fee < this.fees.get(1).fee;
					// order the first two fees from cheaper to costlier
					Fee cheaperFee = firstIsCheaper ? this.fees.get(0) : this.fees.get(1);
					Fee costlierFee = firstIsCheaper ? this.fees.get(1) : this.fees.get(0);

					// Equal net amounts leave nothing to choose, so one header shows the first
					// fee's amount and the fee rows keep their layout visibility.
					if (cheaperFee.netLoadAmount == costlierFee.netLoadAmount) {
						header.setText(String.format(
								getString(StringRes.uponCheckApprovalHeader),
								verb,
								StringUtils.getDollarAmountDisplayStringFromPennyAmount(
										this.getActivity(), fees.get(0).netLoadAmount)));
					} else {
						// Only this branch makes the two fee rows visible: the cheaper fee's net
						// amount goes in row one and the costlier fee's in row two.
						feeLayoutOne.setVisibility(View.VISIBLE);
						feeLayoutTwo.setVisibility(View.VISIBLE);
						header.setText(getString(StringRes.uponCheckApprovalChooseHeader));
						feeOne.setText(String.format(
								getString(StringRes.uponCheckApprovalFeeOne),
								StringUtils.getDollarAmountDisplayStringFromPennyAmount(
										this.getActivity(), cheaperFee.netLoadAmount)));

						feeTwo.setText(String.format(
								getString(StringRes.uponCheckApprovalFeeTwo),
								StringUtils.getDollarAmountDisplayStringFromPennyAmount(
										this.getActivity(), costlierFee.netLoadAmount)));
					}
				} else if (fees.size() == 1) {
					// With a single fee, the same header as the equal-amounts case shows that
					// fee's net load amount.
					header.setText(String.format(
							getString(StringRes.uponCheckApprovalHeader),
							verb,
							StringUtils.getDollarAmountDisplayStringFromPennyAmount(
									this.getActivity(), fees.get(0).netLoadAmount)));
				}
			}
		} else {
			// Unchecked, so it propagates out of onViewCreated.
			throw new RuntimeException("Can't construct upon check approval dialog without fees");
		}

	}
	
}
