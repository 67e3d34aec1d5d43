/*
 * Runs the check-deposit screen, where the user picks a card, enters an amount and captures the
 * front and back of a check, and then submits the deposit. Each image is uploaded as soon as it is
 * captured, through a per-side StoreImageBytesApiCallAsyncTask. Tapping Next runs local checks and
 * then a chain of server calls: validateImages, then persistTransactionAndGetFees, then an
 * optional campaign-rewards apply, and finally launchFundsTiming. The card, amount, transaction id
 * and attempt ids live in the TransactionManager singleton, which all of these steps read and
 * write. Image paths and upload/validation flags are saved in onSaveInstanceState and restored in
 * initFields, which restarts any upload that had not finished.
 */
package com.tordaria.ingosdk.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.renmenia.greendotmobilesdk.R;
import com.tordaria.ingosdk.android.http.asynctask.CustomApiCallAsyncTask;
import com.tordaria.ingosdk.android.http.asynctask.GetImageBytesAsyncTask;
import com.tordaria.ingosdk.android.http.asynctask.StoreImageBytesApiCallAsyncTask;
import com.tordaria.ingosdk.android.http.asynctask.callback.BaseApiCallAsyncTaskCallback;
import com.tordaria.ingosdk.android.http.asynctask.callback.LocationRequiredApiCallAsyncTaskCallback;
import com.tordaria.ingosdk.android.http.json.model.Card;
import com.tordaria.ingosdk.android.http.json.request.CampaignRewardsIdsRequest;
import com.tordaria.ingosdk.android.http.json.request.CreateTransactionAttemptRequest;
import com.tordaria.ingosdk.android.http.json.request.PersistTransactionAndGetFeeRequest;
import com.tordaria.ingosdk.android.http.json.request.ValidateImagesRequest;
import com.tordaria.ingosdk.android.http.json.response.CreateTransactionAttemptResponse;
import com.tordaria.ingosdk.android.http.json.response.MobileCardResponse;
import com.tordaria.ingosdk.android.http.json.response.PersistStatusResponse;
import com.tordaria.ingosdk.android.http.json.response.ValidateImagesResponse;
import com.tordaria.ingosdk.android.http.json.response.base.MobileStatusResponse;
import com.tordaria.ingosdk.android.listener.ConfigurablePermissionListener;
import com.tordaria.ingosdk.android.listener.CurrencyTextWatcher;
import com.tordaria.ingosdk.android.listener.DismissDialogOnClickListener;
import com.tordaria.ingosdk.android.manager.IngoBranding;
import com.tordaria.ingosdk.android.manager.IngoBuildConfigs;
import com.tordaria.ingosdk.android.manager.InstanceManager;
import com.tordaria.ingosdk.android.manager.TransactionManager;
import com.tordaria.ingosdk.android.manager.UserSession;
import com.tordaria.ingosdk.android.persistent.AppPrefs;
import com.tordaria.ingosdk.android.ui.dialog.ShowAttentionDialog;
import com.tordaria.ingosdk.android.ui.fragment.CardFragment;
import com.tordaria.ingosdk.android.ui.fragment.CardPagerDialogFragment;
import com.tordaria.ingosdk.android.ui.fragment.RewardsListDialogFragment;
import com.tordaria.ingosdk.android.ui.view.CheckPreviewView;
import com.tordaria.ingosdk.android.ui.view.IngoButton;
import com.tordaria.ingosdk.android.ui.view.IngoTextView;
import com.tordaria.ingosdk.android.ui.view.RewardsList;
import com.tordaria.ingosdk.android.util.ColorUtils;
import com.tordaria.ingosdk.android.util.FilesUtil;
import com.tordaria.ingosdk.android.util.Logger;
import com.tordaria.ingosdk.android.util.StringUtils;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.listener.PermissionGrantedResponse;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Implements the rewards-list, card-pager and card-fragment callback interfaces so those dialogs
 * can report the user's choice back here, through onRewardClick, onRewardViewed and onCardChosen.
 */
