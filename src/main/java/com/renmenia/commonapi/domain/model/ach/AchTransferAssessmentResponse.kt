/*
 * Holds the ACH transfer limits that Gson reads from the "limits" key, and exposes getters that
 * each pick one limit by type and frequency and return one of its amounts. Every getter does its
 * own find over the list. It returns the first matching entry in list order, or null when the list
 * is absent or nothing matches.
 */
package com.renmenia.commonapi.domain.model.ach

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

data class AchTransferAssessmentResponse(
	@field:SerializedName("limits")
	private val limits: ArrayList<AchTransferLimit>? = null
) {
	val maxDays: String = "30"
	val minDays: String = "7"

	/**
	 * This getter reads maximumAmount from the subsequent daily entry. The next two getters read
	 * minimumAmount and amountRemaining from the same entry.
	 */
	fun getSubsequentDailyMaximum(): BigDecimal? = limits?.find { it.type == AchLimitType.SubSequentAchPullType && it.frequency == AchFrequency.Daily }?.maximumAmount

	fun getSubsequentDailyAmount(): BigDecimal? = limits?.find { it.type == AchLimitType.SubSequentAchPullType && it.frequency == AchFrequency.Daily }?.minimumAmount

	fun getSubsequentDailyMinimum(): BigDecimal? = limits?.find { it.type == AchLimitType.SubSequentAchPullType && it.frequency == AchFrequency.Daily }?.amountRemaining

	fun getInitialMaximum(): BigDecimal? = limits?.find { it.type == AchLimitType.InitAchPullType && it.frequency == AchFrequency.Initial }?.maximumAmount

	fun getInitialAmount(): BigDecimal? = limits?.find { it.type == AchLimitType.InitAchPullType && it.frequency == AchFrequency.Initial }?.minimumAmount

	/**
	 * Returns false for a null or empty list. Otherwise it returns true when any initial-pull
	 * limit, of any frequency, has a null or empty initialTransferDateTime.
	 */
	fun hasBlankInitialPullDescription(): Boolean {
		if (limits.isNullOrEmpty()) return false
		return limits.any { it.type == AchLimitType.InitAchPullType && it.initialTransferDateTime.isNullOrEmpty() }
	}

	fun getMonthlySubsequentMaximum(): BigDecimal? = limits?.find { it.type == AchLimitType.SubSequentAchPullType && it.frequency == AchFrequency.Monthly }?.maximumAmount

	fun getMonthlySubsequentMinimum(): BigDecimal? = limits?.find { it.type == AchLimitType.SubSequentAchPullType && it.frequency == AchFrequency.Monthly }?.amountRemaining

	/**
	 * Either PerUse or Daily matches, so when the list holds both for ACHOutLimit, whichever comes
	 * first wins. The three out-daily getters all share this rule.
	 */
	fun getOutDailyMaximum(): BigDecimal? = limits?.find { it.type == AchLimitType.ACHOutLimit && (it.frequency == AchFrequency.PerUse || it.frequency == AchFrequency.Daily) }?.maximumAmount

	fun getOutDailyAmount(): BigDecimal? = limits?.find { it.type == AchLimitType.ACHOutLimit && (it.frequency == AchFrequency.PerUse || it.frequency == AchFrequency.Daily) }?.minimumAmount

	fun getOutDailyMinimum(): BigDecimal? = limits?.find { it.type == AchLimitType.ACHOutLimit && (it.frequency == AchFrequency.PerUse || it.frequency == AchFrequency.Daily) }?.amountRemaining

	fun getOutWeeklyMaximum(): BigDecimal? = limits?.find { it.type == AchLimitType.ACHOutLimit && (it.frequency == AchFrequency.Weekly) }?.maximumAmount

	fun getOutWeeklyMinimum(): BigDecimal? = limits?.find { it.type == AchLimitType.ACHOutLimit && (it.frequency == AchFrequency.Weekly) }?.amountRemaining
}
