/*
 * Shows the signed-in user's transaction history as a list grouped under date headers. Each time
 * the screen resumes with a valid session it fetches the first page, stores the response in the
 * shared UserSession, and rebuilds HistoryAdapter from it. The adapter flattens the transactions
 * into one list of String headers and TransactionData rows, and getView picks the layout by item
 * type. Tapping a transaction row, or arriving with a transaction id extra, opens the detail
 * screen. Branding applies the partner logo, background and a screen title chosen through
 * fallbacks.
 */
package com.tordaria.ingosdk.android.ui.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.greendotmobilesdk.StringRes;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.tordaria.ingosdk.android.http.asynctask.callback.BaseApiCallAsyncTaskCallback;
import com.tordaria.ingosdk.android.http.json.model.TransactionData;
import com.tordaria.ingosdk.android.http.json.request.GetTransactionHistoryRequest;
import com.tordaria.ingosdk.android.http.json.response.TransactionSearchResponse;
import com.tordaria.ingosdk.android.http.json.response.base.MobileStatusResponse;
import com.tordaria.ingosdk.android.manager.IngoBranding;
import com.tordaria.ingosdk.android.manager.InstanceManager;
import com.tordaria.ingosdk.android.manager.UserSession;
import com.tordaria.ingosdk.android.persistent.AppPrefs;
import com.tordaria.ingosdk.android.ui.view.CalendarTextView;
import com.tordaria.ingosdk.android.ui.view.IngoTextView;
import com.tordaria.ingosdk.android.util.ColorUtils;
import com.tordaria.ingosdk.android.util.DateUtils;
import com.tordaria.ingosdk.android.util.HistoryUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Activity responsible for displaying the transaction history
 */
public class HistoryActivity extends AbstractIngoActivity {
	/**
	 * Adapter over one mixed list: a String item is a date header and a TransactionData item is a
	 * transaction row.
	 */
	public class HistoryAdapter extends BaseAdapter {

		/**
		 * Kept as given, while the rows actually shown come from items.
		 */
		public TransactionSearchResponse	transactionSearchResponse;
		public List<Object>					items;

		/**
		 * Only transactions whose state is 3 or 4 are added. A header is added before the first
		 * kept transaction and again whenever a transaction's day differs from the last header's
		 * day. For example, kept transactions dated 5 Mar, 5 Mar, 4 Mar give items [header, t1,
		 * t2, header, t3]. Because each date is compared only with the last header, a later return
		 * to an earlier day starts a new header.
		 */
		public HistoryAdapter(TransactionSearchResponse transactionSearchResponse) {
			this.transactionSearchResponse = transactionSearchResponse;

			items = new LinkedList();
			Calendar lastSectionDate = null;

			List<TransactionData> transactionDataList = transactionSearchResponse.searchResults;

			for (TransactionData transactionData : transactionDataList) {
				if (transactionData.state == 3 || transactionData.state == 4) {
					Date createdOn = DateUtils.dateFromISO8601DateString(transactionData.createdOn);
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(createdOn);

					// The first kept transaction always opens a section, since there is no earlier
					// header to compare with.
					if (lastSectionDate == null) {
						lastSectionDate = calendar;

						String headerString = HistoryUtils.getDateHeaderString(calendar);

						items.add(headerString);
					} else if (calendar.get(Calendar.YEAR) != lastSectionDate.get(Calendar.YEAR) || calendar.get(Calendar.MONTH) != lastSectionDate.get(Calendar.MONTH) ||
							calendar.get(Calendar.DAY_OF_MONTH) != lastSectionDate.get(Calendar.DAY_OF_MONTH)) {
						lastSectionDate = calendar;

						String headerString = HistoryUtils.getDateHeaderString(calendar);

						items.add(headerString);
					}

					items.add(transactionData);
				}
			}
		}

		/**
		 * A recycled view is reused only if it contains the header text view. The list mixes two
		 * layouts and the adapter reports no view types, so a recycled transaction row must be
		 * inflated anew rather than reused.
		 */
		private View getHeader(View convertView, String title) {
			if (convertView == null || convertView.findViewById(ViewIds.historyHeaderText) == null) {
				LayoutInflater inflater = LayoutInflater.from(HistoryActivity.this);
				convertView = inflater.inflate(ResourceIdsMain.historyHeaderItem, null);
			}

			IngoTextView label = (IngoTextView) convertView.findViewById(ViewIds.historyHeaderText);

			label.setText(title);

			return convertView;
		}

