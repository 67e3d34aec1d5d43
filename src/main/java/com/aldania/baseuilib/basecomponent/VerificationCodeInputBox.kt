/*
 * Draws a row of codeLength rounded boxes that show entered digits, or filled circles when masked,
 * and acts as its own text editor for the soft keyboard. Keystrokes reach it through the key
 * listener installed in readAttributes, and BoxInputConnection turns single backspaces into DEL
 * key events for that listener. Every edit rewrites the shared result builder, moves focusIndex to
 * the next empty box, calls notifyResult and redraws. The constructor must run readAttributes
 * before initView, because the paints take their colour, size and style from the fields it fills.
 * A long press offers a paste popup that feeds clipboard text through the code setter, which
 * accepts only non-empty digit strings no longer than codeLength.
 */
package com.aldania.baseuilib.basecomponent

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.InputType
import android.text.TextUtils
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow
import android.widget.TextView
import com.aldania.baseuilib.R
import java.util.regex.Pattern
import kotlin.math.max
import kotlin.math.min

class VerificationCodeInputBox : View {
    private var textSize = 0f
    private var textColor = 0
    var focusColor = 0
    private var normalColor = 0
    var normalStrokeWidth = 0f
    var focusStrokeWidth = 0f
    var boxWidth = 0f
    var boxHeight = 0f
    var boxSpacing = 0f
    var cornerRadius = 0f
    /**
     * Number of boxes drawn and the maximum number of digits that the key listener and the code
     * setter accept.
     */
    var codeLength = 0
    /**
     * When true, onDraw draws a filled circle of diameter textSize in place of each digit.
     */
    var maskInput = false
    /**
     * Index of the box drawn with the focus paint; it is set to result.length after each edit, so
     * with codeLength 6 and six digits entered it is 6 and no box is highlighted.
     */
    var focusIndex = 0

    private lateinit var inputMethodManager: InputMethodManager
    /**
     * Holds the entered characters; it is filled only through the key listener and the code
     * setter.
     */
    private lateinit var result: StringBuilder
    private var inputCallback: InputCallback? = null

