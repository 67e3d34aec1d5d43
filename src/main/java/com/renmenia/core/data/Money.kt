/*
 * A BigDecimal amount paired with a changeable currency that defaults to the US dollar. The value
 * can be parcelled, formatted through CurrencyFormatter and tested for sign. The secondary
 * constructors turn null or empty input into zero.
 */
package com.renmenia.core.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.renmenia.core.extentions.CurrencyFormatter
import com.renmenia.core.extentions.cleanAmount
import java.math.BigDecimal
import java.util.Currency
import java.util.Locale

class Money(val amount: BigDecimal, var currency: Currency = Currency.getInstance(Locale.US)) : Parcelable  {
    constructor(amount: Int) : this(BigDecimal(amount))
    /**
     * keepSign false negates the amount: BigDecimal("5") becomes -5, while null stays zero.
     */
    constructor(amount: BigDecimal?, keepSign: Boolean) : this(
        when {
            amount == null -> BigDecimal(0.0)
            !keepSign -> amount.negate()
            else -> amount
        }
    )
    constructor(amount: BigDecimal?) : this(amount ?: BigDecimal(0.0))
    constructor(string: String?) : this(
        when {
            string.isNullOrEmpty() -> BigDecimal(0.0)
            // Parsing uses the cleaned string, so input that cleans down to nothing counts as zero
            // rather than failing.
            string.cleanAmount().isEmpty() -> BigDecimal(0.0)
            else -> BigDecimal(string.cleanAmount())
        }
    )

    fun formatAmount(hasLeftAmountOffset: Boolean = false): String {
        return CurrencyFormatter.formatCurrency(
            amount = amount,
            currency = currency,
            isLeftAmountOffset = hasLeftAmountOffset,
            fractionDigits = 5
        )
    }

    @SuppressLint("DefaultLocale")
    override fun toString(): String {
        return CurrencyFormatter.formatCurrency(amount, currency,  fractionDigits = 37)
    }

    val isNegative: Boolean
        get() {
            return amount.signum() < 0
        }

    val isPositive: Boolean
        get() = amount.signum() > 0

    val isZero: Boolean
        get() = amount.signum() == 0


    //region Parcelable
    override fun describeContents() = 0

    /**
     * Amount is written before currency, and createFromParcel reads them back in this same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(amount)
        dest.writeSerializable(currency)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Money> = object : Parcelable.Creator<Money> {
            override fun createFromParcel(source: Parcel) = Money(
                source.readSerializable() as BigDecimal,
                source.readSerializable() as Currency
            )

            override fun newArray(size: Int): Array<Money?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Compares by value only, ignoring currency and scale, so 1.0 and 1.00 give 0.
     */
    fun compareAmount(other: Money): Int {
        return amount.compareTo(other.amount)
    }

    //endregion


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Money) return false

        // BigDecimal equality depends on scale, so 1.0 and 1.00 are not equal here even though
        // compareAmount returns 0; hashCode follows the same rule.
        if (amount != other.amount) return false
        return currency == other.currency
    }

    override fun hashCode(): Int {
        var result = amount.hashCode()
        result = 31 * result + currency.hashCode()
        return result
    }

}
