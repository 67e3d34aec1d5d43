/*
 * Pages through the session's cards, one CardFragment per card, with a page indicator, a
 * speed-bump line and an empty-state message. Each constructor inflates the layout into this view
 * and then calls init. init finds the child views, builds a new adapter from the UserSession's
 * card response, replaces the page-change listener, colors the indicator from branding and sets
 * the texts. refresh re-runs init and keeps the selected page. getCurrentCard reads the card at
 * the pager's position through the adapter.
 */
package com.tordaria.ingosdk.android.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.greendotmobilesdk.StringRes;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.tordaria.ingosdk.android.http.json.model.Card;
import com.tordaria.ingosdk.android.http.json.response.MobileCardResponse;
import com.tordaria.ingosdk.android.manager.IngoBranding;
import com.tordaria.ingosdk.android.manager.IngoBuildConfigs;
import com.tordaria.ingosdk.android.manager.InstanceManager;
import com.tordaria.ingosdk.android.manager.UserSession;
import com.tordaria.ingosdk.android.ui.activity.AbstractIngoActivity;
import com.tordaria.ingosdk.android.ui.fragment.CardFragment;
import com.tordaria.ingosdk.android.util.ColorUtils;
import com.rd.PageIndicatorView;

public class CardPagerView extends LinearLayout {
	/**
	 * Read once per instance when it is constructed, and handed to each CardFragment the adapter
	 * creates.
	 */
	public boolean editEnabled = InstanceManager.getBuildConfigs().isCardCrudEnabled();
	
	public IngoTextView limit;
	public ViewPager pager;
	public PageIndicatorView indicator;
	/**
	 * Kept so init can remove the previous listener before adding a new one; otherwise every
	 * refresh would stack another listener.
	 */
	private ViewPager.OnPageChangeListener pageChangeListener;
	
	public CardPagerView(Context context) {
		super(context);
		LayoutInflater vi = LayoutInflater.from(context);
		vi.inflate(ResourceIdsMain.viewCardPager, this); 
		init();
	}
	
	/**
	 * Takes the fragment manager directly; the other constructors get it by casting the context to
	 * AbstractIngoActivity, which fails in any other context.
	 */
	public CardPagerView(Context context, FragmentManager fragmentManager) {
		super(context);
		LayoutInflater vi = LayoutInflater.from(context);
		vi.inflate(ResourceIdsMain.viewCardPager, this); 
		init(fragmentManager);
	}
	
