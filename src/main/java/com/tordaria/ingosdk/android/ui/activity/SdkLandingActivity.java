/*
 * Drives the SDK from entry to its menu through a chain of web calls, each started only from the
 * previous one's success. signIn starts the UserSession, then loadApplicationProperties stores
 * "KEY=VALUE" pairs in AppPrefs, and then loadCards shows the menu and opens the terms or privacy
 * screen if the sign-in response asks for it. A deposit first passes three guards: a valid
 * session, no franking-pending transactions and at least one card. It then resets
 * TransactionManager, creates the transaction and its first attempt, and opens
 * DepositFundsActivity for a result. onResume and onActivityResult close this screen when a gate
 * was declined or a child asks to close everything.
 */
package com.tordaria.ingosdk.android.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renmenia.greendotmobilesdk.R;
import com.tordaria.ingosdk.android.IngoSdkManager;
import com.tordaria.ingosdk.android.http.asynctask.GetRegisteredCardsAsyncTask;
import com.tordaria.ingosdk.android.http.asynctask.callback.BaseApiCallAsyncTaskCallback;
import com.tordaria.ingosdk.android.http.json.request.AuthenticatePartnerSSORequest;
import com.tordaria.ingosdk.android.http.json.request.CreateTransactionAttemptRequest;
import com.tordaria.ingosdk.android.http.json.request.CreateTransactionRequest;
import com.tordaria.ingosdk.android.http.json.request.GetApplicationPropertiesRequest;
import com.tordaria.ingosdk.android.http.json.request.GetRegisteredCardsRequest;
import com.tordaria.ingosdk.android.http.json.response.CreateTransactionAttemptResponse;
import com.tordaria.ingosdk.android.http.json.response.MobileAuthResponse;
import com.tordaria.ingosdk.android.http.json.response.StringListResponse;
import com.tordaria.ingosdk.android.http.json.response.StringResponse;
import com.tordaria.ingosdk.android.http.json.response.base.MobileStatusResponse;
import com.tordaria.ingosdk.android.listener.DismissDialogOnClickListener;
import com.tordaria.ingosdk.android.manager.InstanceManager;
import com.tordaria.ingosdk.android.manager.TransactionManager;
import com.tordaria.ingosdk.android.manager.UserSession;
import com.tordaria.ingosdk.android.persistent.AppPrefs;

/**
 * The SDK's first screen. It signs the customer in with the id and token the host app passed to begin(),
 * loads the application properties and the customer's cards, sends the customer through the terms and
 * privacy screens when the server asks for them, and then offers the SDK's jobs: deposit a check (a new
 * transaction with its first image attempt, then the deposit screen), history, cards and legal documents.
 */
public class SdkLandingActivity extends AbstractIngoActivity {

    /**
     * Request code the deposit screen is started with; onActivityResult acts on the result code
     * alone.
     */
    public static final int REQUEST_DEPOSIT = 2001;

    public TextView status;
    public Button deposit;
    public Button history;
    public Button cards;
    public Button legal;

    @Override
    public void gatherViews() {
        status = (TextView) findViewById(R.id.ingo_landing_status);
        deposit = (Button) findViewById(R.id.ingo_landing_deposit);
        history = (Button) findViewById(R.id.ingo_landing_history);
        cards = (Button) findViewById(R.id.ingo_landing_cards);
        legal = (Button) findViewById(R.id.ingo_landing_legal);
    }

