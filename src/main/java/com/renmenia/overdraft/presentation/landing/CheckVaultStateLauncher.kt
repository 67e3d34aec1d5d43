/*
 * Decides whether to leave the overdraft landing for the vault screen. It collects only the first
 * pair emitted by the view model. The first flag gates any navigation, and the second picks which
 * vault destination is opened.
 */
package com.renmenia.overdraft.presentation.landing

import kotlinx.coroutines.launch
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.renmenia.commonui.deeplink.DeepLinkSection
import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.BaseRoute
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

internal class CheckVaultStateLauncher(private val fragment: OverdraftLandingFragment) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            // Launching in the view lifecycle scope ties the check to the fragment's view, so it
            // is cancelled when that view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                // onStart shows progress before the flow starts. first() takes one value and then
                // cancels the flow, and it throws if the flow completes without emitting.
                viewModel.getOverDraftIsActivated().onStart { showProgress() }
                    .first()
                    .also { pair ->

                        if (pair.first) {
                            // HOME is set as the success destination on both paths. Progress is
                            // hidden only when the first flag is false.
                            val extra = bundleOf(
                                "flow_success_destination" to DeepLinkSection.HOME.name,
                            )
                            // A true second flag sends the user to the vault's landing
                            // destination.
                            if (pair.second) {
                                extra.putAll(
                                    bundleOf(
                                        "navigation_destination" to "destination_landing"
                                    )
                                )
                                ArouterNavigator.resolveNavigation(
                                    null,
                                    ArouterNavigator.buildPostcard(
                                        BaseRoute(
                                            route = "/vault/VaultActivity",
                                            bundle = extra
                                        )
                                    )
                                )
                            } else {
                                // A false second flag sends the user to the vault's about
                                // destination instead. The route and success destination stay the
                                // same.
                                extra.putAll(
                                    bundleOf(
                                        "navigation_destination" to "destination_about"
                                    )
                                )
                                ArouterNavigator.resolveNavigation(
                                    null,
                                    ArouterNavigator.buildPostcard(
                                        BaseRoute(
                                            route = "/vault/VaultActivity",
                                            bundle = extra
                                        )
                                    )
                                )
                            }
                        } else hideProgress()
                    }
            }
        }
    }
}
