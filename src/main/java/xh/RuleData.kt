package xh

import androidx.lifecycle.MutableLiveData
import java.math.BigDecimal
import oi.AutoPayDefaultState

/** The rule being set up on the add page: its name and amount as typed, and its state ([ruleState]). */
class RuleData(var ruleName: String?, var amount: BigDecimal?) {
    val ruleState = RuleLiveData<AutoPayDefaultState>()

    fun setDefault(state: AutoPayDefaultState) = ruleState.onChange(state)
}

/** A rule's state that its page changes ([onChange]) and watches. */
class RuleLiveData<T> : MutableLiveData<T>() {
    fun onChange(state: T) {
        value = state
    }
}
