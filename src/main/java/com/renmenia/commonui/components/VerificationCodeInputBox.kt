/*
 * Draws a row of codeLength rounded boxes and collects a digit-only code in the shared
 * StringBuilder result. Each digit, or a dot when masking, is shown centered in its box.
 * Construction runs readAttributes before initPaints, because the paints are built from the
 * colors, widths and boxStyle that the attributes set. Hardware keys and soft-keyboard input,
 * through CodeInputConnection, both end in CodeKeyListener, while setCode replaces the whole code
 * at once. Every change updates cursorPosition, calls dispatchCodeChanged to notify the listener,
 * and invalidates so onDraw redraws with the focused box at the cursor.
 */
package com.renmenia.commonui.components

import android.content.Context
import android.content.ClipboardManager
import android.content.res.TypedArray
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
import android.view.accessibility.AccessibilityManager
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView

import com.renmenia.commonui.ext.setAccessibilityClassName
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.greendotmobilesdk.StyleableRes

import java.util.regex.Pattern

import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

/**
 * A custom view for entering verification codes, drawn as a row of boxes.
 * The number of boxes is set by codeLength. The entered digits are kept in a StringBuilder.
 * Listeners can be set using setInputCallBack().
 * Supported key input: digits.
 */
class VerificationCodeInputBox(context: Context, attrs: AttributeSet?): android.view.View(context, attrs) {
	private var textSize = .0f
	private var textColor = 0
	private var textStyle = Typeface.BOLD

	/**
	 * Responsible for paint of box's body
	 */
	private lateinit var backgroundPaint : Paint
	private var backgroundColor = 0
	/**
	 * Defaults to backgroundColor when the attribute is absent. It is applied through
	 * backgroundFocusPaint to the box at the cursor only.
	 */
	private var focusedBackgroundColor = 0

	private lateinit var strokePaint : Paint
	private var strokeColor = 0
	private var focusedStrokeColor = 0

	/**
	 * Responsible for paint of the highlight drawn around the focused box
	 */
	private lateinit var highlightStrokePaint : Paint
	private lateinit var textPaint : Paint
	private lateinit var backgroundFocusPaint : Paint
	private var highlightColor = 0

	private var errorColor = 0

	private var strokeWidth = .0f
	private var focusedStrokeWidth = .0f
	private var boxWidth = .0f
	/**
	 * Read from the boxStrokeWidth attribute. It sets strokePaint's border width and adds to the
	 * measured size, but does not move the boxes in onDraw.
	 */
	private var highlightStrokeWidthBase = .0f
	/**
	 * In onDraw, half of this width insets each box inside its highlight outline. The full width
	 * is added to the measured size.
	 */
	private var highlightStrokeWidth = .0f
	private var boxHeight = .0f
	private var boxSpacing = .0f
	private var cornerRadius = .0f
	/**
	 * Defaults to 6. It caps the length of result and sets how many boxes are drawn and measured.
	 */
	private var codeLength = 0
	private var maskInput = false

	/**
	 * The position of the cursor. Cursor moves to right as digits are added, starting from 0.
	 */
	private var cursorPosition = 0

	/**
	 * A value of 2 gives filled box bodies, and any other value draws them as outlines. initPaints
	 * reads it once, so changing it later does not restyle the paints.
	 */
	var boxStyle = 2

	lateinit var inputMethodManager : InputMethodManager
	/**
	 * Holds only digits, at most codeLength of them. Both CodeKeyListener and setCode check this
	 * before adding to it.
	 */
	lateinit var result: StringBuilder

	private var inputCallback: OnCodeCompleteListener? = null

	/**
	 * Returning true tells the input method framework that this plain View accepts text, so a soft
	 * keyboard can attach to it.
	 */
	override fun onCheckIsTextEditor(): Boolean {
		return true
	}

	/**
	 * Whether a long press shows the paste popup
	 */
	private var showPasteOnLongPress : Boolean = false

