package landing

import androidx.lifecycle.ViewModel

/** The direct deposit landing's own model (the page holds it; it keeps nothing yet). */
class LandingViewModel : ViewModel()
