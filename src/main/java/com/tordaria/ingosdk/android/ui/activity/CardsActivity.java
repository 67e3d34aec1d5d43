/*
 * Runs the screen that lists the user's registered cards in a pager and handles adding, editing
 * and deleting cards through dialog fragments, which call back into the interface methods here.
 * Each change is sent as an API request with its own callback. On success the callback dismisses
 * the dialog, shows a toast and asks for the registered card list again. That list's callback
 * stores the response in the UserSession and then refreshes the CardPagerView. Branding values
 * from IngoBranding style the logo, the background and the add-card menu icon, using the views
 * that gatherViews looks up.
 */
package com.tordaria.ingosdk.android.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.viewpager.widget.ViewPager;

import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.greendotmobilesdk.ResourceIdsSingle;
import com.renmenia.greendotmobilesdk.StringRes;
import com.tordaria.ingosdk.android.http.asynctask.CustomApiCallAsyncTask;
import com.tordaria.ingosdk.android.http.asynctask.GetRegisteredCardsAsyncTask;
import com.tordaria.ingosdk.android.http.asynctask.LocationRequiredApiCallAsyncTask;
import com.tordaria.ingosdk.android.http.asynctask.callback.BaseApiCallAsyncTaskCallback;
import com.tordaria.ingosdk.android.http.asynctask.callback.LocationRequiredApiCallAsyncTaskCallback;
import com.tordaria.ingosdk.android.http.json.model.Card;
import com.tordaria.ingosdk.android.http.json.model.Customer;
import com.tordaria.ingosdk.android.http.json.request.DeleteCardRequest;
import com.tordaria.ingosdk.android.http.json.request.GetRegisteredCardsRequest;
import com.tordaria.ingosdk.android.http.json.request.IsBinAllowedRequest;
import com.tordaria.ingosdk.android.http.json.request.IsCardAllowedRequest;
import com.tordaria.ingosdk.android.http.json.request.RegisterCardRequest;
import com.tordaria.ingosdk.android.http.json.request.UpdateCardExpirationRequest;
import com.tordaria.ingosdk.android.http.json.request.UpdateCardNicknameRequest;
import com.tordaria.ingosdk.android.http.json.response.BooleanResponse;
import com.tordaria.ingosdk.android.http.json.response.MobileCardResponse;
import com.tordaria.ingosdk.android.http.json.response.base.MobileStatusResponse;
import com.tordaria.ingosdk.android.manager.IngoBranding;
import com.tordaria.ingosdk.android.manager.InstanceManager;
import com.tordaria.ingosdk.android.manager.UserSession;
import com.tordaria.ingosdk.android.persistent.AppPrefs;
import com.tordaria.ingosdk.android.ui.dialog.ShowAlertDialog;
import com.tordaria.ingosdk.android.ui.dialog.ShowAttentionDialog;
import com.tordaria.ingosdk.android.ui.fragment.AddCardDialogFragment;
import com.tordaria.ingosdk.android.ui.fragment.CardFragment;
import com.tordaria.ingosdk.android.ui.fragment.EditCardDialogFragment;
import com.tordaria.ingosdk.android.ui.view.CardPagerView;
import com.tordaria.ingosdk.android.util.ColorUtils;
import com.tordaria.ingosdk.android.util.ViewUtils;

