/*
 * Gives any Fragment the app's one- and two-button message dialogs, as extension calls and as
 * top-level calls that take the fragment. Every public call here goes through the file-private
 * present. present builds a BaseDialogHandle, makes each button close the dialog before it runs
 * the caller's action, and shows the dialog on the page's parent fragment manager only while the
 * page is added. The wrappers differ only in which defaults of present they keep and how a button
 * press becomes a lambda or a listener call.
 */
package com.aldania.baseuilib.basecomponent

import androidx.fragment.app.Fragment

/**
 * The app's message dialogs as plain calls from any page. Each shows a [BaseDialogHandle] over
 * the page; a button closes the dialog and then runs its action or tells its listener.
 */
private fun Fragment.present(
    title: String?, message: String?, positiveText: String?, negativeText: String? = null,
    cancelable: Boolean = false, onPositive: (BaseDialogHandle) -> Unit = {}, onNegative: (BaseDialogHandle) -> Unit = {}
): BaseDialogHandle {
    // This is lateinit because the negative callback below uses the handle it is built into. It is
    // assigned before show, so a click always finds it set.
    lateinit var handle: BaseDialogHandle
    handle = BaseDialogHandle(1, 11, title, message, positiveText ?: getString(android.R.string.ok), negativeText, null,
        object : BaseDialogHandle.Listener {
            override fun onPositiveClick(dialog: BaseDialogHandle, string: String) {
                dialog.dismiss()
                onPositive(dialog)
            }

            // The negative callback gets no dialog, so it closes the dialog through the captured
            // handle. It then passes that handle on, just as the positive path passes its dialog.
            override fun onNegativeClick() {
                handle.dismiss()
                onNegative(handle)
            }
        }, cancelable)
    // A page that is not added shows nothing but still gets the handle back. Every dialog from
    // this file uses the handle's class name as its tag.
    if (isAdded) handle.show(parentFragmentManager, handle.javaClass.simpleName)
    return handle
}

fun Fragment.showDialog(
    title: String? = null, message: String?, positiveText: String? = null,
    listener: BaseMvvmFragment.SimpleDialogFragmentListener? = null
): BaseDialogHandle = present(title, message, positiveText, onPositive = {
    listener?.onButtonClick(null, SimpleDialogFragment.BUTTON_POSITIVE)
})

/**
 * The button runs positiveAction first and onDismiss after it. With cancelable left false, back
 * does not close the dialog, so neither lambda runs any other way.
 */
fun Fragment.showErrorDialog(message: String?, onDismiss: (() -> Unit)? = null, positiveAction: (() -> Unit)? = null): BaseDialogHandle =
    present(null, message, null, onPositive = { positiveAction?.invoke(); onDismiss?.invoke() })

/**
 * No action is given, so the button only closes the dialog.
 */
fun Fragment.showErrorMessage(message: String?): BaseDialogHandle = present(null, message, null)

fun Fragment.showSuccessMessage(message: String?, title: String?, buttonText: String?, cancelable: Boolean, onDismiss: () -> Unit): BaseDialogHandle =
    present(title, message, buttonText, cancelable = cancelable, onPositive = { onDismiss() })

/**
 * The listener's onDismiss is called from the positive button, after the dialog has been
 * dismissed.
 */
fun Fragment.alertWithIcon(title: String?, message: String?, buttonPositiveLabel: String?, dismissListener: BaseDialogHandle.Listener? = null): BaseDialogHandle =
    present(title, message, buttonPositiveLabel, onPositive = { dismissListener?.onDismiss() })

/**
 * The listener's onPositiveClick is called here with no arguments, after the dialog has closed.
 */
fun showActionDialog(
    fragment: Fragment, title: String? = null, bodyText: String?, btnRightTitle: String?,
    btnRightClickedListener: BaseDialogHandle.Listener? = null
): BaseDialogHandle = fragment.present(title, bodyText, btnRightTitle, onPositive = { btnRightClickedListener?.onPositiveClick() })

fun showMessageDialog(fragment: Fragment, title: String? = null, message: String?, okHandlerFunction: BaseDialogHandle.Listener? = null): BaseDialogHandle =
    fragment.present(title, message, null, onPositive = { okHandlerFunction?.onPositiveClick() })

/** Dialogs for pages that page through views. */
object BasePageViewFragment {
    @JvmStatic
    fun showDialog(fragment: Fragment, title: String? = null, message: String?, positiveAction: BaseDialogHandle.Listener? = null): BaseDialogHandle =
        fragment.present(title, message, null, onPositive = { positiveAction?.onPositiveClick() })
}
