/*
 * Four states a message can be in: loading, uploading, error, normal.
 */
package app.chat.image;

public enum MessageStatus {
    LOADING,
    UPLOADING,
    ERROR,
    NORMAL
}
