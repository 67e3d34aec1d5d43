/*
 * Supplies the FeatureControlRepository afresh on every call. It uses the component's own Koin
 * scope when the component is a KoinScopeComponent, and otherwise uses the scope ScopeProvider
 * resolves for it.
 */
package com.renmenia.debitcardtransfer.util

import com.renmenia.banktransfer.presentation.ScopeProvider
import com.renmenia.featurecontrol.domain.FeatureControlRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

internal class FeatureControlProvider(
    private val koinComponent: KoinComponent
) : () -> FeatureControlRepository {

    override fun invoke(): FeatureControlRepository {
        // Prefer the component's own scope when it has one
        val scope = if (koinComponent is KoinScopeComponent) {
            koinComponent.scope
        } else {
            ScopeProvider.resolveScope(koinComponent)
        }

        return scope.get<FeatureControlRepository>()
    }
}
