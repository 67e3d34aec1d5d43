/*
 * Lists the trusted devices held by a SecuritySettingsViewModel, one row per device with its name
 * and a control that asks the view model to remove that device by its id.
 */
package trusteddevices

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldania.go2bank.R
import securitysettings.SecuritySettingsViewModel

/** The customer's trusted devices by name; each row's Remove takes the device off the list. */
class TrustedDevicesAdapter(private val viewModel: SecuritySettingsViewModel) : RecyclerView.Adapter<TrustedDevicesAdapter.DeviceHolder>() {

    class DeviceHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.trusted_device_name)
        val remove: View = view.findViewById(R.id.trusted_device_remove)
    }

    /**
     * Read anew on each access, so the row count and bound rows follow the view model's current
     * token list; a missing list reads as empty.
     */
    private val devices get() = viewModel.deviceTokens?.devicetokens.orEmpty()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        DeviceHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_trusted_device, parent, false))

    override fun onBindViewHolder(holder: DeviceHolder, position: Int) {
        val device = devices[position]
        holder.name.text = device.devicename
        holder.remove.setOnClickListener { viewModel.removeDevice(device.deviceid) }
    }

    override fun getItemCount(): Int = devices.size
}