		/**
		 * Reuses convertView only when it is a transaction-row layout, checked by the transaction
		 * header id; otherwise it inflates a new row. Then HistoryUtils fills the texts and the
		 * status image, progress bar and calendar from the transaction's state and statuses.
		 */
		private View getTransactionItem(View convertView, final TransactionData transactionData) {
			if (convertView == null || convertView.findViewById(ViewIds.transactionHeader) == null) {
				LayoutInflater inflater = LayoutInflater.from(HistoryActivity.this);
				convertView = inflater.inflate(ResourceIdsMain.historyTransactionItem, null);
			}

			HistoryUtils.setTransactionHeader((IngoTextView) convertView.findViewById(ViewIds.transactionHeader), transactionData);
			HistoryUtils.setTransactionSubHeader((IngoTextView) convertView.findViewById(ViewIds.transactionSubHeader), transactionData);
			HistoryUtils.setTransactionAmount((IngoTextView) convertView.findViewById(ViewIds.transactionAmount), transactionData);
			HistoryUtils.setImageViewDrawableBasedOnStateAndStatus(
					(ImageView) convertView.findViewById(ViewIds.transactionStatusImage),
					(ProgressBar) convertView.findViewById(ViewIds.transactionProgressBar),
					(CalendarTextView) convertView.findViewById(ViewIds.transactionCalendar),
					transactionData.state,
					transactionData.processingStatus,
					transactionData.loadStatus,
					transactionData.mobileTransactionTypeId,
					DateUtils.dateFromISO8601DateString(transactionData.expectedLoadDate));

			return convertView;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the id, so ids are stable only until the adapter is rebuilt.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Object item = getItem(position);

			// Strings were only ever added as headers in the constructor, so every other item is
			// cast to TransactionData.
			if (item instanceof String) {
				return getHeader(convertView, (String) item);
			} else {
				return getTransactionItem(convertView, (TransactionData) item);
			}
		}

	}

	/**
	 * Number of transactions asked for in each history request.
	 */
	private static final int PAGE_SIZE = 20;

	private int				lastFetchSize	= 0;
	public ListView		listView;
	public ImageView		logo;
	public LinearLayout	root;

