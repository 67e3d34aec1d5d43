/*
 * A configurable bottom-sheet dialog with a title, icon, body text, an optional text input and one
 * primary button. Builder-style setters store plain fields. refreshUi, run once from
 * onViewCreated, pushes those fields into the binding, so the setters must be called before the
 * view is created. When input is shown, the confirm button is enabled only for legal text of at
 * least 30 characters, capped at 280. The input border switches between focused and unfocused
 * backgrounds as focus changes. The primary click hands the typed text and the dialog itself to
 * the caller's listener.
 */
package conversation.dialog

import util.DpUtils
import util.DrawableHelper
import util.KeyboardHelper
import listener.KeyboardVisibilityListener
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.databinding.BottomChatDialogBinding
import bottomsheet.ConversationBottomSheet
import com.bumptech.glide.Glide
import com.aldania.conversationsdk.R
import com.aldania.conversationsdk.base.ConversationSDKProviderDelegate
import com.aldania.conversationsdk.theme.iface.ITheme

class InputDialog : ConversationBottomSheet() {

    /**
     * Anything other than ChatLayoutTop is laid out centered; see applyGravity.
     */
    enum class LayoutGravity { ChatLayoutTop, ChatLayoutCenter }

    private lateinit var binding: BottomChatDialogBinding
    /**
     * The theme is read once, when the dialog object is constructed, so later theme changes are
     * not picked up. If it is null, every color derived from it falls back to 0 and every
     * dimension falls back to 0.0.
     */
    private val theme: ITheme? = ConversationSDKProviderDelegate.getThemeLiveData().value
    private var iconResId = 0
    private var resizeIcon = false
    private var showInput = false
    private var warpedBorder = false
    private var primaryDisabled = false
    private var primaryColor = 0
    private var secondaryColor = 0
    /**
     * The listener receives the dialog as well as the text. With autoDismiss off, it can call
     * showError and keep the dialog open.
     */
    private var primaryButtonListener: ((input: String, dialog: InputDialog) -> Unit)? = null
    // 自定义监听器，通过键盘监听监听键盘显示隐藏
    private var keyboardVisibilityListener: KeyboardVisibilityListener? = null
    private var iconWidth = 64f
    private var iconHeight = 64f
    private var title = ""
    private var subtitle = ""
    private var description = ""
    private var autoDismiss = true
    private var primaryButtonText = ""
    private var layoutGravity = LayoutGravity.ChatLayoutCenter
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = BottomChatDialogBinding.inflate(inflater, container, false)
        binding.setTheme(theme)
        primaryColor = theme?.let { it.getColor(it.colors.getPrimaryColor()) } ?: 0
        secondaryColor = theme?.let { it.getColor(it.colors.getSecondaryColor()) } ?: 0
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshUi()
    }

    /**
     * Each setter returns this for chaining. A value set after onViewCreated has no effect unless
     * refreshUi is called again.
     */
    fun setIconResId(resId: Int) = apply { iconResId = resId }
    fun setDescription(description: String) = apply { this.description = description }
    fun setLayoutGravity(gravity: LayoutGravity) = apply { layoutGravity = gravity }
    fun setWarpedBorder(isWarpedBorder: Boolean) = apply { warpedBorder = isWarpedBorder }

    /**
     * Before onCreateView, the error is dropped silently. An empty string hides the hint instead
     * of showing blank text.
     */
    fun showError(error: String) {
        if (::binding.isInitialized) {
            binding.hintText.text = error
            val visibility = if (TextUtils.isEmpty(error)) {
                View.GONE
            } else {
                View.VISIBLE
            }
            binding.hintText.visibility = visibility
        }
    }

    fun setKeyboardVisibilityListener(listener: KeyboardVisibilityListener?) {
        keyboardVisibilityListener = listener
    }

    fun disablePrimaryButton() = apply { primaryDisabled = true }
    fun setDialogTitle(title: String) = apply { this.title = title }
    fun setPrimaryButton(text: String, listener: (input: String, dialog: InputDialog) -> Unit) = apply {
        primaryButtonText = text
        primaryButtonListener = listener
    }

    fun setShowInput(isShow: Boolean) = apply { showInput = isShow }
    fun setAutoDismiss(isAuto: Boolean) = apply { autoDismiss = isAuto }

    fun refreshUi() {
        // warpedBorder selects between two button types passed to setButtonType.
        binding.confirmButton.setButtonType(if (warpedBorder) 2 else 0)
        // When input is shown, this state is overwritten by onInputLengthChanged as the text
        // changes, including the disabled state from disablePrimaryButton.
        binding.confirmButton.isEnabled = !primaryDisabled
        if (iconResId != 0) {
            if (!resizeIcon) {
                binding.iconImage.setImageResource(iconResId)
            } else {
                Glide.with(this)
                    .load(iconResId)
                    .override(DpUtils.dp2px(requireContext(), iconWidth), DpUtils.dp2px(requireContext(), iconHeight))
                    .into(binding.iconImage)
            }
        }
        // An empty title or description keeps the text the layout already defines.
        if (!TextUtils.isEmpty(title)) binding.titleText.text = title
        // A non-empty subtitle replaces the title: the title view is hidden and the label view
        // shows the subtitle.
        if (!TextUtils.isEmpty(subtitle)) {
            binding.titleText.isVisible = false
            binding.labelText.isVisible = true
            binding.labelText.text = subtitle
        }
        if (!TextUtils.isEmpty(description)) binding.bodyText.text = description
        if (showInput) {
            binding.editLabelInput.inputLayout.isVisible = true
            binding.footerText.isVisible = true
            binding.editLabelInput.inputLayout.setInputMaxLength(280)
            binding.editLabelInput.inputLayout.setTextWatcherListener(::onInputLengthChanged)
            binding.editLabelInput.inputLayout.setFocusChangeListener(::onFocusChanged)
            // The scroll view is handed to the input so it can scroll the field into view inside
            // the sheet.
            binding.editLabelInput.inputLayout.setNestedScrollViewAutoScroll(binding.scrollView)
            // 监听键盘
            KeyboardHelper.observeKeyboardVisibility(this, true, false) { isVisible ->
                // 如果键盘不可见，去掉一下输入框焦点
                if (!isVisible) {
                    // Clearing focus when the keyboard hides lets the focus listener switch the
                    // field back to the unfocused border.
                    binding.editLabelInput.inputLayout.inputView.clearFocus()
                }
                keyboardVisibilityListener?.onVisibilityChanged(isVisible)
            }
        } else {
            binding.editLabelInput.inputLayout.isVisible = false
            binding.footerText.isVisible = false
        }
        // With no button text, the button is hidden, so primaryButtonListener can never be
        // reached.
        if (!TextUtils.isEmpty(primaryButtonText)) {
            binding.confirmButton.text = primaryButtonText
            binding.confirmButton.isVisible = true
            binding.confirmButton.setOnClickListener(::handlePrimaryClick)
        } else {
            binding.confirmButton.isVisible = false
        }
        // Gravity is applied last, after every visibility change in this method.
        applyGravity()
    }

    private fun onInputLengthChanged(legalText: Boolean, length: Int) {
        // With legal text, 29 characters keep the button disabled and 30 enable it. Illegal text
        // disables it at any length.
        binding.confirmButton.isEnabled = legalText && length >= 30

        // 字符数达到280时切换计数颜色
        binding.editLabelInput.counterView.setTextColor(
            if (length >= 280) {
                // Reaching 280, the same limit set by setInputMaxLength, switches the counter to
                // the limit color.
                theme?.let { it.getColor(it.colors.getInputLimitColor()) } ?: 0
            } else {
                theme?.let { it.getColor(it.colors.getInputCountColor()) } ?: 0
            }
        )
    }

    private fun onFocusChanged(v: View, hasFocus: Boolean) {
        // 当输入框获得焦点时切换为聚焦边框
        if (hasFocus) {
            binding.editLabelInput.inputLayout.setBackgroundResource(R.drawable.conversation_input_box_focused_bg)
            // The radius and stroke are adjusted only when the focused background is a
            // LayerDrawable. Otherwise the resource is shown as it is.
            if (binding.editLabelInput.inputLayout.background is LayerDrawable) {
                val layerDrawable = binding.editLabelInput.inputLayout.background as LayerDrawable
                // 设置圆角半径和边框宽度
                DrawableHelper.setLayerRadiusAndStroke(
                    requireContext(), layerDrawable, theme?.dimens?.getRadius6() ?: 0.0,
                    theme?.dimens?.getStroke8() ?: 0.0
                )
            }
        } else {
            binding.editLabelInput.inputLayout.setBackgroundResource(R.drawable.shape_r8_transparent_bg)
            // The unfocused background is reshaped with the same theme radius used for the focused
            // one.
            val mDrawable = binding.editLabelInput.inputLayout.background as GradientDrawable
            DrawableHelper.setCornerRadius(mDrawable, theme?.dimens?.getRadius6() ?: 0.0)
        }

    }

    private fun handlePrimaryClick(v: View) {
        // Without a listener, the click does nothing and the dialog stays open. With autoDismiss
        // on, the dialog is dismissed before the listener runs.
        if (primaryButtonListener != null) {
            if (autoDismiss) dismiss()
            primaryButtonListener?.invoke(binding.editLabelInput.inputEditText.text.toString(), this)
        }
    }

    fun applyGravity() {
        val gravity = if (layoutGravity == LayoutGravity.ChatLayoutTop) {
            Gravity.TOP
        } else {
            Gravity.CENTER
        }
        val oldLayoutParams = binding.contentLayout.layoutParams
        // Copying the old params into FrameLayout params keeps the existing width and height while
        // adding a gravity field.
        val layoutParams = FrameLayout.LayoutParams(oldLayoutParams)
        layoutParams.gravity = gravity
        binding.contentLayout.layoutParams = layoutParams
    }

    companion object
}
