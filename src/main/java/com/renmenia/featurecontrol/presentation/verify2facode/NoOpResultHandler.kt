/*
 * Result callback that ignores every VerifyCodeResponse and returns at once, with no side effects.
 */
package com.renmenia.featurecontrol.presentation.verify2facode

import com.renmenia.commonapi.domain.model.auth.response.VerifyCodeResponse

/**
 * 不做任何处理的结果回调。
 */
object NoOpResultHandler : (VerifyCodeResponse) -> Unit {
    override fun invoke(response: VerifyCodeResponse) {
        return
    }
}
