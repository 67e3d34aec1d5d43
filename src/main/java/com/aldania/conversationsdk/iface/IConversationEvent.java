package com.aldania.conversationsdk.iface;

import java.util.HashMap;

/**
 * The host app's analytics for the chat: events with their parameters, and page views.
 */
public interface IConversationEvent {
    void reportEvent(String eventName, HashMap<String, String> eventMap);

    void reportEvent(String pageView, HashMap<String, String> eventMap, Boolean trackPageView, String details);
}
