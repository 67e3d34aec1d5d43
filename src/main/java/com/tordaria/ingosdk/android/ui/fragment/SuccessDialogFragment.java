/*
 * Shows the success dialog after a transaction, which the user cannot cancel. It fills in the
 * loaded amount and destination from a review status response and asks for a thumbs-up or
 * thumbs-down rating. When the view is created it applies branding images, starts an async request
 * for a survey URL and shrinks the thumb icons after the first layout. Thumbs down records a
 * negative experience and, if the survey URL has already arrived, offers the survey. Thumbs up
 * records a positive experience and may ask for an app store rating. The buttons and prompts lead
 * to closeAndInvokeCallback.
 */
package com.tordaria.ingosdk.android.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.Toast;

import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.greendotmobilesdk.StringRes;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.tordaria.ingosdk.android.IngoSdkManager;
import com.tordaria.ingosdk.android.http.asynctask.CustomApiCallAsyncTask;
import com.tordaria.ingosdk.android.http.asynctask.callback.BaseApiCallAsyncTaskCallback;
import com.tordaria.ingosdk.android.http.json.request.CustomerExperienceRequest;
import com.tordaria.ingosdk.android.http.json.request.base.BaseRequest;
import com.tordaria.ingosdk.android.http.json.response.ReviewStatusResponse;
import com.tordaria.ingosdk.android.http.json.response.StringResponse;
import com.tordaria.ingosdk.android.http.json.response.base.MobileStatusResponse;
import com.tordaria.ingosdk.android.manager.IngoBranding;
import com.tordaria.ingosdk.android.manager.InstanceManager;
import com.tordaria.ingosdk.android.persistent.AppPrefs;
import com.tordaria.ingosdk.android.ui.activity.AbstractIngoActivity;
import com.tordaria.ingosdk.android.ui.dialog.ShowAlertDialog;
import com.tordaria.ingosdk.android.ui.view.IngoTextView;
import com.tordaria.ingosdk.android.util.ColorUtils;
import com.tordaria.ingosdk.android.util.Logger;
import com.tordaria.ingosdk.android.util.StringUtils;

public class SuccessDialogFragment extends BooleanDialogFragment {

	private static final Logger logger = new Logger(SuccessDialogFragment.class);

	/**
	 * Set only by the success handler of the survey request. It stays false if the request has not
	 * returned yet or the URL is empty, and in that case thumbs down closes the dialog without
	 * offering a survey.
	 */
	public boolean isThereASurvey;
	/**
	 * When true, the instruction to write void is hidden.
	 */
	public boolean hasBeenFranked;
	public IngoTextView yourCheckAmount;
	public IngoTextView pleaseWriteVoid;
	public ImageView thumbsDown;
	public ImageView thumbsUp;
	/**
	 * A value of 100 selects the check wording and 200 selects the deposit wording. Any other
	 * value logs an error and leaves the amount text blank.
	 */
	public int transactionType;

	public ReviewStatusResponse reviewStatusResponse;
	/**
	 * Holds the fetched survey URL in its value field, which showSurvey later opens.
	 */
	public StringResponse surveyResponse;
	
	public static SuccessDialogFragment newInstance(int requestCode, ReviewStatusResponse reviewStatusResponse, boolean hasBeenFranked, int transactionType) {
	    SuccessDialogFragment fragment = new SuccessDialogFragment();
		fragment.requestCode = requestCode;
	    fragment.setCancelable(false);
	    fragment.reviewStatusResponse = reviewStatusResponse;
		fragment.hasBeenFranked = hasBeenFranked;
		fragment.transactionType = transactionType;

		return fragment;
	}
	
	public void checkForSurvey() {
		String URL = InstanceManager.getBuildConfigs().getRestURL();
		// This request has no method name, and its response is parsed as a StringResponse whose
		// value is the survey URL.
		BaseRequest request = new BaseRequest() {
			@Override
			public String getMethodName() {
				return null;
			}

			@Override
			public Class<? extends MobileStatusResponse> getResponseClass() {
				return StringResponse.class;
			}
		};
		// Only success is handled here. A non-empty value marks a survey as available for the
		// thumbs-down path.
		BaseApiCallAsyncTaskCallback callback = new BaseApiCallAsyncTaskCallback(getActivity()) {
			@Override
			public void onSuccess(MobileStatusResponse response) {
				surveyResponse = (StringResponse) response;
				logger.debug(surveyResponse.toString());
				if (!TextUtils.isEmpty(surveyResponse.value)) {
					isThereASurvey = true;
				}
			}
		};
        // Runs through the host activity, so the activity must be an AbstractIngoActivity or the
        // cast throws.
        CustomApiCallAsyncTask task = new CustomApiCallAsyncTask(callback, request, URL + "Partner/SurveyUrl", true, false);
        ((AbstractIngoActivity) getActivity()).executeAsyncTask(callback, task);
	}

