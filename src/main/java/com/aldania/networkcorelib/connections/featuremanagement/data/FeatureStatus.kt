package com.aldania.networkcorelib.connections.featuremanagement.data

import qc.b_2

/**
 * A check for enabled alone treats maintenancemode and comingsoon the same as disabled.
 */
enum class FeatureStatus {
    @b_2("enabled") enabled,
    @b_2("disabled") disabled,
    @b_2("maintenancemode") maintenancemode,
    @b_2("comingsoon") comingsoon
}
