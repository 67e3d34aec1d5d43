package accordion

import androidx.lifecycle.ViewModelStoreOwner

/** Helpers of the view-model lookups: the owner behind a lazily given owner. */
object AccordionUtils {
    /** The owner itself, made on first use. */
    fun ownerOf(owner: Lazy<ViewModelStoreOwner>): ViewModelStoreOwner = owner.value
}
