/*
 * View model whose only member strips one pair of enclosing double quotes.
 */
package com.renmenia.greendotmobilesdk.features.enrollment.logic

import com.renmenia.core.presentation.BaseViewModel

class EnrollmentViewModel : BaseViewModel() {
        // Removes one pair of surrounding double quotes, if present.
        fun stripQuotes(token: String): String {
                // A lone quote is returned unchanged; a quoted ab of four characters returns ab.
                if (token.length >= 2 && token.startsWith('"', ignoreCase = true) &&
                    token.endsWith('"', ignoreCase = true)) {
                        return token.substring(1, token.length - 1)
                }
                return token
        }

}
