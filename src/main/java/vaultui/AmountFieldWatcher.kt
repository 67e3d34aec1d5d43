package vaultui

import android.text.Editable
import android.text.TextWatcher
import com.aldania.baseuilib.extension.TextInputField
import com.aldania.vault.ui.GoalEditFragment
import java.math.BigDecimal

/** The goal page's amount field: the amount typed (its digits and point) becomes the page's goal amount. */
class AmountFieldWatcher(private val input: TextInputField, private val fragment: GoalEditFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        fragment.goalAmount = input.getInputText(true).filter { it.isDigit() || it == '.' }.toBigDecimalOrNull() ?: BigDecimal.ZERO
    }
}
