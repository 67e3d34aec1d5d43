/*
 * Pairs an overdraft step destination with an optional Bundle of navigation arguments, which
 * defaults to null.
 */
package com.renmenia.overdraft.domain.model

import android.os.Bundle

data class OverdraftNavigationModel(val destination:OverdraftStep, val arguments:Bundle? = null)
