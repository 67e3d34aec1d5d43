package factory

import chat.message.Author

/**
 * Builds the author of a chat message from its chat identity.
 */
object AuthorFactory {
    /** The identity is the author's id and, without a display name, also its name. */
    @JvmStatic
    fun create(id: String?, name: String?, avatarUrl: String?): Author =
        Author(name ?: id ?: "", avatarUrl ?: "", "", 0, false)
}
