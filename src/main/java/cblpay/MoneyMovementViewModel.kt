package cblpay

import com.aldania.baseuilib.basecomponent.BaseDialogHandle
import com.aldania.baseuilib.basecomponent.BaseMvvmFragment

/**
 * The base of the credit builder loan's money pages (making a payment): the page's view model
 * ([VM]) and [observeLiveData], which runs once the page's view exists.
 */
abstract class MoneyMovementViewModel<VM> : BaseMvvmFragment<VM>() {

    abstract fun observeLiveData()

    override fun observeViewModel() = observeLiveData()

    /** An alert with one button that [positiveListener] hears. */
    fun showAlertDialog(title: String?, message: String?, buttonText: String?, positiveListener: BaseDialogHandle.Listener): BaseDialogHandle {
        val handle = BaseDialogHandle(1, 11, title, message, buttonText, null, null, positiveListener)
        if (isAdded) handle.show(parentFragmentManager, handle.javaClass.simpleName)
        return handle
    }
}
