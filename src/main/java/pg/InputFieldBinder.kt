package pg

import androidx.lifecycle.MutableLiveData
import com.aldania.baseuilib.extension.TextInputField

/** Puts each text typed in a field into the page's model. */
object InputFieldBinder {
    fun bind(field: TextInputField, liveText: MutableLiveData<String>) = field.addTextWatcher(object : SimpleTextWatcher() {
        override fun onTextUpdated(text: String) {
            liveText.value = text
        }
    })
}
