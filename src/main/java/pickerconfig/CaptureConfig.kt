package pickerconfig

/**
 * Where a camera capture is stored: public or app-private, the FileProvider authority that shares
 * it with the camera app, and the sub-directory.
 */
class CaptureConfig(val isPublic: Boolean, val authority: String, val directory: String)
