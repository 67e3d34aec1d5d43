package com.renmenia.documentcenter.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.documentcenter.domain.usecase.GetStatementDetailsUseCase
import com.renmenia.documentcenter.domain.usecase.GetTaxStatementDetailsUseCase
import java.io.File

/**
 * Holds the use cases and storage that the detail loaders read.
 */
class StatementViewerViewModel internal constructor(
  val getStatementDetailsUseCase : GetStatementDetailsUseCase,
  val getTaxStatementDetailsUseCase : GetTaxStatementDetailsUseCase,
  val sharedStorage: SharedPrefsStore
) : BaseViewModel() {
   /**
    * Writable holder. Observers use downloadResult, which exposes the same object as read-only
    * LiveData.
    */
   val _downloadResult = MutableLiveData<UiState<File>>()
  val downloadResult: LiveData<UiState<File>> = _downloadResult

  /** Downloads the account's statement of the period as a PDF into [fileName]; the result goes to downloadResult. */
  fun loadStatementDetail(statementPeriod: String, aid: String, fileName: String) =
    launchWithLiveData({ StatementDetailLoader(this@StatementViewerViewModel, aid, statementPeriod, true, fileName).load() }, _downloadResult)

  /** Downloads the tax form of the type and year into [fileName]; the result goes to downloadResult. */
  fun taxStatementDetail(documentCenterType: Int, year: String, fileName: String) =
    launchWithLiveData({ TaxStatementDetailLoader(this@StatementViewerViewModel, year.toInt(), documentCenterType.toString(), fileName).load() }, _downloadResult)
}
