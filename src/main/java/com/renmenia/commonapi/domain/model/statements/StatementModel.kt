/*
 * Gson model for one statement that can also travel through an Android Parcel. A Parcel stores
 * values without field names, so writeToParcel and CREATOR must handle the same fields in the same
 * order.
 */
package com.renmenia.commonapi.domain.model.statements

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.renmenia.commonapi.domain.model.docscenter.TaxDocumentFile
import java.util.Date

@Keep
data class StatementModel(
    @SerializedName("accountidentifier")
    var accountIdentifier: String? = null,
    @SerializedName("statementperiod")
    var statementPeriod: String? = null,
    @SerializedName("statementperiodstartdate")
    var statementPeriodStartDate: Date? = null,
    @SerializedName("statementperiodenddate")
    var statementPeriodEndDate: Date? = null,
    @SerializedName("StatementType")
    var statementType: String? = null,
    @SerializedName("taxDocumentFile")
    var taxDocumentFile: TaxDocumentFile? = null,
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Writes two strings, two dates as Serializable, and one more string. It then writes a 0 or 1
     * flag that tells the reader whether taxDocumentFile's own data follows.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(accountIdentifier)
        writeString(statementPeriod)
        writeSerializable(statementPeriodStartDate)
        writeSerializable(statementPeriodEndDate)
        writeString(statementType)
        if (taxDocumentFile == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The !! is needed because taxDocumentFile is a var, so Kotlin cannot smart-cast it
            // after the null check.
            taxDocumentFile!!.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StatementModel> = object : Parcelable.Creator<StatementModel> {
            // Reads values in the exact order writeToParcel wrote them; swapping any two reads
            // would shift every later value.
            override fun createFromParcel(source: Parcel): StatementModel = StatementModel(
                source.readString(),
                source.readString(),
                source.readSerializable() as Date?,
                source.readSerializable() as Date?,
                source.readString(),
                source.readInt().let {
                    // A 0 flag means no file was written, so nothing more is read; any other value
                    // reads a nested TaxDocumentFile.
                    if (it == 0)
                        null
                    else TaxDocumentFile.CREATOR.createFromParcel(source)
                }
            )

            override fun newArray(size: Int): Array<StatementModel?> = arrayOfNulls(size)
        }
    }
}
