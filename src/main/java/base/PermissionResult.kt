package base

/** Whether the customer may have an offer (a promo): [eligible]. */
data class PermissionResult(val eligible: Boolean)
