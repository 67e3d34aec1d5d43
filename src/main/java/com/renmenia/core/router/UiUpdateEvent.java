/*
 * UI refresh signals; UPDATE_TILES also exists in DashboardEvent, but the two constants belong to
 * unrelated types.
 */
package com.renmenia.core.router;

public enum UiUpdateEvent{UPDATE_VIEW_PROGRESS, UPDATE_TILES, UPDATE_ADDRESS, UPDATE_MENU_LIST, ACTIVATE_CARD, UPDATE_INBOX_UNREAD_COUNT, UPDATE_VAULT_SAVINGS, UPDATE_TRANSACTION_LIST, UPDATE_SCC_TRANSACTION_LIST, CARD_REPLACEMENT_SUCCESS}
