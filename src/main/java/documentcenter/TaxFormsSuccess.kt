package documentcenter

import com.aldania.networkcorelib.connections.account.data.TaxFormsResponse

/** The tax forms: kept on the page's model, then the page's tax part is ready. */
class TaxFormsSuccess(private val viewModel: LandingViewModel, private val callback: TaxFormsCallback) : (TaxFormsResponse) -> Unit {
    override fun invoke(response: TaxFormsResponse) {
        viewModel.taxFormsResponse = response
        callback.onLoaded()
    }
}
