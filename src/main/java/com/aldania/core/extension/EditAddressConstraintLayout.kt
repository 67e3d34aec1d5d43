/*
 * A composite address form that inflates five input fields (two address lines, city, state, zip)
 * and a bottom label, then judges whether the entered address is usable. The init block wires one
 * shared text watcher to all five fields and a focus listener to four of them. Each focus change
 * goes through updateAddressBottomLabel, which recomputes the label text from the validity
 * getters. isAddressComplete combines isAddressLineValid, the DateFormatter state and zip checks,
 * a city length check and isStreetAddress. All of these read live field text rather than stored
 * state, and every member that reads the binding returns an empty string or false, or does
 * nothing, when it is null.
 */
package com.aldania.core.extension

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.aldania.go2bank.R
import databinding.EditAddressLayoutBinding
import zm.DateFormatter
import input.EditTextHelper
import java.util.regex.Pattern
import listener.AddressRightClickListener
import strings.StringSearchUtils
import strings.StringUtils
import theme.ThemeManager
import theme.ThemeProvider
import watcher.ZipCodeTextWatcher

class EditAddressConstraintLayout(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    /**
     * Callback contract for the host screen; the view only keeps it in mCallback through
     * setOnEditAddressListener.
     */
    interface EditAddressListener {
        fun onValidationChanged(valid: Boolean)
        fun transformAddressLine(address: String?): String?
        fun transformZipCode(address: String?): String?
        val maxLength: Int
    }

    var mCallback: EditAddressListener? = null

    var binding: EditAddressLayoutBinding? = null

    init {
        // attachToRoot is true, so the inflated layout becomes a child of this view at once and
        // the binding is ready for the wiring that follows.
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.edit_address_layout,
                this,
                true // set attachToRoot as layout should be added to this view on creation
            )
        // The `as` cast throws ClassCastException if the current theme is not a ThemeProvider.
        binding?.themeProvider = ThemeManager.instance.current() as ThemeProvider
        val editAddressLayoutBinding = binding
        // Any focus gain or loss on these fields makes the bottom label visible and recomputes its
        // text, so the message follows whichever field the user is in.
        val focusListener = View.OnFocusChangeListener { _: View?, _: Boolean ->
            // update bottom label when focus changes
            updateAddressBottomLabel(false, null)
        }
        editAddressLayoutBinding?.edtAddress?.let {
            it.originEditText.onFocusChangeListener = focusListener
            editAddressLayoutBinding.edtAddressSimple.originEditText.onFocusChangeListener = focusListener
            editAddressLayoutBinding.edtAddressCity.originEditText.onFocusChangeListener = focusListener
            editAddressLayoutBinding.edtAddressState.originEditText.onFocusChangeListener = focusListener
        }

        editAddressLayoutBinding?.edtAddressZipCode?.addTextWatcher(ZipCodeTextWatcher(1))

        // One watcher instance, given both the binding and this view, is shared by all five
        // fields, so an edit in any field reaches the same handler.
        val addressTextWatcher = AddressTextWatcher(editAddressLayoutBinding, this)
        editAddressLayoutBinding?.edtAddress?.let {
            it.addTextWatcher(addressTextWatcher)
            editAddressLayoutBinding.edtAddressSimple.addTextWatcher(addressTextWatcher)
            editAddressLayoutBinding.edtAddressCity.addTextWatcher(addressTextWatcher)
            editAddressLayoutBinding.edtAddressState.addTextWatcher(addressTextWatcher)
            editAddressLayoutBinding.edtAddressZipCode.addTextWatcher(addressTextWatcher)
        }

        editAddressLayoutBinding?.edtAddress?.let {
            // Only the first address line gets the right-click listener, which receives the whole
            // binding.
            it.setRightClickListener(AddressRightClickListener(editAddressLayoutBinding))
        }
    }

    /**
     * Each field getter reads the raw text of the inner edit text.
     */
    val edtAddressText : String
        get() = binding?.let { it.edtAddress.originEditText.text.toString() } ?: ""

    val edtAddressSimpleText : String
        get() = binding?.let { it.edtAddressSimple.originEditText.text.toString() } ?: ""

    val edtAddressCityText : String
        get() = binding?.let { it.edtAddressCity.originEditText.text.toString() } ?: ""

    val edtAddressStateText : String
        get() = binding?.let { it.edtAddressState.originEditText.text.toString() } ?: ""

    val edtAddressZipCodeText : String
        get() = binding?.let { it.edtAddressZipCode.originEditText.text.toString() } ?: ""

    /**
     * True only when every part passes. For example, line one "12 Elm St" with state and zip
     * accepted by DateFormatter and city "Ox" gives true, while city "O" fails the two-character
     * check. A null binding already fails at isAddressLineValid.
     */
    val isAddressComplete: Boolean
        get() {
            val binding = this.binding
            return isAddressLineValid &&
                binding != null &&
                (DateFormatter.isStateValid(binding.edtAddressState.originEditText.text.toString())
                        && DateFormatter.isZipValid(binding.edtAddressZipCode.originEditText.text
                    .toString())) &&
                (binding.edtAddressCity.originEditText.text != null &&
                    !StringUtils.isBlank(
                    binding.edtAddressCity.originEditText.text) && EditTextHelper.getInputLength(
                    binding.edtAddressCity.originEditText
                ) >= 2) &&
                isStreetAddress
        }

    /**
     * Focus listeners are cleared on detach and installed again on attach.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val focusListener = View.OnFocusChangeListener { _: View?, _: Boolean ->
            // update bottom label when focus changes
            updateAddressBottomLabel(false, null)
        }
        binding?.let {
            it.edtAddress.originEditText.onFocusChangeListener = focusListener
            it.edtAddressSimple.originEditText.onFocusChangeListener = focusListener
            it.edtAddressCity.originEditText.onFocusChangeListener = focusListener
            it.edtAddressState.originEditText.onFocusChangeListener = focusListener
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding?.let {
            it.edtAddress.originEditText.onFocusChangeListener = null
            it.edtAddressSimple.originEditText.onFocusChangeListener = null
            it.edtAddressCity.originEditText.onFocusChangeListener = null
            it.edtAddressState.originEditText.onFocusChangeListener = null
            it.edtAddressZipCode.originEditText.onFocusChangeListener = null
        }
    }

    // 2nd address line is normally optional; only invalid if you start filling it out but don't
    // finish it with at least two characters.  First address line always invalid if length is less than 2 chars
    val isAddressLineValid: Boolean
        get() {
            val binding = this.binding ?: return false
            // Example: line one "12" with line two "B" is invalid because line two is non-blank
            // but one character long, while the same line one with a blank line two is valid.
            return binding.edtAddress.originEditText.text != null &&
                !StringUtils.isBlank(binding.edtAddress.originEditText.text) &&
                EditTextHelper.getInputLength(binding.edtAddress.originEditText) >= 2 &&
                (binding.edtAddressSimple.originEditText.text == null ||
                        StringUtils.isBlank(binding.edtAddressSimple.originEditText.text) ||
                        EditTextHelper.getInputLength(binding.edtAddressSimple.originEditText) >= 2)
        }


    // Checking address is street address and not P.O. Box or General Delivery
    val isStreetAddress: Boolean
        get() {
            val binding = this.binding ?: return false
            val address = binding.edtAddress.originEditText.text
                .toString()
            // Trimmed first because the P.O. Box pattern must match the whole string.
            val addr = StringSearchUtils.trim(address).toString()
            // Matches when the whole trimmed line is a P.O. Box form in any case, with optional
            // dots and optional text before, between and after. "P.O. Box 12" and "po box" match;
            // "12 Elm St" does not.
            val isPoBox = Pattern.compile("(?i)([\\s\\S]*\\s+)?p(\\.)?\\s*o(\\.)?(\\s+[\\s\\S]*\\s+)?\\s?box(\\s+[\\s\\S]*)?").matcher(addr).matches()
            // The phrase anywhere in the line, with any spacing or case; "General Delivery 5" is
            // caught too.
            val isGeneralDelivery = Pattern.compile("(?i)general\\s+delivery").matcher(addr).find()
            // A false result here also replaces the bottom label with the non-street-address
            // message in setAddressBottomLabelText.
            return !isPoBox && !isGeneralDelivery
        }

    /**
     * An explicit errorMsgId wins. Otherwise the length hint is shown only when some field is
     * focused and the address lines are invalid, and the general hint covers every other case.
     * City, state and zip count as focused only while their own content already passes its check,
     * so focusing an empty city alone yields the general hint.
     */
    private fun setAddressBottomLabelText(errorMsgId: Int?) {
        val binding = this.binding ?: return
        val isEditAddressFocus = binding.edtAddress.hasFocus() ||
                binding.edtAddressSimple.hasFocus()
        val isEditCityFocus = binding.edtAddressCity.hasFocus() &&
                binding.edtAddressCity.originEditText.text != null &&
                !StringUtils.isBlank(binding.edtAddressCity.originEditText.text) &&
                EditTextHelper.getInputLength(binding.edtAddressCity.originEditText) >= 2
        val isEditStateFocus = binding.edtAddressState.hasFocus() &&
                DateFormatter.isStateValid(
                    binding.edtAddressState.originEditText.text.toString()
                )
        val zipCode = binding.edtAddressZipCode.originEditText.text.toString()
        // Zip passes only as five digits, optionally followed by a dash and four digits: "12345"
        // and "12345-6789" pass, "1234" fails.
        val isEditZipCodeFocus = binding.edtAddressZipCode.hasFocus() &&
                !zipCode.isEmpty() &&
                Pattern.compile("[0-9]{5}(-[0-9]{4})?").matcher(zipCode).matches()

        val showInvalidError = isEditAddressFocus || isEditCityFocus || isEditStateFocus || isEditZipCodeFocus
        val error = errorMsgId
            ?: if (showInvalidError && !isAddressLineValid)
                R.string.personal_info_address_two_length_invalid_hint
            else
                R.string.personal_info_address_general_invalid_hint

        // The street-address check runs last and overrides even an explicit errorMsgId, so a P.O.
        // Box line always shows the non-street-address message.
        val message =
            if (isStreetAddress) resources.getText(error)
            else resources.getText(R.string.card_not_receive_address_error_hint)
        binding.addressBottomLabel.text = message
    }

    /**
     * hide=true only collapses the label with GONE and keeps its old text; otherwise the label is
     * shown and its text is recomputed from the current fields.
     */
    fun updateAddressBottomLabel(hide: Boolean, errorMsgId: Int?) {
        val binding = this.binding ?: return
        val bottomLabel: View = binding.addressBottomLabel
        if (hide) {
            bottomLabel.visibility = View.GONE
        } else {
            bottomLabel.visibility = View.VISIBLE
            setAddressBottomLabelText(errorMsgId)
        }
    }

    fun setOnEditAddressListener(listener: EditAddressListener?) {
        this.mCallback = listener
    }

    /**
     * Passing false clears all five hints; passing true leaves the hints as they are and does not
     * restore cleared ones.
     */
    fun setHintIsVisible(visible: Boolean) {
        val binding = this.binding
        if (binding != null && !visible) {
            binding.edtAddress.editTextView.hint = ""
            binding.edtAddressSimple.editTextView.hint = ""
            binding.edtAddressCity.editTextView.hint = ""
            binding.edtAddressState.editTextView.hint = ""
            binding.edtAddressZipCode.editTextView.hint = ""
        }
    }

    /**
     * Writes each value straight into its field without validation, and does nothing when the
     * binding is null; a null street2 is written as an empty string.
     */
    fun fillAddress(addressLineOne: String, street2: String?, city: String, state: String, zipCode: String) {
        val binding = this.binding ?: return
        binding.edtAddress.setText(addressLineOne)
        // address line 2 is normally optional
        binding.edtAddressSimple.setText(street2 ?: "")
        binding.edtAddressCity.setText(city)
        binding.edtAddressState.setText(state)
        binding.edtAddressZipCode.setText(zipCode)
    }
}