    @Override
    public void initOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.ingo_activity_sdk_landing);
        setActionBarTitle(getString(R.string.ingo_landing_title));
        deposit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDeposit();
            }
        });
        history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startIngoActivity(new Intent(SdkLandingActivity.this, HistoryActivity.class));
            }
        });
        cards.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startIngoActivity(new Intent(SdkLandingActivity.this, CardsActivity.class));
            }
        });
        legal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startIngoActivity(new Intent(SdkLandingActivity.this, LegalInfoListActivity.class));
            }
        });
        // A session still within its time-out (for example when this screen is recreated) goes
        // straight to the menu without signing in again.
        UserSession session = InstanceManager.getUserSession();
        if (session.isSessionValid()) {
            showMenu(true);
        } else {
            showMenu(false);
            signIn();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A terms, privacy or legal screen the customer declined closes the SDK.
        if (IngoSdkManager.getInstance().hasDeclinedGate()) {
            // The session is cleared so the next entry into the SDK signs in afresh.
            InstanceManager.getUserSession().reset();
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void showMenu(boolean signedIn) {
        // The status line is empty when signed in and shows the signing-in text otherwise; GONE
        // also frees the buttons' space while hidden.
        status.setText(signedIn ? "" : getString(R.string.ingo_landing_signing_in));
        int visibility = signedIn ? View.VISIBLE : View.GONE;
        deposit.setVisibility(visibility);
        history.setVisibility(visibility);
        cards.setVisibility(visibility);
        legal.setVisibility(visibility);
    }

    private void signIn() {
        AuthenticatePartnerSSORequest request = new AuthenticatePartnerSSORequest();
        // The customer id and access token come from the Intent extras set when the host app
        // called begin().
        request.partnerConnectId = getIntent().getStringExtra(IngoSdkManager.EXTRA_CUSTOMER_ID);
        request.ssoToken = getIntent().getStringExtra(IngoSdkManager.EXTRA_ACCESS_TOKEN);
        request.partner = InstanceManager.getBuildConfigs().getPartnerId();
        request.device = IngoSdkManager.getInstance().getDeviceData(this);
        request.platform = "Android";
        request.platformVersion = Build.VERSION.RELEASE;
        request.appVersion = "1";
        executeApiCallAsyncTask(new BaseApiCallAsyncTaskCallback(this) {
            @Override
            public void onSuccess(MobileStatusResponse response) {
                // start() drops any earlier session's loaded data and starts the time-out clock
                // before anything else reads the session.
                InstanceManager.getUserSession().start((MobileAuthResponse) response);
                // Properties load only after sign-in succeeds, and cards only after properties, so
                // later screens find the properties (such as the funds timing minimums) already in
                // AppPrefs.
                loadApplicationProperties();
            }

            @Override
            public void onFailure(MobileStatusResponse response) {
                status.setText(getString(R.string.ingo_landing_sign_in_failed));
                // Dismissing the full-screen error ends the SDK with RESULT_CANCELED, since
                // nothing further can run without a session.
                showErrorMessageFullScreen(response.errorMessage, new DismissDialogOnClickListener.FollowUpActionListener() {
                    @Override
                    public void onClick(View view) {
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                });
            }
        }, request, false);
    }

    /** Application properties come as "KEY=VALUE" texts and are kept in the SDK's preferences. */
    private void loadApplicationProperties() {
        executeApiCallAsyncTask(new BaseApiCallAsyncTaskCallback(this) {
            @Override
            public void onSuccess(MobileStatusResponse response) {
                StringListResponse properties = (StringListResponse) response;
                if (properties.value != null) {
                    for (String property : properties.value) {
                        // Splits at the first '='. "MIN=500" gives eq 3, key "MIN" and value
                        // "500"; "A=b=c" gives key "A" and value "b=c"; "A=" stores an empty
                        // value. A text with no '=' (eq -1) or one starting with '=' (eq 0) is
                        // skipped.
                        int eq = property.indexOf('=');
                        if (eq > 0) {
                            AppPrefs.getInstance().set(property.substring(0, eq), property.substring(eq + 1));
                        }
                    }
                }
                loadCards();
            }
        }, new GetApplicationPropertiesRequest());
    }

    private void loadCards() {
        BaseApiCallAsyncTaskCallback callback = new BaseApiCallAsyncTaskCallback(this) {
            @Override
            public void onSuccess(MobileStatusResponse response) {
                showMenu(true);
                MobileAuthResponse auth = InstanceManager.getUserSession().getMobileAuthResponse();
                // Terms take precedence: the privacy screen opens here only when the terms screen
                // is not requested.
                if (auth.showTermsAndConditions) {
                    startIngoActivity(new Intent(SdkLandingActivity.this, TermsAndConditionsActivity.class));
                } else if (auth.showPrivacyPolicy) {
                    startIngoActivity(new Intent(SdkLandingActivity.this, PrivacyPolicyActivity.class));
                }
            }
        };
        executeAsyncTask(callback, new GetRegisteredCardsAsyncTask(callback, new GetRegisteredCardsRequest()));
    }

    /** Opens a new deposit and its first image attempt, then the deposit screen. */
    public void startDeposit() {
        // Nothing happens when the session is no longer valid.
        if (!isSessionValid()) {
            return;
        }
        MobileAuthResponse auth = InstanceManager.getUserSession().getMobileAuthResponse();
        // A deposit already waiting in the franking-pending state blocks a new one; the customer
        // gets a dialog instead.
        if (auth.hasTransactionsInFrankingPendingState) {
            showFrankingPendingDialog();
            return;
        }
        // A missing card response, a null card list and an empty card list all count as having no
        // card to deposit to.
        if (InstanceManager.getUserSession().getMobileCardResponse() == null
                || InstanceManager.getUserSession().getMobileCardResponse().cards == null
                || InstanceManager.getUserSession().getMobileCardResponse().cards.isEmpty()) {
            showNoCardsDialog();
            return;
        }
        // TransactionManager is reset before this deposit's transaction id and first attempt id
        // are stored in it.
        TransactionManager.reset();
        CreateTransactionRequest request = new CreateTransactionRequest();
        request.transactionType = TransactionManager.getInstance().getTransactionType();
        executeApiCallAsyncTask(new BaseApiCallAsyncTaskCallback(this) {
            @Override
            public void onSuccess(MobileStatusResponse response) {
                // The new transaction id must be stored before createFirstAttempt(), which reads
                // it for its request.
                TransactionManager.getInstance().setTransactionId(((StringResponse) response).value);
                createFirstAttempt();
            }
        }, request);
    }

    private void createFirstAttempt() {
        CreateTransactionAttemptRequest request = new CreateTransactionAttemptRequest();
        request.transactionId = TransactionManager.getInstance().getTransactionId();
        executeApiCallAsyncTask(new BaseApiCallAsyncTaskCallback(this) {
            @Override
            public void onSuccess(MobileStatusResponse response) {
                TransactionManager.getInstance().getAttemptIds().add(((CreateTransactionAttemptResponse) response).value);
                // The deposit screen opens only once the transaction id and the first attempt id
                // are both recorded.
                startActivityForResult(new Intent(SdkLandingActivity.this, DepositFundsActivity.class), REQUEST_DEPOSIT);
            }
        }, request);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A close-all or exit code from a child is passed on with the same code, so every SDK
        // screen above the host app closes in turn.
        if (resultCode == RESULT_CLOSE_ALL || resultCode == EXIT_RESULT_CODE) {
            setResult(resultCode);
            finish();
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
