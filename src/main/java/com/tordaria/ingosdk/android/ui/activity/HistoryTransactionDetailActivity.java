/*
 * Shows the details of one past check transaction, read as a TransactionData object from the
 * launching intent. The data fills the amounts, dates, fee, card name, decline reason, status icon
 * and check images. applyBranding sets the partner logo and background, and gatherViews binds the
 * view fields. initOnCreate sets the title and layout, then fills each section according to the
 * transaction type and the load and processing status codes. Two GetImageBytesAsyncTask instances
 * fetch the front and back check images in parallel, and onDestroy cancels them and recycles both
 * previews. For some processing statuses, a button leads on to CheckFrankingActivity, which
 * replaces this screen.
 */
package com.tordaria.ingosdk.android.ui.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.greendotmobilesdk.StringRes;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.tordaria.ingosdk.android.http.asynctask.GetImageBytesAsyncTask;
import com.tordaria.ingosdk.android.http.json.model.TransactionData;
import com.tordaria.ingosdk.android.http.json.response.base.MobileStatusResponse;
import com.tordaria.ingosdk.android.manager.IngoBranding;
import com.tordaria.ingosdk.android.manager.InstanceManager;
import com.tordaria.ingosdk.android.manager.TransactionManager;
import com.tordaria.ingosdk.android.persistent.AppPrefs;
import com.tordaria.ingosdk.android.ui.view.CalendarTextView;
import com.tordaria.ingosdk.android.ui.view.CheckPreviewView;
import com.tordaria.ingosdk.android.ui.view.IngoButton;
import com.tordaria.ingosdk.android.ui.view.IngoTextView;
import com.tordaria.ingosdk.android.util.ColorUtils;
import com.tordaria.ingosdk.android.util.DateUtils;
import com.tordaria.ingosdk.android.util.HistoryUtils;
import com.tordaria.ingosdk.android.util.StringUtils;

public class HistoryTransactionDetailActivity extends TransactionActivity
{
	public IngoTextView detailHeader;
	public IngoTextView checkAmount;
	public LinearLayout declineLayout;
	public IngoTextView declineReason;
	public LinearLayout cardNicknameLayout;
	public IngoTextView cardNameLabel;
	public IngoTextView cardName;
	public CalendarTextView calendar;
	public IngoTextView transactionType;
	public CheckPreviewView frontPreview;
	public CheckPreviewView backPreview;
	public LinearLayout root;
	public ImageView logo;
	public LinearLayout checkImageLayout;
	/**
	 * Kept as fields so onDestroy can cancel the image downloads if the screen closes while they
	 * are still running.
	 */
	public GetImageBytesAsyncTask frontTask;
	public GetImageBytesAsyncTask backTask;
	public IngoTextView expectedFundDate;
	public LinearLayout expectedFundDateLayout;
	public IngoTextView fundedOn;
	public View fundedOnLayout;
	public IngoTextView fee;
	public LinearLayout feeLayout;
	public IngoTextView depositAmount;
	public LinearLayout depositAmountLayout;
	public IngoTextView transactionId;
	public IngoTextView submitDate;
	public ImageView statusImage;
	public ProgressBar statusSpinner;
	public IngoButton completeCheck;
	/**
	 * Transaction read from the intent extra in initOnCreate; every section of the screen is
	 * filled from it.
	 */
	private TransactionData data;

	@Override
	public void applyBranding()
	{
		super.applyBranding();

		IngoBranding branding = IngoBranding.getInstance();

		// The logo is looked up by resource name from the branding; getIdentifier yields 0 for an
		// unknown name, getDrawable then throws NotFoundException, and the screen keeps its
		// default logo while the error is only logged.
		try
		{
			Drawable drawable = getResources().getDrawable(
					getResources().getIdentifier(branding.getPartnerLogo(),
							"drawable", getApplicationContext().getPackageName()));

			logo.setImageDrawable(drawable);
		} catch (Resources.NotFoundException e){
			logger.error("Could not find partner logo", e);
		}

		// The plain background color is set first so it stays in place when no background image
		// matches the branding name; a found image replaces it.
		root.setBackgroundColor(
				ColorUtils.convertStringColorToInt(branding.getContentBackgroundColor()));
		try
		{
			Drawable drawable = getResources().getDrawable(
					getResources().getIdentifier(branding.getContentBackgroundImage(), "drawable",
							getApplicationContext().getPackageName()));
			root.setBackgroundDrawable(drawable);
		} catch (Exception e)
		{
			logger.error("Could not find partner background", e);
		}
	}

