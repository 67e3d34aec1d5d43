package com.aldania.baseuilib.basecomponent

import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import theme.ThemeManager
import theme.ThemeProvider

/**
 * The base of the app's pages: the page's toolbar and back behaviour (overridable), a busy
 * indicator, the keyboard, and the app's message dialogs.
 */
open class BaseFragment : Fragment() {
    private var loading: LoadingDialog? = null

    /** Whether the activity shows its action bar for this page. */
    open var showActionBar: Boolean = true

    /** False for a page whose layout binds no data (only its views are used). */
    var isDataBound: Boolean = true

    /** The app's current theme, for the page's bindings. */
    val theme: ThemeProvider? get() = ThemeManager.currentTheme.value

    /** Whether the page's view is gone (a late answer then has nothing to show on). */
    val isViewDestroyed: Boolean get() = view == null

    /** What the page does for a feature another page asks it to start ([runFeatureAction]). */
    enum class FeatureAction { CardSwap }

    private val featureActions = HashMap<FeatureAction, () -> Unit>()

    fun registerFeatureAction(feature: FeatureAction, action: () -> Unit) {
        featureActions[feature] = action
    }

    /** Runs the page's action for [feature]; false when the page has none. */
    fun runFeatureAction(feature: FeatureAction): Boolean = featureActions[feature]?.let { it(); true } ?: false

    /** True when the page handled the back press itself. */
    open fun onBackPressed(): Boolean = false

    /** Shows the toolbar action [type]'s icon while the page's view lives; a tap runs [onClick]. */
    fun setActionBarIcon(type: ToolbarAction.Type, onClick: () -> Unit) {
        val icon = when (type) {
            ToolbarAction.Type.Wallet -> com.aldania.go2bank.R.drawable.gd_sdk_egift_wallet_balance_icon
        }
        requireActivity().addMenuProvider(object : androidx.core.view.MenuProvider {
            override fun onCreateMenu(menu: android.view.Menu, menuInflater: android.view.MenuInflater) {
                menu.add(0, icon, 0, type.name).setIcon(icon).setShowAsAction(android.view.MenuItem.SHOW_AS_ACTION_ALWAYS)
            }

            override fun onMenuItemSelected(menuItem: android.view.MenuItem): Boolean =
                (menuItem.itemId == icon).also { if (it) onClick() }
        }, viewLifecycleOwner)
    }
    open fun shouldShowToolbar(): Boolean = true
    open fun shouldShowUpButton(): Boolean = true
    open fun isBackEnabled(): Boolean = true
    open fun showBackButton(): Boolean = shouldShowUpButton()
    /** Whether the home's bottom tabs show with this page. */
    open fun isBottomNavVisible(): Boolean = true

    /** Whether the toolbar shows the home (up) button on this page. */
    open fun isHomeEnabled(): Boolean = shouldShowUpButton()

    fun showLoadingDialog(@StringRes messageRes: Int) = showLoading(messageRes)

    /** The page's shared view model (its loading flag), kept while the page lives. */
    fun baseViewModel(): base.BaseViewModel = androidx.lifecycle.ViewModelProvider(this)[base.BaseViewModel::class.java]

    /** Shows [fragment] in this page's container [containerId], in place of the one there. */
    fun replaceChildFragment(fragment: Fragment, containerId: Int) {
        childFragmentManager.beginTransaction().replace(containerId, fragment).commit()
    }

    /** Opens the page (or follows the action) [destinationId] of the page's graph. */
    fun navigateTo(destinationId: Int, args: android.os.Bundle?) {
        NavHostFragment.findNavController(this).navigate(destinationId, args)
    }

    /**
     * A one-button message shown under [tag] in the look [dialogType] selects; the button closes it
     * and runs [onPositiveClick].
     */
    fun showDialog(tag: String, title: String?, message: String?, dialogType: Int, onPositiveClick: () -> Unit): BaseDialogHandle {
        val handle = BaseDialogHandle(1, dialogType, title, message, getString(android.R.string.ok), null, null,
            object : BaseDialogHandle.Listener {
                override fun onPositiveClick(dialog: BaseDialogHandle, string: String) {
                    dialog.dismiss()
                    onPositiveClick()
                }
            })
        handle.show(parentFragmentManager, tag)
        return handle
    }

    fun showLoading(@StringRes messageRes: Int) = showLoading(getString(messageRes))

    /** Shows the busy indicator (once; a second call keeps the first). */
    @JvmOverloads
    fun showLoading(message: String? = null) {
        if (loading != null || !isAdded || parentFragmentManager.isStateSaved) return
        loading = LoadingDialog.newInstance(message).also { it.show(parentFragmentManager, LoadingDialog.TAG) }
    }

    /** Whether no busy indicator is shown. */
    val isLoadingHidden: Boolean get() = loading == null

