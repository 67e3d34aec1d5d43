package config;

import chatconfig.ChatConfig;

/**
 * Where the chat's analytics names come from.
 */
public interface ChatConfigSource {
    ChatConfig getConfig();
}
