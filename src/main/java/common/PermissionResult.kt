package common

/** A refused answer of the gateway with its error [code]: [isGranted] tells whether it is that code. */
class PermissionResult(val code: Int) {
    fun isGranted(code: Int): Boolean = this.code == code
}