    fun hideLoading() {
        loading?.let {
            if (it.isAdded) it.dismissAllowingStateLoss()
            else if (isAdded) parentFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
        loading = null
    }

    /** The busy indicator with [titleRes] as its message ([detailRes]: the line under it). */
    fun showProcessMessage(titleRes: Int, detailRes: Int) = showLoading(getString(titleRes))

    /** Whether the page is not in the foreground (not resumed). */
    val isInBackground: Boolean get() = !isResumed

    /** Tells the customer the camera may not be used without its permission. */
    fun showPermissionDenied(): BaseDialogHandle = showErrorMsg(getString(com.aldania.go2bank.R.string.permission_denied_camera))

    open fun showProgress() = showLoading()
    fun hideProgress() = hideLoading()
    fun dismissProgress() = hideLoading()

    fun showKeyboard(view: View?) = KeyboardUtils.showKeyboard(view)
    fun showSoftKeyboard(view: View?) = KeyboardUtils.showKeyboard(view)
    fun hideKeyboard() = KeyboardUtils.hideKeyboard(activity)

    /** Gives the window's status bar back the activity theme's colour (after a page changed it). */
    fun resetStatusBar() {
        val window = activity?.window ?: return
        val attrs = requireActivity().obtainStyledAttributes(intArrayOf(android.R.attr.statusBarColor))
        window.statusBarColor = attrs.getColor(0, window.statusBarColor)
        attrs.recycle()
    }

    /** A message with one OK button. */
    @JvmOverloads
    fun showMessageDialog(title: String? = null, text: String?, buttonText: String? = null): BaseDialogHandle =
        showDialog(title, text, buttonText ?: getString(android.R.string.ok))

    /** A message with one OK button that [listener] hears. */
    fun showMessageDialog(message: String?, listener: BaseDialogHandle.Listener): BaseDialogHandle {
        val handle = BaseDialogHandle(1, 11, null, message, getString(android.R.string.ok), null, null, listener)
        if (isAdded) handle.show(parentFragmentManager, handle.javaClass.simpleName)
        return handle
    }

    /** A message with one OK button; [dismiss] runs once it is closed. */
    fun showMessageDialog(text: String?, dismiss: () -> Unit): BaseDialogHandle =
        showDialog(null, text, getString(android.R.string.ok), positiveAction = dismiss)

    /**
     * A dialog with a positive and an optional negative button; each button closes it and then
     * runs its action.
     */
    @JvmOverloads
    fun showDialog(
        title: String?,
        message: String?,
        positiveText: String?,
        negativeText: String? = null,
        positiveAction: (() -> Unit)? = null,
        negativeAction: (() -> Unit)? = null
    ): BaseDialogHandle {
        val handle = BaseDialogHandle(1, 11, title, message, positiveText, negativeText, null, object : BaseDialogHandle.Listener {
            override fun onPositiveClick(dialog: BaseDialogHandle, string: String) {
                dialog.dismiss()
                positiveAction?.invoke()
            }

            override fun onNegativeClick() {
                negativeAction?.invoke()
            }
        })
        if (isAdded) handle.show(parentFragmentManager, handle.javaClass.simpleName)
        return handle
    }

    /** The generic failure message, with an optional detail line. */
    @JvmOverloads
    /** The error dialog with [message] under the app's error title. */
    fun showErrorMsg(message: String?): BaseDialogHandle = showErrorDialog(null, message)
    fun errorResponse(message: String?): BaseDialogHandle = showErrorMsg(message)

    fun showErrorDialog(title: String? = null, subTitle: String? = null): BaseDialogHandle =
        showDialog(title ?: getString(ErrorTexts.TITLE), subTitle, getString(android.R.string.ok))

    /** The generic failure message. */
    fun showGenericError(): BaseDialogHandle = showErrorDialog(subTitle = getString(com.aldania.go2bank.R.string.generic_error_msg))

    /** An alert naming the failure [code] the server returned. */
    @JvmOverloads
    fun showAlertDialog(title: String?, message: String?, code: Any?, buttonText: String?, style: Int = 12): BaseDialogHandle =
        showDialog(title, if (code == null || code.toString().isEmpty()) message else "$message ($code)", buttonText)

    /** An alert with one OK button; [onPositiveClick] runs after it closes. */
    fun showAlertDialog(title: String? = null, message: String?, onPositiveClick: (() -> Unit)? = null): BaseDialogHandle =
        showDialog(title, message, getString(android.R.string.ok), positiveAction = onPositiveClick)

    /**
     * An alert with two buttons ([positiveText] "Try again", [negativeText] "Cancel" when null); each
     * closes it and runs its action; [cancelable] whether back closes it.
     */
    fun showAlertDialog(
        title: String?, message: String?, positiveText: String?, negativeText: String?, cancelable: Boolean,
        positiveAction: () -> Unit, negativeAction: () -> Unit, style: Int
    ): BaseDialogHandle {
        val handle = BaseDialogHandle(1, 11, title, message, positiveText ?: getString(com.aldania.go2bank.R.string.try_again),
            negativeText ?: getString(com.aldania.go2bank.R.string.cancel), null, object : BaseDialogHandle.Listener {
                override fun onPositiveClick(dialog: BaseDialogHandle, string: String) {
                    dialog.dismiss()
                    positiveAction()
                }

                override fun onNegativeClick() = negativeAction()
            }, cancelable)
        if (isAdded) handle.show(parentFragmentManager, "alert_dialog")
        return handle
    }

    /** A success message; [onDismiss] runs when it is closed. */
    @JvmOverloads
    fun showSuccessDialog(subTitle: String?, title: String? = null, onDismiss: (() -> Unit)? = null): BaseDialogHandle =
        showDialog(title, subTitle, getString(android.R.string.ok), positiveAction = onDismiss)

    /**
     * A one-button dialog named by [tag]; [preventDismissOnBack] keeps it up on back. [onPositive]
     * runs after the button closes it, [onDismiss] whenever it goes away.
     */
    fun showCommonDialog(
        tag: String, title: String?, body: String?, positiveText: String?, iconType: Any?,
        preventDismissOnBack: Boolean, onPositive: () -> Unit, onDismiss: () -> Unit
    ): BaseDialogHandle {
        val handle = BaseDialogHandle(1, 12, title, body, positiveText ?: getString(android.R.string.ok), null, null,
            object : BaseDialogHandle.Listener {
                override fun onPositiveClick(dialog: BaseDialogHandle, string: String) {
                    dialog.dismiss()
                    onPositive()
                }

                override fun onDismiss() = onDismiss()
            }, !preventDismissOnBack)
        if (isAdded) handle.show(parentFragmentManager, tag)
        return handle
    }

    /** Goes back one page, or closes the activity from its first page. */
    open fun navigateBack() {
        val popped = try {
            NavHostFragment.findNavController(this).popBackStack()
        } catch (e: IllegalStateException) {
            false
        }
        if (!popped) activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private object ErrorTexts {
        val TITLE = android.R.string.dialog_alert_title
    }

    companion object {
        /** An error message [msg] over [fragment] with an OK button that closes it. */
        @JvmStatic
        fun showAlert(fragment: Fragment, msg: String?): BaseDialogHandle = showErrorDialog(fragment, null, msg)

        /** An error message over [fragment] with an OK button that closes it ([errorButtonListener] hears it). */
        @JvmStatic
        fun showErrorDialog(
            fragment: Fragment, title: String?, message: String?, errorButtonListener: BaseDialogHandle.Listener? = null
        ): BaseDialogHandle {
            val handle = BaseDialogHandle(1, 12, title, message, fragment.getString(android.R.string.ok), null, null,
                errorButtonListener ?: object : BaseDialogHandle.Listener {
                    override fun onPositiveClick(dialog: BaseDialogHandle, string: String) = dialog.dismiss()
                })
            if (fragment.isAdded) handle.show(fragment.parentFragmentManager, "error_dialog")
            return handle
        }

        /** A message over [fragment] with "Try again" ([positiveCallback]) and "Cancel" ([negativeCallback]); each closes it. */
        @JvmStatic
        fun showDialog(
            fragment: Fragment, message: String?, isCancelable: Boolean, positiveCallback: () -> Unit, negativeCallback: () -> Unit
        ): BaseDialogHandle {
            val handle = BaseDialogHandle(1, 11, null, message, fragment.getString(com.aldania.go2bank.R.string.try_again),
                fragment.getString(com.aldania.go2bank.R.string.cancel), null, object : BaseDialogHandle.Listener {
                    override fun onPositiveClick(dialog: BaseDialogHandle, string: String) {
                        dialog.dismiss()
                        positiveCallback()
                    }

                    override fun onNegativeClick() = negativeCallback()
                }, isCancelable)
            if (fragment.isAdded) handle.show(fragment.parentFragmentManager, "retry_dialog")
            return handle
        }

        /** [msg] under [title] over [fragment] with one button, [okButton]; [dialogPromise] runs after it closes. */
        @JvmStatic
        fun showDialog(fragment: Fragment, title: String?, msg: String?, okButton: String?, dialogPromise: () -> Unit): BaseDialogHandle =
            (fragment as BaseFragment).showDialog(title, msg, okButton, positiveAction = dialogPromise)

        /** A one-button message shown under [tag] over [fragment]; the title placed by [titleGravity]. */
        @JvmStatic
        fun showDialog(
            fragment: Fragment, tag: String, message: String?, title: String?, buttonText: String?, titleGravity: Int
        ): BaseDialogHandle {
            val handle = BaseDialogHandle(1, 12, title, message, buttonText, null, null, object : BaseDialogHandle.Listener {
                override fun onPositiveClick(dialog: BaseDialogHandle, string: String) = dialog.dismiss()
            }, false, if (titleGravity == android.view.Gravity.CENTER) 2 else 0)
            if (fragment.isAdded) handle.show(fragment.parentFragmentManager, tag)
            return handle
        }
    }
}
