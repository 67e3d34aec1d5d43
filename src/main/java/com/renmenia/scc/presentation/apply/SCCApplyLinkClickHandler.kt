/*
 * A (String) -> Unit callback that ignores the link string it gets and always opens the fixed url
 * through the fragment.
 */
package com.renmenia.scc.presentation.apply

class SCCApplyLinkClickHandler(
    val fragment: SCCApplyFragment, val url: String
) : (String) -> Unit {
    override fun invoke(link: String) {
        fragment.openLink(url)
    }
}
