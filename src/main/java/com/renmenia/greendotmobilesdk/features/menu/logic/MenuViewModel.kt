package com.renmenia.greendotmobilesdk.features.menu.logic

import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.utils.SingleLiveEvent
import com.renmenia.featurecontrol.domain.usecase.GetUserProfileUseCase
import com.renmenia.greendotmobilesdk.features.menu.models.MenuData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Loads what the menu shows (unread inbox count, account number, whether vault and financial
 * health are offered) and keeps the last result in menuData; each load is also delivered once
 * through menuDataEvent and held by menuDataFlow.
 */
internal class MenuViewModel(
    private val getUserProfileUseCase: GetUserProfileUseCase,
    private val getMenuDataUseCase: GetMenuDataUseCase,
) : BaseViewModel() {

    /** The last loaded menu data, null until a load has finished. */
    var menuData: MenuData? = null
        private set

    private val mutableMenuDataFlow = MutableStateFlow<MenuData?>(null)
    val menuDataFlow: StateFlow<MenuData?> = mutableMenuDataFlow

    val menuDataEvent = SingleLiveEvent<MenuData>()

    /**
     * A failed part leaves its value at the default (no count, empty account number, no vault,
     * no financial health entry); the others still load.
     */
    fun loadMenuData() = launch(::handleError) {
        val data = MenuData()
        (getMenuDataUseCase.getInboxUnreadCount() as? ApiResult.Success<*>)?.value
            ?.let { data.inboxUnReadCount = (it as? Number)?.toInt() }
        (getMenuDataUseCase.getAccountNum() as? ApiResult.Success)?.let { data.accountNumber = it.value }
        (getMenuDataUseCase.getVaultCount() as? ApiResult.Success)?.let { data.vaultSavingShow = it.value > 0 }
        (getMenuDataUseCase.getFinancialHealthShowOptOut() as? ApiResult.Success)?.let { data.financialHealthShow = it.value }
        menuData = data
        mutableMenuDataFlow.value = data
        menuDataEvent.postValue(data)
    }

    /** Refreshes the user's profile (the header's name and avatar data). */
    fun loadProfile() = launch(::handleError) {
        getUserProfileUseCase()
    }
}
