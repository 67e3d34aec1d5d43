package vaultui

import com.aldania.baseuilib.basecomponent.BaseFragment2

/** A vault page with data of its view model (see BaseFragment2: the model and its observers). */
abstract class BaseDataFragment<VM> : BaseFragment2<VM>()
