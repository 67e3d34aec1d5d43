package com.aldania.networkcorelib.connections.featuremanagement.data

import qc.b_2

/**
 * Unlike Cure and RestrictStatus, each annotated string matches its constant name exactly.
 */
enum class Prerequisites  {
    @b_2("MobileVerificationRequired") MobileVerificationRequired,
    @b_2("EmailVerificationRequired") EmailVerificationRequired,
    @b_2("ChangeAddressRequired") ChangeAddressRequired,
    @b_2("ActivePhysicalCardRequired") ActivePhysicalCardRequired
}
