/*
 * Turns a location fix into the view model's geolocation, kept as latitude and longitude strings
 * for the barcode request.
 */
package hk

import android.location.Location
import com.aldania.core.features.moneymovement.MoneyMovementInConfirmFromRetailersFragment
import com.aldania.networkcorelib.connections.ecash.data.BarcodeRequest

/** Where the customer is: it goes with the deposit's barcode request. */
class LocationSuccessListener(private val fragment: MoneyMovementInConfirmFromRetailersFragment) : (Location?) -> Unit {
    override fun invoke(location: Location?) {
        // A null fix leaves any earlier geolocation in place.
        val place = location ?: return
        fragment.getViewModel().geolocation = BarcodeRequest.Geolocation(place.latitude.toString(), place.longitude.toString())
    }
}
