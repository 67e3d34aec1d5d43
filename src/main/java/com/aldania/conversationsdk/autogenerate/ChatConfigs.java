package com.aldania.conversationsdk.autogenerate;

/**
 * Build-time settings of the chat SDK.
 */
public final class ChatConfigs {
    /** Appended to the host's package name to form the FileProvider authority for camera captures. */
    public static String fileProviderAuthoritiesSuffix = ".conversation.fileprovider";

    private ChatConfigs() {
    }
}
