/*
 * Returns the node type and id pair exactly as given, unchanged.
 */
package com.renmenia.help.logic

import com.renmenia.help.domain.model.HelpNodeType

object PairIdentity : Function1<Pair<HelpNodeType?, String?>, Pair<HelpNodeType?, String?>> {
    override fun invoke(it: Pair<HelpNodeType?, String?>) = it
}
