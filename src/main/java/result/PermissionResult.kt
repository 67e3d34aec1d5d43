package result

import com.aldania.networkcorelib.gateway.GatewayResponse

/** The errors of a refused gateway answer: [hasError] tells whether one of them carries the code. */
class PermissionResult(val errors: List<GatewayResponse.GatewayErrors>) {
    fun hasError(code: Int): Boolean = errors.any { it.code?.toIntOrNull() == code }
}
