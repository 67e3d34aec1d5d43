package com.renmenia.debitcardtransfer.di

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Every binding here is a factory, so each injection builds a new instance and no view model or
 * use case is shared between screens.
 */
val debitCardTransferModule: Module = module {
        // Each definition hands its scope and parameters to its factory object, which resolves the
        // constructor arguments by type; the screens' view models take the shared one as parameter 0.
        factory { parametersHolder ->

            /**
             * Logic
             */
            TransferStateViewModelFactory(this, parametersHolder)
        }
        factory {
            TransferLogicFactory(this, it)
        }
        factory { CardItemsViewModelFactory(this, it) }
        factory {
            TransferDetailViewModelFactory(this, it)
        }
        factory {
            TransferViewModelFactory(this, it)
        }
        // The dependency holders are factories too, so each use case gets its own fresh holder.
        factory {
            ValidateUseCaseFactory(this, it)
        }
        factory {
            CardItemsUseCaseFactory(this, it)
        }
        factory {
            TransferRepositoryUseCaseFactory(this, it)
        }
        factory { TransferFlowUseCaseFactory(this, it) }
        factory {
            TransferUseCaseFactory(this, it)
        }
    }
