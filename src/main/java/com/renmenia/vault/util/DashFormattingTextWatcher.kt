package com.renmenia.vault.util

import android.text.Editable
import android.text.Selection
import android.text.TextWatcher

/**
 * Formats digits as 3-2-rest while typing, e.g. "123456789" becomes "123-45-6789" and "1234"
 * becomes "123-4".
 */
class DashFormattingTextWatcher : TextWatcher {
    private var selfChanging: Boolean = false
    private var dashDeletePending: Boolean = false
    private var dashPosition: Int = 0
    private var cursorAfterDash: Boolean = false

    @Synchronized
    override fun afterTextChanged(editable: Editable) {
        // Edits below fire this watcher again; the flag makes those nested calls do nothing.
        if (!this.selfChanging) {
            this.selfChanging = true
            // a dash was deleted: also delete the char next to it
            if (this.dashDeletePending && this.dashPosition > 0) {
                // if the cursor was right after the dash when it was deleted,
                // then it needs to be removed the char before
                if (this.cursorAfterDash) {
                    // The dash position was recorded before the edit, so it is checked against the
                    // current length first.
                    if ((this.dashPosition - 1) < editable.length) {
                        editable.delete(this.dashPosition - 1, this.dashPosition)
                    }
                // if not, then a character immediately after dash must be deleted
                } else if (this.dashPosition < editable.length) {
                    editable.delete(this.dashPosition, this.dashPosition + 1)
                }
            }
            val len = editable.length
            // Only lengths 4 to 11, dashes included, are reformatted; shorter or longer text is
            // left as typed.
            if (len in 4..11) {
                // Kept so the text can be put back unchanged if a non-digit is found.
                val sourcePart = editable.subSequence(0, len)
                // clear all the dash in the source so that they do not hinder
                var index = 0
                while (index < editable.length) {
                    if (editable[index] == '-') {
                        editable.delete(index, index + 1)
                        // No index advance here: the deletion shifts the next character into this
                        // position.
                        continue
                    }
                    index++
                }
                var copyCount = 0
                var dashCount = 0
                // Length of the text after all dashes were removed.
                val len = editable.length
                val indexes = IntArray(3) { 0 }
                // if if there is at least one non-number character in editable, then restore original editable
                // otherwise, insert dash to indexes from indexes
                run exit@{
                    for (index in 0 until len) {
                        val symbol = editable[index]
                        if (symbol in '0'..'9') {
                            // Dashes go before the 4th and 6th digit, at positions in the
                            // dash-free text.
                            if (copyCount == 3 || copyCount == 5) {
                                indexes[dashCount++] = index
                            }
                            copyCount++
                        } else if (symbol != '-') {
                            editable.replace(0, len, sourcePart)
                            return@exit
                        }
                    }
                    for (index in 0 until dashCount) {
                        // Each earlier insert shifts later positions by one, so index is added: 3
                        // and 5 become 3 and 6.
                        editable.replace(
                            indexes[index] + index,
                            indexes[index] + index,
                            "-"
                        )
                    }
                    // if after add dash at end of editable appear some dash, then delete him
                    for (index in editable.length downTo 1) {
                        if (editable[index - 1] != '-') {
                            break
                        }
                        editable.delete(index - 1, index)
                    }
                }
            }
            this.selfChanging = false
        }
    }

    /**
     * Records a single-character dash deletion so afterTextChanged can also remove the
     * neighbouring character.
     */
    override fun beforeTextChanged(edit: CharSequence, start: Int, count: Int, after: Int) {
        if (!this.selfChanging) {
            val cursorStart = Selection.getSelectionStart(edit)
            val cursorEnd = Selection.getSelectionEnd(edit)

            // if delete char that next to dash but at same time the cursor will jump on char after dash,
            // then that char will be mixed up in their selection.
            // thus, selection is empty when lenght of edit is more than 1,
            // and 1 character is removed,
            // and an empty value is added in its place,
            // and the character being deleted is a dash,
            // and cursor selection is empty.
            // in this case, a marker is added indicating that you need to delete this character after the edit has finished,
            // rather than selection of the previous character from cursor
            // that can be automatically removed with the following dash
            if (edit.length > 1 && count==1 && after==0 && edit[start]=='-' && cursorStart==cursorEnd) {
                this.dashDeletePending = true
                this.dashPosition = start
                // True for a backspace (cursor just after the dash), false for a forward delete.
                this.cursorAfterDash = cursorStart == (start + 1)
            } else {
                this.dashDeletePending = false
            }
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
}