	/**
	 * Always reports true whatever the rating was, so the caller learns only that the dialog
	 * finished.
	 */
	public void closeAndInvokeCallback() {
		callback.onDismiss(requestCode, true);

		// close this fragment
		dismiss();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(ResourceIdsMain.successDialog, container, false);
		// When branding names a header image, it replaces the layout's header drawable, looked up
		// by name in the app's package.
		String HeaderImageLarge = IngoBranding.getInstance().getSuccessDialogHeaderImage();
		if (HeaderImageLarge != null && !HeaderImageLarge.isEmpty()) {
			int resourceIndicatorSuccess = getContext().getResources().getIdentifier(HeaderImageLarge, "drawable", getContext().getPackageName());
			ImageView successIndicator = view.findViewById(ViewIds.successDialogHeaderImage);
			successIndicator.setImageResource(resourceIndicatorSuccess);
		}
		// Shrink both thumbs to 80% of their measured size once laid out
		ViewTreeObserver vto = view.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Measured sizes are only known after layout, so the scaling happens in the layout
				// pass. With the int cast, a 51 by 51 thumb becomes 40 by 40, because 40.8 is
				// truncated.
				thumbsDown = view.findViewById(ViewIds.successThumbsDown);
				thumbsUp = view.findViewById(ViewIds.successThumbsUp);
				int thumbsDownHeight = thumbsDown.getMeasuredHeight();
				int thumbsDownWidth = thumbsDown.getMeasuredWidth();

				thumbsDown.getLayoutParams().height = (int) (thumbsDownHeight * 0.8);
				thumbsDown.getLayoutParams().width = (int) (thumbsDownWidth * 0.8);
				thumbsUp.getLayoutParams().height = (int) (thumbsUp.getMeasuredHeight() * 0.8);
				thumbsUp.getLayoutParams().width = (int) (thumbsUp.getMeasuredWidth() * 0.8);

				thumbsDown.invalidate();
				thumbsDown.requestLayout();
				thumbsUp.requestLayout();

				// The thumbs become visible only after their sizes have been set.
				thumbsDown.setVisibility(View.VISIBLE);
				thumbsUp.setVisibility(View.VISIBLE);
				// Removing the listener after the first pass keeps later layouts, including the
				// one requested above, from shrinking the thumbs by another 20 percent each time.
				getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
			}
		});
		ImageView closeButton = view.findViewById(ViewIds.successDialogClose);
		closeButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				closeAndInvokeCallback();
			}
		});
		String CloseImage = IngoBranding.getInstance().getSuccessDialogCloseImage();
		if (CloseImage != null && !CloseImage.isEmpty()) {
			// The close button uses the branding drawable when one is named; otherwise it keeps
			// the layout's image.
			int resourceIndicatorSuccess = getResources().getIdentifier(CloseImage, "drawable", getContext().getPackageName());
			closeButton.setImageResource(resourceIndicatorSuccess);
		}
		// The survey lookup starts as soon as the view is built, so the result can arrive before
		// the user taps thumbs down.
		checkForSurvey();
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		yourCheckAmount = view.findViewById(ViewIds.successYourCheckAmount);
		pleaseWriteVoid = view.findViewById(ViewIds.successPleaseWriteVoid);
		thumbsDown = view.findViewById(ViewIds.successThumbsDown);
		thumbsUp = view.findViewById(ViewIds.successThumbsUp);

		thumbsDown.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				InstanceManager.getGoogleAnalyticsHelper().negativeExperience(getActivity());
				if (reviewStatusResponse != null && reviewStatusResponse.transactionData != null) {
					// Sends experience type 2 with value 2 for thumbs down, while thumbs up sends
					// value 1. Nothing is sent without transaction data, because the transaction
					// id comes from it.
					storeCustomerExperience(reviewStatusResponse.transactionData.transactionId, 2, 2);
				}

				if (isThereASurvey) {
					// Both the accept and decline choices end by reporting to the callback;
					// accepting opens the survey first.
					ShowAlertDialog.showAlertDialog(getActivity(), getActivity().getClass(), StringRes.surveyPromptTitle, StringRes.surveyPromptMessage, StringRes.surveyPromptPositive, new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							showSurvey();
						}
					}, StringRes.surveyPromptNegative, new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							closeAndInvokeCallback();
						}
					});
				} else {
					closeAndInvokeCallback();
				}
			}
		});

		thumbsUp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InstanceManager.getGoogleAnalyticsHelper().positiveExperience(getActivity());
				if (reviewStatusResponse != null && reviewStatusResponse.transactionData != null) {
					storeCustomerExperience(reviewStatusResponse.transactionData.transactionId, 2, 1);
				}

				selectivelyShowRating();
			}
		});
		// mutate gives this view its own copy of the drawable state, so the branding tint does not
		// spread to other users of the same drawable.
		thumbsUp.getDrawable().mutate().setColorFilter(ColorUtils.convertStringColorToInt(IngoBranding.getInstance().getAlertButtonColor()), PorterDuff.Mode.SRC_IN);
		thumbsDown.getDrawable().mutate().setColorFilter(ColorUtils.convertStringColorToInt(IngoBranding.getInstance().getAlertButtonColor()), PorterDuff.Mode.SRC_IN);

		if (hasBeenFranked) {
			pleaseWriteVoid.setVisibility(View.GONE);
		}
		// Without transaction data, both text views keep whatever text the layout gives them.
		if (reviewStatusResponse != null && reviewStatusResponse.transactionData != null) {
			String fundingDestinationName = InstanceManager.getBuildConfigs().getOverrideString("FUNDING_DESTINATION_NAME");
			if (TextUtils.isEmpty(fundingDestinationName)) {
				fundingDestinationName = getString(StringRes.fundingDestinationName);
			}
			if (transactionType == 100) {
				// loadAmount is in pennies and is converted to a dollar display string, which
				// fills the first placeholder; the destination name fills the second.
				yourCheckAmount.setText(String.format(getString(StringRes.successYourCheckAmount), StringUtils.getDollarAmountDisplayStringFromPennyAmount(getActivity(), reviewStatusResponse.transactionData.loadAmount), fundingDestinationName));
				pleaseWriteVoid.setText(getString(StringRes.successPleaseWriteVoid));
			} else if (transactionType == 200) {
				yourCheckAmount.setText(String.format(getString(StringRes.successYourDepositAmount), StringUtils.getDollarAmountDisplayStringFromPennyAmount(getActivity(), reviewStatusResponse.transactionData.loadAmount), fundingDestinationName));
				pleaseWriteVoid.setText(String.format(getString(StringRes.successPleaseWriteVoidDestination), fundingDestinationName));
			} else {
				logger.error("Transaction Type Unknown");
				yourCheckAmount.setText("");
				// An unknown type still shows the void instruction with the destination, but the
				// amount is left blank.
				pleaseWriteVoid.setText(String.format(getString(StringRes.successPleaseWriteVoidDestination), fundingDestinationName));
			}
		}
	}

	/**
	 * Asks for a rating only when the app has not been rated and the code is not running as the
	 * SDK. Otherwise it closes at once.
	 */
	public void selectivelyShowRating() {
		if (!AppPrefs.getInstance().hasRatedApp() && !IngoSdkManager.IS_SDK) {
			ShowAlertDialog.showAlertDialog(getActivity(), getActivity().getClass(), StringRes.rateAppTitle, StringRes.rateAppMessage, StringRes.rateAppPositive, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					showRatingScreen();
					// The app is marked as rated even if the store could not be opened, so this
					// prompt does not appear again.
					AppPrefs.getInstance().setHasRatedApp(true);
					closeAndInvokeCallback();
				}
			}, StringRes.rateAppNegative, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					closeAndInvokeCallback();
				}
			});
		} else {
			closeAndInvokeCallback();
		}
	}

	public void showRatingScreen() {
		// The market scheme opens the app store page for this package. If nothing on the device
		// handles it, a toast is shown instead.
		Uri uri = Uri.parse("market://details?id=" + getActivity().getApplication().getPackageName());
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		try {
			getActivity().startActivity(intent);
		} catch (ActivityNotFoundException anfe) {
			Toast.makeText(getActivity(), "Google Market Application Not Installed", Toast.LENGTH_LONG).show();
		}
	}

	public void showSurvey() {
		// surveyResponse must already be set. This method is reached only from the survey prompt,
		// which appears only after a non-empty survey URL has arrived.
		Intent launchSurvey = new Intent(Intent.ACTION_VIEW, Uri.parse(surveyResponse.value));
		startActivity(launchSurvey);
		closeAndInvokeCallback();
	}

	public void storeCustomerExperience(String transactionId, int customerExperienceType, int customerExperienceValue) {
		String URL = InstanceManager.getBuildConfigs().getRestURL();
		CustomerExperienceRequest request = new CustomerExperienceRequest(transactionId, customerExperienceType, customerExperienceValue);
		// This call runs in the background without a progress message.
		request.showProgressMessage = false;
		// Both outcomes are ignored, so a failed save does not change the dialog's flow.
		BaseApiCallAsyncTaskCallback callback = new BaseApiCallAsyncTaskCallback(getActivity()) {
			@Override
			public void onSuccess(MobileStatusResponse response) {
			}

			@Override
			public void onFailure(MobileStatusResponse response) {
			}
		};
        CustomApiCallAsyncTask task = new CustomApiCallAsyncTask(callback, request, URL + "/CustomerExperience", false, false, true);
        ((AbstractIngoActivity) getActivity()).executeAsyncTask(callback, task);
	}
}
