/*
 * Defines string constants for transaction statuses, transaction operations, transfer types and
 * transfer statuses, plus two further values at the end. Casing and spelling vary within and
 * across groups, and Kotlin string equality is case-sensitive, so each value only matches when
 * written exactly as given here.
 */
package com.aldania.networkcorelib.connections.transactions.data

/**
 * Some values are capitalized and some are not; "Pending" here differs from
 * TRANSFER_STATUS_PENDING's "pending" only by case, so the two never compare equal.
 */
const val TRANSACTION_STATUS_NOTLISTED = "notListed"
const val TRANSACTION_STATUS_SCHEDULED = "scheduled"
const val TRANSACTION_STATUS_POSTED = "Posted"
const val TRANSACTION_STATUS_PENDING = "Pending"
const val TRANSACTION_STATUS_DECLINED = "Declined"
const val TRANSACTION_STATUS_RETURNED = "returned"
const val TRANSACTION_STATUS_INITIATED = "Initiated"

const val TRANSACTION_OPERATION_REQUEST = "transaction_operation_request"
const val TRANSACTION_OPERATION_ACCEPT = "transaction_operation_accept"
const val TRANSACTION_OPERATION_DECLINE = "transaction_operation_decline"
const val TRANSACTION_OPERATION_CANCEL = "transaction_operation_cancel"

/**
 * TRANSFER_TYPE_NONE holds the same "None" as TRANSFER_STATUS_NONE, so that string alone does not
 * tell which group it came from.
 */
const val TRANSFER_TYPE_NONE = "None"
const val TRANSFER_TYPE_PEERTRANSFER = "peerTransfer"
const val TRANSFER_TYPE_ECASH_LOAD = "eCashLoad"
const val TRANSFER_TYPE_SWIPE_RELOAD = "swipeReload"
const val TRANSFER_TYPE_PURSE_TRANSFER = "purseTransfer"
const val TRANSFER_TYPE_BILL_PAY = "billPay"
const val TRANSFER_TYPE_ECASH_SEND = "eCashSend"
const val TRANSFER_TYPE_PROMO = "promo"
const val TRANSFER_TYPE_MRDC = "mrdc"
const val TRANSFER_TYPE_EGIFT = "eGift"
const val TRANSFER_TYPE_EGIFT_PURCHASE = "eGiftPurchase"
const val TRANSFER_TYPE_IFT_SEND = "iftSend"
const val TRANSFER_TYPE_IFT_OUT = "iftOut"
const val TRANSFER_TYPE_IFT_LOAD = "iftLoad"
const val TRANSFER_TYPE_ACH_OUT = "achOut"
const val TRANSFER_TYPE_ADJUSTMENT = "adjustment"
const val TRANSFER_TYPE_DISBURSEMENT_IN = "disbursementIn"
const val TRANSFER_TYPE_DISBURSEMENT_OUT = "disbursementOut"
const val TRANSFER_TYPE_ACH_PULL = "achPull"
const val TRANSFER_TYPE_REQUEST = "TransferRequest"

const val TRANSFER_STATUS_NONE = "None"
const val TRANSFER_STATUS_PENDING = "pending"
const val TRANSFER_STATUS_COMPLETED = "completed"
const val TRANSFER_STATUS_REJECTED = "rejected"
const val TRANSFER_STATUS_CANCELING = "canceling"
const val TRANSFER_STATUS_CANCELED = "canceled"
const val TRANSFER_STATUS_DECLINED = "declined"
const val TRANSFER_STATUS_SUCCESSFUL = "successful"
const val TRANSFER_STATUS_FAILED = "failed"
const val TRANSFER_STATUS_REVERSED = "reversed"
const val TRANSFER_STATUS_SENT = "sent"
const val TRANSFER_STATUS_NOT_STARTED = "notStarted"
/**
 * Unlike the other status values, this one contains a space and capitalizes each word.
 */
const val TRANSFER_STATUS_SENT_CLIENT = "In Progress"
const val TRANSFER_STATUS_EXPIRED = "expired"

/**
 * This value and the one below match none of the status strings above.
 */
const val TRANSFER_STATUS_PAGE_EMPTY_MSG = "PAGE_EMPTY_MSG"

const val TRANSFER_STATUS_TAB_INDEX = "P2P_TAB_INDEX"
