package listeners

import com.aldania.core.features.settings.personalinfo.PersonalInfoAddressQASFragment

/** An address row of the address check page checked or cleared: the row the select button reports. */
class AddressCheckListener(private val fragment: PersonalInfoAddressQASFragment) : (Int, Boolean) -> Unit {
    override fun invoke(position: Int, isChecked: Boolean) {
        if (isChecked) fragment.selectedIndex = position
        else if (fragment.selectedIndex == position) fragment.selectedIndex = -1
    }
}
