/*
 * Dashboard events; UPDATE_TILES here is a different type from UiUpdateEvent.UPDATE_TILES, so the
 * two are not interchangeable.
 */
package com.renmenia.core.router;

public enum DashboardEvent{UPDATE_TILES, FC_FINISH, REFRESH_ACCOUNT_DETAIL}
