/*
 * Builds a labelled single-field input from an inflated layout: a top label, an inner editable
 * text view, a bottom error label and an optional right-hand icon. Construction reads theme fonts
 * and colors first, then lets XML attributes override them. It also wires the text, focus, key and
 * editor-action adapters and sets the background. Later, the callers drive the visible state
 * through the show/hide label methods, `setText`, `setEditable` and the error state. The shared
 * fields `errorState`, `topLabelAutoDisplay` and `normalBackground` decide which label and
 * background are on screen at any moment. Text changes reach listeners through
 * `textChangedCallback`, `OnTextAfterChangedListener` and the optional `textWatchCallback`.
 */
package com.aldania.baseuilib.extension

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.KeyListener
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.aldania.go2bank.R

import theme.ThemeManager
import theme.ThemeProvider
import fg.EditorActionAdapter
import fg.FocusChangeAdapter
import input.KeyListenerAdapter
import navigation.UpButtonListener

open class TextInputField constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {
    /**
     * Read once at construction; when no provider is returned, every theme lookup below yields
     * null and the hard-coded defaults in the fields stay in force.
     */
    protected val themeProvider: ThemeProvider? =
        ThemeManager.instance.getThemeProvider() as ThemeProvider?
    private val topLabelView: TextView
    val editTextView: GDEditText
    private val bottomLabelText: TextView
    private val inputLayout: LinearLayout
    private val ivRight: AppCompatImageView
    private var rightDrawable:Drawable?=null
    private var rightIconMargin: Float? = null

    /**
     * `errorColorHex` wins over `errorColorCode` in `showErrorLabel`; `errorState` is only read by
     * `refreshErrorState` and is set from outside through `mStateError`.
     */
    private var errorColorCode: Int? = null
    private var errorColorHex: String? = null
    private var errorState: Boolean = false
    /**
     * Background restored whenever the error look is cleared (`hideBottomLabel`,
     * `onDetachedFromWindow`); it comes from the XML attribute or falls back to
     * `shape_input_background`.
     */
    private var normalBackground: Drawable? = null
    var maxInputLength = 0
    /**
     * Holds the inner edit text's key listener while the field is non-editable, so
     * `setEditable(true)` can put it back.
     */
    var keyListener: KeyListener? = null
    /**
     * Fallback colors and sizes used when the theme supplies nothing; sizes are plain numbers
     * later applied as SP unless an XML dimension replaces them.
     */
    private var textColor = 0xFF000000.toInt()
    private var hintColor  = 0xFFCCCCCC.toInt()
    private var topLabelColor  = 0xFFFFFFFF.toInt()
    private var regularTextSize = 15f
    private var topLabelTextSize = 11f
    private var bottomLabelTextSize = 11f
    private var editTypeface:Typeface=Typeface.DEFAULT
    private var topLabelTypeface:Typeface=Typeface.DEFAULT
    private var bottomLabelTypeface:Typeface=Typeface.DEFAULT

    companion object {
        const val ZERO = 0
    }

    /**
     * When true, `hideTopLabel` refuses to hide the label, so it stays visible even with empty
     * text.
     */
    private var topLabelAutoDisplay: Boolean = false
    private var showTopLabelOnInput: Boolean = false
    private var errorLabelEnabled: Boolean = false
    private var blockChildEvent =false
    var firstTimeEnterField = true
    /**
     * Hint from XML, put back on the inner edit text by the `setText` variants when the content is
     * emptied.
     */
    private var hintText = ""

