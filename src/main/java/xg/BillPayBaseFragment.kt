package xg

import androidx.lifecycle.ViewModel
import com.aldania.baseuilib.basecomponent.BaseFragment2

/** A payee page with its view model (see [BaseFragment2]). */
abstract class BillPayBaseFragment<VM : ViewModel> : BaseFragment2<VM>()
