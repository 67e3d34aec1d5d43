// Stand-in for the Zalbetia Digital surveys SDK's error type (vendor SDK, not served).
package com.zalbetia.digital.mobilesdk

class MDExternalError(val message: String?)