	@Override
	public void gatherViews()
	{
		fundedOnLayout = findViewById( ViewIds.history_detail_funded_on_layout );
		fundedOn = findViewById(ViewIds.history_detail_funded_on);
		root = findViewById( ViewIds.history_detail_root );
		logo = findViewById( ViewIds.history_detail_logo );
		transactionId = findViewById(ViewIds.history_detail_transaction_id);
		expectedFundDate = findViewById(ViewIds.history_detail_expected_fund_date);
		expectedFundDateLayout = findViewById(ViewIds.history_detail_expected_fund_date_layout);
		submitDate = findViewById(ViewIds.history_detail_submit_date);
		fee = findViewById(ViewIds.history_detail_fee);
		feeLayout = findViewById(ViewIds.history_detail_fee_layout);
		depositAmount = findViewById(ViewIds.history_detail_deposit_amount);
		depositAmountLayout = findViewById(ViewIds.history_detail_deposit_amount_layout);
		checkAmount = findViewById(ViewIds.history_detail_check_amount);
		detailHeader = findViewById(ViewIds.history_detail_header);
		checkImageLayout = findViewById(ViewIds.history_detail_check_image_layout);
		cardNicknameLayout = findViewById(ViewIds.history_detail_card_nickname_layout);
		cardName = findViewById(ViewIds.history_detail_card_name);
		cardNameLabel = findViewById( ViewIds.history_detail_card_name_label );
		transactionType = findViewById(ViewIds.history_detail_transaction_type);
		declineLayout = findViewById(ViewIds.history_detail_decline_layout);
		declineReason = findViewById(ViewIds.history_detail_decline_reason);
		frontPreview = findViewById( ViewIds.history_detail_front_preview );
		backPreview = findViewById( ViewIds.history_detail_back_preview );
		statusImage = findViewById( ViewIds.history_detail_status_image );
		statusSpinner = findViewById( ViewIds.history_detail_status_spinner );
		completeCheck = findViewById( ViewIds.history_detail_complete_check );
		calendar = findViewById(ViewIds.history_detail_calendar);
	}

