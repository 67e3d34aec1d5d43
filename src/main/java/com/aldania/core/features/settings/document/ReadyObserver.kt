package com.aldania.core.features.settings.document


/** Once every part of the document center has loaded, the spinner goes and the page's sections are set. */
class ReadyObserver(private val fragment: DocumentCenterFragment) : (DocumentCenterFragment.DataIsReadyForDocument) -> Unit {
    override fun invoke(value: DocumentCenterFragment.DataIsReadyForDocument) {
        if (value.ddaDataReady && value.featuresControlDataReady && value.sccDataReady && value.cblDataReady && value.taxFormsReady) {
            fragment.hideLoading()
            fragment.updateButtonVisibility()
        }
    }
}
