package clicklistener

import androidx.fragment.app.Fragment
import java.io.Serializable

/**
 * What a standard page does instead of its own navigation when its positive ([onSuccess]) or
 * negative ([onFailure]) button is pressed; it travels in the page's arguments.
 */
open class PageClickListener(
    val onSuccess: ((Fragment) -> Unit)? = null,
    val onFailure: ((Fragment) -> Unit)? = null
) : Serializable