public class DepositFundsActivity extends TransactionActivity implements RewardsList.RewardsListCallback,
        CardPagerDialogFragment.CardPagerDialogFragmentInterface, CardFragment.CardFragmentInterface {

    private static final Logger logger = new Logger(DepositFundsActivity.class);
    private static final int MAX_MICR_FAILURES = 1;
    /**
     * Keys for the saved instance state. onSaveInstanceState writes them and initFields reads them
     * back, so the two methods must use the same keys.
     */
    private static final String BUNDLE_CARD_ID = "cardId";
    private static final String BUNDLE_FRONT_FILE = "FrontFile";
    private static final String BUNDLE_BACK_FILE = "BackFile";
    private static final String BUNDLE_FRONT_UPLOADED = "FrontUploaded";
    private static final String BUNDLE_BACK_UPLOADED = "BackUplaoded";
    private static final String BUNDLE_FRONT_FILE_FAILED = "FrontFileFailed";
    private static final String BUNDLE_BACK_FILE_FAILED = "BackFileFailed";
    private static final String BUNDLE_AMOUNT = "Amount";
    private static final String BUNDLE_REWARDS = "rewards";
    /**
     * Request codes that onActivityResult uses to tell the front capture from the back one. The
     * image-capture-experience branch in the click listeners passes the literals 1 and 2, which
     * match these values.
     */
    private static final int REQUEST_FRONT_CHECK = 1;
    private static final int REQUEST_BACK_CHECK = 2;
    /**
     * BUNDLE_CAM holds the camera spinner's position and BUNDLE_CAM_BOOLEAN holds
     * isUsingIngoCamera, so both survive recreation.
     */
    private static final String BUNDLE_CAM = "cam";
    private static final String BUNDLE_CAM_BOOLEAN = "cam_boolean";
    public int imageProcessingMicrFailureCount = 0;
    /**
     * Selects the branch in onActivityResult. When true, the image is read from the FilesUtil
     * check files, first writing the capture experience's bytes there if that experience is
     * enabled. When false, front.jpg or back.jpg is read from the public Pictures directory.
     */
    public boolean isUsingIngoCamera = true;
    /**
     * Paths of the images shown in the previews. They are saved in the instance state, so a
     * recreated activity can show the images again and restart their uploads.
     */
    public String frontFilePath;
    public String backFilePath;
    /**
     * The current upload task for each side. Starting a new upload cancels one that is still
     * running, and onDestroy cancels both.
     */
    public StoreImageBytesApiCallAsyncTask frontTask;
    public StoreImageBytesApiCallAsyncTask backTask;
    /**
     * Set to true only in the upload callbacks' onSuccess. They go back to false when a new image
     * is captured or an upload fails. On restore, initFields starts a new upload for any side
     * whose flag is false.
     */
    public boolean frontFileUploaded = false;
    public boolean backFileUploaded = false;
    /**
     * Set to true when server-side validation rejects the images, and cleared when a new upload
     * for that side starts. On restore, a side that was uploaded but has this flag set is shown in
     * the failed state instead of being uploaded again.
     */
    public boolean frontFileFailed = false;
    public boolean backFileFailed = false;
    /**
     * Read from intent extras in initOnCreate. paramsFolder is only read when zipExtracted is
     * true, and otherwise it stays null.
     */
    public boolean zipExtracted;
    public String paramsFolder;

    public enum IMAGE_PROCESSOR_WARNINGS {
        AMOUNT_MISMATCH,
        ENDORSEMENT_MISSING,
        CHECK_DATE_MISSING
    }

    // perma layout items
    public RelativeLayout root;
    public ImageView logo;
    public IngoButton cancel;
    public IngoButton next;
    public EditText amount;
    public CheckPreviewView frontPreview;
    public CheckPreviewView backPreview;
    public LinearLayout cardRootLayout;
    public TextView noCards;
    public IngoTextView cardHeader;
    public IngoTextView limit;
    public LinearLayout cardChosenLayout;
    public ImageView thumbnail;
    public ImageView info;
    public View rewardsLayout;
    public IngoTextView rewardsText;
    public IngoTextView cardRootHeader;

    // internal state
    public boolean processing;

    // rewards
    public String[] rewardIds;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        logger.debug("ingoActivityResult requestCode: " + requestCode + " resultCode: " + resultCode);
        // Only successful captures are handled. A cancelled capture leaves the preview, the path
        // and the upload flags as they were.
        if (resultCode == Activity.RESULT_OK) {
            // Asks the VM to collect garbage before the large check bitmaps are decoded.
            System.gc();
            if (requestCode == REQUEST_BACK_CHECK) {
                // A new back image replaces the old one, so the uploaded flag is cleared until
                // storeBackImageJpg reports success.
                this.backFileUploaded = false;
                // The capture experience returns its image bytes in the result intent. They are
                // written to the back check file before loadBackCheckImage and the upload read
                // that file, so both see the new image.
                if (isUsingIngoCamera) {
                    if (isImageCaptureExperienceEnabled()) {
                        byte[] imageBytes = data.getByteArrayExtra(getImageCaptureExperience().getPictureDataIntentKey());
                        FilesUtil.writeBackCheckBytes(this, imageBytes);
                    }
                    backPreview.loadBackCheckImage();
                    backFilePath = FilesUtil.getBackCheckFileName(this);
                    backPreview.isIngoCamera = true;
                    backPreview.showProgress();
                    backPreview.hideTextAndCamera();
                    storeBackImageJpg(backFilePath);
                } else {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            String path = null;
                            // this part loads the low-res preview from the external file
                            try {
                                path = getExternalCameraBackImageFile().getPath();
                                showBackPreviewFromPath(path);
                            } catch (IOException e2) {
                                Toast.makeText(getApplicationContext(), "Error showing thumbnail", Toast.LENGTH_LONG)
                                        .show();
                            }

                            // path stays null only when loading the thumbnail threw an
                            // IOException. In that case the preview is reset to its failed state
                            // and nothing is uploaded.
                            if (path != null) {
                                backPreview.isIngoCamera = false;
                                backPreview.showProgress();
                                backPreview.hideTextAndCamera();
                                storeBackImageJpg(path);
                            } else {
                                backPreview.hideProgress(false);
                            }
                        }
                    });
                }
            } else if (requestCode == REQUEST_FRONT_CHECK) {
                // Mirrors the back-side branch above, for the front file, frontPreview and
                // storeFrontImageJpg.
                this.frontFileUploaded = false;
                if (isUsingIngoCamera) {
                    // The capture experience's bytes are written to the front check file first, so
                    // frontFilePath and loadFrontCheckImage pick up the new capture.
                    if (isImageCaptureExperienceEnabled()) {
                        byte[] imageBytes = data.getByteArrayExtra(getImageCaptureExperience().getPictureDataIntentKey());
                        FilesUtil.writeFrontCheckBytes(this, imageBytes);
                    }
                    frontPreview.isIngoCamera = true;
                    frontFilePath = FilesUtil.getFrontCheckFileName(this);
                    frontPreview.loadFrontCheckImage();
                    frontPreview.showProgress();
                    frontPreview.hideTextAndCamera();
                    storeFrontImageJpg(frontFilePath);
                } else {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            String path = null;
                            try {
                                // Reads front.jpg from the public Pictures directory, the file the
                                // external camera path uses.
                                path = getExternalCameraFrontImageFile().getPath();
                                showFrontPreviewFromPath(path);
                            } catch (IOException e1) {
                                Toast.makeText(getApplicationContext(), "Error showing thumbnail", Toast.LENGTH_LONG)
                                        .show();
                            }

                            // As for the back side, a null path means the thumbnail failed to
                            // load, so the preview is reset instead of being uploaded.
                            if (path != null) {
                                frontPreview.isIngoCamera = false;
                                frontPreview.showProgress();
                                frontPreview.hideTextAndCamera();
                                storeFrontImageJpg(path);
                            } else {
                                frontPreview.hideProgress(false);
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Cancels any upload task that is still running, using cancel(true) so its thread is
        // interrupted. It then recycles both previews to release their bitmaps.
        super.onDestroy();
        logger.debug("Deposit Funds Activity Destroyed");
        if (frontTask != null && frontTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
            frontTask.cancel(true);
        }
        if (backTask != null && backTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
            backTask.cancel(true);
        }

        if (frontPreview != null) {
            frontPreview.recycle();
        }
        if (backPreview != null) {
            backPreview.recycle();
        }
    }

    @Override
    public void initOnCreate(Bundle savedInstanceState) {
        // The params folder extra is only read when the zip-extracted flag is set. Otherwise
        // paramsFolder stays null.
        zipExtracted = getIntent().getBooleanExtra("com.tordaria.ingosdk.android.extra.zipExtracted", false);
        if (zipExtracted)
            paramsFolder = getIntent().getStringExtra("com.tordaria.ingosdk.android.extra.paramsFolder");
        setContentView(R.layout.aa_activity_deposit_funds);
        // The title falls back through four sources in order: the SCREEN_TITLE_CHECK_IMAGES
        // override, the BUTTON_CASH_A_CHECK override, the check-deposit screen title and the
        // check-deposit button title. The deposit_funds_title string is used last. For example, if
        // both overrides are empty and the screen title is "Deposit", the title is "Deposit".
        String actionBarTitle = InstanceManager.getBuildConfigs().getOverrideString("SCREEN_TITLE_CHECK_IMAGES");
        if (actionBarTitle == null || TextUtils.isEmpty(actionBarTitle)) {
            actionBarTitle = InstanceManager.getBuildConfigs().getOverrideString("BUTTON_CASH_A_CHECK");
        }

        if (actionBarTitle == null || TextUtils.isEmpty(actionBarTitle)) {
            actionBarTitle = InstanceManager.getBuildConfigs().getCheckDepositScreenTitle();
        }

        if (TextUtils.isEmpty(actionBarTitle)) {
            actionBarTitle = InstanceManager.getBuildConfigs().getCheckDepositButtonTitle();
        }

        setActionBarTitle(TextUtils.isEmpty(actionBarTitle) ? getString(R.string.deposit_funds_title)
                : actionBarTitle);
        // initFields uses the view fields and the layout's spinner, so it runs after
        // setContentView has inflated the layout.
        initFields(savedInstanceState);
        // The no-cards message is formatted with fundingDestinationName, which must be set by the
        // time this line runs.
        noCards.setText(String.format(getString(R.string.deposit_funds_no_cards_message),
                fundingDestinationName));
    }

    @Override
    public void gatherViews() {
        root = (RelativeLayout) findViewById(R.id.deposit_funds_root);
        logo = (ImageView) findViewById(R.id.deposit_funds_logo);
        cancel = (IngoButton) findViewById(R.id.deposit_funds_cancel_button);
        next = (IngoButton) findViewById(R.id.deposit_funds_next_button);
        amount = (EditText) findViewById(R.id.deposit_funds_amount_edittext);
        frontPreview = (CheckPreviewView) findViewById(R.id.deposit_funds_front_preview);
        backPreview = (CheckPreviewView) findViewById(R.id.deposit_funds_back_preview);
        cardRootLayout = (LinearLayout) findViewById(R.id.deposit_funds_card_root);
        noCards = (TextView) findViewById(R.id.deposit_funds_no_cards);
        cardHeader = (IngoTextView) findViewById(R.id.deposit_funds_card_name);
        limit = (IngoTextView) findViewById(R.id.deposit_funds_max);
        cardChosenLayout = (LinearLayout) findViewById(R.id.deposit_funds_card);
        thumbnail = (ImageView) findViewById(R.id.deposit_funds_thumbnail);
        info = (ImageView) findViewById(R.id.deposit_funds_info);
        rewardsLayout = findViewById(R.id.deposit_funds_rewards_section);
        rewardsText = (IngoTextView) findViewById(R.id.deposit_funds_rewards_text);
        cardRootHeader = (IngoTextView) findViewById(R.id.deposit_funds_card_root_header);
    }

    /**
     * Wires up every control and restores saved state. It covers the camera spinner, the rewards
     * section, the buttons, the amount watcher and the two previews. On restore it also brings
     * back the chosen card, the image paths and the upload flags, and finally it lays out the card
     * section.
     */
    private void initFields(Bundle savedInstanceState) {
        // The camera choice is offered only when the build configuration does not require the SDK
        // camera. Position 0 is the device-camera option and position 1 is the other camera
        // option.
        if (!InstanceManager.getBuildConfigs().isIngoCameraRequired()) {
            Spinner camera = (Spinner) findViewById(R.id.deposit_funds_camera_spinner);
            String[] spinnerArray = new String[] {
                    getString(R.string.camera_selection_device_camera_option),
                    getString(R.string.camera_selection_ingo_camera_option)
            };
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item_with_overlay,
                    spinnerArray);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            camera.setAdapter(adapter);
            // The restored selection is applied before the listener is attached. isUsingIngoCamera
            // is taken from the saved state, not from the spinner.
            if (savedInstanceState != null) {
                int selection = savedInstanceState.getInt(BUNDLE_CAM, 0);
                if (selection != 0) {
                    camera.setSelection(1);
                }
                isUsingIngoCamera = savedInstanceState.getBoolean(BUNDLE_CAM_BOOLEAN);
            }
            camera.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View v, int pos, long arg3) {
                    // Picking any position other than 0 opens the warning dialog, whose confirm
                    // action sets the spinner back to 0.
                    if (pos != 0) {
                        showCameraWarningDialog();
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                    arg0.setSelection(0);
                }
            });
            if (savedInstanceState == null) {
                camera.setSelection(0);
            }
        }

        // Saved state takes priority when rewardIds has not been set yet. Restored non-empty ids
        // show the "selected" text and leave the section without a click listener, so the list
        // cannot be opened again.
        if (savedInstanceState != null && rewardIds == null) {
            rewardIds = savedInstanceState.getStringArray(BUNDLE_REWARDS);
            if (rewardIds != null && rewardIds.length > 0) {
                rewardsText.setText(getString(R.string.deposit_funds_rewards_selected));
            } else {
                rewardsLayout.setOnClickListener(new RewardsClickListener());
            }
        } else if (getIntent() != null) {
            // Rewards passed in the intent hide the section entirely. With no ids, tapping the
            // section opens the rewards list.
            rewardIds = getIntent().getStringArrayExtra("com.tordaria.ingosdk.android.extra.rewards");
            if (rewardIds != null && rewardIds.length > 0) {
                rewardsLayout.setVisibility(View.GONE);
            } else {
                rewardsLayout.setOnClickListener(new RewardsClickListener());
            }
        } else {
            rewardsLayout.setOnClickListener(new RewardsClickListener());
        }

        // Whichever branch ran, the section is hidden when rewards are disabled in the build
        // configuration or hasRewards reports none.
        if (!InstanceManager.getBuildConfigs().isRewardsEnabled() || !hasRewards()) {
            rewardsLayout.setVisibility(View.GONE);
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCancelDialog();
            }
        });
        next.setOnClickListener(new NextClickListener());
        // The currency watcher is added before the restored amount is set, so the restored digits
        // pass through it.
        amount.addTextChangedListener(new CurrencyTextWatcher(amount));
        // The saved amount is the digits-only long written by onSaveInstanceState, for example
        // 1250 for "$12.50". It is restored only when greater than zero.
        if (savedInstanceState != null && savedInstanceState.getLong(BUNDLE_AMOUNT, 0) > 0) {
            amount.setText(String.valueOf(savedInstanceState.getLong(BUNDLE_AMOUNT, 0)));
        }
        frontPreview.setOnClickListener(new FrontPreviewClickListener());
        frontPreview.setText("Front");

        backPreview.setOnClickListener(new BackPreviewClickListener());
        backPreview.setText("Back");

        if (savedInstanceState != null) {
            // The saved card id is looked up in the session's card list, and a match is passed to
            // onCardChosen, which sets it on TransactionManager and fills in the card UI. If the
            // session or its cards are missing, no card is chosen.
            String cardId = savedInstanceState.getString(BUNDLE_CARD_ID);
            if (cardId != null && cardId.length() > 0) {
                UserSession session = InstanceManager.getUserSession();
                if (session != null && session.getMobileCardResponse() != null) {
                    for (Card c : session.getMobileCardResponse().cards) {
                        if (c.cardId.equals(cardId)) {
                            onCardChosen(c);
                            break;
                        }
                    }
                }
            }

            frontFilePath = savedInstanceState.getString(BUNDLE_FRONT_FILE);
            backFilePath = savedInstanceState.getString(BUNDLE_BACK_FILE);
            // Restores the upload and validation flags. Their defaults are false, which makes a
            // side that had no saved flag upload again.
            this.frontFileUploaded = savedInstanceState.getBoolean(BUNDLE_FRONT_UPLOADED, false);
            this.backFileUploaded = savedInstanceState.getBoolean(BUNDLE_BACK_UPLOADED, false);
            this.frontFileFailed = savedInstanceState.getBoolean(BUNDLE_FRONT_FILE_FAILED, false);
            this.backFileFailed = savedInstanceState.getBoolean(BUNDLE_BACK_FILE_FAILED, false);
            if (frontFilePath != null && frontFilePath.length() > 0) {
                logger.debug("Loaded Front File: " + frontFilePath);
                // Posted to the root view to run 25 ms later on the UI thread. It shows the front
                // image again and, if it was not uploaded, shows progress and restarts the upload
                // under the current attempt id. An uploaded image that had failed validation is
                // shown in the failed state.
                root.postDelayed(new Runnable() {
                    public void run() {
                        showFrontPreviewFromPath(frontFilePath);
                        if (!frontFileUploaded) {
                            logger.debug("Front File Not Uploaded");
                            frontPreview.showProgress();
                            storeFrontImageJpg(frontFilePath);
                        } else if (frontFileFailed) {
                            frontPreview.hideProgress(false);
                        }
                    }
                }, 25);
            }

            if (backFilePath != null && backFilePath.length() > 0) {
                logger.debug("Loaded Back File: " + backFilePath);
                // The back-side equivalent of the front restore above, using the same delay and
                // the same flag handling.
                root.postDelayed(new Runnable() {
                    public void run() {
                        showBackPreviewFromPath(backFilePath);
                        if (!backFileUploaded) {
                            logger.debug("Back File Not Uploaded");
                            backPreview.showProgress();
                            storeBackImageJpg(backFilePath);
                        } else if (backFileFailed) {
                            backPreview.hideProgress(false);
                        }
                    }
                }, 25);
            }
        }
        initCardLayout();
    }

    @Override
    public void applyBranding() {
        super.applyBranding();
        IngoBranding branding = IngoBranding.getInstance();
        root.setBackgroundColor(ColorUtils.convertStringColorToInt(branding.getContentBackgroundColor()));
        // The partner provides the filename and not a resource
        // ID, so we need to do our best to find the resource
        // corresponding the the filename provided
        try {
            Resources res = getResources();

            Drawable img = res.getDrawable(res.getIdentifier(branding.getContentBackgroundImage(),
                    "drawable", getApplicationContext().getPackageName()));
            root.setBackgroundDrawable(img);
        } catch (Exception e) {
            DepositFundsActivity.logger.error("Could not find partner background", e);
        }

        try {
            Resources res = getResources();

            Drawable logoImg = res.getDrawable(res.getIdentifier(branding.getPartnerLogo(),
                    "drawable", getApplicationContext().getPackageName()));
            logo.setImageDrawable(logoImg);
        } catch (Resources.NotFoundException e) {
            DepositFundsActivity.logger.error("Could not find partner logo", e);
        }
    }

    private void onCardsMissing() {
    }

    /**
     * Makes the card the transaction's card and shows its nickname, last four digits and maximum
     * deposit. A null card shows the no-cards message instead.
     */
    public void populateCardUi(final Card card) {

        // Get the card
        if (card != null) {

            TransactionManager.getInstance().setCard(card);

            noCards.setVisibility(View.GONE);
            cardChosenLayout.setVisibility(View.VISIBLE);
            cardHeader.setText(card.cardNickname + " (" + card.lastFourDigits + ")");
            // currentCardMax is in pennies and is turned into a dollar display string. For
            // example, 250000 is shown as $2,500.00 followed by the max-deposit label.
            limit.setText(StringUtils.getDollarAmountDisplayStringFromPennyAmount(
                    getApplicationContext(), card.currentCardMax)
                    + " " + getString(R.string.deposit_funds_max_deposit_text));

            // Cached card art is decoded straight from its bytes. Otherwise a placeholder is
            // chosen by issuerType and the art is downloaded in the background.
            if (FilesUtil.isCardArtCached(this, card.hashId)) {
                byte[] data = FilesUtil.loadCardArt(this, card.hashId);
                thumbnail.setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
            } else {
                // placeholder art by issuer type until the card art is downloaded
                switch (card.issuerType) {
                // Only issuer types 0, 1 and 2 have placeholders. Any other value leaves the
                // thumbnail as it was until the download finishes.
                case 0:
                    thumbnail.setImageResource(R.drawable.card_thumbnail_issuer_type_0);
                    break;
                case 1:
                    thumbnail.setImageResource(R.drawable.card_thumbnail_issuer_type_1);
                    break;
                case 2:
                    thumbnail.setImageResource(R.drawable.card_thumbnail_issuer_type_2);
                    break;
                }
                GetImageBytesAsyncTask.GetImageBytesCallback callback = new GetImageBytesAsyncTask.GetImageBytesCallback(this) {
                    @Override
                    public void onImageResult(GetImageBytesAsyncTask.GetImageBytesResult results) {
                        thumbnail.setImageBitmap(BitmapFactory.decodeByteArray(results.image, 0,
                                results.image.length));
                    }
                };
                GetImageBytesAsyncTask.GetImageBytesInfo info = new GetImageBytesAsyncTask.GetImageBytesInfo();
                info.hashId = card.hashId;
                info.isTransactionImage = false;
                GetImageBytesAsyncTask task = new GetImageBytesAsyncTask(callback, info, false, false);
                // Runs on the thread-pool executor, so the art download does not wait behind other
                // AsyncTasks queued on the serial executor.
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        } else {
            noCards.setVisibility(View.VISIBLE);
            cardChosenLayout.setVisibility(View.INVISIBLE);
        }
    }

    // next button event listener - those multi-branch if statements in a single block i sure hope
    // someone never has to touch
    public class NextClickListener implements View.OnClickListener {
        private NextClickListener() {
        }

        @Override
        public void onClick(View v) {

            // Synchronizing on the activity together with the processing flag stops a second tap
            // from starting another submission while one is running.
            synchronized (DepositFundsActivity.this) {
                if (processing) {
                    return;
                }

                // check if the user has everything set up
                if (TransactionManager.getInstance().getCard() == null) {
                    ShowAttentionDialog.showAttentionDialog(DepositFundsActivity.this,
                            DepositFundsActivity.class, String.format(
                                    getString(R.string.deposit_funds_card_missing), fundingDestinationName),
                            getString(R.string.deposit_funds_ok),
                            null, null, null);
                    return;
                }

                String unparsedAmount;
                try {
                    // Removes "$", "," and "." to get an amount in pennies. For example,
                    // "$1,234.56" becomes "123456", which is 123456 pennies. An empty result
                    // throws, and the catch shows the invalid-amount dialog.
                    unparsedAmount = amount.getText().toString().replace("$", "").replace(",", "").replace(
                            ".", "");
                    if (unparsedAmount == null || unparsedAmount.length() < 1) {
                        throw new RuntimeException("Cannot Get Amount");
                    }
                } catch (Exception e) {
                    logger.error("Error getting amount", e);
                    ShowAttentionDialog.showAttentionDialog(DepositFundsActivity.this,
                            DepositFundsActivity.class,
                            getString(R.string.deposit_funds_invalid_amount),
                            getString(R.string.deposit_funds_ok),
                            null, null, null);
                    return;
                }
                TransactionManager.getInstance().setAmount(Long.parseLong(unparsedAmount));
                // The amount is rejected only when it is below both the minutes minimum and the
                // days minimum, and the dialog shows the smaller of the two. For example, with
                // minimums of 500 and 1000, an amount of 700 passes, while 300 is rejected with
                // $5.00.
                if (TransactionManager.getInstance().getAmount() < AppPrefs.getInstance()
                        .getMinCHeckAmountInMinutes()
                        && TransactionManager.getInstance().getAmount() < AppPrefs.getInstance()
                                .getMinCheckAmountInDays()) {
                    long minAmount = AppPrefs.getInstance().getMinCHeckAmountInMinutes();
                    if (AppPrefs.getInstance().getMinCheckAmountInDays() < minAmount) {
                        minAmount = AppPrefs.getInstance().getMinCheckAmountInDays();
                    }
                    ShowAttentionDialog.showAttentionDialog(DepositFundsActivity.this,
                            DepositFundsActivity.class,
                            String.format(
                                    AppPrefs.getInstance().getMinCheckAmountMessage(
                                            DepositFundsActivity.this),
                                    StringUtils.getDollarAmountDisplayStringFromPennyAmount(
                                            DepositFundsActivity.this, minAmount)),
                            getString(R.string.deposit_funds_ok),
                            null, null, null);
                    return;
                }

                // Catches a zero amount even when both configured minimums are zero or less, which
                // lets it pass the check above.
                if (TransactionManager.getInstance().getAmount() <= 0) {
                    ShowAttentionDialog.showAttentionDialog(DepositFundsActivity.this,
                            DepositFundsActivity.class,
                            getString(R.string.deposit_funds_invalid_amount),
                            getString(R.string.deposit_funds_ok),
                            null, null, null);
                    return;
                }

                // do imaging also
                if (!frontPreview.valid || frontPreview.inProgress) {
                    ShowAttentionDialog.showAttentionDialog(DepositFundsActivity.this,
                            DepositFundsActivity.class,
                            getString(R.string.deposit_funds_invalid_front_image),
                            getString(R.string.deposit_funds_ok),
                            null, null, null);
                    return;
                }

                if (!backPreview.valid || backPreview.inProgress) {
                    ShowAttentionDialog.showAttentionDialog(DepositFundsActivity.this,
                            DepositFundsActivity.class,
                            getString(R.string.deposit_funds_invalid_back_image),
                            getString(R.string.deposit_funds_ok),
                            null, null, null);
                    return;
                }

                // Compared in pennies with the chosen card's currentCardMax.
                if (TransactionManager.getInstance().getAmount() > TransactionManager.getInstance()
                        .getCard().currentCardMax) {
                    ShowAttentionDialog.showAttentionDialog(DepositFundsActivity.this,
                            DepositFundsActivity.class,
                            String.format(getString(R.string.deposit_funds_over_max_amount), fundingDestinationName),
                            getString(R.string.deposit_funds_ok),
                            null, null, null);
                    return;
                }

                // Next stays disabled until a failure path or a new transaction attempt calls
                // setNextText. The success path leaves this screen instead.
                processing = true;
                next.setEnabled(false);
                next.setText("Processing...");

                // Validate images first
                validateImages();
            }
        }
    }

    /**
     * Posts to the UI thread, so the server callbacks can re-enable Next and reset its label.
     */
    private void setNextText() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                next.setEnabled(true);
                next.setText("Next");
            }
        });
    }

    // Cash Check image when user clicks on frontPreview image
    public class FrontPreviewClickListener implements View.OnClickListener {
        private FrontPreviewClickListener() {
        }

        @Override
        public void onClick(View v) {
            // Asks for a garbage collection before a new full-size capture.
            System.gc();
            frontPreview.postDelayed(new Runnable() {
                public void run() {
                    Dexter.withContext(DepositFundsActivity.this)
                            .withPermission(android.Manifest.permission.CAMERA)
                            .withListener(new ConfigurablePermissionListener(new Function1<PermissionGrantedResponse, Unit>() {
                                @Override
                                public Unit invoke(PermissionGrantedResponse response) {
                                    // The capture-experience branch leaves isUsingIngoCamera
                                    // unchanged. onActivityResult reads its bytes only while that
                                    // flag is true.
                                    if (isImageCaptureExperienceEnabled()) {
                                        Map<String, Object> params = new LinkedHashMap<>();
                                        addMiSnapBrandingParams(params);
                                        params.put("doctype", "front");
                                        getImageCaptureExperience().startImageCapture(DepositFundsActivity.this, 1, params);
                                    } else {
                                        isUsingIngoCamera = true;
                                        Intent i = new Intent(DepositFundsActivity.this, AutomaticCameraActivity.class);
                                        i.putExtra("com.tordaria.ingosdk.android.extraactivity_camera_picture_type",
                                                0);
                                        i.putExtra("com.tordaria.ingosdk.android.extra.orientation",
                                                0);
                                        startActivityForResult(i, REQUEST_FRONT_CHECK);
                                    }
                                    return null;
                                }
                            }, DepositFundsActivity.this,
                                    InstanceManager.getBuildConfigs().getDialogTitlePermissionDeniedCamera(),
                                    InstanceManager.getBuildConfigs().getDialogMessagePermissionDeniedCamera(),
                                    R.string.deposit_funds_ok,
                                    new Function0<Unit>() {
                                        @Override
                                        public Unit invoke() {
                                            return null;
                                        }
                                    }, true))
                            .check();
                }
            }, 100);
        }
    }

    // Cash check image when user clicks on backPreview image
    public class BackPreviewClickListener implements View.OnClickListener {
        private BackPreviewClickListener() {
        }

        @Override
        public void onClick(View v) {
            System.gc();
            backPreview.postDelayed(new Runnable() {
                public void run() {
                    Dexter.withContext(DepositFundsActivity.this)
                            .withPermission(android.Manifest.permission.CAMERA)
                            .withListener(new ConfigurablePermissionListener(new Function1<PermissionGrantedResponse, Unit>() {
                                @Override
                                public Unit invoke(PermissionGrantedResponse response) {
                                    if (isImageCaptureExperienceEnabled()) {
                                        Map<String, Object> params = new LinkedHashMap<>();
                                        addMiSnapBrandingParams(params);
                                        params.put("doctype", "back");
                                        getImageCaptureExperience().startImageCapture(DepositFundsActivity.this, 2, params);
                                    } else {
                                        isUsingIngoCamera = true;
                                        Intent i = new Intent(DepositFundsActivity.this, AutomaticCameraActivity.class);
                                        i.putExtra("com.tordaria.ingosdk.android.extraactivity_camera_picture_type",
                                                1);
                                        i.putExtra("com.tordaria.ingosdk.android.extra.orientation",
                                                0);
                                        startActivityForResult(i, REQUEST_BACK_CHECK);
                                    }
                                    return null;
                                }
                            }, DepositFundsActivity.this,
                                    InstanceManager.getBuildConfigs().getDialogTitlePermissionDeniedCamera(),
                                    InstanceManager.getBuildConfigs().getDialogMessagePermissionDeniedCamera(),
                                    R.string.deposit_funds_ok,
                                    new Function0<Unit>() {
                                        @Override
                                        public Unit invoke() {
                                            return null;
                                        }
                                    }, true))
                            .check();
                }
            }, 100);
        }
    }

    /**
     * Requests a new attempt and shows an error dialog if the request fails.
     */
    private void getNewTransactionAttempt() {
        getNewTransactionAttempt(true);
    }

    /**
     * Asks the server for a new attempt on the current transaction. On success the attempt id is
     * appended to TransactionManager's list and Next is re-enabled, so the user taps Next again to
     * validate under the new attempt.
     */
    private void getNewTransactionAttempt(final boolean showError) {
        BaseApiCallAsyncTaskCallback callback = new BaseApiCallAsyncTaskCallback(this) {

            @Override
            public void onSuccess(MobileStatusResponse response) {
                CreateTransactionAttemptResponse attemptResponse = (CreateTransactionAttemptResponse) response;
                TransactionManager.getInstance().getAttemptIds().add(attemptResponse.value);
                processing = false;
                setNextText();
            }

            @Override
            public void onFailure(final MobileStatusResponse response) {
                // With showError false, a failure is only handled by the base callback here, and
                // no retry or cancel choice is offered.
                if (showError) {
                    ShowAttentionDialog.showAttentionDialog(getActivity(),
                            getActivity().getClass(), response.errorMessage,
                            getActivity().getString(R.string.button_retry),
                            new DismissDialogOnClickListener.FollowUpActionListener() {

                                @Override
                                public void onClick(View view) {
                                    // Retry always shows errors, even when the first call was
                                    // silent.
                                    getNewTransactionAttempt();
                                }

                            }, getString(R.string.cancel),
                            new DismissDialogOnClickListener.FollowUpActionListener() {

                                @Override
                                public void onClick(View view) {
                                    // Cancel sends the cancel request with no location tag or
                                    // click label, which also deletes the external camera files.
                                    sendCancelTransactionRequest(null, null);
                                }

                            });
                }
            }
        };
        CreateTransactionAttemptRequest request = new CreateTransactionAttemptRequest();
        request.transactionId = TransactionManager.getInstance().getTransactionId();
        executeApiCallAsyncTask(callback, request);
    }

    /**
     * First server step after Next. It asks the server to validate the uploaded images for the
     * current attempt and amount. A valid result moves on to persistTransactionAndGetFees, while
     * an invalid result or an error marks both images as failed and re-enables Next.
     */
    public void validateImages() {
        // With no current attempt id, both previews are marked failed and a new attempt is
        // requested. Next comes back only when that request succeeds.
        if (TextUtils.isEmpty(TransactionManager.getInstance().getCurrentTransactionAttemptId())) {
            frontPreview.hideProgress(false);
            backPreview.hideProgress(false);
            getNewTransactionAttempt();
            return;
        }

        ValidateImagesRequest request = new ValidateImagesRequest();
        request.transactionAttemptId = TransactionManager.getInstance().getCurrentTransactionAttemptId();
        request.amount = TransactionManager.getInstance().getAmount();

        LocationRequiredApiCallAsyncTaskCallback callback =
                new LocationRequiredApiCallAsyncTaskCallback(this) {

            @Override
            public void onLocationErrorRetry() {
                validateImages();
            }

            @Override
            public void onFailure(final MobileStatusResponse response) {

                int errorCode = response.errorCode;

                // The camera-option hint is appended to the error text except for the
                // location-unavailable code, code 11103 and the location-permission code. It is
                // also not appended when the SDK camera is required.
                if (errorCode != LocationRequiredApiCallAsyncTaskCallback.ERROR_LOCATION_UNAVAILABLE
                        && errorCode != 11103
                        && errorCode != LocationRequiredApiCallAsyncTaskCallback.ERROR_LOCATION_PERMISSION
                        && !InstanceManager.getBuildConfigs().isIngoCameraRequired()) {
                    appendCameraOptionTextToResponse(response);
                }

                // For error code 50400 the only choice is OK, which cancels the transaction using
                // this screen's cancel tag. The method returns here, so processing stays true and
                // Next stays disabled.
                if (response.errorCode == 50400) {

                    ShowAttentionDialog.showAttentionDialog(
                            getActivity(),
                            getActivity().getClass(),
                            response.errorMessage,
                            getActivity().getString(R.string.deposit_funds_ok),
                            new DismissDialogOnClickListener.FollowUpActionListener() {

                                @Override
                                public void onClick(View view) {
                                    sendCancelTransactionRequest(getCancellingWhere(), null);
                                }
                            }, null, null);
                    return;
                }

                // After the base failure handling, the attempt id in the response is recorded. A
                // response of another type fails the cast, and a fresh attempt is requested
                // silently instead.
                super.onFailure(response);
                try {
                    ValidateImagesResponse vRes = (ValidateImagesResponse) response;
                    TransactionManager.getInstance().getAttemptIds().add(
                            vRes.transactionAttemptId);
                } catch (Exception e) {
                    logger.error("Could not convert response to Validate Images Response", e);
                    getNewTransactionAttempt(false);
                }

                frontPreview.hideProgress(false);
                backPreview.hideProgress(false);
                // Both sides are marked failed, while their uploaded flags stay true. A restore
                // then shows them as failed, and a new capture clears the flag through the upload
                // method.
                frontFileFailed = true;
                backFileFailed = true;
                processing = false;
                setNextText();

            }

            @Override
            public void onSuccess(MobileStatusResponse response) {
                ValidateImagesResponse vRes = (ValidateImagesResponse) response;
                // Not including warnings
                if (vRes.isImageValid) {
                    persistTransactionAndGetFees();
                } else {
                    // An invalid result records the attempt id, marks both sides failed and
                    // re-enables Next without showing a dialog here.
                    TransactionManager.getInstance().getAttemptIds().add(
                            vRes.transactionAttemptId);
                    frontPreview.hideProgress(false);
                    backPreview.hideProgress(false);
                    frontFileFailed = true;
                    backFileFailed = true;
                    processing = false;
                    setNextText();
                }
            }
        };

        executeApiCallAsyncTask(callback, request);
    }

    /**
     * Second server step. It persists the transaction with the current amount and fetches its
     * fees. The PersistStatusResponse is stored on TransactionManager, and then either the rewards
     * are applied or funds timing starts.
     */
    private void persistTransactionAndGetFees() {
        // The same missing-attempt guard as validateImages: it resets the previews and requests a
        // new attempt instead of persisting.
        if (TextUtils.isEmpty(TransactionManager.getInstance().getCurrentTransactionAttemptId())) {
            frontPreview.hideProgress(false);
            backPreview.hideProgress(false);
            getNewTransactionAttempt();
            return;
        }

        PersistTransactionAndGetFeeRequest request = new PersistTransactionAndGetFeeRequest();
        request.transactionId = TransactionManager.getInstance().getTransactionId();
        request.amount = TransactionManager.getInstance().getAmount();

        LocationRequiredApiCallAsyncTaskCallback callback =
                new LocationRequiredApiCallAsyncTaskCallback(this) {

            @Override
            public void onLocationErrorRetry() {
                persistTransactionAndGetFees();
            }

            @Override
            public void onFailure(final MobileStatusResponse response) {
                // Every failure shows the server's message with a single OK button, and the OK
                // action below decides whether to stay on this screen or leave it.
                ShowAttentionDialog.showAttentionDialog(getActivity(),
                        getActivity().getClass(), response.errorMessage,
                        getActivity().getString(R.string.deposit_funds_ok),
                        new DismissDialogOnClickListener.FollowUpActionListener() {

                            @Override
                            public void onClick(View view) {
                                // ERROR_LOCATION_PERMISSION re-enables Next so the user can try again. Any other
                                // code resets the whole transaction and closes the screen.
                                if (response.errorCode == LocationRequiredApiCallAsyncTaskCallback.ERROR_LOCATION_PERMISSION) {
                                    processing = false;
                                    setNextText();
                                } else {
                                    TransactionManager.reset();
                                    finish();
                                }
                            }
                        }, null, null);
            }

            @Override
            public void onSuccess(MobileStatusResponse response) {
                PersistStatusResponse persistRes = (PersistStatusResponse) response;

                TransactionManager.getInstance().setPersistStatusResponse(persistRes);

                // Check if we need to apply any deposit rewards
                if (rewardIds != null && rewardIds.length != 0) {
                    String baseRestUrl = InstanceManager.getBuildConfigs().getRestURL();
                    String transactionId = TransactionManager.getInstance().getTransactionId();
                    // The Apply URL is built from the REST base, the transaction id and a fixed
                    // path. For example, a base ending in "/" and transaction "T1" give base +
                    // "Transactions/T1/CampaignRewards/Apply".
                    String urlString = baseRestUrl + "Transactions/" + transactionId + "/CampaignRewards/Apply";

                    CampaignRewardsIdsRequest campaignRequest =
                            new CampaignRewardsIdsRequest();
                    campaignRequest.campaignRewardIds = rewardIds;
                    campaignRequest.cardId = TransactionManager.getInstance().getCard().cardId;

                    BaseApiCallAsyncTaskCallback rewardCallback = new BaseApiCallAsyncTaskCallback(DepositFundsActivity.this) {
                        @Override
                        public void onFailure(MobileStatusResponse response) {
                            ShowAttentionDialog.showAttentionDialog(getActivity(),
                                    getActivity().getClass(), response.errorMessage,
                                    getActivity().getString(R.string.deposit_funds_ok),
                                    new DismissDialogOnClickListener.FollowUpActionListener() {

                                        @Override
                                        public void onClick(View view) {
                                            sendCancelTransactionRequest(getCancellingWhere(), null);
                                        }
                                    }, null, null);
                        }

                        @Override
                        public void onSuccess(MobileStatusResponse response) {
                            // The Apply response replaces the earlier persist response, so funds
                            // timing sees the fees after the rewards.
                            PersistStatusResponse persistRes = (PersistStatusResponse) response;
                            TransactionManager.getInstance().setPersistStatusResponse(persistRes);
                            launchFundsTiming();
                        }
                    };

                    // Sent with CustomApiCallAsyncTask to the URL built above, and executed
                    // through executeAsyncTask together with the rewards callback.
                    CustomApiCallAsyncTask task = new CustomApiCallAsyncTask(rewardCallback,
                            campaignRequest, urlString, true);
                    campaignRequest.showProgressMessage = true;
                    executeAsyncTask(rewardCallback, task);
                } else {
                    launchFundsTiming();
                }
            }
        };

        executeApiCallAsyncTask(callback, request);
    }

    /**
     * Passes the reward ids on to FundsTimingActivity and deletes the external camera files. This
     * screen finishes right after starting the next one, so it leaves the back stack.
     */
    private void launchFundsTiming() {
        Intent i = new Intent(DepositFundsActivity.this, FundsTimingActivity.class);
        i.putExtra("com.tordaria.ingosdk.android.extra.rewards", rewardIds);
        cleanFiles();
        startActivityForResult(i, 32);
        finish();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        logger.debug("Deposit Funds Activity On Save Instance State");
        if (TransactionManager.getInstance().getCard() != null) {
            outState.putString(BUNDLE_CARD_ID, TransactionManager.getInstance().getCard().cardId);
        }
        if (frontFilePath != null) {
            logger.debug("Writing out front file: " + frontFilePath);
            outState.putString(BUNDLE_FRONT_FILE, frontFilePath);
        }
        if (backFilePath != null) {
            logger.debug("Writing out back file: " + backFilePath);
            outState.putString(BUNDLE_BACK_FILE, backFilePath);
        }
        outState.putBoolean(BUNDLE_FRONT_UPLOADED, frontFileUploaded);
        logger.debug("Writing out front status: " + frontFileUploaded);
        outState.putBoolean(BUNDLE_BACK_UPLOADED, backFileUploaded);
        logger.debug("Writing out back status: " + backFileUploaded);
        outState.putBoolean(BUNDLE_FRONT_FILE_FAILED, frontFileFailed);
        logger.debug("Writing out front validation status: " + frontFileFailed);
        outState.putBoolean(BUNDLE_BACK_FILE_FAILED, backFileFailed);
        logger.debug("Writing out back validation status: " + backFileFailed);
        // The amount is saved as a digits-only long, for example "$12.50" becomes 1250. An empty
        // field saves nothing, so restore shows an empty amount.
        if (amount.getText().toString().length() > 0) {
            outState.putLong(BUNDLE_AMOUNT,
                    Long.parseLong(amount.getText().toString().replace("$", "")
                            .replace(",", "").replace(".", "")));
        }
        if (rewardIds != null && rewardIds.length > 0) {
            outState.putStringArray(BUNDLE_REWARDS, rewardIds);
        }
        // The spinner position is saved only when the spinner was set up, which happens when the
        // SDK camera is not required.
        if (InstanceManager.getBuildConfigs() != null
                && !InstanceManager.getBuildConfigs().isIngoCameraRequired()) {
            Spinner camera = (Spinner) findViewById(R.id.deposit_funds_camera_spinner);
            if (camera != null) {
                outState.putInt(BUNDLE_CAM, camera.getSelectedItemPosition());
            }
        }
        outState.putBoolean(BUNDLE_CAM_BOOLEAN, isUsingIngoCamera);
    }

    /**
     * Deletes front.jpg and back.jpg from the public Pictures directory. The FilesUtil check files
     * used by the SDK camera are not touched here.
     */
    private void cleanFiles() {
        try {
            if (getExternalCameraBackImageFile() != null) {
                getExternalCameraBackImageFile().delete();
            }
        } catch (IOException e) {
            logger.error("Error deleting check file", e);
        }
        try {
            if (getExternalCameraFrontImageFile() != null) {
                getExternalCameraFrontImageFile().delete();
            }
        } catch (Exception e) {
            logger.error("Error deleting check file", e);
        }
    }

    /**
     * Builds a path in the public Pictures directory without creating the file. It returns null
     * when external storage is not mounted.
     */
    private File getExternalCameraImageFile(String fileName) throws IOException {
        File file = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File storageDir = Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            file = new File(storageDir, fileName);
        }
        return file;
    }

    private File getExternalCameraBackImageFile() throws IOException {
        return getExternalCameraImageFile("back.jpg");
    }

    private File getExternalCameraFrontImageFile() throws IOException {
        return getExternalCameraImageFile("front.jpg");
    }

    /**
     * The cancel tag sent when this screen cancels the transaction from the error dialogs.
     */
    @Override
    public String getCancellingWhere() {
        return "CANCEL_BEFORE_CHECK";
    }

    @Override
    public void sendCancelTransactionRequest(String where, String clickEventLabel) {
        super.sendCancelTransactionRequest(where, clickEventLabel);
        cleanFiles();
    }

    /**
     * Shows a downsampled front image in the preview and records its path as frontFilePath. A
     * preview that has not been measured yet is retried every 140 ms until it has a width.
     */
    private void showFrontPreviewFromPath(final String path) {
        // the view must be measured before the sample size can be computed
        if (frontPreview.getMeasuredWidth() == 0) {
            frontPreview.postDelayed(new Runnable() {
                public void run() {
                    showFrontPreviewFromPath(path);
                }
            }, 140);
        } else {

            BitmapFactory.Options optionsFront = new BitmapFactory.Options();
            // The first decode only reads the image size into optionsFront, and the bitmap it
            // returns is null.
            optionsFront.inJustDecodeBounds = true;
            Bitmap bitmap = BitmapFactory.decodeFile(path, optionsFront);

            // The path is recorded even if the decode below fails, so the path is saved and a
            // restore uploads it again.
            this.frontFilePath = path;

            // Both widths are ints, so the division truncates. For example, a 3000 px image in a
            // 600 px view gives 5, which the decoder rounds down to a sample size of 4. An image
            // narrower than the view gives 0, which the decoder treats as 1.
            double ratio = optionsFront.outWidth / frontPreview.getMeasuredWidth();

            optionsFront.inJustDecodeBounds = false;
            optionsFront.inSampleSize = (int) ratio;

            bitmap = BitmapFactory.decodeFile(path, optionsFront);
            if (bitmap != null) {
                // A decoded bitmap is shown and marks the preview as successful. A failed decode
                // resets the preview to its failed state.
                frontPreview.showBitmap(bitmap);
                frontPreview.hideProgress(true);
                frontPreview.hideTextAndCamera();
            } else {
                // something went wrong- reset UI
                frontPreview.hideProgress(false);
            }
        }
    }

    /**
     * The back-side equivalent of showFrontPreviewFromPath. It uses the same 140 ms retry until
     * measured, the same truncated width ratio and the same handling of a failed decode.
     */
    private void showBackPreviewFromPath(final String path) {
        if (backPreview.getMeasuredWidth() == 0) {
            backPreview.postDelayed(new Runnable() {
                public void run() {
                    showBackPreviewFromPath(path);
                }
            }, 140);
        } else {

            BitmapFactory.Options optionsBack = new BitmapFactory.Options();
            optionsBack.inJustDecodeBounds = true;
            Bitmap bitmap = BitmapFactory.decodeFile(path, optionsBack);

            backFilePath = path;
            double ratio = optionsBack.outWidth / backPreview.getMeasuredWidth();
            optionsBack.inJustDecodeBounds = false;
            optionsBack.inSampleSize = (int) ratio;

            bitmap = BitmapFactory.decodeFile(path, optionsBack);
            if (bitmap != null) {
                backPreview.showBitmap(bitmap);
                backPreview.hideProgress(true);
                backPreview.hideTextAndCamera();
            } else {
                backPreview.hideProgress(false);
            }
        }
    }

    /**
     * Uploads the front image file for the current transaction and attempt. Any running front
     * upload is cancelled first, so only the latest capture reports back.
     */
    private void storeFrontImageJpg(final String path) {
        if (frontTask != null && frontTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
            frontTask.cancel(true);
        }
        // Clearing the failed flag means a new image is no longer shown as rejected by an earlier
        // validation.
        frontFileFailed = false;

        StoreImageBytesApiCallAsyncTask.StoreImageBytesInfo info = new StoreImageBytesApiCallAsyncTask.StoreImageBytesInfo();
        // Side 0 is the front and storeBackImageJpg uses 1. Both sides use image type 0 and send a
        // colour, non-void image.
        info.imageSide = 0;
        info.imageType = 0;
        info.isColor = true;
        info.isVoid = false;
        info.transactionAttemptId = TransactionManager.getInstance().getCurrentTransactionAttemptId();
        info.transactionId = TransactionManager.getInstance().getTransactionId();
        info.imageFile = new File(path);

        frontTask = new StoreImageBytesApiCallAsyncTask(
                new BaseApiCallAsyncTaskCallback(this) {

                    @Override
                    public void onFailure(MobileStatusResponse response) {
                        // Any upload failure replaces the server's message with the orientation
                        // instruction before the base callback handles it.
                        response.errorMessage = getString(R.string.error_orientation_instruction);
                        super.onFailure(response);
                        frontPreview.hideProgress(false);
                        frontFileUploaded = false;
                    }

                    @Override
                    public void onSuccess(MobileStatusResponse response) {
                        frontFileUploaded = true;
                        frontPreview.hideProgress(true);
                    }

                }, info, false, false);
        // Uses execute, not the thread-pool executor used for card art.
        frontTask.execute();
    }

    /**
     * The back-side equivalent of storeFrontImageJpg, with imageSide set to 1, backTask,
     * backFileUploaded and backPreview.
     */
    private void storeBackImageJpg(final String path) {
        if (backTask != null && backTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
            backTask.cancel(true);
        }
        backFileFailed = false;
        StoreImageBytesApiCallAsyncTask.StoreImageBytesInfo info = new StoreImageBytesApiCallAsyncTask.StoreImageBytesInfo();
        info.imageSide = 1;
        info.imageType = 0;
        info.isColor = true;
        info.isVoid = false;
        info.transactionAttemptId = TransactionManager.getInstance().getCurrentTransactionAttemptId();
        info.transactionId = TransactionManager.getInstance().getTransactionId();
        info.imageFile = new File(path);
        backTask = new StoreImageBytesApiCallAsyncTask(
                new BaseApiCallAsyncTaskCallback(this) {

                    @Override
                    public void onFailure(MobileStatusResponse response) {
                        response.errorMessage = getString(R.string.error_orientation_instruction);
                        super.onFailure(response);
                        backPreview.hideProgress(false);
                        backFileUploaded = false;
                    }

                    @Override
                    public void onSuccess(MobileStatusResponse response) {
                        backPreview.hideProgress(true);
                        backFileUploaded = true;
                    }

                }, info, false, false);
        backTask.execute();
    }

    /**
     * Warns about the chosen camera option. Its confirm button sets the spinner back to position
     * 0, and the second button, labelled for the SDK camera, has no extra action. The dialog
     * cannot be dismissed without pressing a button.
     */
    public void showCameraWarningDialog() {
        ShowAttentionDialog.showAttentionDialog(this, DepositFundsActivity.class,
                getString(R.string.camera_selection_warning),
                getString(R.string.debit_card_thumbnail_explanation_ok),
                new DismissDialogOnClickListener.FollowUpActionListener() {

                    @Override
                    public void onClick(View view) {
                        ((Spinner) findViewById(R.id.deposit_funds_camera_spinner))
                                .setSelection(0);
                    }
                }, getString(R.string.use_ingo_camera), null)
                .setCancelable(false);
    }

    /**
     * Lays out the card section from the session's card list. Nothing changes when there is no
     * session, and when the list is missing, onCardsMissing is called, which does nothing.
     */
    private void initCardLayout() {

        UserSession session = InstanceManager.getInstance().retrieveInstance(UserSession.class);
        if (session != null) {

            MobileCardResponse mobileCardResponse = session.getMobileCardResponse();

            if (mobileCardResponse != null && mobileCardResponse.cards != null) {

                IngoBuildConfigs buildConfigs = InstanceManager.getBuildConfigs();

                // With card selection disabled and exactly one card, the card section is hidden
                // and that card is set on TransactionManager directly, without populateCardUi.
                if (buildConfigs != null && !buildConfigs.isCardSelectionEnabled()
                        && mobileCardResponse.cards.size() == 1) {
                    cardRootHeader.setVisibility(View.GONE);
                    cardRootLayout.setVisibility(View.GONE);
                    Card card = mobileCardResponse.cards.get(0);
                    TransactionManager.getInstance().setCard(card);
                } else if (mobileCardResponse.cards.size() > 1) {
                    cardRootLayout.setOnClickListener(new CardPagerClickListener());
                } else if (mobileCardResponse.cards.size() == 1) {
                    Card card = mobileCardResponse.cards.get(0);
                    populateCardUi(card);
                    info.setVisibility(View.VISIBLE);
                    info.setOnClickListener(new CardPagerClickListener());
                } else {
                    // An empty card list also reaches onCardsMissing, which does nothing, so Next
                    // reports the missing card.
                    onCardsMissing();
                }
            } else {
                onCardsMissing();
            }
        }
    }

    public class CardPagerClickListener implements View.OnClickListener {
        private CardPagerClickListener() {
        }

        @Override
        public void onClick(View v) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
            if (prev != null) {
                ft.remove(prev);
            }
            ft.addToBackStack(null);
            // Create and show the dialog
            DialogFragment newFragment = CardPagerDialogFragment.newInstance();
            newFragment.show(ft, "dialog");
        }
    }

    /**
     * Hides the camera text layout, which is found by id each time the method is called.
     */
    public void hideCameraSelection() {
        findViewById(R.id.deposit_funds_camera_text_layout).setVisibility(View.GONE);
    }

    /**
     * Appends two CRLF line breaks and the camera-option message. A null text is returned
     * unchanged.
     */
    public String appendCameraOptionTextToString(String text) {
        if (text != null) {
            text = text.concat("\r\n\r\n" + getString(R.string.camera_option_message));
        }
        return text;
    }

    /**
     * Changes the given response in place and returns the same object. A null response is returned
     * as is.
     */
    public MobileStatusResponse appendCameraOptionTextToResponse(MobileStatusResponse response) {
        if (response != null) {
            response.errorMessage = response.errorMessage.concat("\r\n\r\n" + getString(R.string.camera_option_message));
        }
        return response;
    }

    // rewards dialog
    public class RewardsClickListener implements View.OnClickListener {
        private RewardsClickListener() {
        }

        @Override
        public void onClick(View v) {
            showRewardsList();
        }
    }

    /**
     * Shows the rewards list dialog in the same way as the card pager, first removing any fragment
     * already tagged "dialog".
     */
    private void showRewardsList() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        DialogFragment newFragment = RewardsListDialogFragment.newInstance();
        newFragment.show(ft, "dialog");
    }

    @Override
    public void onRewardViewed(String campaignId) {
        markRewardViewed(new String[] { campaignId });
    }

    @Override
    public void onRewardClick(String[] ids) {
        rewardsText.setOnClickListener(null);
        rewardIds = ids;
        rewardsText.setText(getString(R.string.deposit_funds_rewards_selected));
    }

    @Override
    public void editCardClicked(Card card) {

    }

    @Override
    public void onCardChosen(Card card) {
        populateCardUi(card);
    }

    @Override
    public void onDismiss(int errorCode, boolean reset) {
        if (errorCode == 1116) {
            if (reset) {
                persistTransactionAndGetFees();
            }
        } else {
            super.onDismiss(errorCode, reset);
        }
    }
}
