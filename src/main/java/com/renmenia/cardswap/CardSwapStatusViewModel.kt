/*
 * Backs the intro screen. It loads the header image URL from the primary debit card and reads the
 * privacy-policy URL from the CardSwap feature configuration. It keeps, in shared preferences, the
 * list of account ids that have gone past the intro, and tracks cancel events.
 */
package com.renmenia.cardswap

import com.renmenia.core.data.AccountType
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.renmenia.cardswap.event.CardSwapEvent
import com.renmenia.commonapi.domain.usecase.GetPrimaryCardUseCase
import com.renmenia.commonapi.domain.usecase.SdkConfigurationUseCase
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.featurecontrol.core.FeatureKey

class CardSwapStatusViewModel(
    private val getPrimaryCardUseCase: GetPrimaryCardUseCase,
    private val sharedStorage: SharedPrefsStore,
    private val configUseCase: SdkConfigurationUseCase
) : BaseViewModel() {

    /**
     * Setting name looked up inside the CardSwap feature configuration.
     */
    private val privacyPolicyKey = "privacyPolicyUrl"

    private val mutableCardHeaderUrl: MutableLiveData<String> = MutableLiveData<String>()

    val cardHeaderUrl: LiveData<String> = mutableCardHeaderUrl

    fun getCardHeaderURL() {
        // Both outcomes post a string: the card's way2PayMarketingUrl, or "" when it is null or
        // the last lambda runs. Observers therefore always get a non-null value.
        launchCoroutine({
            getPrimaryCardUseCase(null, AccountType.DEBIT)
        }, {
            mutableCardHeaderUrl.postValue(it.way2PayMarketingUrl ?: "")
        }, {
            mutableCardHeaderUrl.postValue("")
        })
    }

    fun getPrivacyPolicyUrl() =
        configUseCase.getFeatureString(FeatureKey.CardSwap.name, privacyPolicyKey)

    fun markAsSwapped() {
        val accountId = sharedStorage.read(String::class, "account_identifier", "") as? String ?: ""
        // A stored value that is not an Array<String> falls back to an empty array.
        val accountIds = sharedStorage.read(
            Array<String>::class,
            "key_first_card_swap",
            arrayOf<String>()
        ) as? Array<String> ?: arrayOf()
        // Prepends only absent ids, so duplicates never occur and the newest comes first. Example:
        // stored ["a"] with account "b" becomes ["b","a"], while "a" leaves it unchanged. A
        // missing account id is stored as "".
        if (!accountIds.contains(accountId)) {
            sharedStorage.write(
                "key_first_card_swap",
                arrayOf(accountId, *accountIds)
            )
        }
    }

    fun trackCancelEvent(source: String) {
        val event = CardSwapEvent()
        event.source = source
        event.type = "cancel"
        // The event's source and type must be set before trackEvent receives it.
        trackEvent(event)
    }
}
