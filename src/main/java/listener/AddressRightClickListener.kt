package listener

import com.aldania.baseuilib.extension.TextInputField
import databinding.EditAddressLayoutBinding

/** The address line's right icon: clears the address line to write it anew. */
class AddressRightClickListener(private val binding: EditAddressLayoutBinding?) : TextInputField.OnRightClickListener {
    override fun onRightClick() {
        binding?.edtAddress?.setText("")
    }
}
