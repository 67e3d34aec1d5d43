package com.aldania.baseuilib.basecomponent

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import theme.ThemeManager

/**
 * The app's message dialog: a title, a message and up to three buttons (positive, negative,
 * neutral), styled with the current theme. Every button and the dialog's own life cycle are
 * reported to the [Listener]; a button press does not close the dialog by itself, the listener
 * decides (most call [dismiss]).
 *
 * [type] and [style] select the dialog's look in the theme (1 = standard), [titleGravity]
 * 2 centres the title, [buttonOrientation] 2 stacks the buttons vertically.
 */
open class BaseDialogHandle @JvmOverloads constructor(
    val type: Int = 1,
    val style: Int = 1,
    val title: String? = null,
    val message: String? = null,
    val positiveText: String? = null,
    val negativeText: String? = null,
    val neutralText: String? = null,
    val listener: Listener? = null,
    val cancelable: Boolean = false,
    val titleGravity: Int = 0,
    val iconRes: Int = 0,
    val buttonOrientation: Int = 0
) : DialogFragment() {

    /** What happens in the dialog; every method has an empty default. */
    interface Listener {
        fun onBind(dialogHandle: BaseDialogHandle, key: String) {}
        fun onShow() {}
        fun onPositiveClick() {}
        fun onPositiveClick(dialog: BaseDialogHandle, string: String) {}
        fun onConfirm(dialog: BaseDialogHandle, string: String) {}
        fun onNegativeClick() {}
        fun onCancelClick() {}
        fun onNeutralClick() {}
        fun onCloseClick() {}
        fun onClose() {}
        fun onCancel() {}
        fun onDismiss() {}
        fun onMessage(baseDialogHandle: BaseDialogHandle, message: String) {}
    }

    interface Callback : Listener
    interface DialogCallback : Listener

    /** The logo some dialogs show above the title. */
    enum class TypeLogo { None, OverdraftOptOutLogo }

    /** A question with [typeLogo] above its [title], [summary] under it and two buttons that [onDialogListener] hears. */
    constructor(
        title: String?, typeLogo: TypeLogo, summary: String?, btnPositiveText: String?, btnNegativeText: String?,
        onDialogListener: Listener?
    ) : this(1, 1, title, summary, btnPositiveText, btnNegativeText, null, onDialogListener, false, 2,
        if (typeLogo == TypeLogo.OverdraftOptOutLogo) com.aldania.go2bank.R.drawable.ic_shield_dollar_x else 0)

    var titleView: TextView? = null
        private set
    var messageView: TextView? = null
        private set
    var positiveButton: Button? = null
        private set
    var negativeButton: Button? = null
        private set
    var neutralButton: Button? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content and listener live only in the original instance; a restored one cannot show them.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = cancelable
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val theme = ThemeManager.currentTheme.value
        val colors = theme?.themeGlobal?.color
        val pad = (24 * context.resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            theme?.getColor(colors?.white)?.let { setBackgroundColor(it) }
        }
        val textColor = theme?.getColor(colors?.black) ?: Color.BLACK
        if (iconRes != 0) {
            root.addView(android.widget.ImageView(context).apply {
                setImageResource(iconRes)
                importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            })
        }
        titleView = title?.takeIf { it.isNotEmpty() }?.let { text ->
            TextView(context).apply {
                this.text = text
                setTextColor(textColor)
                gravity = if (titleGravity == 2) Gravity.CENTER_HORIZONTAL else Gravity.START
                theme?.getFont(theme.themeGlobal?.font?.mediumTitleEmphasis)?.let { typeface = it.typeface; textSize = it.size / resources.displayMetrics.scaledDensity }
                root.addView(this)
            }
        }
        messageView = message?.takeIf { it.isNotEmpty() }?.let { text ->
            TextView(context).apply {
                this.text = text
                setTextColor(textColor)
                theme?.getFont(theme.themeGlobal?.font?.regularText)?.let { typeface = it.typeface; textSize = it.size / resources.displayMetrics.scaledDensity }
                root.addView(this)
            }
        }
        val buttons = LinearLayout(context).apply {
            orientation = if (buttonOrientation == 2) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
            gravity = Gravity.END
        }
        val buttonColor = theme?.getColor(colors?.primary)
        fun button(text: String?, onClick: () -> Unit): Button? =
            text?.takeIf { it.isNotEmpty() }?.let { label ->
                Button(context).apply {
                    this.text = label
                    buttonColor?.let { setTextColor(it) }
                    setOnClickListener { onClick() }
                    buttons.addView(this)
                }
            }
        negativeButton = button(negativeText) { onNegative() }
        neutralButton = button(neutralText) { listener?.onNeutralClick() }
        positiveButton = button(positiveText) { onPositive() }
        root.addView(buttons)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listener?.onBind(this, tag ?: "")
    }

    override fun onStart() {
        super.onStart()
        listener?.onShow()
    }

    /** The positive button: the listener hears it in each of the forms callers implement. */
    fun onPositive() {
        listener?.onPositiveClick()
        listener?.onPositiveClick(this, positiveText ?: "")
        listener?.onConfirm(this, positiveText ?: "")
    }

    /** The negative button; a [Callback] hears it as onClose (its close choice, e.g. "Later"). */
    fun onNegative() {
        listener?.onNegativeClick()
        listener?.onCancelClick()
        if (listener is Callback) listener.onClose()
    }

    /** The close control: reports it and closes the dialog. */
    fun close() {
        listener?.onCloseClick()
        listener?.onClose()
        dismissAllowingStateLoss()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onCancel()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismiss()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        if (manager.isStateSaved) return
        super.show(manager, tag)
    }

    override fun dismiss() {
        if (isAdded) dismissAllowingStateLoss()
    }

    companion object {
        /** A one-button alert shown over [fragment]; the button closes it and runs [onClick]. */
        @JvmStatic
        fun showAlertDialog(
            fragment: Fragment, tag: String, title: String?, message: String?, buttonText: String?,
            style: Int = 12, onClick: () -> Unit = {}
        ): BaseDialogHandle {
            val handle = BaseDialogHandle(1, style, title, message, buttonText, null, null, object : Listener {
                override fun onPositiveClick(dialog: BaseDialogHandle, string: String) {
                    dialog.dismiss()
                    onClick()
                }
            })
            handle.show(fragment.parentFragmentManager, tag)
            return handle
        }

        /**
         * A two-button confirmation (not yet shown): [onNegative] and [onPositive] get the dialog
         * and the pressed button's label.
         */
        @JvmStatic
        fun confirm(
            title: String?, message: String?, negativeText: String?, positiveText: String?,
            onNegative: (BaseDialogHandle, String) -> Unit, onPositive: (BaseDialogHandle, String) -> Unit
        ): BaseDialogHandle {
            lateinit var handle: BaseDialogHandle
            handle = BaseDialogHandle(1, 11, title, message, positiveText, negativeText, null, object : Listener {
                override fun onPositiveClick(dialog: BaseDialogHandle, string: String) = onPositive(dialog, string)
                override fun onNegativeClick() = onNegative(handle, negativeText ?: "")
            })
            return handle
        }
    }

}
