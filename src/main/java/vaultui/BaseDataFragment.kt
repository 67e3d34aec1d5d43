package vaultui

import com.aldania.baseuilib.basecomponent.BaseMvvmFragment

/** A vault page with data of its view model (see BaseMvvmFragment: the model and its observers). */
abstract class BaseDataFragment<VM> : BaseMvvmFragment<VM>()
