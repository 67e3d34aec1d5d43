package com.renmenia.banktransfer.logic

import com.renmenia.commonapi.domain.repository.AchRepository
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.presentation.BaseViewModel

/**
 * Both dependencies are public so that top-level helpers such as getBankAccount can reach them.
 */
class BankTransferIntroductionViewModel(
    val achRepository: AchRepository,
    val sharedStorage: SharedPrefsStore
) : BaseViewModel()
