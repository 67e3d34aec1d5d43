/*
 * Seven chat item kinds, including header, footer and typing rows.
 */
package app.chat.image;

public enum MessageType {
    TEXT,
    IMAGE,
    MEDIA,
    FILE,
    HEADER,
    FOOTER,
    TYPING_MSG
}
