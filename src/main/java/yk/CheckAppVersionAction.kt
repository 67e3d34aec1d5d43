package yk

import com.aldania.networkcorelib.connections.appversion.AppVersionConnection
import com.aldania.networkcorelib.connections.appversion.data.AppVersionRequest
import com.aldania.networkcorelib.connections.appversion.data.AppVersionResponse

/**
 * Asks the gateway whether this app version may still be used (ApplicationVersion/Validate) and
 * hands the answer to the view model: first whether to show the campaign, then the answer itself.
 * A check that failed on the network is repeated up to the view model's retries; [onResult] hears
 * the final answer.
 */
class CheckAppVersionAction(
    private val viewModel: PreLoginViewModel,
    private val request: AppVersionRequest,
    private val onResult: ((AppVersionResponse) -> Unit)?
) : PreLoginViewModel.Action {

    override suspend fun run() {
        var response = AppVersionConnection().getAppVersion(request) ?: AppVersionResponse().apply { httpCode = 99999999 }
        var attempt = 0
        while (!response.isResponseSuccessful && response.httpCode !in 400..599 && attempt < viewModel.retries) {
            attempt++
            response = AppVersionConnection().getAppVersion(request) ?: response
        }
        viewModel.campaignState.value = response.isshowcampaign == true
        viewModel.loginState.value = response
        onResult?.invoke(response)
    }
}
