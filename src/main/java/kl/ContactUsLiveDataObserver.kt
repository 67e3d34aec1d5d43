package kl

import com.aldania.core.features.settings.help.ContactUsFragment
import featureflags.FeatureFlags

/** The feature controls reached the contact us page: the page counts as loaded. */
class ContactUsLiveDataObserver(private val fragment: ContactUsFragment) : (FeatureFlags) -> Unit {
    override fun invoke(flags: FeatureFlags) {
        fragment.hasLoaded = true
    }
}
