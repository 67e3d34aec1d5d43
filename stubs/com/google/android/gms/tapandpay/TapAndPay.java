// Stand-in for Google Pay's TapAndPay issuer API (play-services-tapandpay; Google's wallet service is not
// served by a registry and can't be had here), with the members the e-wallet calls: the phone's stable
// hardware id, its active wallet id, a token's status and push provisioning. The phone's wallet is kept in the
// phone's storage (preferences "tapandpay_wallet"): its id, made when Google Pay is first asked for it, and the
// tokenised cards by token reference id. pushTokenize opens the wallet's add-a-card page
// (PushTokenizeActivity), which has the card network tokenise the issuer's opaque payment card and answers the
// caller's activity with RESULT_OK and the token's id, or RESULT_CANCELED.
package com.google.android.gms.tapandpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public final class TapAndPay {
    public static final int TAP_AND_PAY_NO_ACTIVE_WALLET = 15002;
    public static final int TAP_AND_PAY_TOKEN_NOT_FOUND = 15003;
    public static final int TAP_AND_PAY_ATTESTATION_ERROR = 15005;
    /** The token id handed back to the activity that asked for the push tokenize. */
    public static final String EXTRA_ISSUER_TOKEN_ID = "extra_issuer_token_id";

    private static final Api.ClientKey<WalletConnection> CLIENT_KEY = new Api.ClientKey<>();
    public static final Api<Api.ApiOptions.NoOptions> TAP_AND_PAY_API =
            new Api<>("TapAndPay.API", new Api.AbstractClientBuilder<WalletConnection, Api.ApiOptions.NoOptions>() {
                @Override
                public WalletConnection buildClient(Context context, Looper looper, ClientSettings settings,
                                                    Api.ApiOptions.NoOptions options,
                                                    GoogleApiClient.ConnectionCallbacks callbacks,
                                                    GoogleApiClient.OnConnectionFailedListener failed) {
                    return new WalletConnection(looper);
                }
            }, CLIENT_KEY);

    public static final TapAndPay TapAndPay = new TapAndPay();

    public interface GetActiveWalletIdResult extends Result {
        String getActiveWalletId();
    }

    public interface GetStableHardwareIdResult extends Result {
        String getStableHardwareId();
    }

    public interface GetTokenStatusResult extends Result {
    }

    private TapAndPay() {
    }

    static SharedPreferences wallet(Context context) {
        return context.getApplicationContext().getSharedPreferences("tapandpay_wallet", Context.MODE_PRIVATE);
    }

    /** The phone's stable hardware id: its ANDROID_ID; fails on a phone without one. */
    public PendingResult<GetStableHardwareIdResult> getStableHardwareId(GoogleApiClient client) {
        String id = Settings.Secure.getString(client.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        Status status = id == null || id.isEmpty() ? new Status(TAP_AND_PAY_ATTESTATION_ERROR) : Status.RESULT_SUCCESS;
        return PendingResults.immediatePendingResult(new GetStableHardwareIdResult() {
            @Override public String getStableHardwareId() { return id; }
            @Override public Status getStatus() { return status; }
        });
    }

    /** The id of the phone's Google Pay wallet, made when first asked for. */
    public PendingResult<GetActiveWalletIdResult> getActiveWalletId(GoogleApiClient client) {
        SharedPreferences wallet = wallet(client.getContext());
        String id;
        synchronized (TapAndPay.class) {
            id = wallet.getString("walletId", null);
            if (id == null) {
                id = UUID.randomUUID().toString().replace("-", "").substring(0, 24);
                wallet.edit().putString("walletId", id).commit();
            }
        }
        String walletId = id;
        return PendingResults.immediatePendingResult(new GetActiveWalletIdResult() {
            @Override public String getActiveWalletId() { return walletId; }
            @Override public Status getStatus() { return Status.RESULT_SUCCESS; }
        });
    }

    /** Found when the wallet holds a card under that token reference id from that token service provider. */
    public PendingResult<GetTokenStatusResult> getTokenStatus(GoogleApiClient client, int tokenServiceProvider,
                                                              String tokenReferenceId) {
        boolean found = tokens(client.getContext()).contains(tokenServiceProvider + ":" + tokenReferenceId);
        Status status = found ? Status.RESULT_SUCCESS : new Status(TAP_AND_PAY_TOKEN_NOT_FOUND);
        return PendingResults.immediatePendingResult((GetTokenStatusResult) () -> status);
    }

    /** Opens the wallet's add-a-card page for the request; the answer comes to activity's onActivityResult. */
    public void pushTokenize(GoogleApiClient client, Activity activity, PushTokenizeRequest request, int requestCode) {
        Intent intent = new Intent(activity, PushTokenizeActivity.class)
                .putExtra("opc", request.getOpaquePaymentCard())
                .putExtra("network", request.getNetwork())
                .putExtra("tsp", request.getTokenServiceProvider())
                .putExtra("displayName", request.getDisplayName())
                .putExtra("lastDigits", request.getLastDigits());
        activity.startActivityForResult(intent, requestCode);
    }

    static Set<String> tokens(Context context) {
        return Collections.unmodifiableSet(wallet(context).getStringSet("tokens", Collections.emptySet()));
    }

    /** Keeps a card the network tokenised in the wallet. */
    static void keep(Context context, int tokenServiceProvider, String tokenReferenceId) {
        synchronized (TapAndPay.class) {
            Set<String> tokens = new HashSet<>(tokens(context));
            tokens.add(tokenServiceProvider + ":" + tokenReferenceId);
            wallet(context).edit().putStringSet("tokens", tokens).commit();
        }
    }

    /**
     * The connection to Google Pay on the phone: bound as soon as it is asked for, reported on the
     * client's handler thread (its looper) as a service binding is.
     */
    static final class WalletConnection implements Api.Client {
        private final Handler handler;
        private volatile boolean connected;

        WalletConnection(Looper looper) {
            handler = new Handler(looper);
        }

        @Override public void connect(BaseGmsClient.ConnectionProgressReportCallbacks callbacks) {
            handler.post(() -> {
                connected = true;
                callbacks.onReportServiceBinding(ConnectionResult.RESULT_SUCCESS);
            });
        }
        @Override public void disconnect() { connected = false; }
        @Override public void disconnect(String reason) { connected = false; }
        @Override public boolean isConnected() { return connected; }
        @Override public boolean isConnecting() { return false; }
        @Override public int getMinApkVersion() { return 0; }
        @Override public Intent getSignInIntent() { return null; }
        @Override public IBinder getServiceBrokerBinder() { return null; }
        @Override public String getEndpointPackageName() { return "com.google.android.gms"; }
        @Override public String getLastDisconnectMessage() { return null; }
        @Override public Set<Scope> getScopesForConnectionlessNonSignIn() { return Collections.emptySet(); }
        @Override public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) { }
        @Override public void getRemoteService(IAccountAccessor accessor, Set<Scope> scopes) { }
        @Override public void onUserSignOut(BaseGmsClient.SignOutCallbacks callbacks) { callbacks.onSignOutComplete(); }
        @Override public boolean providesSignIn() { return false; }
        @Override public boolean requiresAccount() { return false; }
        @Override public boolean requiresGooglePlayServices() { return false; }
        @Override public boolean requiresSignIn() { return false; }
        @Override public Feature[] getAvailableFeatures() { return new Feature[0]; }
        @Override public Feature[] getRequiredFeatures() { return new Feature[0]; }
    }
}
