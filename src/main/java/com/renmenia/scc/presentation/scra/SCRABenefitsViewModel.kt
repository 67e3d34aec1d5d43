/*
 * Holds the SCRA benefits screen's upload state and a profile check. uploadSCRADoc wraps a base64
 * file in an attachment and runs the upload use case through launchWithLiveData, which posts the
 * result to uploadResult. isScraProcessing inspects a fetched profile's extensions, and
 * customerProfileResult is declared alongside for profile states.
 */
package com.renmenia.scc.presentation.scra

import com.renmenia.commonapi.domain.model.securedcreditcard.ConsumerProfile
import com.renmenia.commonapi.domain.model.securedcreditcard.ConsumerProfileAttachment
import com.renmenia.commonapi.domain.model.securedcreditcard.SecuredCardDocumentType
import com.renmenia.commonapi.domain.usecase.GetSCRAConsumerProfileUseCase
import com.renmenia.commonapi.domain.usecase.UploadSCRADocUseCase
import com.renmenia.commonapi.domain.usecase.uploadSCRADocInvokeSuspend
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.SingleLiveEvent
import kotlinx.coroutines.withContext

class SCRABenefitsViewModel(
    val uploadDocUseCase: UploadSCRADocUseCase,
    val getConsumerProfileUseCase: GetSCRAConsumerProfileUseCase
) : BaseViewModel() {

    /**
     * Receives the UiState that launchWithLiveData posts for each upload started here.
     */
    val uploadResult = SingleLiveEvent<UiState<Unit>>()
    val customerProfileResult = SingleLiveEvent<UiState<ConsumerProfile>>()

    // True when the profile has an "sCRAStatus" extension whose value is "Processing"
    fun isScraProcessing(consumerProfile: ConsumerProfile): Boolean {
        val extensions = consumerProfile.consumerProfileExtensions
        // A null extension list falls through the elvis to false, and an empty list also yields
        // false.
        return extensions?.any { ext ->
            ext.consumerProfileExtensionAttribute == "sCRAStatus" &&
                    ext.consumerProfileExtensionAttributeValue == "Processing"
        } ?: false
    }

    fun uploadSCRADoc(
        fileBase64: String,
        accountIdentifier: String,
        activeDutyStartDate: String,
        activeDutyReleaseDate: String
    ) {
        val attachment = ConsumerProfileAttachment(
            attachmentType = SecuredCardDocumentType.SCRA.type,
            attachment = fileBase64,
            attachmentExtension = ".pdf".removePrefix("."),
            activeDutyStartDate = activeDutyStartDate,
            activeDutyReleaseDate = activeDutyReleaseDate
        )

        launchWithLiveData(
            block = {
                val result = withContext(uploadDocUseCase.dispatcher) {
                    uploadDocUseCase.uploadSCRADocInvokeSuspend(accountIdentifier, attachment)
                }
                result
            },
            liveData = uploadResult
        )
    }
}
