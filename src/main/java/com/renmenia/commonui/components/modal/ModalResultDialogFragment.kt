/*
 * Shows a full-screen, non-cancelable modal whose icon, texts and link come from a parcelable read
 * from the fragment arguments. The host sets the public callbacks and flags before the view is
 * created. onCreateView binds the theme and content, onViewCreated wires the buttons and the
 * optional clickable link, and onResume reports a page view. Button handlers run their callback
 * and then dismiss, by default 100 ms later on the main thread.
 */
package com.renmenia.commonui.components.modal

import android.content.ComponentCallbacks
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.renmenia.banktransfer.presentation.StringConcatUtil
import com.renmenia.banktransfer.presentation.SubstringUtils
import com.renmenia.commonui.databinding.ModalDialogBinding
import com.renmenia.commonui.ext.setAccessibilityHeading
import com.renmenia.core.analytics.AnalyticsTracker
import com.renmenia.core.utils.SpanUtils.applyClickableSpan
import com.renmenia.greendotmobilesdk.ThemeResources
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

class ModalResultDialogFragment()
  : DialogFragment(), KoinComponent {
  /**
   * Read on first access, and null when there are no arguments or the key holds nothing; every use
   * below handles null.
   */
  private val paramsLazy = lazy { arguments?.getParcelable<ModalResultDialogParams?>("modal_result_param_key") }
  private val analyticsLazy = inject<AnalyticsTracker>()
  private val themeLazy = inject<ThemeModel>()

  val params
    get() = paramsLazy.value

  var positiveAction: (() -> Unit)? = null
  var negativeAction: (() -> Unit)? = null
  var descriptionConfigurator: ((TextView) -> Unit)? = null
  var linkPattern: String? = null
  var cancelAction: (() -> Unit)? = null
  var linkAction: ((String) -> Unit)? = null
  /**
   * The dismissOn flags decide whether each button closes the dialog after its callback, and
   * delayedDismiss chooses the posted 100 ms dismissal over an immediate one.
   */
  var dismissOnPrimary: Boolean = true
  var dismissOnNegative: Boolean = true
  var delayedDismiss: Boolean = true

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NO_TITLE, ThemeResources.modalDialogStyle)
    // Back presses and outside taps do not close the dialog, so closing is left to the click
    // handlers.
    isCancelable = false
  }

  private lateinit var binding: ModalDialogBinding

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {

    binding = ModalDialogBinding.inflate(inflater, container)
    binding.setThemeModel(themeLazy.value)
    binding.setModalContent(params)
    // The filter flag is forced off for the error and alternate icons: an ERROR icon with
    // isFilterIconColor true still binds false, and null params also bind false.
    val isAlertError = params?.icon == ModalStyle.ERROR.resId
    val isAlternateStyle = params?.let { it.icon == ModalStyle.ALTERNATE.resId } ?: false
    binding.setEnabled(if (isAlertError || isAlternateStyle) {
      false
    } else {
      params?.isFilterIconColor ?: false
    })
    return binding.root
  }

  override fun onResume() {
    super.onResume()
    params?.pageViewEventNameText?.let { eventName ->
      if(eventName.isNotBlank()) {
        analyticsLazy.value.reportPageView(eventName)
      }
    }
  }

  override fun onViewCreated(
      view: View,
      savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)
    dialog?.window?.setLayout(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT,
    )
    binding.closeButton.setOnClickListener { onPrimaryClick(it) }
    binding.positiveButton.setOnClickListener {
      negativeAction?.invoke()
      if (dismissOnNegative) dismissWithDelay()
    }
    binding.negativeButton.setOnClickListener {
      negativeAction?.invoke()
      if (dismissOnNegative) dismissWithDelay()
    }
    binding.titleText.setOnClickListener {
      linkAction?.invoke(params?.cancelLinkText.orEmpty())
      negativeAction?.invoke()
      if (dismissOnNegative) dismissWithDelay()
    }
    binding.messageText.setText(params?.messageText)
    binding.messageText.visibility = if (!params?.messageText.isNullOrEmpty()) View.VISIBLE else View.GONE
    binding.subtitleText.setText(params?.subMessageText)
    binding.subtitleText.visibility = if (!params?.subMessageText.isNullOrEmpty()) View.VISIBLE else View.GONE
    // Runs after the message text is set, so the configurator sees the final content, though a
    // link span set below replaces that text.
    descriptionConfigurator?.invoke(binding.messageText)
    binding.titleText.setAccessibilityHeading()

    if (params?.buttonOrientationIsHorizontal == true) {
      binding.positiveButton
    }

    // The theme's link color may be a color string or an Int; any other type leaves the span color
    // null.
    if (!linkPattern.isNullOrEmpty()) {
      var intColor: Int? = null
      themeLazy.value.linkColor?.also {
        when (val color: Any = it) {
          is String -> {
            val originalColorString: String = color
            if ((9 == originalColorString.length && originalColorString.startsWith("#"))) {
              // Rebuilds a 9-character color string from its parts before parsing it
              val leadingPart = SubstringUtils.substring(0, 5, originalColorString.removePrefix("#"))
              val colorString = StringConcatUtil.concat(
                  "#",
                  SubstringUtils.substring(6, 7, originalColorString.removePrefix("#")),
                  leadingPart,
                  "colorString.append(color\u2026end(colorSign).toString()",
              )
              intColor = Color.parseColor(colorString)
            } else {
              // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
              intColor = Color.parseColor(originalColorString)
            }
          }
          is Int -> {
            intColor = color
          }
        }
      }
      val linkStringRes = linkPattern.orEmpty()
      // The span is built from the pattern and the message text, and its clicks go to
      // CancelLinkClickHandler with this fragment.
      binding.messageText.text =
          applyClickableSpan(
              linkStringRes,
              params?.messageText.orEmpty(),
              intColor,
              onClick = CancelLinkClickHandler(this),
          )
      binding.messageText.linksClickable = true
      // Clickable spans only get taps with LinkMovementMethod, and the transparent highlight
      // removes the colored box shown on press.
      binding.messageText.movementMethod = LinkMovementMethod.getInstance()
      binding.messageText.highlightColor = Color.TRANSPARENT
    }
  }

  // Prefers the Koin instance of the hosting context when it provides one
  override fun getKoin(): Koin =
    (context as? ComponentCallbacks)?.getKoin() ?: super<KoinComponent>.getKoin()

  private fun onPrimaryClick(
    view: View,
  ) {
    positiveAction?.invoke()
    if (dismissOnPrimary) dismissWithDelay()
  }

  private fun dismissWithDelay() {
    if (delayedDismiss) {
      // The fragment may be detached by the time this runs, which is why the posted work goes
      // through dismissSafely.
      Handler(Looper.getMainLooper()).postDelayed({
        dismissSafely()
      }, 100)
    } else {
      dismiss()
    }
  }

  private fun dismissSafely() {
    // Skips dismissal once the fragment is no longer added, and drops any exception dismiss
    // throws, such as the IllegalStateException raised after state has been saved.
    if (isAdded) {
      try {
        dismiss()
      } catch (e: Exception) {

      }
    }
  }
}
