/*
 * Holds a success flag that can be read once: the first isSuccessWithFirstTime() call returns it,
 * and every later call returns null.
 */
package com.aldania.networkcorelib.gateway

class APICallStatus(val isSuccess:Boolean) {
    private var isFirstHandled = true
    private fun isFirstHandler(): Boolean {
        if(isFirstHandled) {
            isFirstHandled = false
            return true
        }
        return false
    }

    fun isSuccessWithFirstTime(): Boolean? {
        if(isFirstHandler()){
            return isSuccess
        }
        return null
    }

}
