/*
 * Exposes the help screens' communication repository, looked up through Koin on first access and
 * then cached under Koin's default lazy thread-safety mode.
 */
package com.renmenia.help.logic

import com.renmenia.banktransfer.presentation.ScopeProvider
import com.renmenia.commonapi.domain.repository.CommunicationRepository
import com.renmenia.core.di.KoinHolder
import com.renmenia.core.presentation.BaseViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.mp.KoinPlatformTools

class ConversationViewModel : BaseViewModel() {

    // Resolved from the component's own scope when it has one, otherwise through ScopeProvider.
    val repository: CommunicationRepository by lazy(KoinPlatformTools.defaultLazyMode()) {
        val component: KoinComponent = this
        if (component is KoinScopeComponent)
            component.scope.get()
        else
            ScopeProvider.resolveScope(component).get()
    }

    /**
     * Every Koin lookup from this view model goes through KoinHolder; while it is still null, the
     * first read of repository throws.
     */
    override fun getKoin() = KoinHolder.koin
        ?: throw UnsupportedOperationException("Koin is not initialized")

}
