/*
 * Mutable Gson-mapped term text with an accepted flag that starts false and accept() sets to true.
 */
package com.renmenia.commonapi.domain.model.securedcreditcard

import com.google.gson.annotations.SerializedName

class TermsTerm {
    @SerializedName("isAccepted")
    var isAccepted: Boolean = false

    fun accept(){
        isAccepted = true
    }
    @SerializedName("term")
    var term : String = ""

}
