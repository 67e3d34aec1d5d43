package securedcard

import com.aldania.baseuilib.basecomponent.BaseMvvmFragment

/** A page of terms the customer agrees to: its view model made for the page, observed once its view exists. */
abstract class BaseAgreementFragment<VM> : BaseMvvmFragment<VM>()
