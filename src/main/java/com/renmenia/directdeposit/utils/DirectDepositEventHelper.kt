package com.renmenia.directdeposit.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DirectDepositEventHelper {
    val reportingFlags = HashMap<String, Boolean>()
    val eventsByName = hashMapOf(
        "Initialized Transact" to DirectDepositEvent.InitializeTransact,
        "Clicked Search Filter Tag" to DirectDepositEvent.ClickedSearchFilterTag,
        "Clicked Close" to DirectDepositEvent.ClickedClose,
        "Selected Company From Search By Company Page" to DirectDepositEvent.SelectedCompany,
        "Search By Company" to DirectDepositEvent.SearchByCompany,
        "Viewed Zero Search Results From Search By Company Page" to DirectDepositEvent.ZeroSearchResultPage,
        "Viewed Login Page" to DirectDepositEvent.ViewedLoginPage,
        "Clicked Continue From Form On Login Page" to DirectDepositEvent.ClickedContinueFromFormOnLoginPage,
        "Viewed Distribution Confirmation Page" to DirectDepositEvent.ViewedDistributionConfirmationPage,
        "Viewed Select From Deposit Options Page" to DirectDepositEvent.ViewedSelectFromDepositOptionsPage,
        "Viewed Percentage Deposit Amount Page" to DirectDepositEvent.ViewedPercentageDepositAmountPage,
        "Viewed Fixed Deposit Amount Page" to DirectDepositEvent.ViewedFixedDepositAmountPage,
        "Clicked Button To Start Authentication" to DirectDepositEvent.OptionAllocationSelection,
        "Viewed Interrupt Page" to DirectDepositEvent.ViewedInterruptPage,
        "Clicked Continue From Form On Interrupt Page" to DirectDepositEvent.ClickedContinueFromFormOnInterruptPage,
        "Viewed Task Completed Page" to DirectDepositEvent.ViewedTaskCompletedPage,
        "Selected Item From Gig Carousel" to DirectDepositEvent.SelectedItemFromGigCarousel,
        "Viewed Login Help Page" to DirectDepositEvent.ViewedLoginHelpPage,
        "Clicked External Login Recovery Link From Login Help Page" to
            DirectDepositEvent.ClickedExternalLoginRecoveryLinkFromLoginHelpPage,
        "Viewed Terms And Conditions Page" to DirectDepositEvent.ViewedTermsandConditionsPage
    )

    enum class DirectDepositEvent(val atomicEvent: String, val analyticsEvent: String) {
        InitializeTransact("Initialized Transact", "DDS_InitializedTransact"),
        ClickedSearchFilterTag("Clicked Search Filter Tag", "DDS_ClickedSearchFilterTag"),
        ClickedClose("Clicked Close", "DDS_ClickedClose"),
        SearchByCompany("Search By Company", "DDS_SearchByCompany"),
        SelectedCompany("Selected Company From Search By Company Page", "DDS_SelectedCompany"),
        ZeroSearchResultPage(
            "Viewed Zero Search Results From Search By Company Page",
            "DDS_ZeroSearchResultPage"
        ),
        ViewedLoginPage("Viewed Login Page", "DDS_ViewedLoginPage"),
        ClickedContinueFromFormOnLoginPage(
            "Clicked Continue From Form On Login Page",
            "DDS_ClickedContinueOnLoginPage"
        ),
        ViewedDistributionConfirmationPage(
            "Viewed Distribution Confirmation Page",
            "DDS_ViewedDistributionConfirmationPage"
        ),
        ViewedSelectFromDepositOptionsPage(
            "Viewed Select From Deposit Options Page", "DDS_ViewedDepositOptionsPage"
        ),
        ViewedPercentageDepositAmountPage(
            "Viewed Percentage Deposit Amount Page",
            "DDS_ViewedPercentageDepositPage"
        ),
        ViewedFixedDepositAmountPage(
            "Viewed Fixed Deposit Amount Page",
            "DDS_ViewedFixedDepositPage"
        ),
        OptionAllocationSelection(
            "Clicked Button To Start Authentication",
            "DDS_OptionAllocationSelection"
        ),
        ViewedInterruptPage("Viewed Interrupt Page", "DDS_ViewedInterruptPage"),
        ClickedContinueFromFormOnInterruptPage(
            "Clicked Continue From Form On Interrupt Page",
            "DDS_ClickedContinueOnInterruptPage"
        ),
        ViewedTaskCompletedPage("Viewed Task Completed Page", "DDS_ViewedTaskCompletedPage"),
        SelectedItemFromGigCarousel(
            "Selected Item From Gig Carousel",
            "DDS_SelectedItemFromGigCarousel"
        ),
        ViewedLoginHelpPage("Viewed Login Help Page", "DDS_ViewedLoginHelpPage"),
        ClickedExternalLoginRecoveryLinkFromLoginHelpPage(
            "Clicked External Login Recovery Link From Login Help Page",
            "DDS_ClickedLoginRecoveryLinkOnHelpPage"
        ),
        ViewedTermsandConditionsPage(
            "Viewed Terms And Conditions Page",
            "DDS_ViewedTermsandConditionsPage"
        ),
    }

    fun isReportableEvent(eventName: String) : Boolean =
        eventName == DirectDepositEvent.ViewedDistributionConfirmationPage.atomicEvent ||
        eventName == DirectDepositEvent.ViewedSelectFromDepositOptionsPage.atomicEvent ||
        eventName == DirectDepositEvent.ViewedPercentageDepositAmountPage.atomicEvent ||
        eventName == DirectDepositEvent.ViewedFixedDepositAmountPage.atomicEvent ||
        eventName == DirectDepositEvent.ViewedLoginHelpPage.atomicEvent ||
        eventName == DirectDepositEvent.ViewedTermsandConditionsPage.atomicEvent

    fun resetReportingFlag(key: String) {
        CoroutineScope(Dispatchers.IO).launch {
            delay(1500)
            reportingFlags[key] = false
        }
    }
}
