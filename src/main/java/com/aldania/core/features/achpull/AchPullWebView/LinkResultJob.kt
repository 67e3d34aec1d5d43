package com.aldania.core.features.achpull.AchPullWebView

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Hands the link page's result to the page; with [returnToWebView] the link page opens again after it. */
class LinkResultJob(
    private val returnToWebView: Boolean,
    private val fragment: AchPullWebViewFragment,
    private val data: LinkedHashMap<String, String>,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.handleLinkResult(data)
        if (returnToWebView) fragment.loadPage()
    }
}
