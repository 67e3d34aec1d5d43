package checker

import model.ServiceType
import service.SecuredCardService

/** Whether the card account ([accountIdentifier]) may use [type]. */
object SecuredCardServiceChecker {
    fun isEnabled(service: SecuredCardService, accountIdentifier: String, type: ServiceType): Boolean =
        service.hasService(type, accountIdentifier)
}
