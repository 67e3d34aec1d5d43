/*
 * Callable that forwards each invocation to the fragment's onPlansStepTwo.
 */
package com.renmenia.taxcenter.dashboard

class PlansStepTwoLambda(private val fragment: TaxCenterBasicFragment) : () -> Unit {
    override fun invoke() {
        fragment.onPlansStepTwo()
    }
}
