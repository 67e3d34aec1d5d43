package lf

import androidx.lifecycle.Observer
import com.aldania.core.features.moneymovement.MoneyMovementInCompleteSendBarcodeFragment
import theme.AppTheme

/** The theme changed ([kind] 14: the barcode page): the page binds it. */
class ClickHandler(
    val kind: Int,
    private val fragment: MoneyMovementInCompleteSendBarcodeFragment
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        fragment.binding.theme = value as AppTheme?
    }
}