public class CardsActivity extends AbstractIngoActivity
	implements CardFragment.CardFragmentInterface, EditCardDialogFragment.EditCardInterface, AddCardDialogFragment.AddCardInterface {

	/**
	 * Tags under which the add and edit dialogs are shown in the support fragment manager.
	 */
	private static String REQUEST_ADD_CARD = "add_card";
	private static String REQUEST_EDIT_CARD = "edit_card";

	/**
	 * Set by gatherViews; applyBranding dereferences both, so they must be gathered before
	 * branding runs.
	 */
	public ImageView		logo;
	/**
	 * Also passed to ViewUtils when hiding the keyboard before a card is registered.
	 */
	public View				root;

	@Override
	public void gatherViews() {
		this.logo = (ImageView) this.findViewById(ViewIds.cardsLogo);
		this.root = this.findViewById(ViewIds.cardsRoot);
	}

	@Override
	public void initOnCreate(Bundle savedInstanceState) {
		setContentView(ResourceIdsMain.activityCards);

		ViewPager pager = (ViewPager) this.findViewById(ViewIds.cardsPager);
		// Title falls back in three steps: the build-config override, then the title stored in
		// AppPrefs, then the accountsTitle string resource.
		String pageTitle = InstanceManager.getBuildConfigs().getOverrideString("SCREEN_TITLE_ACCOUNTS");
		if( pageTitle == null || TextUtils.isEmpty(pageTitle)) {
			pageTitle = AppPrefs.getInstance().getScreenTitle(this);
		}
		pageTitle = TextUtils.isEmpty(pageTitle) ? this.getString(StringRes.accountsTitle) : pageTitle;
		setActionBarTitle(pageTitle);
	}

	@Override
	public void applyBranding() {
		super.applyBranding();

		IngoBranding ingoBranding = IngoBranding.getInstance();

		try{
			// getIdentifier returns 0 when no drawable has that name, and getDrawable(0) then
			// throws NotFoundException, so a missing logo only logs an error.
			int logoId = this.getResources().getIdentifier(ingoBranding.getPartnerLogo(), "drawable", this.getApplicationContext().getPackageName());
			Drawable logoImage = this.getResources().getDrawable(logoId);
			this.logo.setImageDrawable(logoImage);
		}	catch(Resources.NotFoundException nfe) {
			logger.error("Could not find partner logo", nfe);
		}

		// The solid colour is set first; if the background image below is found it replaces this
		// colour, otherwise the colour stays.
		this.root.setBackgroundColor(ColorUtils.convertStringColorToInt(ingoBranding.getContentBackgroundColor()));

		// Catches every Exception, not just NotFoundException, so any failure to load the
		// background image leaves the colour background in place.
		try{
			int bgId = this.getResources().getIdentifier(ingoBranding.getContentBackgroundImage(), "drawable", this.getApplicationContext().getPackageName());
			Drawable background = this.getResources().getDrawable(bgId);
			this.root.setBackgroundDrawable(background);
		} catch(Exception e) {
			logger.error("Could not find partner background", e);
		}
	}

	@Override
	public void editCardClicked(Card card) {
		this.showEditCardDialog(card);
	}

	@Override
	public void deleteCard(EditCardDialogFragment fragment, Card card) {
		// The nickname is wrapped in quotes before formatting, so a card named Home appears as
		// "Home" in the message. Only the confirm button gets a listener, which does the delete;
		// cancel just closes the alert.
		ShowAlertDialog.showAlertDialog(this, CardsActivity.class, StringRes.deleteCardTitle, String.format(this.getString(StringRes.deleteCardMessage), "\"" + card
			.cardNickname + "\""), StringRes.confirmDeleteButton, new ConfirmDeleteCardOnClickListener(fragment, card), StringRes.cancelDeleteButton, null);
	}

	@Override
	public void editCard(EditCardDialogFragment fragment, Card card, String newExpiration, String newNickname) {
		// See if we've updated the expiration date or the nickname (or both)
		UpdateCardExpirationRequest expirationRequest = null;
		UpdateCardNicknameRequest nicknameRequest = null;

		// add expiration request
		if( newExpiration != null ) {
			// Slashes are removed so the value compares with the stored card value, e.g. "12/25"
			// becomes "1225"; null becomes "" so the comparisons below never see null.
			newExpiration = newExpiration.replace("/", "");
		} else {
			newExpiration = "";
		}

		// An expiration request is built when the card had no expiration and a non-empty one was
		// entered, or when it had one and the new value differs. For example, stored "1225" with
		// an empty field sends "" for the expiration; an empty stored value with an empty field
		// sends nothing.
		if( (TextUtils.isEmpty(card.expirationMonthYear)
			&& !TextUtils.isEmpty(newExpiration)) || (!TextUtils.isEmpty(card.expirationMonthYear)
			&& !card.expirationMonthYear.equals(newExpiration)) ) {
			expirationRequest = new UpdateCardExpirationRequest();
			expirationRequest.cardId = card.cardId;
			expirationRequest.expirationMonthYear = newExpiration;
		}

		// add nickname request
		if( !card.cardNickname.equals(newNickname) ) {
			nicknameRequest = new UpdateCardNicknameRequest();
			nicknameRequest.cardId = card.cardId;
			nicknameRequest.cardNickname = newNickname;
		}

		// If we have an expiration request, fire that first, otherwise, just fire the nickname request
		if( expirationRequest != null ) {
			this.executeApiCallAsyncTask(new ExpirationCallback(fragment, nicknameRequest), expirationRequest);
		} else if( nicknameRequest != null ) {
			this.executeApiCallAsyncTask(new NicknameCallback(fragment), nicknameRequest);
		} else {
			fragment.dismiss();
		}
	}

	/**
	 * First step of the edit chain. The pending nickname request is sent only from onSuccess, and
	 * the card list is re-fetched exactly once, by whichever callback finishes the chain.
	 */
	public final class ExpirationCallback extends BaseApiCallAsyncTaskCallback {
		private EditCardDialogFragment fragment;
		private UpdateCardNicknameRequest nicknameRequest;

		public ExpirationCallback(EditCardDialogFragment fragment, UpdateCardNicknameRequest nicknameRequest) {
			super(CardsActivity.this);
			this.fragment = fragment;
			this.nicknameRequest = nicknameRequest;
		}

		@Override
		public void onSuccess(MobileStatusResponse response) {
			// A null nickname request means only the expiration changed, so this callback finishes
			// the edit itself.
			if( nicknameRequest != null ) {
				CardsActivity.this.executeApiCallAsyncTask(new NicknameCallback(fragment), nicknameRequest);
			} else {
				fragment.dismiss();
				Toast.makeText(CardsActivity.this, CardsActivity.this.getString(StringRes.cardUpdatedMessage), Toast.LENGTH_SHORT).show();
				GetRegisteredCardsRequest request = new GetRegisteredCardsRequest();
				GetRegisteredCardsIngoAsyncTaskCallback callback = new GetRegisteredCardsIngoAsyncTaskCallback();
				CardsActivity.this.executeAsyncTask(callback, new GetRegisteredCardsAsyncTask(callback, request));
			}
		}
	}

	/**
	 * Final step of an edit that changed the nickname, whether it was sent directly or after an
	 * expiration update.
	 */
	public final class NicknameCallback extends BaseApiCallAsyncTaskCallback {
		private EditCardDialogFragment fragment;

		public NicknameCallback(EditCardDialogFragment fragment) {
			super(CardsActivity.this);
			this.fragment = fragment;
		}

		@Override
		public void onSuccess(MobileStatusResponse response) {
			fragment.dismiss();
			Toast.makeText(CardsActivity.this, CardsActivity.this.getString(StringRes.cardUpdatedMessage), Toast.LENGTH_SHORT).show();
			GetRegisteredCardsRequest request = new GetRegisteredCardsRequest();
			GetRegisteredCardsIngoAsyncTaskCallback callback = new GetRegisteredCardsIngoAsyncTaskCallback();
			CardsActivity.this.executeAsyncTask(callback, new GetRegisteredCardsAsyncTask(callback, request));
		}
	}

	@Override
	public void isBinAllowed(String binNumber) {
		// Shows an attention dialog with the response's errorMessage only when the BooleanResponse
		// value is false; a true value does nothing.
		BaseApiCallAsyncTaskCallback callback = new BaseApiCallAsyncTaskCallback(this) {
			@Override
			public void onSuccess(MobileStatusResponse response) {
				BooleanResponse booleanResponse = (BooleanResponse) response;
				if( !booleanResponse.value ) {
					ShowAttentionDialog.showAttentionDialog(CardsActivity.this,
						CardsActivity.class,
						response.errorMessage,
						CardsActivity.this.getString(StringRes.attentionDialogText),
						null,
						null,
						null);
				}
			}
		};

		IsBinAllowedRequest request = new IsBinAllowedRequest();
		// Unlike the other requests in this class, this check sets showProgressMessage to false.
		request.showProgressMessage = false;
		request.binNumber = binNumber;

		this.executeApiCallAsyncTask(callback, request);
	}

	@Override
	public void isCardAllowed(String cardNumber) {
		// Same handling as isBinAllowed: a false value shows an attention dialog with the server's
		// errorMessage.
		BaseApiCallAsyncTaskCallback callback = new BaseApiCallAsyncTaskCallback(this) {
			@Override
			public void onSuccess(MobileStatusResponse response) {
				BooleanResponse booleanResponse = (BooleanResponse) response;
				if( !booleanResponse.value ) {
					ShowAttentionDialog.showAttentionDialog(CardsActivity.this,
						CardsActivity.class,
						response.errorMessage,
						CardsActivity.this.getString(StringRes.attentionDialogText),
						null,
						null,
						null);
				}
			}
		};

		IsCardAllowedRequest request = new IsCardAllowedRequest();
		request.showProgressMessage = false;
		request.cardNumber = cardNumber;

		// This check is sent through CustomApiCallAsyncTask with an explicit URL, built by
		// appending "Cards/IsCardAllowed" to the REST base URL, instead of going through
		// executeApiCallAsyncTask.
		final String url = InstanceManager.getBuildConfigs().getRestURL() + "Cards/IsCardAllowed";
		CustomApiCallAsyncTask asyncTask = new CustomApiCallAsyncTask(callback, request, url, true);
		this.executeAsyncTask(callback, asyncTask, request);
	}

	@Override
	public void addCard(final AddCardDialogFragment dialog, final String cardNickname, final String expirationMonthYear, final String zip, final String nameOnCard, final String cardNumber) {
		RegisterCardRequest request = new RegisterCardRequest();
		request.cardNickname = cardNickname;
		// Slashes are stripped here as in editCard, so "12/25" is sent as "1225".
		request.expirationMonthYear = expirationMonthYear.replace("/", "");
		request.zip = zip;
		request.nameOnCard = nameOnCard;
		request.cardNumber = cardNumber;

		UserSession userSession = InstanceManager.getInstance().retrieveInstance(UserSession.class);
		// Address fields come from the session customer when there is one; otherwise they are left
		// unset on the request.
		if( userSession != null && userSession.getCustomer() != null ) {
			Customer customer = userSession.getCustomer();
			request.city = customer.city;
			request.state = customer.state;
			request.addressLine1 = customer.addressLine1;
			request.addressLine2 = customer.addressLine2;
		}

		// On success the add dialog closes and the card list is re-fetched.
		LocationRequiredApiCallAsyncTaskCallback callback = new LocationRequiredApiCallAsyncTaskCallback(this) {

			@Override
			public void onSuccess(MobileStatusResponse response) {
				dialog.dismiss();
				Toast.makeText(CardsActivity.this, StringRes.cardAddedMessage, Toast.LENGTH_SHORT).show();
				GetRegisteredCardsRequest request = new GetRegisteredCardsRequest();
				GetRegisteredCardsIngoAsyncTaskCallback callback = new GetRegisteredCardsIngoAsyncTaskCallback();
				CardsActivity.this.executeAsyncTask(callback, new GetRegisteredCardsAsyncTask(callback, request));
			}

			@Override
			public void onLocationErrorRetry() {
				// Retrying calls addCard again with the original arguments, so the request is
				// rebuilt from scratch, customer address included.
				CardsActivity.this.addCard(dialog, cardNickname, expirationMonthYear, zip, nameOnCard, cardNumber);
			}
		};

		// The keyboard is hidden before the request starts.
		ViewUtils.hideKeyboardForView(this.root);
		this.executeAsyncTask(callback, new LocationRequiredApiCallAsyncTask(callback, request));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The add-card item only exists when card CRUD is enabled, so onOptionsItemSelected can
		// only see menuAddCard in that case.
		if( InstanceManager.getBuildConfigs().isCardCrudEnabled() ) {
			this.getMenuInflater().inflate(ResourceIdsSingle.cardsMenu, menu);
			// The icon is wrapped before it is tinted to the navigation indicator colour.
			// Color.parseColor throws if the branding string is not a parseable colour.
			Drawable drawable = DrawableCompat.wrap(menu.findItem(ViewIds.menuAddCard)
				.getIcon());
			DrawableCompat.setTint(drawable,
				Color.parseColor(IngoBranding.getInstance().getNavigationHomeAsUpIndicatorColor()));
			menu.findItem(ViewIds.menuAddCard).setIcon(drawable);
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Returning true consumes the click; other items go to the superclass.
		if( item.getItemId() == ViewIds.menuAddCard ) {
			this.showAddCardDialog();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	public void showAddCardDialog() {
		AddCardDialogFragment dialog = AddCardDialogFragment.newInstance();
		dialog.show(this.getSupportFragmentManager(), REQUEST_ADD_CARD);
	}

	public void showEditCardDialog(Card card) {
		// The dialog is built with the card being edited, and it reports back through editCard or
		// deleteCard.
		EditCardDialogFragment dialog = EditCardDialogFragment.newInstance(card);
		dialog.show(this.getSupportFragmentManager(), REQUEST_EDIT_CARD);
	}

	/**
	 * Called only from the card-list callback, after the session's card response has been
	 * replaced.
	 */
	private void updateCardsList() {
		CardPagerView cardPagerView = (CardPagerView) this.findViewById(ViewIds.cardPagerView);
		cardPagerView.refresh();
	}

	/**
	 * Shared last step of add, edit and delete. The response is cast to MobileCardResponse and
	 * stored in the UserSession before the pager is refreshed.
	 */
	public final class GetRegisteredCardsIngoAsyncTaskCallback extends BaseApiCallAsyncTaskCallback {

		public GetRegisteredCardsIngoAsyncTaskCallback() {
			super(CardsActivity.this);
		}

		@Override
		public void onSuccess(MobileStatusResponse response) {
			MobileCardResponse mobileCardResponse = (MobileCardResponse) response;
			UserSession userSession = InstanceManager.getInstance().retrieveInstance(UserSession.class);
			userSession.setMobileCardResponse(mobileCardResponse);
			updateCardsList();
		}
	}

	/**
	 * No dialog is dismissed here because the confirm listener already closed the edit dialog
	 * before sending the delete.
	 */
	public final class DeleteCardIngoAsyncTaskCallback extends BaseApiCallAsyncTaskCallback {
		public DeleteCardIngoAsyncTaskCallback() {
			super(CardsActivity.this);
		}

		@Override
		public void onSuccess(MobileStatusResponse response) {
			Toast.makeText(CardsActivity.this, CardsActivity.this.getString(StringRes.cardDeletedMessage), Toast.LENGTH_SHORT).show();
			GetRegisteredCardsRequest request = new GetRegisteredCardsRequest();
			GetRegisteredCardsIngoAsyncTaskCallback callback = new GetRegisteredCardsIngoAsyncTaskCallback();
			CardsActivity.this.executeAsyncTask(callback, new GetRegisteredCardsAsyncTask(callback, request));
		}
	}

	/**
	 * Holds the card and the edit dialog that were open when the delete was asked for.
	 */
	public final class ConfirmDeleteCardOnClickListener implements DialogInterface.OnClickListener {

		private final Card				card;
		private EditCardDialogFragment	editDialog;

		public ConfirmDeleteCardOnClickListener(EditCardDialogFragment fragment, final Card card) {
			this.card = card;
			this.editDialog = fragment;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// The which argument is ignored because this listener is attached only to the confirm
			// button. The edit dialog is closed before the delete request is sent.
			DeleteCardRequest request = new DeleteCardRequest();
			request.cardId = card.cardId;
			editDialog.dismiss();
			CardsActivity.this.executeApiCallAsyncTask(new DeleteCardIngoAsyncTaskCallback(), request);
		}
	}
}
