package info

import androidx.lifecycle.ViewModel

/** The reward product page's own model (the page keeps no state in it). */
class InfoViewModel : ViewModel()
