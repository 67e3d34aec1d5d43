/*
 * Keeps the icon adapter's selected position in step with the add page's gallery, so the adapter
 * can draw the chosen icon as selected.
 */
package fragments

import android.view.View
import android.widget.AdapterView
import adapter.VaultIconAdapter
import com.aldania.vault.ui.AddVaultFragment

/** The add page's gallery: the icon chosen shows selected. */
class IconSelectionListener(private val fragment: AddVaultFragment, private val adapter: VaultIconAdapter) :
    AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        adapter.selectedPosition = position
    }

    /**
     * Clearing the selection leaves the adapter's last position as it was.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
