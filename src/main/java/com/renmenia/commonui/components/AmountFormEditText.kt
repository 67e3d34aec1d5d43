/*
 * Turns a FormEditText into a numeric amount field that rewrites its own text through
 * formatAmount, using grouping and maximum-length settings read from XML attributes. It does this
 * on every edit and whenever the field gains focus. Edits flow from the TextWatcher into
 * onTextEdited and then updateFormattedText, which guards itself with isUpdating because its own
 * setText re-enters the watcher. Enter and IME Done are handled by companion helpers that hide the
 * keyboard, clear focus and pass the text to onEnterCallback. finalAmount and money read the
 * displayed text back as numbers.
 */
package com.renmenia.commonui.components

import android.content.Context
import android.content.res.TypedArray
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AutoCompleteTextView
import android.widget.TextView
import com.renmenia.commonui.components.editText.GDAutocompleteEditText
import com.renmenia.core.data.Money
import com.renmenia.core.extentions.formatAmount
import com.renmenia.greendotmobilesdk.StyleableRes
import java.math.BigDecimal

class AmountFormEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FormEditText(context, attrs, defStyleAttr) {

    /**
     * The attributes are read by property initializers and then recycled by the init block below.
     * Kotlin runs these in declaration order, so any new attribute read must be declared before
     * that init block.
     */
    val array: TypedArray = context.obtainStyledAttributes(attrs, StyleableRes.amountInputField)
    private val useGrouping = array.getBoolean(StyleableRes.amountInputFieldUseGrouping, false)
    /**
     * Defaults to 9 when the attribute is absent; it is passed to formatAmount together with
     * useGrouping on every reformat.
     */
    val inputFieldMaxLength = array.getInt(StyleableRes.amountInputFieldMaxLength, 9)

    init {
        array.recycle()
    }
    private lateinit var mEditTextView: GDAutocompleteEditText
    var mMaxAmount: BigDecimal? = BigDecimal("99999.99")
    var mMinAmount: BigDecimal = BigDecimal("0")

    /**
     * True only while updateFormattedText is writing the field, which cuts off the re-entrant
     * watcher callback.
     */
    private var isUpdating = false
    var afterInputValidator: (() -> Unit)? = null
    var textAfterChangedListener: TextEditListener? = null
    var upButtonListener: InputValidator? = null
    private var shouldClearFocus = true
    private var onEnterCallback: (String) -> Unit = {}

    val originEditText: AutoCompleteTextView get() = binding.inputField

    init {
        binding.inputField.inputType = InputType.TYPE_CLASS_NUMBER
        // Reformatting on focus gain rewrites the text and moves the cursor to its end.
        setOnFocusChangeListener { _, hasFocus: Boolean ->
            if (hasFocus) {
                updateFormattedText(binding.inputField.text)
            }
        }
        mEditTextView = binding.inputField
        // The companion helpers receive this instance explicitly so they can reach its private
        // fields.
        mEditTextView.setOnKeyListener { keyView, keyCode, keyEvent ->
            return@setOnKeyListener handleKey(context, this, keyView, keyCode, keyEvent)
        }
        mEditTextView.setOnEditorActionListener { textView, actionId, keyEvent ->
            return@setOnEditorActionListener handleEditorAction(
                context,
                this,
                textView,
                actionId,
                keyEvent
            )
        }
    }

    /**
     * Order matters: base handling runs first, then the reformat, then the external listener. The
     * reformat's setText re-enters this method while isUpdating is set, so the listener is called
     * once for the formatted text inside that nested call and again in the outer call.
     */
    override fun onTextEdited(editable: Editable?) {
        super.onTextEdited(editable)
        updateFormattedText(editable)
        if (editable != null) {
            textAfterChangedListener?.onTextEdited(editable)
        }
    }

    override fun addTextWatcher() {
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                // A null editable is ignored, so onTextEdited here only ever receives a non-null
                // value.
                if (editable == null) return
                onTextEdited(editable)
            }
        }
        binding.inputField.addTextChangedListener(watcher)
        // Storing the watcher in textWatcher lets code holding that field remove and re-add this
        // exact watcher, as BankNumberFormEditText does.
        textWatcher = watcher
    }

    /**
     * Setting the text to itself fires the watcher, so the current input goes through the reformat
     * and afterInputValidator again, and the cursor then moves to the end.
     */
    fun setInputMin(limit: BigDecimal) {
        mMinAmount = limit
        // Re-evaluate current input
        binding.inputField.setText(binding.inputField.text)
        binding.inputField.setSelection(originEditText.text.length)
    }

    private fun updateFormattedText(editable: Editable?) {
        if (!isUpdating) {
            isUpdating = true
            // For example, with the defaults, formatAmount receives useGrouping false and a
            // maximum length of 9; the cursor is then put at the end of whatever it returns, so a
            // cursor placed mid-text is not kept.
            val cleanString = "$editable".formatAmount(useGrouping, inputFieldMaxLength)
            binding.inputField.setText(cleanString)
            binding.inputField.setSelection(cleanString.length)
            afterInputValidator?.invoke()
            isUpdating = false
        }
    }

    val money: Money
        get() = Money(text)

    fun setOnTextAfterChangedListener(listener: TextEditListener){
        textAfterChangedListener = listener
    }

    val finalAmount: BigDecimal
        get() {
            // Strips dollar signs and commas before parsing; an empty or otherwise non-numeric
            // field makes BigDecimal throw NumberFormatException.
            val cleanString = "${binding.inputField.text}".replace("[$,]".toRegex(), "")
            return BigDecimal(cleanString)
        }

    private companion object {
        private const val DEFAULT_FLAG = 0
        private fun handleKey(
            context: Context,
            amountEditText: AmountFormEditText,
            keyView: View?,
            keyCode: Int,
            keyEvent: KeyEvent?
        ): Boolean {

            // Enter is consumed for both down and up events but acts only on ACTION_DOWN, so one
            // press runs the callback once.
            if(keyCode == KeyEvent.KEYCODE_ENTER){
                if (keyEvent?.action == KeyEvent.ACTION_DOWN) {
                    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(amountEditText.mEditTextView.windowToken, DEFAULT_FLAG)
                    amountEditText.mEditTextView.clearFocus()
                    amountEditText.onEnterCallback.invoke(amountEditText.mEditTextView.text.toString())
                }
                return true
            }

            // Back only runs upButtonListener's isValid and then returns false, which leaves
            // normal back handling in place.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                amountEditText.upButtonListener?.isValid()
            }

            return false
        }

        private fun handleEditorAction(
            context: Context,
            amountEditText: AmountFormEditText,
            textView: TextView?,
            actionId: Int,
            event: KeyEvent?,
        ): Boolean {

            // Returns true only for IME_ACTION_DONE, and other actions fall through to the default
            // handling; focus is cleared only when shouldClearFocus allows it.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(amountEditText.mEditTextView.windowToken, DEFAULT_FLAG)

                if (amountEditText.shouldClearFocus) {
                    amountEditText.mEditTextView.clearFocus()
                }
                amountEditText.onEnterCallback.invoke(amountEditText.mEditTextView.text.toString())
                return true
            }
            return false
        }
    }
}
