package financialhealth

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aldania.networkcorelib.connections.financialhealth.FinancialHealthConnection
import com.aldania.networkcorelib.connections.financialhealth.data.FinancialOptInResponse
import com.aldania.networkcorelib.connections.financialhealth.data.FinancialWebUrlResponse
import com.aldania.networkcorelib.gateway.GatewayResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The financial health pages' model (the home's opener and the pages share the activity's):
 * [status] the customer's enrolment (OpenFinancialHealthTask loads it), [destination] the page to
 * open with [pendingArgs], [isLoading] while it is worked out, [error] when it fails; the pages'
 * states: [optInState] the enrolment as loaded, [linkState] the bureau's page of a feature,
 * [cards] the features shown, [pendingState] a call under way, [dataState] the enrolment's answer,
 * [optInResult]/[optOutResult] the opt-in or opt-out as done.
 */
class FinancialHealthViewModel() : ViewModel() {
    /** A page's own model (not the activity's); [kind] names the page. */
    constructor(kind: Int) : this()

    var pendingArgs: Bundle? = null
    val destination = MutableLiveData<Int>()
    val error = MutableLiveData<String>()
    val isLoading = MutableLiveData<Boolean>()
    val status = MutableLiveData<Boolean>()
    val optInState = MutableLiveData<FinancialOptInResponse?>()
    val linkState = MutableLiveData<FinancialWebUrlResponse?>()
    val cards = MutableLiveData<List<String>>()
    val pendingState = MutableLiveData<Boolean>()
    val dataState = MutableLiveData<GatewayResponse?>()
    val optInResult = MutableLiveData<OptResult>()
    val optOutResult = MutableLiveData<OptResult>()
    val showNextLandingPage = MutableLiveData<Boolean>()
    /** The title of the feature whose page [linkState] holds. */
    var linkTitle: String? = null
    var selectedOfferId: String? = null
    /** The reasons a customer gives for leaving. */
    val mOptOutAdapter = OptOutAdapter()

    /** Runs a task of this model in its scope. */
    val taskRunner = TaskRunner()
    val collector = taskRunner

    inner class TaskRunner {
        fun run(task: suspend CoroutineScope.() -> Unit) {
            viewModelScope.launch(block = task)
        }

        fun collect(task: lj.FinancialHealthCollector) = run { task.load() }
    }

    /** An opt-in or opt-out as the gateway took it: [body] names the event when it succeeded. */
    class OptResult(val success: Boolean, val body: Event?)
    class Event(val eventType: String)

    /** Opts the customer in ([isOptIn]) or out with the credit bureau. */
    fun optIn(isOptIn: Boolean) = taskRunner.run {
        pendingState.value = true
        val response = FinancialHealthConnection().setOptInOut(isOptIn)
        pendingState.value = false
        val result = OptResult(response.isResponseSuccessful, if (response.isResponseSuccessful) Event(if (isOptIn) "UserOptIn" else "UserOptOut") else null)
        if (result.success) status.value = isOptIn
        if (isOptIn) optInResult.value = result else optOutResult.value = result
        dataState.value = response
    }

    /** Opts the customer out ([answers]: the reasons given, kept by the page). */
    fun optOut(answers: List<String>?) = optIn(false)

    fun getSelectOptionSize(): Int = mOptOutAdapter.selected.size

    /** The reasons chosen, as one text (null when none). */
    fun getOtherOptionContent(): String? = mOptOutAdapter.selected.joinToString(", ").ifEmpty { null }

    /** Forgets the customer's loaded enrolment and pages (after leaving). */
    fun clearData() {
        optInState.value = null
        linkState.value = null
        cards.value = emptyList()
        mOptOutAdapter.selected.clear()
    }
}
