// Stand-in for Google Pay's add-a-card page that TapAndPay.pushTokenize opens (part of the TapAndPay
// stand-in): the card network (its stand-in answers at the issuer's gateway, the SDK's ApiSettings.baseUrl,
// POST stand-in/tsp/tokenize) tokenises the opaque payment card the issuer made for this phone's wallet; the
// wallet keeps the token and the page answers RESULT_OK with the token's id, or RESULT_CANCELED when the
// network refuses the card.
package com.google.android.gms.tapandpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renmenia.commonapi.ApiSettings;

import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class PushTokenizeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        int tsp = intent.getIntExtra("tsp", 0);
        JsonObject body = new JsonObject();
        body.addProperty("opc", new String(intent.getByteArrayExtra("opc"), StandardCharsets.UTF_8));
        body.addProperty("tokenServiceProvider", tsp);
        body.addProperty("network", intent.getIntExtra("network", 0));
        body.addProperty("walletId", TapAndPay.wallet(this).getString("walletId", ""));
        body.addProperty("deviceId", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        new Thread(() -> {
            String tokenId = tokenise(body);
            runOnUiThread(() -> {
                if (tokenId != null) {
                    TapAndPay.keep(this, tsp, tokenId);
                    setResult(RESULT_OK, new Intent().putExtra(TapAndPay.EXTRA_ISSUER_TOKEN_ID, tokenId));
                } else {
                    setResult(RESULT_CANCELED);
                }
                finish();
            });
        }, "push-tokenize").start();
    }

    /** The token reference id the network made for the card, or null when it refused it. */
    private static String tokenise(JsonObject body) {
        String base = ApiSettings.getBaseUrl();
        Request request = new Request.Builder()
                .url(base + (base.endsWith("/") ? "" : "/") + "stand-in/tsp/tokenize")
                .post(RequestBody.create(body.toString(), MediaType.get("application/json")))
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) return null;
            return JsonParser.parseString(response.body().string()).getAsJsonObject()
                    .get("tokenReferenceId").getAsString();
        } catch (Exception e) {
            return null;
        }
    }
}
