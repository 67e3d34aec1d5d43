package com.renmenia.debitcardtransfer.di

import com.renmenia.debitcardtransfer.logic.DebitCardTransferLinkIntroductionViewModel
import com.renmenia.debitcardtransfer.logic.DebitCardTransferMakeTransferViewModel
import com.renmenia.debitcardtransfer.logic.DebitCardTransferTransactionDetailViewModel
import com.renmenia.debitcardtransfer.logic.DebitCardTransferVerifyCvvViewModel
import com.renmenia.debitcardtransfer.logic.DebitCardTransferViewModel
import com.renmenia.debitcardtransfer.usecase.DebitCardDoTransferUseCase
import com.renmenia.debitcardtransfer.usecase.DebitCardTransferDependencies
import com.renmenia.debitcardtransfer.usecase.DebitCardUseCaseDependencies
import com.renmenia.debitcardtransfer.usecase.GetDebitCardTransferDataUseCase
import com.renmenia.debitcardtransfer.usecase.GetDebitCardTransferFeeInfoUseCase
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Every binding here is a factory, so each injection builds a new instance and no view model or
 * use case is shared between screens.
 */
val debitCardTransferModule: Module = module {
        // parametersHolder is never read; every constructor argument is resolved by type with
        // get().
        factory { parametersHolder ->

            /**
             * Logic
             */
            DebitCardTransferViewModel(
                get(),get(),get(),get()
                )
        }
        factory {
            DebitCardTransferTransactionDetailViewModel(
                get(),get()
            )
        }
        factory { DebitCardTransferLinkIntroductionViewModel( get()) }
        factory {
            DebitCardTransferVerifyCvvViewModel(
                get(),get()
            )
        }
        factory {
            DebitCardTransferMakeTransferViewModel(
                get()
            )
        }
        // The dependency holders are factories too, so each use case gets its own fresh holder.
        factory {
            DebitCardTransferDependencies(
                get()
            )
        }
        factory {
            GetDebitCardTransferFeeInfoUseCase(
                get()
            )
        }
        factory {
            DebitCardDoTransferUseCase(
                get()
            )
        }
        factory { GetDebitCardTransferDataUseCase( get() ) }
        factory {
            DebitCardUseCaseDependencies(
               get()
            )
        }
    }