	/**
	 * A null reference number asks for the first page and replaces the session's stored response.
	 * A non-null one appends the page's results to the stored response, which must already exist
	 * from an earlier first-page fetch.
	 */
	private void fetchTransactionHistory(final String pagingTransactionReferenceNumber) {
		GetTransactionHistoryRequest request = new GetTransactionHistoryRequest();
		request.pagingTransactionReferenceNumber = pagingTransactionReferenceNumber;
		request.pageSize = PAGE_SIZE;

		executeApiCallAsyncTask(new BaseApiCallAsyncTaskCallback(this) {
			@Override
			public void onSuccess(MobileStatusResponse response) {
				TransactionSearchResponse transactionSearchResponse = (TransactionSearchResponse) response;

				UserSession userSession = InstanceManager.getInstance().retrieveInstance(UserSession.class);

				lastFetchSize = transactionSearchResponse.searchResults.size();
				if (pagingTransactionReferenceNumber == null) {
					userSession.setTransactionSearchResponse(transactionSearchResponse);
				} else {
					TransactionSearchResponse currentSearchResponse = userSession.getTransactionSearchResponse();

					currentSearchResponse.searchResults.addAll(transactionSearchResponse.searchResults);
				}

				// A new adapter is built on every successful fetch, replacing the previous list
				// content.
				listView.setAdapter(new HistoryAdapter(transactionSearchResponse));
				if (listView.getAdapter().getCount() == 0) {
					// With no rows, the click listener is removed and the empty view is shown.
					listView.setOnItemClickListener(null);
					findViewById(ViewIds.historyEmptyView).setVisibility(View.VISIBLE);
				} else {
					// INVISIBLE hides the empty view but keeps its layout space.
					findViewById(ViewIds.historyEmptyView).setVisibility(View.INVISIBLE);
					listView.setOnItemClickListener(new ListView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							Object item = listView.getAdapter().getItem(position);

							// Header rows are ignored; only transaction rows open the detail
							// screen, with request code 32, so a result from it comes back through
							// onActivityResult.
							if (item instanceof TransactionData) {
								Intent historyDetailIntent = new Intent(HistoryActivity.this, HistoryTransactionDetailActivity.class);
								TransactionData transactionData = (TransactionData) item;
								historyDetailIntent.putExtra("com.tordaria.ingosdk.android.extra.transaction.data", transactionData);
								startActivityForResult(historyDetailIntent, 32);
							}
						}
					});
				}

				// Runs only after the list has loaded, because the lookup reads the response just
				// stored in the session. Clearing the extras afterwards stops later resumes, which
				// fetch again, from reopening the same details.
				if (getIntent().hasExtra("com.tordaria.ingosdk.android.extratransactionId")) {
					showHistoryDetailsScreenForTransactionId(getIntent().getStringExtra("com.tordaria.ingosdk.android.extratransactionId"));
					getIntent().replaceExtras(new Bundle());
				}
			}
		}, request);

	}

	/**
	 * Linear search of the session's stored results, including those the adapter filters out. It
	 * returns the first transaction whose id matches, or null.
	 */
	private TransactionData retrieveSearchResultForTransactionId(String transactionId) {
		// Find all history array records
		UserSession userSession = InstanceManager.getInstance().retrieveInstance(UserSession.class);
		TransactionSearchResponse response = userSession.getTransactionSearchResponse();
		List<TransactionData> resultsList = response.searchResults;

		for (final TransactionData transactionData : resultsList) {
			if (transactionData.transactionId.equals(transactionId)) {
				return transactionData;
			}
		}

		return null;
	}

	/**
	 * Does nothing when the id is not among the stored results.
	 */
	private void showHistoryDetailsScreenForTransactionId(String transactionId) {
		TransactionData transactionData = retrieveSearchResultForTransactionId(transactionId);

		if (transactionData != null) {
			Intent historyDetailIntent = new Intent(HistoryActivity.this, HistoryTransactionDetailActivity.class);
			historyDetailIntent.putExtra("com.tordaria.ingosdk.android.extra.transaction.data", transactionData);
			startIngoActivity(historyDetailIntent);
		}
	}

	@Override
	public void applyBranding() {
		super.applyBranding();

		IngoBranding branding = IngoBranding.getInstance();

		try {
			Resources resources = getResources();
			// getIdentifier returns 0 for an unknown name; getDrawable then throws
			// NotFoundException, which is caught so a missing logo only logs an error.
			int resourceId = resources.getIdentifier(branding.getPartnerLogo(), "drawable", getApplicationContext().getPackageName());
			Drawable logoDrawable = getResources().getDrawable(resourceId);
			logo.setImageDrawable(logoDrawable);
		} catch (Resources.NotFoundException e) {
			logger.error("Could not find partner logo", e);
		}

		// The plain colour is set first. The background image below replaces it when found, so the
		// colour remains when the image lookup fails.
		int contentColor = ColorUtils.convertStringColorToInt(branding.getContentBackgroundColor());
		root.setBackgroundColor(contentColor);

		try {
			Resources resources = getResources();
			int entityImage = resources.getIdentifier(branding.getContentBackgroundImage(), "drawable", getApplicationContext().getPackageName());
			Drawable drawable = resources.getDrawable(entityImage);
			root.setBackgroundDrawable(drawable);
		} catch (Exception ex) {
			logger.error("Could not find partner background", ex);
		}

		// Title fallbacks in order: the build-config override, then the title saved in AppPrefs,
		// then the bundled history title string.
		String title = InstanceManager.getBuildConfigs().getOverrideString("SCREEN_TITLE_HISTORY_LIST");
		if (title == null || TextUtils.isEmpty(title)) {
			title = AppPrefs.getInstance().getScreenTitle(HistoryActivity.this);
		}
		if (TextUtils.isEmpty(title)) {
			title = getString(StringRes.historyScreenTitle);
		}

		setActionBarTitle(title);
	}

	@Override
	public void gatherViews() {
		// These views are read later by applyBranding and by the fetch callback.
		logo = (ImageView) findViewById(ViewIds.historyLogo);
		root = (LinearLayout) findViewById(ViewIds.historyRoot);
		listView = (ListView) findViewById(ViewIds.historyListView);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Passes RESULT_CLOSE_ALL on to this screen's caller and closes, so the result keeps
		// moving back through each screen that started the next.
		if (resultCode == RESULT_CLOSE_ALL) {
			setResult(RESULT_CLOSE_ALL);
			finish();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// Fetching on every resume also refreshes the list after returning from the detail screen.
		if (isSessionValid()) {
			fetchTransactionHistory(null);
		}
	}

	@Override
	public void initOnCreate(Bundle savedInstanceState) {
		setContentView(ResourceIdsMain.activityHistory);
	}
}
