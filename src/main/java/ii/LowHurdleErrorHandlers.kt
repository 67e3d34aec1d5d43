/*
 * Binds validation flags of the low hurdle activation page to its inputs. Each field handler
 * observes a Boolean and, through one shared helper, shows that field's error label on true or
 * hides its bottom label on false. The terms handler differs: it shows a message only on true.
 */
package ii

import androidx.lifecycle.Observer
import com.aldania.baseuilib.extension.TextInputField
import com.aldania.core.features.activation.ActivateDDALowHurdleFragment
import com.aldania.go2bank.R

/**
 * Decides between showing and hiding for all seven field handlers.
 */
private fun showError(field: TextInputField, shown: Boolean) = if (shown) field.showErrorLabel() else field.hideBottomLabel()

/** The card number's error shown or cleared. */
class CardNumberErrorHandler(private val page: ActivateDDALowHurdleFragment) : Observer<Boolean> {
    // Each handler looks its field up through the page's binding on every change instead of
    // keeping a reference to the field.
    override fun onChanged(value: Boolean) = showError(page.lowHurdleBinding.viewCardInfo.activateCardNum, value)
}

/**
 * Shows or clears the expiry error in the card info part.
 */
class CardExpirationErrorHandler(private val page: ActivateDDALowHurdleFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) = showError(page.lowHurdleBinding.viewCardInfo.cardExpiration, value)
}

/**
 * Shows or clears the CVV error in the card info part.
 */
class CardCvvErrorHandler(private val page: ActivateDDALowHurdleFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) = showError(page.lowHurdleBinding.viewCardInfo.cardCvv, value)
}

/**
 * Shows or clears the date of birth error, a field in the page's main layout rather than the card
 * info part.
 */
class DobErrorHandler(private val page: ActivateDDALowHurdleFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) = showError(page.lowHurdleBinding.tvDob, value)
}

/**
 * Shows or clears the error on the ID's last four digits.
 */
class IdLast4DigitsErrorHandler(private val page: ActivateDDALowHurdleFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) = showError(page.lowHurdleBinding.activateCardNumSsn, value)
}

/**
 * Shows or clears the PIN error in the PIN part.
 */
class PinErrorHandler(private val page: ActivateDDALowHurdleFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) = showError(page.lowHurdleBinding.viewCardPin.activateCardPin, value)
}

/**
 * Shows or clears the PIN confirmation error in the PIN part.
 */
class PinConfirmErrorHandler(private val page: ActivateDDALowHurdleFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) = showError(page.lowHurdleBinding.viewCardPin.activateCardPinConfirm, value)
}

/** The terms were not agreed to: the customer is told. */
class TermCheckErrorHandler(private val page: ActivateDDALowHurdleFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        // False does nothing, so a message already shown is not withdrawn here.
        if (value) page.showErrorMsg(page.getString(R.string.activate_dda_low_hurdle_terms_required))
    }
}
