/*
 * Input field that regroups its text with separators as the user types, using one of five patterns
 * chosen by formatType from XML; -1 turns formatting off. notifyTextChanged records where each
 * edit happened. afterTextChanged2 uses that record to strip and re-insert the separators, then
 * puts the caret back. The right icon acts as a clear button, shown only while the field is
 * focused and non-empty.
 */
package com.aldania.baseuilib.extension

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.aldania.go2bank.R
import styleable.StyleableAttrs

class FormatEditTextWithClear @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : TextInputField(context, attrs),
    TextInputField.OnRightClickListener {
    /**
     * Start, removed length and inserted length of the latest edit; notifyTextChanged writes them
     * and afterTextChanged2 relies on them being current.
     */
    private var lastStart = 0
    private var lastCount = 0
    private var lastBefore = 0
    var formatType: Int = -1
    private var allowedChars: String? = null

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            StyleableAttrs.FormatEditTextWithClear, 0, 0
        )
        formatType = typedArray.getInt(0, -1)
        var multiple = typedArray.getBoolean(1, false)
        // An existing right drawable is kept, otherwise the clear icon is used; either way it
        // starts hidden.
        if (mRightDrawable == null) {
            mRightDrawable = ContextCompat.getDrawable(context, R.drawable.ic_edit_text_clear)
        }
        mIvRight.setImageDrawable(mRightDrawable)
        setRightIconVisible(false)
        typedArray.recycle()

        // Each format sets the length cap and the allowed characters. Formats 0, 1, 3 and 4 also
        // install a digits key listener, while 2 keeps the existing input type and accepts any
        // character.
        when(formatType) {
            0 -> {
                maxInputLength = 13
                allowedChars = "0123456789 "
                applyKeyListenerAndInputType()
            }
            1 -> {
                maxInputLength = 19
                allowedChars = "0123456789 "
                applyKeyListenerAndInputType()
            }
            2 -> {
                maxInputLength = 21
                allowedChars = null
            }
            3 -> {
                maxInputLength = 8
                allowedChars = "0123456789/"
                applyKeyListenerAndInputType()
            }
            4 -> {
                maxInputLength = 5
                allowedChars = "0123456789/"
                applyKeyListenerAndInputType()
            }
        }

        // Copied after the when, so an unknown formatType leaves the current maxInputLength as the
        // limit.
        inputMaxLength = maxInputLength

        // The multi-line flag is ORed into the current input type, so this must run after the
        // format has set its input type.
        when {
            multiple -> setInputType(originEditText.inputType or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
        }

        setSingleLine(!multiple)

        setRightClickListener(this)
    }

    override fun afterTextChanged2(s: Editable) {
        super.afterTextChanged2(s)

        // Returning here also skips the textAfterChangedListener call at the end of the method.
        if (-1 == formatType) {
            return
        }
        // isAdd is true when the edit ended before the end of the text. An edit at the end
        // reformats only when the new length lands on a separator slot or more than one character
        // was inserted.
        val isAdd = lastStart + lastCount < s.length
        val isDelete = !isAdd && shouldInsertSeparator(s.length)
        if (isAdd || isDelete || lastCount > 1) {
            val text = s.toString()
            val re =
                if (formatType == 3 || formatType == 4) {
                    text.replace("/", "")
                } else {
                    text.replace(" ", "")
                }
            val builder = StringBuilder()
            var i = 0
            var count = 0
            // p is the index the next character would take in the rebuilt text, plus 2, and a
            // separator follows any character whose p is a slot. Format 1 turns "123456" into
            // "1234 56"; format 3 turns "12345" into "12/34/5".
            while (i < re.length) {
                val item = re.substring(i, i + 1)
                builder.append(item)
                val p = i + 2 + count
                if (shouldInsertSeparator(p)) {
                    if (formatType != 3 && formatType != 4) {
                        builder.append(" ")
                    } else {
                        builder.append("/")
                    }
                    count++
                }
                i++
            }
            // The watcher is detached while the text is rewritten so the rewrite does not re-enter
            // this method; it is reattached only after the caret is set.
            originEditText.removeTextChangedListener(textWatcher)
            s.replace(0, s.length, builder)
            mEditTextView.setText(builder.toString())
            // For a single-character mid-text edit the caret follows that edit. Deleting one
            // character at start 5 (before 1, count 0) targets 5, moves back to 4 when 5 is a
            // separator slot, or is clamped to the text length. Pastes and edits at the end put
            // the caret at the end, capped at maxInputLength.
            if (isAdd && lastCount <= 1) {
                if (lastCount == 0) {
                    when {
                        shouldInsertSeparator(lastStart - lastBefore + 1) -> {
                            mEditTextView.setSelection(
                                if ((lastStart - lastBefore) > 0) (lastStart - lastBefore) else 0)
                        }
                        ((lastStart - lastBefore + 1) > builder.length) -> {
                            mEditTextView.setSelection(builder.length)
                        }
                        else -> {
                            mEditTextView.setSelection(lastStart - lastBefore + 1)
                        }
                    }
                } else {
                    if (shouldInsertSeparator(lastStart - lastBefore + lastCount)) {
                        if ((lastStart + lastCount - lastBefore + 1) < builder.length) {
                            mEditTextView.setSelection(lastStart + lastCount - lastBefore + 1)
                        } else {
                            mEditTextView.setSelection(builder.length)
                        }
                    } else {
                        mEditTextView.setSelection(lastStart + lastCount - lastBefore)
                    }
                }
            } else {
                if (builder.length <= maxInputLength) {
                    mEditTextView.setSelection(builder.length)
                } else {
                    mEditTextView.setSelection(maxInputLength)
                }
            }
            originEditText.addTextChangedListener(textWatcher)
        }

        val listener = textAfterChangedListener
        if (listener != null) listener.onTextAfterChanged(s)
    }

    override fun notifyFocusChange(focus: Boolean) {
        super.notifyFocusChange(focus)
        if (focus) {
            val text: Editable = originEditText.text
            setRightIconVisible(text.isNotEmpty())
        } else {
            setRightIconVisible(false)
        }
    }

    /**
     * The edit is recorded after the base handling and the icon update so afterTextChanged2 sees
     * this edit's values.
     */
    override fun notifyTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        super.notifyTextChanged(s, start, before, count)
        setRightIconVisible(s.isNotEmpty() && hasFocus())
        lastStart = start
        lastBefore = before
        lastCount = count
    }

    /**
     * Separator slots per format: 0 gives 4, 9, 14…; 1 gives every multiple of 5; 2 gives 7, 12,
     * 17…; 3 and 4 give 3, 6, 9…; any other format never inserts one.
     */
    fun shouldInsertSeparator(position: Int): Boolean {
        var flag = false
        when (formatType) {
            0 -> {
                flag =
                    position >= 4 && (position == 4 || (position + 1) % 5 == 0)
            }

            2 -> {
                flag = position > 6 && (position == 7 || (position - 2) % 5 == 0)
            }

            1 -> {
                flag = position % 5 == 0
            }

            3, 4 -> {
                flag = position >= 3 && (position == 3 || position % 3 == 0)
            }
        }
        return flag
    }

    /**
     * Formats 0 and 1 switch to the number input class and the others stay text; the digits key
     * listener is applied first, and only when allowedChars is non-empty.
     */
    fun applyKeyListenerAndInputType() {
        var inputType = InputType.TYPE_CLASS_TEXT
        if (formatType == 1 || formatType == 0) {
            inputType = InputType.TYPE_CLASS_NUMBER
        }

        if (!TextUtils.isEmpty(allowedChars)) {
            keyListener = DigitsKeyListener.getInstance(allowedChars!!)
        }

        super.setInputType(inputType)
    }

    override fun onRightClick() {
        mEditTextView.setText("")
    }

}
