package com.renmenia.commonui.components.modal

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.renmenia.greendotmobilesdk.StringRes

/**
 * The default positiveButtonText calls getString before the body runs, so it is resolved even when
 * the lifecycle checks below return null.
 */
fun Fragment.showModal(
    tag: String = "ModalDialogFragment",
    icon: ModalIcon? = ModalIcon.WARNING,
    title: String? = null,
    message: String? = null,
    pageViewEventName: String? = null,
    positiveButtonText: String? = getString(StringRes.defaultButtonText),
    positiveButtonCallback: (() -> Unit)? = null,
    middleButtonText: String? = null,
    middleButtonCallback: (() -> Unit)? = null,
    negativeButtonText: String? = null,
    negativeButtonCallback: (() -> Unit)? = null,
    isVertical: Boolean = false,
    positiveButtonIsDestructive: Boolean = false
): ModalDialogFragment? {
    // Verify fragment is in valid state before showing modal
    if (!lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
        // Callers get null instead of an exception, so they must handle a dialog that was never
        // shown.
        return null
    }
    
    // Check if activity is missing or finishing
    if (activity?.isFinishing != false) {
        // With no activity the comparison becomes null != false, which is true, so a detached
        // fragment also returns null here.
        return null
    }
    
    // The child fragment manager ties the dialog to this fragment rather than to the activity.
    // canDismiss is always true from this entry point.
    return childFragmentManager.createAndShowModal(
        tag = tag,
        icon = icon,
        title = title,
        message = message,
        pageViewEventName = pageViewEventName,
        positiveButtonIsDestructive = positiveButtonIsDestructive,
        positiveButtonText = positiveButtonText,
        positiveButtonCallback = positiveButtonCallback,
        middleButtonText = middleButtonText,
        middleButtonCallback = middleButtonCallback,
        negativeButtonText = negativeButtonText,
        negativeButtonCallback = negativeButtonCallback,
        isVertical = isVertical,
        canDismiss = true
    )
}

/**
 * Extension function to show a modal dialog from an Activity using supportFragmentManager.
 *
 * @param tag The tag for the fragment
 * @param icon The icon to display in the modal
 * @param title The title text
 * @param message The message text
 * @param canDismiss Whether the modal can be dismissed
 * @param positiveButtonText The text for the positive button
 * @param positiveButtonCallback The callback for the positive button
 * @param negativeButtonText The text for the negative button
 * @param negativeButtonCallback The callback for the negative button
 * @return The created ModalDialogFragment instance, or null if the activity is not at least created
 */
fun FragmentActivity.showModalFromActivity(
    tag: String = "ModalDialogFragment",
    icon: ModalIcon? = ModalIcon.WARNING,
    title: String? = null,
    message: String? = null,
    canDismiss: Boolean = true,
    positiveButtonText: String? = getString(StringRes.defaultButtonText),
    positiveButtonCallback: (() -> Unit)? = null,
    negativeButtonText: String? = null,
    negativeButtonCallback: (() -> Unit)? = null
): ModalDialogFragment? {
    // Verify activity is in valid state before showing modal
    if (!lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
        return null
    }
    
    // Only canDismiss can be set from here. The page view event, middle button, vertical layout
    // and destructive styling are always off.
    return supportFragmentManager.createAndShowModal(
        tag = tag,
        icon = icon,
        title = title,
        message = message,
        pageViewEventName = null,
        positiveButtonIsDestructive = false,
        positiveButtonText = positiveButtonText,
        positiveButtonCallback = positiveButtonCallback,
        middleButtonText = null,
        middleButtonCallback = null,
        negativeButtonText = negativeButtonText,
        negativeButtonCallback = negativeButtonCallback,
        isVertical = false,
        canDismiss = canDismiss
    )
}

/**
 * Common function to create and show the modal dialog.
 *
 * @param tag The tag for the fragment
 * @param icon The icon to display in the modal
 * @param title The title text
 * @param message The message text
 * @param pageViewEventName Optional pageview event name
 * @param positiveButtonIsDestructive Whether the positive button is a destructive action
 * @param positiveButtonText The text for the positive button
 * @param positiveButtonCallback The callback for the positive button
 * @param middleButtonText The text for the middle button (optional)
 * @param middleButtonCallback The callback for the middle button (optional)
 * @param negativeButtonText The text for the negative button
 * @param negativeButtonCallback The callback for the negative button
 * @param isVertical Whether to display buttons vertically
 * @param canDismiss Whether the modal can be dismissed, null means true
 * @return The created ModalDialogFragment instance
 */
