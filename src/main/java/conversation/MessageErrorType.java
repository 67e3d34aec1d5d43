/*
 * Nine kinds of message failure, passed to ConversationActions.reportFailure.
 */
package conversation;

public enum MessageErrorType {
    Unknown,
    MediaUploadError,
    MediaFetchError,
    TooManyAttachments,
    UnsupportedEmailBodyContentType,
    UnsupportedEmailHistoryContentType,
    Cancelled,
    MediaTypeError,
    MediaSizeTooLarge
}