    /**
     * Receives the whole current text as a String from `notifyTextChanged`; the default lambda
     * ignores it.
     */
    var textChangedCallback:(s:String)->Unit = {}
    var minErrorMessage = ""
    var maxErrorMessage = ""
    private var inputEnabled = true
    private var upButtonListener: UpButtonListener? = null
    var textAfterChangedListener: OnTextAfterChangedListener ?=null
    private var hasFocusListener: OnHasFocusListener?=null
    private var loseFocusListener: OnLoseFocusListener?=null
    private var rightClickListener:OnRightClickListener?=null
    /**
     * Only assigned inside the `attrs != null` branch, so reading it on a field built without
     * attributes throws `UninitializedPropertyAccessException`.
     */
    lateinit var textWatcher: TextWatcher
    /**
     * container for text input field
     */
    init {
        // Inflating with `this` as root attaches the layout's views directly under this
        // LinearLayout, so the `findViewById` calls below search that inflated tree.
        val view = LayoutInflater.from(context).inflate(R.layout.item_amount_input, this)
        topLabelView = view.findViewById(R.id.amount_top_label_text)
        editTextView = view.findViewById(R.id.amount_edit_text)
        editTextView.imeOptions = EditorInfo.IME_ACTION_DONE
        bottomLabelText = view.findViewById(R.id.amount_bottom_label_text)
        inputLayout = view.findViewById(R.id.layout_input_view)
        ivRight =  view.findViewById(R.id.iv_right)

        // Passes this view's id, already read from `android:id` by the LinearLayout constructor,
        // to the inner edit text.
        editTextView.setChildViewId(getChildViewId())

        // The regular theme font drives the edit text's size and typeface; the extra-small font
        // below drives both labels.
        themeProvider?.getThemeGlobal()?.font?.regularText?.let {
            themeProvider?.getFont(
                it
            )?.let { font ->
                regularTextSize = font.size
                editTypeface = font.typeface
            }
        }

        themeProvider?.getThemeGlobal()?.font?.xSmallText?.let {
            themeProvider?.getFont(
                it
            )?.let { font ->
                topLabelTypeface = font.typeface
                bottomLabelTypeface = topLabelTypeface
                topLabelTextSize = font.size
                bottomLabelTextSize = topLabelTextSize
            }
        }

        // A missing grey10 key or a null color both fall back to opaque black.
        textColor =
            themeProvider?.getThemeGlobal()?.color?.grey10?.let {
                themeProvider?.getColor(
                    it
                )?.toInt()
            }?: 0xFF000000.toInt()

       hintColor = themeProvider?.getThemeGlobal()?.color?.grey6?.let {
           themeProvider?.getColor(
               it
           )?.toInt()
       }?: 0xFFCCCCCC.toInt()

        // With a grey7 key whose color is null this yields opaque black; with no key at all the
        // field's earlier white default is kept.
        topLabelColor =
            themeProvider?.getThemeGlobal()?.color?.grey7?.let {
                themeProvider?.getColor(
                    it
                )?.toInt() ?: 0xFF000000.toInt()
            }?: topLabelColor

        // Theme has an error key but no color gives `Color.RED`; no key at all leaves
        // `errorColorCode` null, and then `showErrorLabel` leaves the bottom text color unchanged.
        errorColorCode =
            themeProvider?.getThemeGlobal()?.color?.error?.let {
                themeProvider?.getColor(
                    it
                ) ?: Color.RED
            } ?: errorColorCode

        //get attributes from xml
        var inputMargin = -1f
        // -1 marks "not given in XML" for both margin and minimum height; a real dimension of 0 is
        // still greater than -1 and is applied.
        var inputMinHeight = -1f
        if (attrs != null) {
            // attribute indices of R.styleable.TextInputField
            val ta1 = context.obtainStyledAttributes(attrs, R.styleable.TextInputField)
            rightDrawable = ta1.getDrawable(17)
            // Default right margin is 16dp rounded to pixels: at density 2.0, 16 × 2 + 0.5 = 32.5,
            // truncated to 32px.
            rightIconMargin = ta1.getDimension(18, (16 * context.resources.displayMetrics.density + 0.5f).toInt().toFloat())
            rightDrawable?.let{
                ivRight.setImageDrawable(it)
            }
            rightIconMargin?.let{
                setRightIconMargin(it.toInt())
            }
            // The icon click forwards to whatever `rightClickListener` is set at click time, so
            // listeners set after construction still receive clicks.
            ivRight.setOnClickListener {
                rightClickListener?.onRightClick()
            }
            inputMargin= ta1.getDimension(6, -1f)
            inputMinHeight =
                ta1.getDimension(16, -1f)
            val inputTextGravity =
                ta1.getInteger(5, -1)

            // The top label is set up only when `showTopLabelOnInput` is on, and the bottom label
            // only when `errorLabelEnabled` is on; otherwise both keep their inflated state.
            showTopLabelOnInput = ta1.getBoolean(23, false)
            errorLabelEnabled = ta1.getBoolean(22, false)
            val inputLabelSize = ta1.getDimension(13, topLabelTextSize)
            bottomLabelTextSize = ta1.getDimension(1, bottomLabelTextSize)
            topLabelAutoDisplay = ta1.getBoolean(12, false)

            normalBackground = ta1.getDrawable(4)
            if (normalBackground == null) {
                normalBackground = ContextCompat.getDrawable(context, R.drawable.shape_input_background)
            }
            inputLayout.background = normalBackground

            val inputText = ta1.getString(3)
            val inputTextSize = ta1.getDimension(20, regularTextSize)
            val inputTextHint = ta1.getString(9)?:""
            hintText =inputTextHint
            // `ZERO` means no length limit, because `setInputMaxLength` only installs a filter for
            // values above zero.
            val inputMaxLength = ta1.getInt(10, ZERO)
            val focusable = ta1.getBoolean(8, true)
            inputEnabled =ta1.getBoolean(2, true)
            val inputType = ta1.getInt(11, InputType.TYPE_CLASS_TEXT)

            val mustEditable = ta1.getBoolean(7, true)

            if (showTopLabelOnInput){
                topLabelView.typeface = topLabelTypeface
                topLabelView.visibility = View.VISIBLE
                // `getDimension` returns pixels, so an XML size is applied as PX; a theme or
                // default size such as 11 is applied as 11sp.
                topLabelView.setTextSize(
                    if (ta1.hasValue(13)) TypedValue.COMPLEX_UNIT_PX else TypedValue.COMPLEX_UNIT_SP,
                    inputLabelSize
                )
                topLabelView.text = ta1.getString(21)
                topLabelView.setTextColor(topLabelColor)
                setIsTopLabelAutoDisplay(topLabelAutoDisplay)
            }

            if (errorLabelEnabled){
                bottomLabelText.typeface = bottomLabelTypeface
                bottomLabelText.visibility = View.GONE
                bottomLabelText.setTextSize(if (ta1.hasValue(1)) TypedValue.COMPLEX_UNIT_PX else TypedValue.COMPLEX_UNIT_SP, bottomLabelTextSize)
                bottomLabelText.text = ta1.getString(0)

                // Each message keeps its current value (initially empty) when the attribute is
                // absent.
                minErrorMessage =  ta1.getString(15)
                    ?: minErrorMessage

                maxErrorMessage = ta1.getString(14)
                    ?:maxErrorMessage
            }

            // Gravity codes 0, 1 and 2 map to start, center and end; any other value, including
            // the -1 default, keeps the current alignment.
            editTextView.textAlignment = when (inputTextGravity) {
                0 -> View.TEXT_ALIGNMENT_TEXT_START
                1 -> View.TEXT_ALIGNMENT_CENTER
                2 -> View.TEXT_ALIGNMENT_TEXT_END
                else -> editTextView.textAlignment
            }
            editTextView.typeface = editTypeface

            editTextView.inputType = inputType

            // Only replaces the text when the XML value differs from what the inner edit text
            // already holds.
            if (inputText != editTextView.text.toString()) {
                editTextView.setText(inputText)
            }
            editTextView.setTextSize(if (ta1.hasValue(20)) TypedValue.COMPLEX_UNIT_PX else TypedValue.COMPLEX_UNIT_SP, inputTextSize)
            editTextView.setTextColor(textColor)
            editTextView.setHintTextColor(hintColor)

            editTextView.setPadding(0, 0, 0, 0)
            editTextView.hint = inputTextHint
            editTextView.setBackgroundResource(0)
            // The XML focusable flag is applied only on Android O and later; older devices keep
            // the edit text's default.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                editTextView.isFocusable = focusable
            }

            editTextView.imeOptions = EditorInfo.IME_ACTION_DONE


            // Runs before the listeners are attached, so no installed filter change is reported to
            // them.
            setInputMaxLength(inputMaxLength)
            // `textCursorDrawable` exists only from Android Q, so older versions keep the platform
            // cursor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                editTextView.textCursorDrawable =ContextCompat.getDrawable(
                    editTextView.context,
                    R.drawable.cursor_color
                )
            }

            // Listeners are attached after the initial text is set, so the XML text does not reach
            // the text or focus callbacks during construction.
            textWatcher = TextWatcherAdapter(this)
            editTextView.addTextChangedListener((textWatcher))
            editTextView.onFocusChangeListener = FocusChangeAdapter(4, this)
            editTextView.setOnKeyListener(KeyListenerAdapter(0, this))
            editTextView.setOnEditorActionListener(EditorActionAdapter(1, this))
            // Saves the key listener up front so `setEditable(true)` can restore it even if the
            // field is never made non-editable first.
            keyListener = getOriginEditText().keyListener

            // A non-editable field from XML loses its key listener and focusability, the same
            // state `setEditable(false)` produces.
            if (!mustEditable){
                keyListener = getOriginEditText().keyListener
                getOriginEditText().keyListener = null
                editTextView.setFocusable(false)
            }

            inputLayout.background = normalBackground

            // The optional XML tag string is stored as the inner edit text's view tag.
            ta1.getString(19)?.let { it1 ->
                editTextView.tag = it1
            }

            // The TypedArray must be recycled after the last read; every `ta1` access above
            // happens before this line.
            ta1.recycle()
        }
        // Without an XML value the input row is at least 48dp tall, e.g. 144px at density 3.0;
        // this also applies when `attrs` is null.
        if (inputMinHeight > -1f) {
            inputLayout.minimumHeight = inputMinHeight.toInt()
        } else {
            inputLayout.minimumHeight = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 48f, context.resources?.displayMetrics
            ).toInt()
        }

        // One margin value sets the right margin of both the edit text and the bottom label,
        // keeping their right edges aligned; views without margin params are skipped by the safe
        // cast.
        if (inputMargin > -1f) {
            (editTextView.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin = inputMargin.toInt()
            (bottomLabelText.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin = inputMargin.toInt()
        }
    }

    /**
     * The icon must sit in a ConstraintLayout; the cast throws `ClassCastException` if its parent
     * layout ever changes. The params are reassigned so the new margin triggers a relayout.
     */
    private fun setRightIconMargin(rightMargin:Int){
       ivRight.layoutParams = (ivRight.layoutParams as ConstraintLayout.LayoutParams).apply {
           this.rightMargin = rightMargin
       }
    }

    /**
     * Adds a watcher beside the internal ones; earlier watchers are not removed.
     */
    fun addTextWatcher(textWatcher:TextWatcher){
       editTextView.addTextChangedListener(textWatcher)
    }

    /**
     * Top label shows only with the label feature on, a non-empty label text, and either
     * auto-display or typed text. With label "Amount" and auto-display off, typing "5" shows it
     * and clearing the text hides it. Listeners are told afterwards in either case.
     */
    open fun afterTextChanged2(s: Editable) {
        if (showTopLabelOnInput && (topLabelAutoDisplay || s.isNotEmpty())  && !TextUtils.isEmpty(topLabelView.text)) {
            if(topLabelView.visibility != View.VISIBLE) {
                showTopLabel()
            }
        } else {
            hideTopLabel()
        }
        textAfterChangedListener?.onTextAfterChanged(s)
    }

    /**
     * With `blockChildEvent` set, every touch goes to this layout's own `onTouchEvent` and is
     * reported as consumed, so the edit text and icon receive none.
     */
    final override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (blockChildEvent){
            onTouchEvent(ev)
            return true
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Syncs the bottom label with `errorState`; showing still does nothing unless the error label
     * was enabled in XML.
     */
    fun refreshErrorState() {
        if (errorState) showErrorLabel() else hideBottomLabel()
    }

    open fun getChildViewId(): Int? {
        return id
    }

    /**
     * With `trim` true, "  12 " becomes "12"; otherwise the raw text is returned.
     */
    fun getInputText(trim: Boolean): String {
        return if (trim) getOriginEditText().text.toString().trim()
        else getOriginEditText().text.toString()
    }

    /**
     * Acts only when the label is visible, so repeat calls don't reset a background set elsewhere.
     */
    open fun hideBottomLabel() {
        if (bottomLabelText.visibility == View.VISIBLE) {
            bottomLabelText.visibility = View.GONE
            inputLayout.background = normalBackground
        }
    }

    /**
     * Auto-display overrides hiding: with `topLabelAutoDisplay` true the label stays visible.
     */
    open fun hideTopLabel() {
        if (topLabelView.visibility == View.VISIBLE && !topLabelAutoDisplay) {
            topLabelView.visibility = View.GONE
        }
    }

    /**
     * Focus gained and focus lost go to separate optional listeners; a missing listener is simply
     * skipped.
     */
    open fun notifyFocusChange(hasFocus: Boolean) {
        if (hasFocus) {
            hasFocusListener?.onHasFocus()
        } else {
            loseFocusListener?.onLoseFocus()
        }
    }

    /**
     * Only the new full text is forwarded; the position and count arguments are dropped.
     */
    open fun notifyTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        textChangedCallback(s.toString())
    }


    /**
     * The background swaps to the error drawable only on the hidden-to-visible transition. The
     * text color is applied on every call, with the hex color taking precedence;
     * `Color.parseColor` throws `IllegalArgumentException` for a malformed hex string.
     */
    open fun showErrorLabel() {
        if (!errorLabelEnabled) return
        if (bottomLabelText.visibility != View.VISIBLE) {
            bottomLabelText.visibility = View.VISIBLE

            val errorBack = ContextCompat.getDrawable(context, R.drawable.shape_input_background_error)
            inputLayout.background = errorBack
        }

        errorColorHex?.let {
            bottomLabelText.setTextColor(Color.parseColor(it))
        }?:errorColorCode?.let { bottomLabelText.setTextColor(it) }
    }

    fun showTopLabel() {
        if (topLabelView.visibility != View.VISIBLE) {
            topLabelView.visibility = View.VISIBLE
        }
    }

    /**
     * Restores the normal background before detaching, so an error background is not shown if the
     * view is attached again.
     */
    final override fun onDetachedFromWindow() {
        inputLayout.background = normalBackground
        super.onDetachedFromWindow()

    }

    /**
     * Focus requests on the container are handed straight to the inner edit text.
     */
    final override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        return editTextView.requestFocus(direction, previouslyFocusedRect)
    }

    fun setBlockChildEvent(blockChildEvent:Boolean){
        this.blockChildEvent = blockChildEvent
    }

    fun setBottomLabel(message: String) {
        bottomLabelText.text = message
    }

    /**
     * Disabling keeps the current key listener only if one exists, so repeated disabling doesn't
     * overwrite the saved one with null. Enabling restores it and makes the field focusable,
     * including in touch mode.
     */
    fun setEditable(editable:Boolean){
        if (!editable){
            getOriginEditText().keyListener?.let { keyListener = it }
            getOriginEditText().keyListener = null
            getOriginEditText().setFocusable(false)
        }else{
            getOriginEditText().setKeyListener(keyListener)
            getOriginEditText().setFocusable(true)
            getOriginEditText().setFocusableInTouchMode(true)
        }
    }

    fun setEllipsize(where: TextUtils.TruncateAt?) {
        getOriginEditText().ellipsize = where
    }

    fun setErrorColorCode(color: Int?) {
        this.errorColorCode = color
    }

    fun setErrorColorHex(colorHex: String?) {
        this.errorColorHex = colorHex
    }


    fun setHint(hint: String) {
        editTextView.hint = hint
    }

    fun setImeOptions(options: Int) {
        editTextView.imeOptions = options
    }

    open  fun setInputType(input: Int) {
        getOriginEditText().inputType = input
    }
    /**
     * Replaces any existing LengthFilter and keeps all other filters. A value of 0 or less only
     * updates `maxInputLength` and leaves the current filters untouched.
     */
    fun setInputMaxLength(maxLength: Int) {
        this.maxInputLength = maxLength
        if (maxLength > 0) {
            this.editTextView.let {
                val filters: MutableList<InputFilter> = it.filters.toMutableList()
                filters.find { i -> i is InputFilter.LengthFilter }?.let { t ->
                    filters.remove(t)
                }

                filters.add(InputFilter.LengthFilter(maxLength))

                it.filters = filters.toTypedArray()
            }
        }
    }

    /**
     * Despite the name, this only shows or hides the label once and does not change
     * `topLabelAutoDisplay`.
     */
    fun setIsTopLabelAutoDisplay(boolean: Boolean) {
        if (boolean) {
            showTopLabel()
        } else {
            hideTopLabel()
        }
    }





    fun setMaxErrorText(message: String) {
        maxErrorMessage = message
    }



    fun setMinErrorText(message: String) {
        minErrorMessage = message
    }

    fun setOnHasFocusListener(listener: OnHasFocusListener){
        hasFocusListener = listener
    }

    fun setOnLoseFocusListener(listener: OnLoseFocusListener){
        loseFocusListener = listener
    }

    fun setOnTextAfterChangedListener(listener: OnTextAfterChangedListener){
        textAfterChangedListener=listener
    }

    fun setRightClickListener(listener:OnRightClickListener){
        rightClickListener =listener
    }

    /**
     * Wraps a plain click listener, passing the icon view as the clicked view.
     */
    fun setRightClickListener(listener: View.OnClickListener) {
        rightClickListener = object : OnRightClickListener {
            override fun onRightClick() = listener.onClick(ivRight)
        }
    }


    /**
     * Only forces one line; passing false changes nothing.
     */
    fun setSingleLine(singleLine: Boolean) {
        if (singleLine) {
            getOriginEditText().setLines(1)
        }
    }

    fun setRightIcon(drawable:Drawable){
        rightDrawable = drawable
        ivRight.setImageDrawable(drawable)
    }

    fun setRightIconVisible(visible:Boolean){
        ivRight.visibility =if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Empty content with auto-display off hides the top label and restores the XML hint; any other
     * case shows the top label, even when the label feature is off. Setting the text then notifies
     * the attached watchers.
     */
    open fun setText(content:String){
        if(!topLabelAutoDisplay && content.isEmpty()){
            hideTopLabel()
            editTextView.hint = hintText
        }else{
            showTopLabel()
        }
        getOriginEditText().setText(content)
    }

    /** The field shows [text] ([type]: how the inner edit text keeps it), the top label as [setText] shows it. */
    fun setText(text: CharSequence?, type: TextView.BufferType) {
        if (!topLabelAutoDisplay && text.isNullOrEmpty()) {
            hideTopLabel()
            editTextView.hint = hintText
        } else {
            showTopLabel()
        }
        getOriginEditText().setText(text, type)
    }

    /**
     * Same label and hint handling as `setText(String)`, then sets the same text.
     */
    fun setTextHandlerLabel(content:String){
        if(!topLabelAutoDisplay && content.isEmpty()){
            hideTopLabel()
            editTextView.hint = hintText
        }else{
            showTopLabel()
        }
        getOriginEditText().setText(content)
    }


    open fun setTextColor(color:Int){
        editTextView.setTextColor(color)
    }

    fun setTextHintColor(color: Int){
        editTextView.setHintTextColor(color)
    }

    open  fun setTextSize(size:Float){
        editTextView.textSize = size
    }




    /**
     * Only stores the color; use `setTopLabelTextColor` to apply it to the label too.
     */
    fun setTopLabelColor(color: Int) {
        topLabelColor = color
    }

    fun setTopLabelText(value: String) {
        topLabelView.text = value
    }

    fun setTopLabelTextColor(color:Int){
        topLabelColor = color
        topLabelView.setTextColor(topLabelColor)
    }

    /**
     * A null typeface is ignored and the current one kept.
     */
    open fun setTypeface(typeface: Typeface?) {
        typeface?.let{
            editTextView.typeface = it
        }
    }

    fun setUpButtonListener(listener: UpButtonListener?) {
        this.upButtonListener = listener
    }



    fun getErrorColorCode() = errorColorCode

    fun getErrorColorHex() = errorColorHex

    fun getErrorState() = errorState


    fun getLabelText() = topLabelView










    /**
     * Exposes the inner view as its AutoCompleteTextView supertype.
     */
    fun getOriginEditText(): AutoCompleteTextView = editTextView

    // Kotlin callers use the views, the state and the texts as properties.
    val originEditText: AutoCompleteTextView
        /**
         * The JVM names keep these Kotlin properties from clashing with the explicit get/set
         * methods of the same signature in this class.
         */
        @JvmName("originEditTextView") get() = editTextView

    val mEditTextView: GDEditText get() = editTextView

    val mTopLabelText: TextView get() = topLabelView

    val mBottomLabelText: TextView get() = bottomLabelText

    val bottomTextView: TextView get() = bottomLabelText

    val mIvRight: AppCompatImageView get() = ivRight

    /**
     * Setting this only stores the drawable; the icon view is updated by `setRightIcon`.
     */
    var mRightDrawable: Drawable?
        get() = rightDrawable
        set(value) {
            rightDrawable = value
        }

    /**
     * The setter goes through `setInputMaxLength`, so the length filter is updated as well.
     */
    var inputMaxLength: Int
        @JvmName("inputMaxLengthValue") get() = maxInputLength
        @JvmName("inputMaxLengthValue") set(value) = setInputMaxLength(value)

    /**
     * Changing this alone changes nothing on screen until `refreshErrorState` is called.
     */
    var mStateError: Boolean
        get() = errorState
        set(value) {
            errorState = value
        }

    /**
     * A null hint on the inner view reads as "".
     */
    var hint: String
        @JvmName("hintValue") get() = editTextView.hint?.toString() ?: ""
        @JvmName("hintValue") set(value) = setHint(value)

    var topLabelText: String
        @JvmName("topLabelValue") get() = topLabelView.text.toString()
        @JvmName("topLabelValue") set(value) = setTopLabelText(value)

    var bottomLabel: String
        @JvmName("bottomLabelValue") get() = bottomLabelText.text.toString()
        @JvmName("bottomLabelValue") set(value) = setBottomLabel(value)

    var inputType: Int
        @JvmName("inputTypeValue") get() = originEditText.inputType
        @JvmName("inputTypeValue") set(value) = setInputType(value)



    fun getTopLabelColor() = topLabelColor

    fun getUpButtonListener() = upButtonListener



    /**
     * Ensures the bridging watcher below is added at most once per field.
     */
    private var textWatchCallbackRegistered = false

    /** Set: hears the typed text before, while and after each change. */
    var textWatchCallback: TextInputFieldTextWatchCallback? = null
        set(value) {
            // The first non-null value installs one watcher; later values only replace the field.
            // The watcher reads `textWatchCallback` on each event, so setting null silences it
            // without removing it.
            if (!textWatchCallbackRegistered && value != null) {
                textWatchCallbackRegistered = true
                editTextView.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                        textWatchCallback?.onTextBefore(s?.toString().orEmpty())
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        textWatchCallback?.onTextChange(s?.toString().orEmpty())
                    }

                    override fun afterTextChanged(s: Editable?) {
                        // Passes this field along with the text, so one callback object can serve
                        // several fields.
                        textWatchCallback?.onTextAfter(this@TextInputField, s?.toString().orEmpty())
                    }
                })
            }
            field = value
        }

    /**
     * Receives the whole text as a String at each of the three watcher stages; null text arrives
     * as "".
     */
    interface TextInputFieldTextWatchCallback {
        fun onTextBefore(s: String)
        fun onTextChange(s: String)
        fun onTextAfter(field: TextInputField, s: String)
    }

    /**
     * Declared as a fun interface, so Kotlin callers can pass a lambda.
     */
    fun interface OnTextAfterChangedListener{
        fun onTextAfterChanged(s: Editable?)
    }
    /**
     * Plain interfaces: Kotlin callers implement these with object expressions.
     */
    interface OnHasFocusListener{
        fun onHasFocus()
    }
    interface OnLoseFocusListener{
        fun onLoseFocus()
    }

    interface OnRightClickListener{
        fun onRightClick()
    }
}