	/**
	 * Created on the first long press that shows it, then reused. It is dismissed on key input, on
	 * focus loss and on window focus loss.
	 */
	private var pastePopup: PopupWindow? = null
	/**
	 * Reads the styled attributes and sets up the paints.
	 */
	init {
		// Order matters: initPaints reads textColor, boxStyle, strokeColor and the widths that
		// readAttributes stores.
		readAttributes(attrs)
		initPaints()
	}

	private fun readAttributes(attrs:AttributeSet?) {
		// All key input, including the key events the input connection produces, is handled by
		// CodeKeyListener.
		this.setOnKeyListener(CodeKeyListener())
		isFocusable = true
		isFocusableInTouchMode = true
		val typedArray: TypedArray =
			context.obtainStyledAttributes(attrs, StyleableRes.PasswordInputBox)

		// setting default attributes
		// set the text size to be 36dp by default
		this.textSize = typedArray.getDimension(
			StyleableRes.PasswordInputBox_textSize,
			this.resources.displayMetrics.density * 36f
		)
		this.textColor =
			typedArray.getColor(StyleableRes.PasswordInputBox_textColor, Color.BLACK)
		this.textStyle =
			typedArray.getInt(StyleableRes.PasswordInputBox_textStyle, Typeface.BOLD)
		this.backgroundColor = typedArray.getColor(StyleableRes.PasswordInputBox_backgroundColor, -1)
		this.focusedBackgroundColor = typedArray.getColor(StyleableRes.PasswordInputBox_focusedBackgroundColor, this.backgroundColor)
		this.highlightStrokeWidthBase =
			typedArray.getDimension(StyleableRes.PasswordInputBox_boxStrokeWidth, 0f)
		this.highlightStrokeWidth =
			typedArray.getDimension(StyleableRes.PasswordInputBox_highlightWidth, 0f)
		this.highlightStrokeWidth =
			typedArray.getDimension(StyleableRes.PasswordInputBox_highlightStrokeWidth, 4f)
		this.strokeColor =
			typedArray.getColor(StyleableRes.PasswordInputBox_strokeColor, 0)
		this.focusedStrokeColor =
			typedArray.getColor(StyleableRes.PasswordInputBox_focusedStrokeColor, 0)
		this.highlightColor =
			typedArray.getColor(StyleableRes.PasswordInputBox_highlightColor, 0)
		this.errorColor =
			typedArray.getColor(StyleableRes.PasswordInputBox_errorColor, -0x10000)
		this.boxWidth = typedArray.getDimension(
			StyleableRes.PasswordInputBox_boxWidth,
			dpToPx(38f)
		)
		this.boxHeight = typedArray.getDimension(
			StyleableRes.PasswordInputBox_boxHeight,
			dpToPx(52f)
		)
		this.boxSpacing = typedArray.getDimension(
			StyleableRes.PasswordInputBox_boxSpacing,
			dpToPx(5f)
		)
		this.codeLength =
			typedArray.getInteger(StyleableRes.PasswordInputBox_codeLength, 6)
		this.maskInput =
			typedArray.getBoolean(StyleableRes.PasswordInputBox_maskInput, false)
		this.strokeWidth = typedArray.getDimension(
			StyleableRes.PasswordInputBox_strokeWidth,
			dpToPx(1f)
		)
		this.focusedStrokeWidth = typedArray.getDimension(
			StyleableRes.PasswordInputBox_focusedStrokeWidth,
			dpToPx(1f)
		)
		this.cornerRadius = typedArray.getDimension(StyleableRes.PasswordInputBox_cornerRadius, dpToPx(3f))
		this.boxStyle =
			typedArray.getInt(StyleableRes.PasswordInputBox_boxStyle, 2)
		showPasteOnLongPress =
			typedArray.getBoolean(StyleableRes.PasswordInputBox_showPasteOnLongPress, false)
		typedArray.recycle()
	}

