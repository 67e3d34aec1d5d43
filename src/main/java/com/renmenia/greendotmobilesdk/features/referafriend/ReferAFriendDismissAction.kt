/*
 * Gives the host a dismiss callback that calls its dismiss method when run.
 */
package com.renmenia.greendotmobilesdk.features.referafriend

val ReferAFriendFragment.ContentHost.dismissAction: () -> Unit
    get() = { this.dismiss() }
