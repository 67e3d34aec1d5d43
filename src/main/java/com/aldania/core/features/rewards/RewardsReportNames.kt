package com.aldania.core.features.rewards

/** The rewards pages' buttons as their reports name them. */
enum class ReportWidgetName(val value: String) {
    SendAsGiftNextSend("SendAsGift_Next_Send")
}

/** Where a gift was sent, as the gift's report names it. */
enum class GoBankShopLandingReportName(val value: String) {
    Email("Email"),
    Phone("Phone")
}
