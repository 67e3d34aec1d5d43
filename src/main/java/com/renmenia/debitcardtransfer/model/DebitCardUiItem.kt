package com.renmenia.debitcardtransfer.model

import android.os.Parcelable
import com.renmenia.commonapi.domain.model.externalcards.CardItem
import kotlinx.parcelize.Parcelize

@Parcelize
data class DebitCardUiItem(
    val paymentId: String,
    val type: DebitCardType,
    val icon: Int?,
    val name: String,
    val nameSuffix: String?,
    val nameTextColor: String,
    val isSelected: Boolean
) : Parcelable {

    companion object {
        /**
         * A null card or a null or empty pan gives ""; otherwise pan "1234" gives " *1234".
         */
        fun formatPanSuffix(source: CardItem?): String {
            return ("${source?.pan?.let { if (it.isEmpty()) "" else " *$it" } ?: ""}")

        }

        // Keeps the trimmed bank name up to the first comma, or the whole name when there is none.
        fun extractBankName(item: CardItem?): String {
            return item?.bankname?.trim()?.let {
                try {
                    // With no comma, indexOf returns -1 and substring throws, so the catch keeps
                    // the whole name.
                    it.substring(0, it.indexOf(","))
                } catch (e: Exception) {
                    it
                }
            } ?: ""
        }
    }
}
