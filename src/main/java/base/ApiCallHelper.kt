package base

import androidx.lifecycle.ViewModel

/** Base of the view models that call the gateway. */
open class ApiCallHelper : ViewModel()