fun FragmentManager.createAndShowModal(
    tag: String,
    icon: ModalIcon?,
    title: String?,
    message: String?,
    pageViewEventName: String?,
    positiveButtonIsDestructive: Boolean,
    positiveButtonText: String?,
    positiveButtonCallback: (() -> Unit)?,
    middleButtonText: String?,
    middleButtonCallback: (() -> Unit)?,
    negativeButtonText: String?,
    negativeButtonCallback: (() -> Unit)?,
    isVertical: Boolean,
    canDismiss: Boolean?
): ModalDialogFragment {
    // A null canDismiss becomes true, and a null icon leaves the drawable id null.
    val params = ModalDialogParams(
    icon = icon?.drawableId,
    titleText = title,
    messageText = message,
    pageViewEventNameText = pageViewEventName,
    positiveButtonText = positiveButtonText,
    positiveButtonIsDestructive = positiveButtonIsDestructive,
    middleButtonText = middleButtonText,
    negativeButtonText = negativeButtonText,
    isVertical = isVertical,
    canDismiss = canDismiss ?: true
    )

    val fragment = ModalDialogFragment().apply {
        // The params go into the fragment arguments so they survive when the fragment is
        // recreated.
        arguments = bundleOf("modal_param_key" to params)
        // Callbacks are plain fields and are not in the Bundle, so only this instance carries
        // them.
        this.primaryAction = positiveButtonCallback
        this.secondaryAction = middleButtonCallback
        this.tertiaryAction = negativeButtonCallback
    }
    fragment.show(this, tag)

    return fragment
}

/**
 * Extension function for FragmentActivity to show a result modal dialog.
 *
 * @param style The style of the modal, used for its icon when iconRes is null
 * @param iconRes Optional icon, takes precedence over the style's icon
 * @param title The title text
 * @param message The message text
 * @param subMessage Optional submessage text
 * @param pageViewEventName Optional pageview event name
 * @param spanString Optional span string
 * @param cancelCallback Callback for the span link, used only with a non-empty spanString
 * @param buttonText Text for the primary button
 * @param cancelButtonText Text for the cancel button
 * @param secondaryCallback Callback for secondary button
 * @param isFilterIconColor Whether to filter icon color
 * @param buttonOrientationIsHorizontal Button orientation
 * @param cancelLinkText Text for cancel link
 * @param linkCallback Callback for link click
 * @param primaryCallback Callback for primary button
 * @return The created ModalResultDialogFragment instance
 */
fun FragmentActivity.showModalResult(
    style: ModalStyle? = ModalStyle.ERROR,
    iconRes: Int? = null,
    title: String? = null,
    message: String? = null,
    subMessage: String? = null,
    pageViewEventName: String? = null,
    spanString: String? = null,
    cancelCallback: (() -> Unit)? = null,
    buttonText: String? = getString(StringRes.defaultButtonText),
    cancelButtonText: String? = null,
    secondaryCallback: (() -> Unit)? = null,
    isFilterIconColor: Boolean? = true,
    buttonOrientationIsHorizontal: Boolean? = true,
    cancelLinkText: String? = null,
    linkCallback: ((String) -> Unit)? = null,
    primaryCallback: (() -> Unit)? = null,
    descriptionConfigurator: ((android.widget.TextView) -> Unit)? = null
): ModalResultDialogFragment {
    val params = ModalResultDialogParams(
        icon = iconRes ?: style?.resId,
        titleText = title,
        messageText = message,
        subMessageText = subMessage,
        pageViewEventNameText = pageViewEventName,
        buttonText = buttonText,
        cancelButtonText = cancelButtonText,
        isFilterIconColor = isFilterIconColor,
        buttonOrientationIsHorizontal = buttonOrientationIsHorizontal,
        cancelLinkText = cancelLinkText
    )

    return ModalResultDialogFragment().apply {
        arguments = bundleOf("modal_result_param_key" to params)
        this.positiveAction = primaryCallback
        this.negativeAction = secondaryCallback
        this.linkAction = linkCallback
        this.descriptionConfigurator = descriptionConfigurator
        // Both null and empty spanString skip this block, so cancelCallback is dropped unless a
        // span string is given.
        if (!spanString.isNullOrEmpty()) {
            this.linkPattern = spanString
            this.cancelAction = cancelCallback
        }
    }.also {
        // There is no lifecycle check before showing. The tag is fixed, whatever the caller
        // passes.
        it.show(supportFragmentManager, "ModalResultDialogFragment")
    }
}

fun Fragment.showBottomSheetList(
    title: String,
    itemList: List<GDBottomSheetListDialog.BottomSheetItem>,
    onItemClick: ((Int, GDBottomSheetListDialog.BottomSheetItem) -> Unit)?
) {
    // The click callback goes through the constructor, while the title and list go in the
    // arguments.
    val dialog = GDBottomSheetListDialog(onItemClick)
    dialog.arguments = bundleOf(
        "GDBottomSheetListDialogArgTitle" to title,
        // As an ArrayList, which the dialog reads back with getParcelableArrayList (a listOf would not read back).
        "GDBottomSheetListDialogArgList" to ArrayList(itemList)
    )
    dialog.show(childFragmentManager, "GDBottomSheetListDialog")
}

fun Fragment.showOfflineModeWarning(
    onConfirm: (() -> Unit)?,
) {
    // Wrapping onConfirm in a lambda always gives the positive button a callback, even when
    // onConfirm is null.
    showModal(
        tag = "MODAL_DIALOG_FRAGMENT_OFFLINE_MODE",
        icon = ModalIcon.WARNING,
        title = getString(StringRes.offlineModeTitle),
        message = getString(StringRes.offlineModeMessage),
        positiveButtonCallback = { onConfirm?.invoke() },
    )
}