	public CardPagerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater vi = LayoutInflater.from(context);
		vi.inflate(ResourceIdsMain.viewCardPager, this); 
		init();
	}
	
	public CardPagerView(Context context, AttributeSet attrs, int attribute) {
		super(context, attrs);
		LayoutInflater vi = LayoutInflater.from(context);
		vi.inflate(ResourceIdsMain.viewCardPager, this); 
		init();
	}
	
	// re-initializes the view while keeping the selected page
	public void refresh() {
		// The index is captured before init because installing a new adapter moves the pager back
		// to the first page.
		int selectedIndex = pager.getCurrentItem();
		init();
		pager.setCurrentItem(selectedIndex);
	}
	
	public void init() {
		init(((AbstractIngoActivity) getContext()).getSupportFragmentManager());
	}
	
	public void init(FragmentManager fragmentManager) {
		limit = (IngoTextView) findViewById(ViewIds.cardPagerLimit);
		indicator = (PageIndicatorView) findViewById(ViewIds.cardPagerIndicator);
		pager = (ViewPager) findViewById(ViewIds.cardPager);
		
		UserSession userSession = InstanceManager.getInstance().retrieveInstance(UserSession.class);
		// Without a session, no adapter or listener is set, and on the first call the pager has no
		// adapter at all.
		if (userSession != null) {
			MobileCardResponse cardResponse = userSession.getMobileCardResponse();
			pager.setAdapter(new CardFragmentStatePagerAdapter(fragmentManager, cardResponse, editEnabled));
			if (pageChangeListener != null) {
				pager.removeOnPageChangeListener(pageChangeListener);
			}
			pageChangeListener = new ViewPager.OnPageChangeListener() {
				
				@Override 
				public void onPageSelected(int position) {
					// Keeps the indicator in step with swipes and updates the limit text for the
					// new card.
					indicator.onPageSelected(position); 
					setRemainingTransactionLimitText();
				}
				
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
					
				}
				
				@Override
				public void onPageScrollStateChanged(int state) {
					
				}
			};
			pager.addOnPageChangeListener(pageChangeListener);
			indicator.setViewPager(pager);
		}

		IngoBranding branding = IngoBranding.getInstance();
		if (branding != null) {
			// The branding header color string is converted to an int for the indicator dots.
			this.indicator.setSelectedColor(ColorUtils.convertStringColorToInt(branding.getHeaderColor()));
			this.indicator.setUnselectedColor(ColorUtils.convertStringColorToInt(branding.getHeaderColor()));
		}
		
		// Runs once, 200 ms after init, in addition to each page selection.
		postDelayed( new Runnable() {
			@Override
			public void run() {
				setRemainingTransactionLimitText();
			}
		}, 200);
		

		// The empty view is hidden only when there is at least one card; otherwise it keeps its
		// layout visibility.
		if (pager.getAdapter() != null && pager.getAdapter().getCount() > 0) {
			findViewById(ViewIds.cardPagerEmpty).setVisibility(View.GONE);
		}
		

		// When build configs are absent this stays null, and String.format renders it as the text
		// null.
		String fundDestination = null;
		IngoBuildConfigs builds = InstanceManager.getBuildConfigs();
		if (builds != null) {
			fundDestination = builds.getOverrideString("FUNDING_DESTINATION_NAME");
			if (fundDestination == null || TextUtils.isEmpty(fundDestination)) {
				fundDestination = this.getContext().getString(StringRes.fundingDestinationName);
			}
		}
		TextView speedBump = (TextView)findViewById(ViewIds.cardPagerSpeedBump);
		speedBump.setText(String.format(this.getContext().getString(StringRes.cardPagerSpeedBump), fundDestination));

		// The first clause always holds once the others do, so this runs only for a non-null
		// adapter with zero cards. The speed bump is hidden, and in a nonzero SDK mode the empty
		// text is replaced.
		if ((pager.getAdapter() == null || pager.getAdapter().getCount() != 1) &&
			pager.getAdapter() != null &&
			pager.getAdapter().getCount() == 0) {
			findViewById(ViewIds.cardPagerSpeedBump).setVisibility(View.INVISIBLE);
			if (branding != null && branding.getSdkMode() != 0) {
				((TextView)findViewById(ViewIds.cardPagerEmpty)).setText(this.getContext().getString(StringRes.cardPagerEmptyText));
			}
		}
	}
	
	/**
	 * The card fetched here is not used; the only visible effect is hiding the limit text when
	 * there is at least one card.
	 */
	private void setRemainingTransactionLimitText() {
		if (pager.getAdapter() != null && pager.getAdapter().getCount() > 0) {
			((CardFragmentStatePagerAdapter)pager.getAdapter()).getCard(pager.getCurrentItem());
			limit.setVisibility(View.GONE);
		}
	}
	
	/**
	 * FragmentStatePagerAdapter creates a CardFragment per position on demand and may destroy
	 * off-screen ones, keeping only their saved state.
	 */
	public class CardFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
		private MobileCardResponse cardResponse;
		
		public CardFragmentStatePagerAdapter(FragmentManager fm, MobileCardResponse cardResponse, boolean editEnabled) {
            super(fm);
            this.cardResponse = cardResponse;
        }

		@Override
        public Fragment getItem(int position) {
			// Precondition: 0 <= position < getCount(). Without a card list this throws instead of
			// returning null.
			if (cardResponse != null && cardResponse.cards != null) {
				Bundle args = new Bundle();
				args.putSerializable("com.tordaria.ingosdk.android.extra.card", cardResponse.cards.get(position));
				// The edit flag is taken from the enclosing view's field.
				args.putBoolean("com.tordaria.ingosdk.android.extra.editEnabled", CardPagerView.this.editEnabled);
				
				Fragment f = new CardFragment();
				f.setArguments(args);
				
				return f;
			} else {
				throw new RuntimeException("Cannot Get Non-Existant Item");
			}
        }

        @Override
        public int getCount() {
        	// A null response or card list gives zero pages, so the pager never calls getItem in
        	// that case.
        	if (cardResponse != null && cardResponse.cards != null) {
        		return cardResponse.cards.size();
        	}
        	
            return 0;
        }
        
        /**
         * Throws when there is no card list; an out-of-range position throws from List.get.
         */
        public Card getCard(int position) {
        	if (cardResponse != null && cardResponse.cards != null) {
        		return cardResponse.cards.get(position);
        	} else {
        		throw new RuntimeException("Cannot Get Non-Existant Item");
        	}
        }
    }
	
	/**
	 * With no adapter (no session during init) this throws NullPointerException, and with an empty
	 * card list List.get throws.
	 */
	public Card getCurrentCard() {
		return ((CardFragmentStatePagerAdapter)pager.getAdapter()).getCard(pager.getCurrentItem());
	}
}
