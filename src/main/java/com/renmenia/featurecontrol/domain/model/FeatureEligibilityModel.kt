/*
 * Describes one feature's status, eligibility and pending prerequisites, and derives from them
 * whether the feature is shown and whether it can be used.
 */
package com.renmenia.featurecontrol.domain.model

class FeatureEligibilityModel(
    @JvmField val name: String,
    @JvmField val status: FeatureStatus,
    @JvmField val eligible: Boolean,
    @JvmField val prerequisites: List<String>
) {
    fun hasPrerequisites(): Boolean {
        return prerequisites.isNotEmpty()
    }

    /**
     * True only when status is neither MAINTENANCE nor OFF, eligible is true and no prerequisites
     * remain. For example, ON and eligible with an empty list gives true, but adding one
     * prerequisite makes it false.
     */
    val isEnabled: Boolean
        get() = !isInMaintenance && eligible && !hasPrerequisites() && status != FeatureStatus.OFF

    val isInMaintenance: Boolean
        get() = status == FeatureStatus.MAINTENANCE

    /**
     * Any status other than these three, including OFF, is hidden. A MAINTENANCE feature is
     * therefore visible even though isEnabled is false.
     */
    val isVisible: Boolean
        get() = status == FeatureStatus.ON
                || status == FeatureStatus.MAINTENANCE
                || status == FeatureStatus.COMING_SOON

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeatureEligibilityModel) return false

        if (this.name != other.name) return false
        if (this.status != other.status) return false
        if (this.eligible != other.eligible) return false
        if (this.prerequisites != other.prerequisites) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + status.hashCode()
        // Boolean contributes 1 or 0
        result = 31 * result + (if (eligible) 1 else 0)
        result = 31 * result + prerequisites.hashCode()
        return result
    }

    override fun toString(): String {
        return "FeatureEligibilityModel(name=$name, status=$status, isEligible=$eligible, prerequisites=$prerequisites)"
    }
}
