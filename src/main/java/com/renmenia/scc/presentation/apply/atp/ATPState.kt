/*
 * Holds the form's state: two amount strings and a validity flag as observable LiveData, starting
 * at "" and false, plus a plain frequency string starting at "monthly".
 */
package com.renmenia.scc.presentation.apply.atp

import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData

class ATPState() : Parcelable {
    var firstAmount: MutableLiveData<String> = MutableLiveData("")
    var secondAmount: MutableLiveData<String> = MutableLiveData("")
    var frequency: String = "monthly"
    var validity: MutableLiveData<Boolean> = MutableLiveData(false)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only a single int is written; createFromParcel reads it back and returns a state with
     * default values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    private class StateCreator: Parcelable.Creator<ATPState> {
        override fun createFromParcel(source: Parcel): ATPState {
            source.readInt()
            return ATPState()
        }

        override fun newArray(size: Int): Array<ATPState?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ATPState> = StateCreator()
    }
}
