/*
 * Callable that forwards each invocation to the fragment's onPlansStepOne.
 */
package com.renmenia.taxcenter.dashboard

class PlansStepOneLambda(private val fragment: TaxCenterBasicFragment) : () -> Unit {
    override fun invoke() {
        fragment.onPlansStepOne()
    }
}
