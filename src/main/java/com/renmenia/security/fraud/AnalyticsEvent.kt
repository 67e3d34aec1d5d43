/*
 * Maps each reportable screen or tap to a dotted event string and the handler that sends it.
 * Calling report() passes the entry's string to its handler. Every Action entry uses a tap handler
 * and every State entry uses a navigation handler. Each handler prints an Exception rather than
 * letting it escape. For example, DebitCardDeposit_Action_CvvSubmitTap.report() sends a tap action
 * named debitCardDeposit.action.cvvSubmitTap.
 */
package com.renmenia.security.fraud

/**
 * Both fields are private, so the string can only be used through report(). The value is the name
 * sent to the SDK, and invokeImpl decides whether it goes out as a tap or as a navigation event.
 */
enum class AnalyticsEvent(
    private val value: String,
    private val invokeImpl: (String) -> Unit
) {
    DebitCardDeposit_State_DepositDashboardShown(
        value = "debitCardDeposit.state.depositDashboardShown",
        invokeImpl = DebitCardDepositDashboardShownHandler
    ),

    DebitCardDeposit_Action_AddDebitCardTap(
        value = "debitCardDeposit.action.addDebitCardTap",
        invokeImpl = DebitCardDepositAddDebitCardTapHandler
    ),

    DebitCardDeposit_Action_LinkDebitCardListItemTap(
        value = "debitCardDeposit.action.linkDebitCardListItemTap",
        invokeImpl = DebitCardDepositLinkDebitCardListItemTapHandler
    ),

    DebitCardDeposit_Action_CvvSubmitTap(
        value = "debitCardDeposit.action.cvvSubmitTap",
        invokeImpl = DebitCardDepositCvvSubmitTapHandler
    ),

    DebitCardDeposit_Action_CvvCancelTap(
        value = "debitCardDeposit.action.cvvCancelTap",
        invokeImpl = DebitCardDepositCvvCancelTapHandler
    ),

    DebitCardDeposit_State_DepositAmountShown(
        value = "debitCardDeposit.state.depositAmountShown",
        invokeImpl = DebitCardDepositAmountShownHandler
    ),

    DebitCardDeposit_State_DepositConfirmShown(
        value = "debitCardDeposit.state.depositConfirmShown",
        invokeImpl = DebitCardDepositConfirmShownHandler
    ),

    DebitCardDeposit_State_DepositSuccessShown(
        value = "debitCardDeposit.state.depositSuccessShown",
        invokeImpl = DebitCardDepositSuccessShownHandler
    ),

    DebitCardDeposit_State_DepositFailedShown(
        value = "debitCardDeposit.state.depositFailedShown",
        invokeImpl = DebitCardDepositFailedShownHandler
    ),


    /**
     * These are the add-card flow entries. The manual input link is the only tap among them; the
     * rest are screen states.
     */
    AddDebitCard_State_OcrScreenShown(
        value = "addDebitCard.state.ocrScreenShown",
        invokeImpl = AddDebitCardOcrScreenShownHandler
    ),

    AddDebitCard_Action_ManualInputLinkTap(
        value = "addDebitCard.action.manualInputLinkTap",
        invokeImpl = AddDebitCardManualInputLinkTapHandler
    ),

    AddDebitCard_State_CardDetailScreenShown(
        value = "addDebitCard.state.cardDetailScreenShown",
        invokeImpl = AddDebitCardDetailScreenShownHandler
    ),

    AddDebitCard_State_ResponseSuccessShown(
        value = "addDebitCard.state.responseSuccessShown",
        invokeImpl = AddDebitCardResponseSuccessShownHandler
    ),

    AddDebitCard_State_ResponseFailedShown(
        value = "addDebitCard.state.responseFailedShown",
        invokeImpl = AddDebitCardResponseFailedShownHandler
    ),


    /**
     * These two OCR-result entries and the two below differ only in the flow prefix of their
     * string, and each is routed to a navigation handler.
     */
    DebitCardTransferOcr_State_ResponseSuccessShown(
        value = "debitCardTransferOcr.state.responseSuccessShown",
        invokeImpl = DebitCardTransferOcrResponseSuccessShownHandler
    ),

    DebitCardTransferOcr_State_ResponseFailedShown(
        value = "debitCardTransferOcr.state.responseFailedShown",
        invokeImpl = DebitCardTransferOcrResponseFailedShownHandler
    ),


    ManageLinkedCardsOcr_State_ResponseSuccessShown(
        value = "manageLinkedCardsOcr.state.responseSuccessShown",
        invokeImpl = ManageLinkedCardsOcrResponseSuccessShownHandler
    ),

    ManageLinkedCardsOcr_State_ResponseFailedShown(
        value = "manageLinkedCardsOcr.state.responseFailedShown",
        invokeImpl = ManageLinkedCardsOcrResponseFailedShownHandler
    );

    /**
     * The name passed is the entry's string, not its enum constant name, so renaming a constant
     * leaves the reported event name unchanged.
     */
    fun report() = invokeImpl(value)
}