	@Override
	public void initOnCreate( Bundle savedInstanceState )
	{
		// The title falls back in three steps: the build-config override, then the title stored in
		// AppPrefs, then the history detail string resource.
		String override = InstanceManager.getBuildConfigs().getOverrideString( "SCREEN_TITLE_HISTORY_DETAIL" );
		if (override == null || TextUtils.isEmpty( override ))
			override = AppPrefs.getInstance().getScreenTitle( this );

		if (TextUtils.isEmpty( override ))
			override = getString(StringRes.history_detail_title);

		setActionBarTitle(override);

		setContentView( ResourceIdsMain.activity_history_transaction_detail );

		this.data = (TransactionData)getIntent().getSerializableExtra( "com.tordaria.ingosdk.android.extra.transaction.data" );
		// Stored in the shared TransactionManager so code outside this screen can read the current
		// transaction id.
		TransactionManager.getInstance().setTransactionId( data.transactionId );
		
        // The status icon, spinner and calendar are chosen from the state, both status codes, the
        // type id and the expected load date parsed from its ISO 8601 string.
        HistoryUtils.setImageViewDrawableBasedOnStateAndStatus(statusImage, statusSpinner, calendar, 
        		data.state, data.processingStatus, data.loadStatus,
        		data.mobileTransactionTypeId,DateUtils.dateFromISO8601DateString(data.expectedLoadDate));

        // take last 12 characters of transaction IDs
    	if (data != null && data.transactionId != null && (data.transactionId.length() - 12) >= 0)
    	{
    		// For a 20-character id this keeps characters 9 to 20; ids of 12 characters or fewer
    		// are shown whole.
    		transactionId.setText(data.transactionId.substring(data.transactionId.length() - 12));
    	}
    	else
    	{
    		if (data != null)
    			transactionId.setText(data.transactionId);
    	}
        
    	String resultDepAmount = "";
    	// Deposit amount and funded-on date are shown only when either status is 1011, 1101 or
    	// 1005; otherwise their rows keep their initial visibility.
    	if ( data.loadStatus == 1011 || data.loadStatus == 1101 || data.loadStatus == 1005
    	  || data.processingStatus == 1011 || data.processingStatus == 1101 || data.processingStatus == 1005)
    	{
            // loadAmount holds pennies; StringUtils turns it into the dollar display string.
            resultDepAmount = StringUtils.getDollarAmountDisplayStringFromPennyAmount(this, data.loadAmount);
            depositAmount.setText(resultDepAmount);
            depositAmountLayout.setVisibility(View.VISIBLE);
            HistoryUtils.populateDateTextViewWithDateString(fundedOn, data.actualLoadDate);
            fundedOnLayout.setVisibility(View.VISIBLE);
    	}
    	
    	// The check amount is shown for every transaction, whatever its status.
    	resultDepAmount = StringUtils.getDollarAmountDisplayStringFromPennyAmount(this, data.amount);
    	checkAmount.setText(resultDepAmount);
    	HistoryUtils.setTransactionHeader(detailHeader, data);
    	
    	frontPreview.setText("Front");
    	backPreview.setText("Back");
    	
    	// For type 400 the image section is hidden and no image task is created, so frontTask and
    	// backTask stay null, which onDestroy checks.
    	if(data.mobileTransactionTypeId == 400)
    	{
            checkImageLayout.setVisibility(View.GONE);
    	}
    	else
    	{
        	// fetch the front image and preview
        	GetImageBytesAsyncTask.GetImageBytesInfo frontInfo = new GetImageBytesAsyncTask.GetImageBytesInfo();
            frontInfo.isTransactionImage = true;
            frontInfo.imageSide = 0;
            frontInfo.imageType = 0;
            frontInfo.transactionId = this.data.transactionId;
            frontTask = new GetImageBytesAsyncTask( new GetImageBytesAsyncTask.GetImageBytesCallback(this)
            {
                @Override
                public void onImageResult( GetImageBytesAsyncTask.GetImageBytesResult result )
                {
                    frontPreview.setPreviewFromBytes(result.image);
                    frontPreview.hideProgress(true);
                }

                @Override
                public void onFailure(MobileStatusResponse res) {
                    // On failure the preview stays empty with its text and camera hidden, and the
                    // spinner is removed so it does not keep spinning.
                    frontPreview.hideTextAndCamera();
                    frontPreview.hideProgress(true);
                }
            }, frontInfo, false, false );

            // get the back and preview
            GetImageBytesAsyncTask.GetImageBytesInfo backInfo = new GetImageBytesAsyncTask.GetImageBytesInfo();
            backInfo.isTransactionImage = true;
            backInfo.imageSide = 1;
            backInfo.imageType = 0;
            backInfo.transactionId = this.data.transactionId;
            backTask = new GetImageBytesAsyncTask( new GetImageBytesAsyncTask.GetImageBytesCallback(this)
            {
                @Override
                public void onImageResult( GetImageBytesAsyncTask.GetImageBytesResult result )
                {
                    backPreview.setPreviewFromBytes(result.image);
                    backPreview.hideProgress(true);

                }

                @Override
                public void onFailure(MobileStatusResponse res)
                {
                    backPreview.hideTextAndCamera();
                    backPreview.hideProgress(true);
                }
            }, backInfo, false, false );

            // Progress is shown and placeholders are hidden before execution, so both previews
            // show a spinner until their callback runs.
            frontPreview.showProgress();
            backPreview.showProgress();
            frontPreview.hideTextAndCamera();
            backPreview.hideTextAndCamera();
            // THREAD_POOL_EXECUTOR lets the front and back downloads run at the same time instead
            // of one after the other on AsyncTask's default serial executor.
            frontTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            backTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    	}
    	
    	// Type 200 always shows a zero fee; statuses 1009, 1010 and 1007 hide the fee row;
    	// otherwise a fee of -1 shows the unavailable text and any other value is formatted from
    	// pennies.
    	if(data.mobileTransactionTypeId == 200)
    	{
    		feeLayout.setVisibility(View.VISIBLE);
        	resultDepAmount = StringUtils.getDollarAmountDisplayStringFromPennyAmount(this, 0L);
        	fee.setText(resultDepAmount);
    	}
    	else if(data.loadStatus == 1009 || data.loadStatus == 1010 || data.loadStatus == 1007
    			|| data.processingStatus == 1009 || data.processingStatus == 1010 || data.processingStatus == 1007)
    	{
    		feeLayout.setVisibility(View.GONE);
    	}
    	else
    	{
    		if( data.fee == -1 )
    			fee.setText(StringRes.fee_unavailable);
    		else
    		{
        		resultDepAmount = StringUtils.getDollarAmountDisplayStringFromPennyAmount(this, data.fee);
        		fee.setText(resultDepAmount);
    		}
    	}

    	// The expected fund date row appears only for type 200 and is hidden for every other type.
    	if(data.mobileTransactionTypeId == 200)
    	{
    		expectedFundDateLayout.setVisibility(View.VISIBLE);
    		HistoryUtils.populateDateTextViewWithDateString(expectedFundDate, data.expectedLoadDate);
    	}
    	else
    	{
    		expectedFundDateLayout.setVisibility(View.GONE);
    	}
    	
    	// A configured funding destination name replaces the card label, with its first letter
    	// upper-cased and a colon added, so "card" becomes "Card:".
    	String destName = InstanceManager.getBuildConfigs().getOverrideString( "FUNDING_DESTINATION_NAME" );
    	if(destName != null && !TextUtils.isEmpty(destName))
    	{
    		String label = destName.substring(0, 1).toUpperCase() + destName.substring(1) + ":";
    		cardNameLabel.setText(label);
    	}

    	// With both fields empty the row is hidden; otherwise nickname "Main" and last four "1234"
    	// give "Main (1234)", only the digits give "(1234)", and only the nickname gives "Main "
    	// with a trailing space.
    	if(TextUtils.isEmpty(this.data.cardNickname) && TextUtils.isEmpty(this.data.lastFourDigitsOfCard))
    	{
            cardNicknameLayout.setVisibility(View.GONE);
    	}
    	else
    	{
    		StringBuilder sb = new StringBuilder();
    		if(!TextUtils.isEmpty(this.data.cardNickname))
    		{
    			sb.append(this.data.cardNickname);
    			sb.append(" ");
    		}
    		
    		if(!TextUtils.isEmpty(this.data.lastFourDigitsOfCard))
    		{
    			sb.append("(");
    			sb.append(this.data.lastFourDigitsOfCard);
    			sb.append(")");
    		}
    		
    		cardName.setText(sb.toString());
    	}

    	HistoryUtils.populateDateTextViewWithDateString(submitDate, data.createdOn);
    	HistoryUtils.setTransactionType(transactionType, data);
    	    	
    	// The decline row is shown only for a non-empty message; it is never hidden here, so
    	// otherwise it keeps its initial visibility.
    	if( data.declineReasonMessage != null && data.declineReasonMessage.length() > 0)
    	{
        	declineLayout.setVisibility(View.VISIBLE);
        	declineReason.setText(data.declineReasonMessage);
    	}

        // Processing status 1014 or 1016 shows the complete-check button, which opens the franking
        // screen with this transaction id set in TransactionManager.
        if(data.processingStatus == 1014 ||
                data.processingStatus == 1016)
        {
            TransactionManager.getInstance().setTransactionId( data.transactionId );
            completeCheck.setVisibility(View.VISIBLE);
            completeCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCheckFrankingActivity();
                }
            });
        }
	}

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Both tasks are null for type 400, hence the null checks; cancel(true) allows a download
        // still in progress to be interrupted.
        if(frontTask != null && !frontTask.isCancelled())
            frontTask.cancel(true);

        if(backTask != null && !backTask.isCancelled())
            backTask.cancel(true);

        if(backPreview != null)
            backPreview.recycle();

        if(frontPreview != null)
            frontPreview.recycle();
    }

    /**
     * Finishing after starting the franking screen removes this detail screen from the back stack.
     */
    public void showCheckFrankingActivity(){
        Intent franking = new Intent(this, CheckFrankingActivity.class);
        startActivity(franking);
        finish();
    }

	/**
	 * Opens ViewImageActivity with the image bytes of a fetched result, passed under the same
	 * extra key this activity reads its transaction data from.
	 */
	public class ShowImageClickListener implements View.OnClickListener
	{
        private final GetImageBytesAsyncTask.GetImageBytesResult result;
		
		public ShowImageClickListener(GetImageBytesAsyncTask.GetImageBytesResult result)
		{
            this.result = result;
		}

		@Override
		public void onClick(View v) 
		{
			Intent showImageIntent = new Intent( HistoryTransactionDetailActivity.this, ViewImageActivity.class );
			showImageIntent.putExtra( "com.tordaria.ingosdk.android.extra.transaction.data", result.image );
			startActivity(showImageIntent);
		}		
	}

	@Override
	public String getCancellingWhere() 
	{
    	return "CANCEL_ON_FRANKING";
	}

    /**
     * Finishes directly without calling super.onBackPressed, so any back handling in the parent
     * classes is skipped.
     */
    @Override
    public void onBackPressed()
    {
        finish();
    }
}
