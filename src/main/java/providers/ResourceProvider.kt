package providers

import android.content.Context

/** The texts and colours a page's layout binds, from the page's context. */
class ResourceProvider(val context: Context)