	/**
	 * Creates the paints and the input method manager and sets up focus and accessibility.
	 */
	private fun initPaints() {

		//initialize a result string
		result = StringBuilder()
		//initialize the inputMethodManager
		inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
		// The style set here is replaced by FILL in onDraw before any digit or dot is drawn.
		textPaint = Paint()
		textPaint.color = textColor
		textPaint.textSize = textSize
		textPaint.typeface = Typeface.defaultFromStyle(textStyle)
		textPaint.style = Paint.Style.STROKE
		textPaint.isAntiAlias = true
		//FILL --> Background FILL Color; STROKE -> border stroke color
		backgroundPaint = Paint()
		backgroundPaint.style =
			if (boxStyle == 2) Paint.Style.FILL else Paint.Style.STROKE
		backgroundPaint.isAntiAlias = true

		backgroundFocusPaint = Paint()
		backgroundFocusPaint.style =
			if (boxStyle == 2) Paint.Style.FILL else Paint.Style.STROKE

		strokePaint = Paint()
		strokePaint.style = Paint.Style.STROKE
		strokePaint.isAntiAlias = true
		strokePaint.color = strokeColor
		// The border uses highlightStrokeWidthBase. strokeWidth and focusedStrokeWidth only set
		// backgroundPaint's width and the box offsets.
		strokePaint.strokeWidth = highlightStrokeWidthBase
		strokePaint.strokeCap = Paint.Cap.ROUND
		strokePaint.strokeJoin = Paint.Join.ROUND
		highlightStrokePaint = Paint()
		highlightStrokePaint.style = Paint.Style.STROKE
		highlightStrokePaint.isAntiAlias = true
		highlightStrokePaint.color = highlightColor
		highlightStrokePaint.strokeWidth = highlightStrokeWidth
		highlightStrokePaint.strokeCap = Paint.Cap.ROUND
		highlightStrokePaint.strokeJoin = Paint.Join.ROUND

		val errorPaint = Paint()
		errorPaint.style = Paint.Style.STROKE
		errorPaint.isAntiAlias = true
		errorPaint.color = errorColor
		errorPaint.strokeWidth = 0.0f
		errorPaint.strokeCap = Paint.Cap.ROUND
		errorPaint.strokeJoin = Paint.Join.ROUND
		backgroundFocusPaint.isAntiAlias = true
		this.isLongClickable = true
		this.isFocusable = true
		this.isFocusableInTouchMode = true
		this.isClickable = true

		setAccessibilityClassName(EditText::class.java.name)

		val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
		// With touch exploration on, the view does not take focus on creation. A click then
		// focuses it and shows the keyboard instead.
		if (!accessibilityManager.isTouchExplorationEnabled) requestFocus()
		else setOnClickListener {
			// prompt the keyboard for digits input
			requestFocus()
			inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_FORCED)
		}

	}

	/**
	 * Builds a white rounded paste button inside a PopupWindow. Tapping it hands the clipboard
	 * text to setCode, which ignores anything other than a short enough digit string, then closes
	 * the popup.
	 */
	fun createPastePopup(): PopupWindow {
		val pastePopupCornerRadius = dpToPx(6f)
		val pop = GradientDrawable()
		pop.setColor(Color.WHITE)
		pop.cornerRadius = pastePopupCornerRadius

		val pasteBtn = TextView(this.context)
		pasteBtn.text = pasteBtn.context.getString(StringRes.paste)
		pasteBtn.setTextColor(Color.BLACK)
		val padding = dpToPx(10f).toInt()
		pasteBtn.setPadding(padding, padding, padding, padding)

		pasteBtn.background = pop
		pasteBtn.translationZ = 8f
		pasteBtn.setOnClickListener {
			// paste the clipboard content as the code
			setCode(getClipboardContent())
			pastePopup?.dismiss()
		}

		val window = PopupWindow(this.context)
		window.contentView = pasteBtn
		// With the window background cleared, the button's rounded GradientDrawable is the only
		// visible background.
		window.setBackgroundDrawable(null)

		return window
	}

	/**
	 * The entered code, or an empty string when nothing has been entered.
	 */
	val code: String
		get() = if (result.length > 0) result.toString() else ""

	override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
		// Requests a number keyboard with a Done action. The base connection reports Done as an
		// Enter key, which CodeKeyListener handles.
		outAttrs.inputType = InputType.TYPE_CLASS_NUMBER
		outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE
		return CodeInputConnection(this)
	}

	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)

		//draw different type of squares depending on whether the cursor index and the square index matches
		for (i in 0 until codeLength) {
			// Each box starts at edgeStroke/2 + i*(boxWidth+boxSpacing). The outer rect carries
			// the highlight, and the inner one is inset by half the highlight width. At density 2
			// with defaults (boxWidth 76.5, spacing 10.5, edgeStroke 2.5, highlight 4), box 1's
			// outer left is 1.25 + 87 = 88.25 and its inner left is 90.25.
			val strokeCornerOffset:Float =  highlightStrokeWidth / 2f
			val edgeStroke = max(focusedStrokeWidth, strokeWidth)
			val currentBox = RectF(
					edgeStroke / 2 + i * boxWidth + i * boxSpacing + strokeCornerOffset,
					edgeStroke / 2 + strokeCornerOffset + strokeCornerOffset,
					i * boxWidth + edgeStroke / 2 + boxWidth + i * boxSpacing - strokeCornerOffset,
					boxHeight - strokeCornerOffset
			)


			val outerCurrentBox = RectF(
				edgeStroke / 2 + i * boxWidth + i * boxSpacing ,
				edgeStroke / 2 + strokeCornerOffset,
				i * boxWidth + edgeStroke / 2 + boxWidth + i * boxSpacing ,
				boxHeight
			)
			// Only the box whose index equals cursorPosition gets the focused colors. Once the
			// code is full, cursorPosition equals codeLength, so no box is highlighted.
			if (i == cursorPosition) {
				backgroundPaint.strokeWidth = focusedStrokeWidth
				backgroundFocusPaint.color = focusedBackgroundColor
				highlightStrokePaint.color = highlightColor
				strokePaint.color= focusedStrokeColor
				canvas.drawRoundRect(outerCurrentBox, cornerRadius, cornerRadius, highlightStrokePaint)
				canvas.drawRoundRect(
					currentBox,
					cornerRadius,
					cornerRadius,
					backgroundFocusPaint
				)
				canvas.drawRoundRect(
					currentBox,
					cornerRadius,
					cornerRadius,
					strokePaint
				);

			} else {
				backgroundPaint.strokeWidth = strokeWidth
				backgroundPaint.color = backgroundColor
				strokePaint.color = strokeColor
				// The paints are shared by all boxes, so each branch sets its colors again. A
				// transparent highlight keeps unfocused boxes free of the outline.
				highlightStrokePaint.color = Color.TRANSPARENT
				canvas.drawRoundRect(outerCurrentBox, cornerRadius, cornerRadius, highlightStrokePaint)
				canvas.drawRoundRect(currentBox, cornerRadius, cornerRadius, backgroundPaint)
				canvas.drawRoundRect(currentBox, cornerRadius, cornerRadius, strokePaint)

			}
		}

		//draw the text on each square
		val len = result.length
		//the size of the mask will be the smaller size of the radius of x and radius of y
		for (i in 0 until len) {
			// Masked entries are drawn as a filled circle of radius textSize / 2 near the box
			// center, so the digit itself never reaches the canvas.
			if (maskInput) {
				//if set maskInput == true
				//draw a dot to replace digits
				val size = min(textSize / 2f, textSize / 2f)
				textPaint.style = Paint.Style.FILL
				canvas.drawCircle(
					i * boxWidth + boxWidth / 2 + i * boxSpacing + strokeWidth / 2,
					boxHeight / 2 + strokeWidth / 2,
					size,
					textPaint
				)
			} else {
				//otherwise, draw the text as normal
				val textString = result[i].toString()
				textPaint.style = Paint.Style.FILL
				// Subtracting half the measured width from the box center centers the glyph
				// horizontally. The font height comes from a fresh paint at the same text size.
				val digitOffsetX: Float = textPaint.measureText(textString)
				//move the baseline down by 4/15 of the font height so the digit sits centered in the box
				val renderFont = Paint()
				renderFont.textSize = textSize
				val font: Paint.FontMetrics = renderFont.getFontMetrics()

				val point = ceil(font.descent - font.ascent)
				canvas.drawText(
					textString,
					i * boxWidth + boxWidth / 2 - digitOffsetX / 2 + i * boxSpacing + strokeWidth / 2,
					boxHeight / 2 + point * 4 / 15 + strokeWidth / 2,
					textPaint
				)
			}
		}
	}

	override fun onFocusChanged(hasFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
		if (!hasFocus) {
			pastePopup?.dismiss()
		}
		super.onFocusChanged(hasFocus, direction, previouslyFocusedRect)
	}

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec)
		var width = measuredWidth
		var height = measuredHeight

		val edgeStroke = max(focusedStrokeWidth, strokeWidth)
		// The width counts all boxes, the gaps between them, the widest edge stroke and both
		// highlight widths. At density 2 with defaults (6 boxes of 76.5, spacing 10.5, edgeStroke
		// 2.5, highlights 0 and 4) that is 459 + 52.5 + 2.5 + 4 = 518.
		val desiredWidth = boxWidth * codeLength + boxSpacing * (codeLength - 1) + edgeStroke + highlightStrokeWidthBase + highlightStrokeWidth
		val desiredHeight = boxHeight + edgeStroke + highlightStrokeWidthBase + highlightStrokeWidth

		if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
			// One pixel is added before truncating so rounding down does not clip the last box.
			// The parent's limit still caps the result.
			width = min((desiredWidth + 1).toInt(), MeasureSpec.getSize(widthMeasureSpec))
		}
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
			height = (desiredHeight + 1).toInt()
		}
		// When the view is narrower than needed, boxWidth itself is rewritten so all boxes fit.
		// For a 400 px limit in the example above it becomes (400 - 2.5 - 52.5) / 6 = 57.5. The
		// smaller value stays in the field for later draws and measures.
		if (width < desiredWidth) {
			boxWidth = (width - edgeStroke - (codeLength - 1) * boxSpacing) / codeLength
		}
		// Height is never set below the desired height, even under an EXACTLY spec.
		if (height < desiredHeight) {
			height = desiredHeight.toInt() + 1
		}
		setMeasuredDimension(width, height)
	}

	override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
		super.onWindowFocusChanged(hasWindowFocus)
		if (!hasWindowFocus) {
			inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
			pastePopup?.dismiss()
		}
	}

	/**
	 * Focuses the view and forces the soft keyboard open. The base performClick then also runs any
	 * click listener, such as the touch-exploration one.
	 */
	override fun performClick(): Boolean {
		requestFocus()
		inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_FORCED)
		return super.performClick()
	}

	override fun performLongClick(): Boolean {
		val result = super.performLongClick()
		// The popup appears only when the attribute enables it and no long-click listener consumed
		// the press. The super result is returned either way.
		if (!showPasteOnLongPress || result) return result
		performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
		if (pastePopup == null) pastePopup = createPastePopup()
		if (pastePopup?.isShowing == false) pastePopup?.showAsDropDown(this)

		return result
	}

	/**
	 * Returns null when there is no clipboard service, no primary clip or an empty clip. Otherwise
	 * it returns the first item coerced to text.
	 */
	private fun getClipboardContent(): String? {
		return (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?)
				?.primaryClip?.takeIf {
					it.itemCount > 0
				}?.getItemAt(0)?.coerceToText(context)?.toString()
	}

	fun setCode(code: String?) {
		// Replaces the whole code only for a non-empty digit string no longer than codeLength, and
		// moves the cursor past its end. For codeLength 6, 12345 is taken with cursor 5, while
		// 1234567 or 12a change nothing and notify no one.
		if (!code.isNullOrEmpty() && code.length <= codeLength && digitPattern.matcher(code).matches()) {
			result.delete(0, result.length)
			result.append(code)
			cursorPosition = result.length
			dispatchCodeChanged()
			invalidate()
		}
	}

	/**
	 * Runs after every change, including deletions and Enter, so onCodeComplete fires whether or
	 * not the code is full. The keyboard is hidden only when the length reaches codeLength.
	 */
	private fun dispatchCodeChanged() {
		val length = result.length
		if (length == codeLength) {
			inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
		}
		if (inputCallback != null) {
			if (result.length != 0) {
				result.toString()
			}
			inputCallback?.onCodeComplete()
		}
	}

	private fun dpToPx(dp: Float): Float {
		val density: Float = this.context.getResources().displayMetrics.density
		// Adds half a pixel so a later toInt rounds to the nearest pixel. At density 2, 38dp
		// becomes 76.5, and the popup's 10dp padding becomes 20 after truncation.
		return dp * density + 0.5f
	}

	fun setInputCallBack(callBack: OnCodeCompleteListener?) {
		inputCallback = callBack
	}

	/**
	 * Matches zero or more digits.
	 */
	private val digitPattern = Pattern.compile("^[\\d]*$")

	/**
	 * The false argument makes this a non-full editor. Text the keyboard commits is turned into
	 * key events sent to the view, so single digits arrive as key presses and longer text as one
	 * ACTION_MULTIPLE event.
	 */
	private class CodeInputConnection(targetView: View) :
			BaseInputConnection(targetView, false) {

		// The digits live in result, not in this connection's buffer, so a deletion only changes
		// the code when it reaches CodeKeyListener as a key.
		override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
			// a single-character deletion is sent as a backspace key press
			return if (beforeLength == 1 && afterLength == 0) {
				sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
						&& sendKeyEvent(
						KeyEvent(
								KeyEvent.ACTION_UP,
								KeyEvent.KEYCODE_DEL
						)
				)
			} else {
				super.deleteSurroundingText(beforeLength, afterLength)
			}
		}

		override fun commitText(text: CharSequence, newCursorPosition: Int): Boolean {
			return super.commitText(text, newCursorPosition)
		}
	}

	private inner class CodeKeyListener : OnKeyListener {
		override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
			pastePopup?.dismiss()
			if (event.action == KeyEvent.ACTION_DOWN) {
				if (event.isShiftPressed) { //add chars
					return false // do not allow upper chars to input
				} else if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
					//only consider one digit keypress at a time
					if (result.length < codeLength) {
						// Subtracting KEYCODE_0 from the key code gives the digit, which is
						// appended as an Int, so KEYCODE_7 adds 7. A digit pressed when the code
						// is full is still consumed and dropped.
						result.append(keyCode - KeyEvent.KEYCODE_0)
						cursorPosition = result.length
						dispatchCodeChanged()
						invalidate()
					}
					return true
				} else if (keyCode == KeyEvent.KEYCODE_DEL) { //delete char
					// Delete on an empty code falls through and returns false, leaving the key to
					// other handlers.
					if (!TextUtils.isEmpty(result)) {
						result.deleteCharAt(result.length - 1)
						cursorPosition = if (result.length != 0) result.length else 0
						dispatchCodeChanged()
						invalidate()

						return true
					}
				} else if (keyCode == KeyEvent.KEYCODE_ENTER) {
					// Enter notifies the listener even when the code is incomplete, then closes
					// the keyboard.
					dispatchCodeChanged()
					inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
					return true
				}
			} else if (KeyEvent.ACTION_MULTIPLE == event.action && keyCode == KeyEvent.KEYCODE_UNKNOWN) {
				// Multi-character text goes through setCode, which replaces the code rather than
				// appending. The event is consumed even when setCode rejects the text.
				val characters = event.characters
				if (characters != null && characters.isNotEmpty()) {
					setCode(event.characters)
					return true
				}
			}
			return false
		}
	}

	/**
	 * onCodeComplete carries no value, so implementations read code to get the entered digits and
	 * check its length.
	 */
	interface OnCodeCompleteListener {
		fun onCodeComplete()
	}
}
