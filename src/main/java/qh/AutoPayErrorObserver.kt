package qh

import android.widget.Toast
import androidx.lifecycle.Observer
import com.aldania.go2bank.R
import com.aldania.networkcorelib.gateway.GatewayResponse
import common.ContextProvider

/** A refused auto-pay call ([page] 1: the add page): the gateway's message, else the generic one, as a toast. */
class AutoPayErrorObserver(private val page: Int) : Observer<GatewayResponse> {
    override fun onChanged(value: GatewayResponse) {
        val context = ContextProvider.application ?: return
        val message = value.errors?.firstOrNull()?.message ?: context.getString(R.string.generic_error_msg)
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }
}