    private lateinit var backgroundPaint: Paint
    private lateinit var backgroundFocusPaint: Paint
    private lateinit var textPaint: Paint

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        readAttributes(attrs)
        initView()
    }

    /**
     * Reads the fields set by readAttributes, so calling it before them would build paints with
     * zero size and the default style; requestFocus at the end lets the view take key input as
     * soon as it is shown.
     */
    fun initView() {
        result = StringBuilder()
        inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        textPaint = Paint()
        textPaint.color = textColor
        textPaint.textSize = textSize
        textPaint.typeface = Typeface.defaultFromStyle(textStyle)
        // onDraw switches this paint to FILL before every draw, so this initial style never
        // reaches the canvas.
        textPaint.style = Paint.Style.STROKE
        textPaint.isAntiAlias = true

        backgroundPaint = Paint()
        if ( boxStyle == BOX_STYLE_FILL ) backgroundPaint.style = Paint.Style.FILL
        else backgroundPaint.style = Paint.Style.STROKE
        backgroundPaint.isAntiAlias = true

        backgroundFocusPaint = Paint()
        if ( boxStyle == BOX_STYLE_FILL ) backgroundFocusPaint.style = Paint.Style.FILL
        else backgroundFocusPaint.style = Paint.Style.STROKE
        backgroundFocusPaint.isAntiAlias = true
        isLongClickable = true
        isFocusable = true
        isFocusableInTouchMode = true
        requestFocus()
    }

    /**
     * Accepts digits only; the empty string matches, but the setter rejects it separately.
     */
    private val digitPattern = Pattern.compile("^[\\d]*$")

    /**
     * Installs the key listener before reading attributes; the numeric indices are positions
     * within R.styleable.PasswordInputBox, so reordering that styleable changes which value each
     * field receives.
     */
    fun readAttributes(attrs: AttributeSet?) {
        setOnKeyListener(BoxKeyListener())
        isFocusable = true
        isFocusableInTouchMode = true
        // attribute indices of R.styleable.PasswordInputBox
        val array = context.obtainStyledAttributes(attrs, R.styleable.PasswordInputBox)
        // The default is 36dp without dpToPx's extra half pixel, e.g. 72px at density 2.
        textSize = array.getDimension(11, 36 * context.resources.displayMetrics.density)
        textColor = array.getColor(10, Color.BLACK)
        textStyle = array.getInt(12, Typeface.BOLD)

        focusColor = array.getColor(0, -1)
        normalColor = array.getColor(1, -1)

        boxWidth = array.getDimension(8, dpToPx(38f))
        boxHeight = array.getDimension(6, dpToPx(52f))
        boxSpacing = array.getDimension(7, dpToPx(5f))

        codeLength = array.getInteger(5, 6)
        maskInput = array.getBoolean(13, false)

        normalStrokeWidth = array.getDimension(4, dpToPx(1f))
        focusStrokeWidth = array.getDimension(3, dpToPx(1f))

        cornerRadius = array.getDimension(9, dpToPx(3f))
        boxStyle = array.getInt(2, BOX_STYLE_FILL)

        // The TypedArray must not be read after recycle, so all attribute reads come before this
        // call.
        array.recycle()
    }

    private var pastePopup: PopupWindow? = null

    /**
     * Scales by display density and adds 0.5f without truncating, so 5dp at density 3 gives 15.5f;
     * only callers that call toInt() get a rounded pixel count.
     */
    fun dpToPx(dp: Float): Float {
        return (dp * context.resources.displayMetrics.density + 0.5f)
    }

    /**
     * Returning true marks the view as a text editor, so an input method can attach to it.
     */
    override fun onCheckIsTextEditor(): Boolean {
        return true
    }

    /**
     * Requests a number keyboard with a Done action.
     */
    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER
        outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE
        return BoxInputConnection(this)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        //draw highlight rectangle
        val padding = max(focusStrokeWidth, normalStrokeWidth) / 2
        for (i in 0 until codeLength) {
            val rectF = RectF(
                padding + boxSpacing * i + boxWidth * i,
                padding,
                padding + boxSpacing * i + boxWidth * (i + 1),
                boxHeight)
            if (i == focusIndex) {
                backgroundFocusPaint.strokeWidth = focusStrokeWidth
                backgroundFocusPaint.color = focusColor
                canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, backgroundFocusPaint)
            } else {
                backgroundPaint.strokeWidth = normalStrokeWidth
                backgroundPaint.color = normalColor
                canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, backgroundPaint)
            }
        }
        //draw circle or digit
        for (i in result.indices) {
            if (maskInput) {
                textPaint.style = Paint.Style.FILL
                canvas.drawCircle(
                    normalStrokeWidth / 2 + boxSpacing * i + boxWidth * i + boxWidth / 2,
                    normalStrokeWidth / 2 + boxHeight / 2,
                    textSize / 2, textPaint)
            } else {
                val charString = result[i].toString()
                textPaint.style = Paint.Style.FILL
                // Centres the glyph horizontally: box centre minus half its measured width.
                val x = boxSpacing * i + boxWidth * i + boxWidth / 2 - textPaint.measureText(charString) / 2
                val d = textSize
                // This paint carries only the text size, so its metrics use the default typeface
                // rather than textPaint's style.
                val p = Paint()
                p.textSize = d
                val fm = p.fontMetrics
                // Despite its name, this holds the full line height (descent minus ascent); moving
                // the baseline 4/15 of it below the box centre roughly centres the digits, e.g. a
                // height of 60 moves it down 16px.
                val descent = Math.ceil(fm.descent.toDouble() - fm.ascent).toFloat()
                canvas.drawText(
                    charString,
                    normalStrokeWidth / 2 + x, normalStrokeWidth / 2 + boxHeight / 2 + descent * 4 / 15,
                    textPaint)
            }
        }
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        // Closes the paste popup when the view loses focus.
        if (!focused) {
            if (pastePopup != null) {
                pastePopup!!.dismiss()
            }
        }
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // super sets a default size, which the code below adjusts to fit the boxes.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var viewWidth = measuredWidth
        var viewHeight = measuredHeight
        val padding = max(focusStrokeWidth, normalStrokeWidth)
        // With boxWidth 100, boxSpacing 10, codeLength 6 and a 2px stroke, the boxes need 6*100 +
        // 5*10 + 2 = 652px; under AT_MOST the view asks for 653, at most the size the spec allows.
        val needWidth = boxWidth * codeLength + boxSpacing * (codeLength - 1) + padding
        val needHeight = boxHeight + padding
        val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        if (widthSpecMode == MeasureSpec.AT_MOST) viewWidth = min(needWidth.toInt() + 1, MeasureSpec.getSize(widthMeasureSpec))
        // Unlike width, the AT_MOST height is not clamped to the spec size.
        if (heightSpecMode == MeasureSpec.AT_MOST) viewHeight = needHeight.toInt() + 1
        //缩小
        if (viewWidth < needWidth) boxWidth = (viewWidth - boxSpacing * (codeLength - 1) - padding) / codeLength
        // Enforces the full box height even under an EXACTLY spec smaller than it.
        if (viewHeight < needHeight) viewHeight = needHeight.toInt() + 1
        setMeasuredDimension(viewWidth, viewHeight)
    }

    /**
     * Any value other than BOX_STYLE_FILL draws outlined boxes; these initializers run before the
     * constructor body, so readAttributes overwrites them.
     */
    private var boxStyle = BOX_STYLE_FILL
    private var textStyle = Typeface.BOLD

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        // Losing window focus hides the keyboard and the paste popup together.
        if (!hasWindowFocus) {
            inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
            if (pastePopup != null) {
                pastePopup!!.dismiss()
            }
        }
    }

    /**
     * Focuses the view and forces the soft keyboard open before normal click handling.
     */
    override fun performClick(): Boolean {
        requestFocus()
        inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_FORCED)
        return super.performClick()
    }

    override fun performLongClick(): Boolean {
        val handled = super.performLongClick()
        // The paste popup appears only when no long-click listener has handled the press.
        if (!handled) {
            performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            // The popup is created once and reused, so a later long press only shows it again.
            if (pastePopup != null) {
                if (!pastePopup!!.isShowing) {
                    pastePopup!!.showAsDropDown(this)
                }
            } else {
                val shape = GradientDrawable()
                shape.setColor(Color.WHITE)
                shape.cornerRadius = dpToPx(6f)
                val tv = TextView(context)
                tv.text = "Paste"
                tv.setTextColor(Color.BLACK)
                tv.setPadding(dpToPx(10f).toInt(),
                    dpToPx(10f).toInt(),
                    dpToPx(10f).toInt(),
                    dpToPx(10f).toInt())
                tv.background = shape
                tv.translationZ = 8f
                tv.setOnClickListener {
                    // Pasting goes through the code setter, so null, non-digit or too-long
                    // clipboard text leaves the code unchanged; the popup closes either way.
                    code = getClipboardContent()
                    if (pastePopup != null) {
                        pastePopup!!.dismiss()
                    }
                }
                val popupWindow = PopupWindow(context)
                popupWindow.contentView = tv
                // A null background means only the TextView's rounded white drawable is visible.
                popupWindow.setBackgroundDrawable(null)
                popupWindow.showAsDropDown(this)
                pastePopup = popupWindow
            }
        }
        // Returns false even when the popup was shown.
        return handled
    }

    /**
     * Returns the first clip item coerced to text, or null if the service, the clip, its items or
     * the text is missing.
     */
    private fun getClipboardContent(): String? {
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE)
        if (cm != null) {
            val clipData = (cm as ClipboardManager).primaryClip
            if (clipData != null) {
                if (clipData.itemCount > 0) {
                    val item = clipData.getItemAt(0)
                    if (item != null) {
                        val text = item.coerceToText(context)
                        if (text != null) {
                            return text.toString()
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * 用户输入回调.
     */
    interface InputCallback {
        /**
         * 输入回调.
         *
         * @param code 返回结果, 为空时是 ""
         */
        fun onInputComplete(code: String)
    }

    fun notifyResult() {
        // Hides the keyboard only when every box is filled; the callback still fires on each call.
        if (result.length == codeLength) {
            inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
        }
        if (inputCallback != null) {
            // Passes "" rather than an empty builder's string when nothing is entered.
            val source = if (result.length == 0) "" else result.toString()
            inputCallback!!.onInputComplete(source)
        }
    }

    /**
     * The setter replaces the whole content and cannot clear it, since empty input is rejected;
     * with codeLength 6, "1234" fills boxes 0 to 3 and highlights box 4, while "1234567" is
     * ignored.
     */
    var code: String?
        get() = if (result.isNotEmpty()) result.toString() else ""
        set(code) {
            if (!code.isNullOrEmpty() && code.length <= codeLength && digitPattern.matcher(code).matches()) {
                result.delete(0, result.length)
                result.append(code)
                focusIndex = result.length
                notifyResult()
                invalidate()
            }
        }

    /**
     * Passes false as fullEditor, so edits reach result through the key events that BoxKeyListener
     * handles.
     */
    private inner class BoxInputConnection(targetView: View?) : BaseInputConnection(targetView, false) {
        override fun commitText(text: CharSequence, newCursorPosition: Int): Boolean {
            return super.commitText(text, newCursorPosition)
        }

        /**
         * A single-character backspace becomes a DEL down and up pair, so the key listener removes
         * the last digit; any other deletion goes to the base class.
         */
        override fun deleteSurroundingText(leftLength: Int, rightLength: Int): Boolean {
            return if (leftLength == 1 && rightLength == 0) {
                (sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL)))
            } else {
                super.deleteSurroundingText(leftLength, rightLength)
            }
        }
    }

    private inner class BoxKeyListener : OnKeyListener {
        override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
            // Any key event closes the paste popup.
            if (pastePopup != null) {
                pastePopup!!.dismiss()
            }
            if (KeyEvent.ACTION_DOWN == event.action) {
                // Down events with shift held are not consumed.
                if (event.isShiftPressed) return false
                if ((keyCode >= KeyEvent.KEYCODE_0) && (keyCode <= KeyEvent.KEYCODE_9)) {
                    if (result.length < codeLength) {
                        // Appends the digit's numeric value, e.g. KEYCODE_7 minus KEYCODE_0
                        // appends "7"; when all boxes are full, the key is still consumed but
                        // ignored.
                        result.append(keyCode - KeyEvent.KEYCODE_0)
                        focusIndex = result.length
                        notifyResult()
                        invalidate()
                    }
                    return true
                }
                // DEL on an empty result falls through and the event is not consumed.
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (!TextUtils.isEmpty(result)) {
                        result.deleteCharAt(result.length - 1)
                        focusIndex = if ((result.length == 0)) 0 else result.length
                        notifyResult()
                        invalidate()
                        return true
                    }
                }
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    //换行
                    notifyResult()
                    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
                    return true
                }
            } else if (KeyEvent.ACTION_MULTIPLE == event.action && keyCode == KeyEvent.KEYCODE_UNKNOWN) {
                //输入符号
                if ((null != event.characters) && (event.characters.isNotEmpty())) {
                    // Multi-character input replaces the whole content through the setter, and the
                    // event is consumed even if the setter rejects the text.
                    code = event.characters
                    return true
                }
            }
            // Key-up events and all other keys are left to other handlers.
            return false
        }
    }

    /**
     * Passing null removes the current callback.
     */
    fun setInputCallBack(callback: InputCallback?) {
        inputCallback = callback
    }

    companion object {
        /**
         * Compared against the box style attribute; only this value gives filled boxes.
         */
        private const val BOX_STYLE_FILL = 2
    }
}
