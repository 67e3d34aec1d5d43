/*
 * Extension helpers for vault screens: view listeners wrapped as callback flows, a done-key
 * handler, a due-date check against today, exit and care-contact modal dialogs, lifecycle-bound
 * state collection, and an error path. Each flow registers its listener when collection starts and
 * removes it in awaitClose when the collector is cancelled. The error helpers chain together, so
 * showErrorDialog ends in FragmentErrorAction, which pops the back stack or finishes the activity.
 */
package com.renmenia.vault.util

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.renmenia.banktransfer.presentation.StringConcatUtil
import com.renmenia.banktransfer.presentation.SubstringUtils
import com.renmenia.commonapi.domain.usecase.ContactUsUseCase
import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.commonui.deeplink.DeepLinkSection
import com.renmenia.commonui.ext.applySpanToCustomText as applySpanToText
import com.renmenia.commonui.presentation.BaseFragment
import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.floweventbus.store.FlowStoreOwner
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.theme.model.ThemeModel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@OptIn(ExperimentalCoroutinesApi::class)
inline fun View.getClickIntentFlow(tag: Any?): Flow<Any?> = callbackFlow {
    // This replaces any click listener already set on the view. trySend drops a click without
    // suspending if the flow's buffer is full.
    setOnClickListener { trySend(tag) }
    awaitClose { setOnClickListener(null) }
}

@OptIn(ExperimentalCoroutinesApi::class)
inline fun EditText.getTextInputIntentFlow(): Flow<String> = callbackFlow {
    val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
        override fun afterTextChanged(p0: Editable?) {
            // Emits the whole current text after every change, and an empty string when the
            // Editable is null.
            trySend(p0?.toString() ?: "")
        }
    }
    this@getTextInputIntentFlow.addTextChangedListener(textWatcher)
    awaitClose { this@getTextInputIntentFlow.removeTextChangedListener(textWatcher) }
}

fun EditText.setOnDoneListener(onDone: (String.() -> Unit)?) {
    this@setOnDoneListener.imeOptions = EditorInfo.IME_ACTION_DONE
    // Action ids other than IME_ACTION_DONE are ignored. Returning false tells the framework the
    // action was not consumed.
    this@setOnDoneListener.setOnEditorActionListener { view, actionId, event ->
        when (actionId) {
            EditorInfo.IME_ACTION_DONE -> {
                view.clearFocus()
                // Focus is cleared even when no callback is given.
                onDone ?: return@setOnEditorActionListener false
                // The callback receives the text with surrounding whitespace trimmed.
                view.text.trim().toString().onDone()
            }
        }
        return@setOnEditorActionListener false
    }
}

fun isPastDue(dueDate: String): Boolean {
    val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    // Formatting today and then parsing it back drops the time of day, so both values are midnight
    // of their day.
    val currentDate = formatter.format(Date())
    val parsedDueDate = formatter.parse(dueDate)
    val today = formatter.parse(currentDate)
    // A due date equal to today returns false. Only a strictly earlier day counts as past due. An
    // unparseable due date makes parse throw ParseException.
    return (today?.after(parsedDueDate) ?: false)
}

inline fun Fragment.showExitDialog() {
    // Nothing is shown if the fragment is not attached to an activity.
    this@showExitDialog.activity?.let { activity: FragmentActivity ->
        activity.showModalResult(
            style = ModalStyle.ERROR,
            title = this@showExitDialog.getString(StringRes.exitDialogTitle),
            message = this@showExitDialog.getString(StringRes.exitDialogDescription),
            buttonText = this@showExitDialog.getString(StringRes.exitDialogButton),
            primaryCallback = {
                // notify the event bus that the move money section was left
                val sectionValue = DeepLinkSection.MOVE_MONEY
                val eventBusCore = FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java)
                eventBusCore.postEvent(DeepLinkSection::class.java.name, sectionValue, 0L)
                this@showExitDialog.activity?.finish()
            }
        )
    }
}

fun Fragment.showThemedDialog(theme: ThemeModel, onButtonClicked: (() -> Unit)?) {
    val resources = resources
    val phoneNumber = resources.getString(StringRes.defaultCarePhoneNumber)
    val cachedFaq = ContactUsUseCase.cachedFaq?.carePhoneNumber
    // A cached care phone number takes priority over the default number from resources.
    val content = cachedFaq ?: phoneNumber ?: ""
    // The description configurator assumes the description container is a TextView, and it makes
    // the phone number inside the formatted message a clickable span.
    activity?.showModalResult(style = ModalStyle.ERROR, title = getString(StringRes.careDialogTitle),
        primaryCallback = onButtonClicked, descriptionConfigurator = { frameLayout ->
        frameLayout.visibility = View.VISIBLE
        (frameLayout as TextView).text = resources.getString(StringRes.careDialogMessage, content)
        frameLayout.applySpanToText(
            spanText = content,
            clickHandler = OpenFragmentAction(
                fragment = this@showThemedDialog,
                route = content,
            ),
            color = theme.accentColor?.let { conversionColor ->
                var colorString = conversionColor
                // When an accent color is set, it is turned into a color int here. A null accent
                // color passes a null color to the span helper.
                if ((colorString as Any) is Int) {
                    (colorString as Any as Number).toInt()
                } else {
                    // a 9-character color string is rearranged before parsing
                    if (colorString.length == 9 && colorString.startsWith("#")) {
                        val colorPart = SubstringUtils.substring(0, 5, colorString.removePrefix("#"))
                        colorString = StringConcatUtil.concat(
                            "#",
                            SubstringUtils.substring(6, 7, colorString.removePrefix("#")),
                            colorPart,
                            "colorString.append(color\u2026end(colorSign).toString()"
                        )
                    }
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse.
                    Color.parseColor(colorString)
                }
            },
        )
    })
}

fun <T> Fragment.collectUiState(
    uiStateFlow: Flow<T>,
    collector: FlowCollector<T>,
) {
    // launchWhenStarted pauses collection while the view lifecycle is below STARTED and cancels it
    // when the view is destroyed. viewLifecycleOwner throws if the fragment has no view yet.
    viewLifecycleOwner.lifecycleScope.launchWhenStarted {
        uiStateFlow.collect(collector)
    }
}

fun BaseFragment.showErrorDialog() {
    // The error handler wraps FragmentErrorAction in ModalDialogAction as its onConfirm, so
    // confirming the modal pops the back stack or finishes the activity.
    handleUnknownError(
        handleOtherError = ModalDialogAction(
            fragment = this,
            onConfirm = FragmentErrorAction(
                fragment = this@showErrorDialog,
            )
        )
    )
}

fun BaseFragment.handleUnknownError(handleOtherError: () -> Unit) {
    // Forwards the handler unchanged to BaseFragment.handleError as the handler for other errors.
    handleError(
        handleOtherError = handleOtherError
    )
}
