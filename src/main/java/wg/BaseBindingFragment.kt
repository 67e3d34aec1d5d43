package wg

import androidx.lifecycle.ViewModel

/** A bill pay page that inflates its own binding (see [BaseViewModelFragment]). */
abstract class BaseBindingFragment<VM : ViewModel> : BaseViewModelFragment<VM>()
