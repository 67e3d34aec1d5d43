/*
 * Gives the host a retry callback that, when run, only calls dismiss.
 */
package com.renmenia.greendotmobilesdk.features.referafriend

val ReferAFriendFragment.ContentHost.retryAction: () -> Unit
    get() = { this.dismiss() }
