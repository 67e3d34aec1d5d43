package com.aldania.core.features.rewards

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aldania.networkcorelib.connections.rewards.RewardsConnection
import com.aldania.networkcorelib.connections.rewards.data.RewardsSummaryResponse
import dashboard.LoadRewardsTask
import kotlinx.coroutines.launch

/** The rewards dashboard: the rewards catalogue as the gateway gives it, and what the page is told. */
class RewardsViewModel : ViewModel() {
    /** The catalogue's state; status 1: loading, 2: loaded, 3: loaded again by a refresh, 4: failed. */
    class RewardsState(val status: Int, val summary: RewardsSummaryResponse? = null)

    val rewardsState = MutableLiveData<RewardsState>()
    val refreshComplete = MutableLiveData<Boolean>()
    val reviewRequested = MutableLiveData<Boolean>()
    val errorEvent = MutableLiveData<String?>()
    val checkResultConfirmation = MutableLiveData<String>()
    val checkResultError = MutableLiveData<String?>()
    val confirmationPrompt = MutableLiveData<String>()
    var isLoading = false
    var isEndReached = false
    val requestRunner = RequestRunner()

    inner class RequestRunner {
        fun launch(task: LoadRewardsTask) {
            viewModelScope.launch { task.run() }
        }
    }

    /** Loads the catalogue (once at a time; [refresh]: a pull to refresh). */
    suspend fun loadRewards(refresh: Boolean) {
        if (isLoading) return
        isLoading = true
        if (!refresh) rewardsState.value = RewardsState(1)
        val response = RewardsConnection().getRewardsSummary(false)
        isLoading = false
        if (response.isResponseSuccessful) {
            isEndReached = true
            rewardsState.value = RewardsState(if (refresh) 3 else 2, response)
            reviewRequested.value = (response.numberofgiftcards ?: 0) > 0
        } else {
            rewardsState.value = RewardsState(4)
            errorEvent.value = response.errors?.firstOrNull()?.message
        }
        refreshComplete.value = true
    }
}
