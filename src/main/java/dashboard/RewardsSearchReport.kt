package dashboard

import com.aldania.baseuilib.analytics.Report

/** The rewards dashboard's search report: what a search found ([type]: the report's type). */
class RewardsSearchReport(type: Int) : Report(Name("Rewards_Search"), type)
