/*
 * Passes its two strings, in order, to the repository's fetchCardByToken.
 */
package com.renmenia.scc.presentation.autopay

suspend fun cancelSccAutoPay(
    viewModel: SCCAutoPayViewModel, scraId: String, securityToken: String
) = viewModel.sccRepository.fetchCardByToken(scraId, securityToken)
