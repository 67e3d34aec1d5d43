// Stand-in for Plaid Link's Android SDK (com.plaid.link:sdk-core; the served AAR drags libraries the build keeps out):
// the contract that opens Link for a link token and hands back its result. Link here is the bank-linking page that the
// backend stand-in serves for the token on the SDK's gateway host (AchEndpoints: /plaid/link, the one page the app's own
// bank-linking flow opens too), shown in a web view: an account picked ends it with the public token the page gives
// (plaidlink://connected, the institution and the accounts), leaving the page (plaidlink://exit) or Back with an exit,
// and a page that refuses the token with an exit that carries the error.
package com.plaid.link

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.contract.ActivityResultContract
import com.plaid.link.configuration.LinkTokenConfiguration
import com.plaid.link.result.LinkResult
import com.renmenia.commonapi.ApiSettings

class OpenPlaidLink : ActivityResultContract<LinkTokenConfiguration, LinkResult>() {

    override fun createIntent(context: Context, input: LinkTokenConfiguration): Intent =
        Intent(context, PlaidLinkActivity::class.java).putExtra(PlaidLinkActivity.TOKEN, input.token)

    /** The plaidlink:// address the page ended on (none: the person went back). */
    override fun parseResult(resultCode: Int, intent: Intent?): LinkResult = LinkResult.from(intent?.data)
}

/** Link's page: the stand-in's link page for the token; it finishes with the plaidlink:// address the page opens. */
class PlaidLinkActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val page = WebView(this)
        page.settings.javaScriptEnabled = true
        page.webViewClient = object : WebViewClient() {
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean = end(Uri.parse(url))

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean = end(request!!.url)

            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                if (request?.isForMainFrame == true) {
                    end(Uri.parse("plaidlink://exit?error_code=INVALID_LINK_TOKEN"))
                }
            }
        }
        setContentView(page)
        val base = ApiSettings.baseUrl.trimEnd('/')
        page.loadUrl(base + "/plaid/link?token=" + Uri.encode(intent.getStringExtra(TOKEN).orEmpty()))
    }

    private fun end(address: Uri): Boolean {
        if (address.scheme != "plaidlink") return false
        setResult(if (address.host == "connected") RESULT_OK else RESULT_CANCELED, Intent().setData(address))
        finish()
        return true
    }

    companion object {
        const val TOKEN = "link_token"
    }
}
