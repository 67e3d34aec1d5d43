package com.aldania.baseuilib.basecomponent

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** A page with a view model (see [BaseMvvmFragment]). */
abstract class BaseViewModelFragment<VM> : BaseMvvmFragment<VM>() {
    /** Hooks the page to its view model's state once the page's view exists. */
    open fun observeState() {}

    override fun observeViewModel() = observeState()

    /** The page's view model, as its layout binds it. */
    val vm: VM get() = viewModel

    /** Whether the activity's app bar shows over the page. */
    open fun isAppBarEnabled(): Boolean = true
}

/** A page without a view model. */
open class SimpleBaseFragment : BaseFragment()

/** A message dialog that reports its buttons by id ([BUTTON_POSITIVE], [BUTTON_NEGATIVE]). */
open class SimpleDialogFragment : BaseDialogHandle() {
    companion object {
        const val BUTTON_POSITIVE = 1
        const val BUTTON_NEGATIVE = 2
    }
}

/** The message dialog shown for a failure. */
class ErrorDialogExtra(
    type: Int, style: Int, title: String?, message: String?, positiveText: String?, negativeText: String?,
    neutralText: String?, listener: Listener?, cancelable: Boolean = false, titleGravity: Int = 0,
    iconRes: Int = 0, buttonOrientation: Int = 0
) : BaseDialogHandle(type, style, title, message, positiveText, negativeText, neutralText, listener, cancelable, titleGravity, iconRes, buttonOrientation) {
    /** With [onPositive] run by the positive button (it closes the dialog when it wants to). */
    constructor(
        type: Int, style: Int, title: String?, message: String?, positiveText: String?, negativeText: String?,
        neutralText: String?, onPositive: () -> Unit, cancelable: Boolean = false, titleGravity: Int = 0,
        iconRes: Int = 0, buttonOrientation: Int = 0
    ) : this(type, style, title, message, positiveText, negativeText, neutralText,
        object : Listener {
            override fun onPositiveClick(dialog: BaseDialogHandle, string: String) = onPositive()
        }, cancelable, titleGravity, iconRes, buttonOrientation)
}

/** The message dialog shown for an alert. */
class AlertDialogFragment(
    type: Int, style: Int, title: String?, message: String?, positiveText: String?, negativeText: String?,
    neutralText: String?, listener: Listener?, cancelable: Boolean = false, titleGravity: Int = 0,
    iconRes: Int = 0, buttonOrientation: Int = 0
) : BaseDialogHandle(type, style, title, message, positiveText, negativeText, neutralText, listener, cancelable, titleGravity, iconRes, buttonOrientation)

/** Closes every dialog a fragment manager shows. */
object DialogHelper {
    @JvmStatic
    fun dismissAll(manager: FragmentManager) {
        manager.fragments.filterIsInstance<DialogFragment>().forEach { it.dismissAllowingStateLoss() }
    }
}

/** What a page's busy indicator shows. */
enum class LoadingState { NONE, SHOW_LOADING, SHOW_PROCESSING, HIDE, SHOW_ERROR, HIDE_ERROR }

/** Gives a page's root view its automation id. */
object ScreenTagger {
    @JvmStatic
    fun setScreenTag(view: View?, tag: String?) = ViewUtils.setAutomationId(view, tag)
}

/** Accessibility texts for themed views. */
object ThemeHelper {
    @JvmStatic
    fun setContentDescription(view: View?, text: CharSequence?) = ViewUtils.setAccessibilityDescription(view, text)
}

/** Loading placeholders of a page. */
object BaseViewModel {
    /** Gives the child [id] of [root] its accessibility text while it loads. */
    @JvmStatic
    fun initLoadingDialogFragment(root: View?, text: CharSequence?, id: Int) = ViewUtils.setContentDescriptionById(root, text, id)
}

/** The tiles of the account menu. */
object TileComponent {
    enum class TileNameKey { PersonalInfo, SecuritySetting, NotificationSetting, ManageCard, Statements, Documents, ExternalAccounts, BusinessInfo }
}

/** The actions a page can put in the toolbar. */
object ToolbarAction {
    enum class Type { Wallet }
}

/** Where a deep link leads. */
object DeepLinkHandler {
    enum class Destination { Overdraft, TransactionsDDA }
}
