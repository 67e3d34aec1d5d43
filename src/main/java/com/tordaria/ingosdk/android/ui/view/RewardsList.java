/*
 * Shows campaign rewards in a ListView. loadRewards wraps the response's rewards in a
 * RewardsAdapter, which places one String header marker before them and binds rows on demand. The
 * header's claim-all button and each row's claim button both report IDs through the same
 * RewardsListCallback. Binding a reward that has not yet been viewed reports it once through
 * onRewardViewed. Header and reward rows are told apart by the String marker in the data list and,
 * for recycled views, by whether the view carries a tag.
 */
package com.tordaria.ingosdk.android.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.tordaria.ingosdk.android.http.json.model.CampaignReward;
import com.tordaria.ingosdk.android.http.json.response.CampaignRewardsResponse;
import com.tordaria.ingosdk.android.manager.IngoBranding;
import com.tordaria.ingosdk.android.persistent.AppPrefs;
import com.tordaria.ingosdk.android.util.ColorUtils;
import com.tordaria.ingosdk.android.util.DateUtils;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class RewardsList extends ListView {

	public RewardsList(Context context) {
		super(context);
	}

	public RewardsList(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
	}

	public RewardsList(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Replaces any earlier adapter, so each call rebuilds every row from the given response.
	 * rewards.campaignRewards must be non-null because the adapter reads its size.
	 */
	public void loadRewards(CampaignRewardsResponse rewards, Context context, RewardsListCallback callback) {
		this.setAdapter(new RewardsAdapter(rewards.campaignRewards, context, callback));
	}
	
	public class RewardsAdapter extends BaseAdapter {

		/**
		 * Position 0 holds the String header marker and positions 1 to n hold the rewards in
		 * response order, so getCount is one more than the number of rewards.
		 */
		private List data;
		private Context context;
		/**
		 * Holds the reward IDs in response order, without the header slot, so allIds[i] belongs to
		 * data position i + 1. The claim-all button hands the whole array to onRewardClick.
		 */
		public String[] allIds;
		public RewardsListCallback callback;
		
		public RewardsAdapter(List<CampaignReward> rewards, Context context, RewardsListCallback callback) {
			this.context = context;
			this.data = new LinkedList();
			this.callback = callback;
			allIds = new String [rewards.size()];
			
			data.add("Header"); // Add header row
			for(int i = 0; i < rewards.size(); i++) {
				data.add(rewards.get(i));
				allIds[i] = rewards.get(i).campaignRewardId;
			}
		}
		
		@Override
		public int getCount() {
			return data != null ? data.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			Object returnObj = null;
			if(data != null) {
				returnObj = data.get(position);
			}
			return returnObj;
		}

		@Override
		public long getItemId(int position) {
			long itemId = 0;
			if(data != null) {
				itemId = data.get(position).hashCode();
			}
			return itemId;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View returnView = null;

			if(context == null || data == null) {
				return returnView;
			}

			Object listObject = data.get(position);

			// check for a header row
			if(listObject instanceof String) {
				returnView = convertView;
				// Reward rows are tagged with their reward below and the header never is. A
				// recycled view that has a tag is therefore a reward row and is not reused for the
				// header.
				if(returnView == null || returnView.getTag() != null) {
					LayoutInflater inflater = LayoutInflater.from(context);
					returnView = inflater.inflate(ResourceIdsMain.resIdRewardsHeaderLayout, null);
				}

				View claimAllText = returnView.findViewById(ViewIds.claimAllButton);
				claimAllText.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						callback.onRewardClick(allIds);
					}
				});
				// The claim-all button shows only when the stored preference is exactly the string
				// "true". Any other value, null included, hides it and turns off its clicks.
				if ("true".equals(AppPrefs.getInstance().getClaimAllRewardsEnabled(getContext()))) {
					returnView.findViewById(ViewIds.claimAllButton).setVisibility(View.VISIBLE);
				} else {
					// hide the button and stop it from taking clicks
					returnView.findViewById(ViewIds.claimAllButton).setVisibility(View.GONE);
					returnView.findViewById(ViewIds.claimAllButton).setClickable(false);
				}
			} else { // it's a reward
				final CampaignReward reward = (CampaignReward)data.get(position);

				returnView = convertView;
				// Inflates a new row when there is nothing to reuse or the recycled view is the
				// untagged header. The row is then tagged so the next reuse check recognises it.
				if (returnView == null || returnView.getTag() == null) {
					LayoutInflater inflater = LayoutInflater.from(context);
					returnView = inflater.inflate(ResourceIdsMain.resIdRewardItemLayout, null);
				}
				returnView.setTag(reward);
				
				Date expiresDate = DateUtils.dateFromISO8601DateString(reward.expiryDate);
				String expires = "Expires ";
				// A parseable expiry is shown as month and day in GMT, giving "Expires MM/dd". If
				// parsing fails, the raw expiryDate string is appended as it is.
				expires += (expiresDate == null) ? reward.expiryDate : DateUtils.getMonthDayDisplayFromDate(expiresDate);

				TextView text = (TextView)returnView.findViewById(ViewIds.expiresText);
				text.setText(expires);
				
				text = (TextView)returnView.findViewById(ViewIds.titleText);
				text.setText(reward.title);
				
				text = (TextView)returnView.findViewById(ViewIds.subtitleText);
				text.setText(reward.subtitle);
				
				View claimBtn = returnView.findViewById(ViewIds.claimButton);
				claimBtn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						callback.onRewardClick(new String[] {reward.campaignRewardId});
					}
				});
				
				ImageView icon = (ImageView)returnView.findViewById(ViewIds.rewardImage);
				
				// if icon's background color is available as a GradientDrawable, insert the color from IngoBranding
				final Drawable background = icon.getBackground();
				// When the icon has a background, it is recoloured on every bind with the branding
				// navigation background color. A null color gives black through ColorUtils.
				if(background != null) {
					GradientDrawable gradient = (GradientDrawable) background;
					gradient.setColor(ColorUtils.convertStringColorToInt(IngoBranding.getInstance().getNavigationBackgroundColor()));
				}
				
				// isViewed is set on the CampaignReward object itself. onRewardViewed therefore
				// fires at most once per reward object, and the icon is visible only on that first
				// bind; later binds, such as after scrolling back, hide it.
				if(!reward.isViewed) {
					icon.setVisibility(View.VISIBLE);
					callback.onRewardViewed(reward.campaignRewardId);
					reward.isViewed = true;
				} else {
					icon.setVisibility(View.INVISIBLE);
				}
			}
			
			return returnView;
		}
		
	}

	public interface RewardsListCallback {
		
		public void onRewardViewed(String rewardID);
		
		/** For a single reward, the array of allIds will contain one element with that single ID. **/
		public void onRewardClick(String [] allIds);
		
	}

}
