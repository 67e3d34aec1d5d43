/*
 * Backs the document center screen. It exposes documents as a single-shot UiState stream and works
 * out once whether secured card documents apply. It also maps terms to document groups, which
 * TermsToUiModelMapper uses for filtering and grouping.
 */
package com.renmenia.documentcenter.presentation

import com.renmenia.commonapi.domain.model.docscenter.Term
import com.renmenia.commonapi.domain.model.securedcreditcard.SecuredCardApprovalStatus
import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.SingleLiveEvent
import com.renmenia.documentcenter.domain.model.DocumentType
import com.renmenia.documentcenter.domain.usecase.DocumentCenterUseCase
import com.renmenia.documentcenter.presentation.model.DocumentUiModel
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.featurecontrol.domain.FeatureControlRepository

internal class DocumentCenterViewModel(
    val getDocumentsUseCase: DocumentCenterUseCase,
    private val featureControl: FeatureControlRepository,
    sharedStorage: SharedPrefsStore
) : BaseViewModel() {
    private val mutableDocuments = SingleLiveEvent<UiState<List<DocumentUiModel>>>()

    val documents: SingleLiveEvent<UiState<List<DocumentUiModel>>> = mutableDocuments

    /**
     * This is evaluated once during construction, so later changes to the feature flag or the card
     * cache don't change it. It is true only when the feature is visible for the stored account
     * identifier, a first active card exists, and that card's status isn't CLOSED_ARCHIVED.
     */
    val securedCardVisible: Boolean = run {
        // A missing or non-String stored value ends up as an empty identifier for the feature
        // check.
        val identifier = sharedStorage.read(
            String::class, "account_identifier", ""
        ) as? String
        val isGlobalFeatureEnabled = featureControl.isFeatureVisible(
            identifier ?: "", FeatureKey.SecuredCreditCard
        )
        val card = SecuredCreditCardRepository.SecuredCardCache.getFirstActiveCard()
        val isInActiveState =
            card?.enrollmentStatus == SecuredCardApprovalStatus.CLOSED_ARCHIVED

        isGlobalFeatureEnabled && SecuredCreditCardRepository.SecuredCardCache.getFirstActiveCard() != null && !isInActiveState
    }

    /**
     * A term's group depends only on its termType.
     */
    fun toDocumentCategory(term: Term) = DocumentType.getTermType(term.termType).group
}
