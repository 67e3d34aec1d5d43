package com.aldania.core.features.settings.personalinfo

/** Keys of what the personal info pages hand back. */
object IntentKeys {
    /** The address check page's chosen row (-1: closed). */
    const val INTENT_ADDRESS_QAS_SELECTED_IDX = "intent_address_qas_selected_idx"
}
