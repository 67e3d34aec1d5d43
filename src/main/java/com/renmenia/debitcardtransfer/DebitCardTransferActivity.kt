package com.renmenia.debitcardtransfer

import com.alibaba.android.arouter.facade.annotation.Route
import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.commonui.presentation.GDBaseActivity
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.debitcardtransfer.di.debitCardTransferModule
import com.renmenia.debitcardtransfer.usecase.DebitCardUseCaseDependencies
import com.renmenia.greendotmobilesdk.R
import com.renmenia.survey.SurveyTracker
import kotlinx.coroutines.withContext
import org.koin.core.component.get

@Route(path = "/debitcardtransfer/DebitCardTransferActivity")
class DebitCardTransferActivity : GDBaseActivity() {

    /**
     * Loads this feature's Koin definitions first, because get<DebitCardUseCaseDependencies>()
     * below can only resolve once they are registered; onActivityFinishing unloads them again.
     */
    override suspend fun loadData() {
        getKoin().loadModules(listOf(debitCardTransferModule))

        navArgs = intent?.extras
        showProgressBar()

        // Clears any pending IFT survey action when the flow starts; if there is no survey or no
        // clearAction, nothing runs.
        get<SurveyTracker>().cardLinkSurvey?.clearAction?.invoke()

        val startDestId = getStartDestinationId()

        // Hidden only after the card lookup returns, whichever way it ends; on failure the error
        // modal is already shown by then.
        hideProgressBar(null)

        // A null destination means the lookup failed, so no nav graph is set and the error modal's
        // button closes the screen.
        if (startDestId != null) {
            pendingNavGraphId = R.xml.nav_graph_debit_card_transfers
            pendingStartDestId = startDestId
        }
    }

    override fun onActivityFinishing() {
        getKoin().unloadModules(listOf(debitCardTransferModule))
    }

    /**
     * Decides which fragment opens the flow. The transaction-detail deep link returns at once and
     * makes no network call; other cases depend on whether the user already has external cards.
     * Returns null on API failure.
     */
    suspend fun getStartDestinationId(): Int? {
        // Retrieve the destination parameter from the intent
        val navigationDestination = intent?.extras?.getString("navigation_destination")
        // If the intent indicates to navigate to transaction detail, return its fragment ID
        if (navigationDestination == "destination_debit_card_transfer_transaction_detail") return R.id.DebitCardTransferTransactionDetailFragment

        val debitCardUseCaseDependencies: DebitCardUseCaseDependencies = get()

        // Get external debit cards on the use case's dispatcher and handle the result
        return when (val result = withContext(debitCardUseCaseDependencies.dispatcher) {
            debitCardUseCaseDependencies.externalCardsRepository.getExternalCard(
                debitCardUseCaseDependencies.sharedStorage.read(String::class, "account_identifier", "") as? String ?: "")
        }) {
            is ApiResult.Success -> {
                // Records how many external cards were found; a null card list counts as 0.
                get<SurveyTracker>().cardLinkSurvey?.recordAction?.let { record ->
                    record(result.value.externalcards?.size ?: 0)
                }
                // Check if the external debit cards exist and navigate accordingly
                if (result.value.externalcards.isNullOrEmpty()) {
                    // No external cards found; return fragment ID for adding a new card
                    R.id.DebitCardTransferLinkIntroductionFragment
                } else {
                    // External cards found; return fragment ID for selecting a card
                    R.id.DebitCardTransferLinkCardFragment
                }
            }

            is ApiResult.Failure -> {
                // Handle failure case, showing an error modal that closes the screen
                showModalResult(
                    title = getString(R.string.getExternalCardsFailureTitle),
                    message = getString(R.string.getExternalCardsFailureMessage),
                    buttonText = getString(R.string.retryMessage),
                    primaryCallback = { finish() },
                    style = ModalStyle.ERROR
                )
                // Tells setParamsAsync not to set a nav graph.
                null
            }
        }
    }
}
