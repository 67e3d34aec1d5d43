/*
 * Formats a bank number as digits in groups of four separated by spaces while the user types. The
 * TextWatcher records the start, before and count of each change. onTextEdited uses these values
 * to decide whether to regroup and where to put the cursor afterwards. While it writes, it
 * detaches the watcher so that its own edit is not reformatted again. After every edit it runs the
 * inherited validation and flags the field when the length check fails.
 */
package com.renmenia.commonui.components

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet

class BankNumberFormEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FormEditText(context, attrs, defStyleAttr){

    private var lastStart = 0
    private var lastBefore = 0
    private var lastCount = 0

    override fun onTextEdited(editable: Editable?) {
        if(editable==null) return

        // A change that ends before the end of the text was made in the middle. Any such edit, an
        // insertion of more than one character, or reaching a length that is a multiple of five
        // triggers a regroup.
        val editedInMiddle = lastStart + lastCount < editable.length
        val shouldFormat = lastStart + lastCount < editable.length || (lastStart + lastCount >= editable.length && shouldInsertSpace(editable.length)) || lastCount > 1
        if(shouldFormat){
            // Regroup the digits in blocks of four separated by spaces
            val withoutSpace = editable.toString().replace(" ", "")
            var spaceAdded = 0
            val stringBuilder = StringBuilder()
            for (each: Int in withoutSpace.indices) {
                stringBuilder.append(withoutSpace.substring(each, each + 1))
                // Checks the slot after the next character, at each + 2 + spaceAdded. For
                // "12345678", the slot after index 3 is 5, so a space follows; after index 7 it is
                // 10, which gives "1234 5678 " with a trailing space.
                if (shouldInsertSpace(each + 2 + spaceAdded)) {
                    stringBuilder.append(" ")
                    spaceAdded ++
                }
            }

            // Without removing the watcher, both writes below would re-enter onTextEdited.
            binding.inputField.removeTextChangedListener(textWatcher)
            editable.replace(0, editable.length, stringBuilder)
            binding.inputField.setText(stringBuilder.toString())

            if(editedInMiddle && lastCount <=1){
                // A lastCount of 0 means a deletion. If the deletion point is a space slot (5, 10,
                // ...), the cursor steps back one; otherwise it stays at lastStart, clamped to the
                // new length.
                if(lastCount == 0){
                    if(shouldInsertSpace(lastStart)){
                        binding.inputField.setSelection(if(lastStart - 1 > 0) lastStart - 1 else 0)
                    }else{
                        binding.inputField.setSelection(if(lastStart > stringBuilder.length) stringBuilder.length else lastStart)
                    }
                }
                else{
                    // A single character typed mid-text puts the cursor after it, moving one
                    // further position when that lands on a space slot, capped at the text length.
                    if(shouldInsertSpace(lastStart - lastBefore + lastCount)){
                        binding.inputField.setSelection(if(lastStart + lastCount - lastBefore + 1 < stringBuilder.length) lastStart + lastCount - lastBefore + 1 else stringBuilder.length)
                    }else{
                        binding.inputField.setSelection(lastStart + lastCount - lastBefore)
                    }
                }
            }else{
                // Appends and multi-character edits put the cursor at the end, capped by
                // maxLength.
                binding.inputField.setSelection(if(stringBuilder.length <= maxLength) stringBuilder.length else maxLength)
            }
            binding.inputField.addTextChangedListener(textWatcher)
        }

        validateInput(text.toString())
        // The validation reads the text after any regroup, so the length check counts the inserted
        // spaces.
        if(!isLengthValid(text.toString())){
            updateLabel(false, tipsMessage, tipsMessage.isNotEmpty())
            updateBorderState(true)
        }
    }

    override fun addTextWatcher() {
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                lastStart = start
                lastBefore = before
                lastCount = count
            }
            override fun afterTextChanged(editable: Editable?) {
                if (editable == null) return
                onTextEdited(editable)
            }
        }
        binding.inputField.addTextChangedListener(watcher)
        textWatcher = watcher
    }

    private fun shouldInsertSpace(length: Int): Boolean {
        return length % 5 == 0
    }
}
