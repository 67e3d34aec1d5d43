package media

import androidx.core.content.FileProvider

/**
 * The chat's FileProvider (authority: the app's package + ChatConfigs.fileProviderAuthoritiesSuffix), a class of its own
 * beside the app's: shares MediaHelper's capture files with the camera app.
 */
class ConversationFileProvider : FileProvider()
