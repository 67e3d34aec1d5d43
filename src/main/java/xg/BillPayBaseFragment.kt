package xg

import androidx.lifecycle.ViewModel
import com.aldania.baseuilib.basecomponent.BaseMvvmFragment

/** A payee page with its view model (see [BaseMvvmFragment]). */
abstract class BillPayBaseFragment<VM : ViewModel> : BaseMvvmFragment<VM>()
