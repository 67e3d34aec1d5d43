package fi

import androidx.lifecycle.ViewModel

/** The bank transfer pages' shared state (the activity's): whether a navigation waits to be retried on the transfer page. */
class AchRetryNavigationViewModel : ViewModel() {
    var hasPendingNavigation = false
}
