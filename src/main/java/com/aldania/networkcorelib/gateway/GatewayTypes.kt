/*
 * Declares the gateway's request and reply bodies. Each Response class extends GatewayResponse and
 * adds at most two values, such as tokens, a flag or a code. Each request is a plain class whose
 * constructor defaults let it be built with no arguments.
 */
package com.aldania.networkcorelib.gateway

/*
 * Request and reply types that only GatewayAPIs names. No caller reads their fields, so the
 * replies are plain GatewayResponse types (status and errors) and the requests carry what their
 * endpoint's path says they send.
 */

class TopUpResponse : GatewayResponse()
class PayeesResponse : GatewayResponse()
class PaymentTypesResponse : GatewayResponse()
class TransactionResponse : GatewayResponse()
class UserPermissionsResponse : GatewayResponse()
class UpdateUserPermissionRequest(val permissions: Map<String, Boolean> = emptyMap())
class V3UserValidationResponse : GatewayResponse()
/**
 * Defaults to false, so a reply built without the flag reads as having no political vault.
 */
class HasPoliticalVaultResponse(var haspoliticalvault: Boolean = false) : GatewayResponse()
class LoginRequest(val username: String = "", val password: String = "")
/**
 * Both tokens are mutable and nullable, so they stay null until something sets them.
 */
class LoginResponse(var accesstoken: String? = null, var refreshtoken: String? = null) : GatewayResponse()
class P2PTransferResponse : GatewayResponse()
class CBLQuickDataResponse : GatewayResponse()
class CBLScheduledPaymentsResponse : GatewayResponse()
/**
 * A code and description pair. It is not a GatewayResponse, so it carries no status or errors of
 * its own.
 */
class CBLStatusReason(var code: String? = null, var description: String? = null)
class SecureTokenLoginResponse(var accesstoken: String? = null, var refreshtoken: String? = null) : GatewayResponse()
class RegisterSecureTokenRequest(val securetoken: String = "")
class RegisterSecureTokenResponse : GatewayResponse()
class RemainSettledButNotPostCreditLimitResponse : GatewayResponse()
class UserProfileFullProfileResponse : GatewayResponse()
class GetBankStatementsResponse : GatewayResponse()
class AvailableFeeResponseDto : GatewayResponse()
class CVV2Response(var cvv2: String? = null) : GatewayResponse()
/**
 * Amount and date are sent as strings, and both are empty by default.
 */
class UpdatePaymentInfo(val amount: String = "", val paymentDate: String = "")
class CBLOpenLoanRequest(val planKey: String = "")
class OpenPath2CreditLoanResponse : GatewayResponse()
class DeviceInfoUpdateRequest(val deviceid: String = "")
class AchFeesResponse : GatewayResponse()
class EmailChangeRequest(val email: String = "")
class EmailChangeResponse : GatewayResponse()
