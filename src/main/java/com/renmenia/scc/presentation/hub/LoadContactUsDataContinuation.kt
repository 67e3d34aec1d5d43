/*
 * Suspends while invoking the view model's contact-us use case, returning its result.
 */
package com.renmenia.scc.presentation.hub

suspend fun loadContactUsData(vm: SCCHubViewModel) = vm.contactUsUseCase()
