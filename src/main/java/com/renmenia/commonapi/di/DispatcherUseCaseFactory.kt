/*
 * Assembles a CustomerNotificationUseCase from the scope's NotificationRepository and its
 * IO-qualified CoroutineDispatcher. Any parameters supplied at injection time are ignored.
 */
package com.renmenia.commonapi.di

import com.renmenia.commonapi.domain.repository.NotificationRepository
import com.renmenia.commonapi.domain.usecase.CustomerNotificationUseCase
import com.renmenia.core.di.DispatcherType
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object DispatcherUseCaseFactory : (Scope, ParametersHolder) -> CustomerNotificationUseCase {
    override fun invoke(
        `$this$factory`: Scope,
        it: ParametersHolder
    ): CustomerNotificationUseCase {
        // The repository is passed under the name customerNotificationRepository, not repository
        // as in the SCC use case factories. Renaming either constructor parameter breaks this
        // call.
        return CustomerNotificationUseCase (
            customerNotificationRepository = `$this$factory`.get<NotificationRepository>(),
            dispatcher = `$this$factory`.get<CoroutineDispatcher>(qualifier = named(DispatcherType.IO))
        )
    }
}
