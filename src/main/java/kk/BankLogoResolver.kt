package kk

import com.aldania.go2bank.R

/** The logo of the store a barcode is for, by the store's name (lower case); a plain mark for others. */
object BankLogoResolver {
    fun getBankLogoId(store: String): Int = when (store) {
        "walmart" -> R.drawable.ic_store_logo_walmart
        else -> R.drawable.ic_store_logo
    }
}
