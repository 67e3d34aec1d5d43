/*
 * Models a challenges reply as nullable data classes under a GatewayResponse subtype: sections
 * hold challenge items, each item holds points and attributes with achieved and next achievement
 * levels, and the user carries a level and point totals. Enums type section ids, item templates
 * and progress descriptions.
 */
package com.aldania.networkcorelib.connections.challenges.data

import com.aldania.networkcorelib.gateway.GatewayResponse
import java.util.Date

/**
 * Only these two top-level fields default to null, so it can be built with no arguments; every
 * nested class requires each argument, even though each may be null.
 */
data class ChallengesResponse(
    val sections: List<ChallengeSection>? = null,
    val user: ChallengeUser? = null
) : GatewayResponse() {
    data class ChallengeSection(
        val id: SectionType?,
        val title: String?,
        val description: String?,
        val challenges: List<ChallengeItem>?
    )
    data class ChallengeUser(
        val level: ChallengeUserLevel?,
        val points: ChallengeUserPoints?
    )
    data class ChallengeUserLevel(
        val level: Int?,
        val description: String?,
        val title: String?
    )
    data class ChallengeUserPoints(
        val current: Int?,
        val target: Int?,
        val balance: Int?
    )
    data class ChallengeItem(
        val id: String?,
        val templateid: TemplateType?,
        val ismilestone: Boolean?,
        val startdate: Date?,
        val enddate: Date?,
        val points: ChallengePoints?,
        val attributes: ChallengeAttributes?
    )
    data class ChallengePoints(
        val current: Int?,
        val target: Int?,
        val award: String?,
        val bonusaward: String?
    )
    data class ChallengeAttributes(
        val deeplinkid: String?,
        val title: String?,
        val progressdescription: String?,
        val description: String?,
        val ispreview: Boolean?,
        val imageid: String?,
        val bezelImageid: String?,
        val achieved: ChallengeAchievement?,
        val next: ChallengeAchievement?
    )
    data class ChallengeAchievement(
        val title: String?,
        val level: Int?
    )
    enum class SectionType {
        achievements, ongoing, completed, promotions
    }
    enum class TemplateType {
        badge, milestoneBelowCap, milestoneAboveCap,
        complete, promotionPreview, promotion, onetime, statTracker
    }
    /**
     * Unlike the other enums, each constant carries a separate string; two of these end with a
     * colon.
     */
    enum class ProgressDescriptionType(val value: String) {
        onetime("one-time"),
        complete("complete"),
        referrals("referrals:"),
        earned("earned:")
    }
}
