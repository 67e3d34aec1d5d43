package hk

import android.location.Location
import com.aldania.core.features.moneymovement.MoneyMovementInConfirmFromRetailersFragment

/** Where the customer is, on a system that grants the place without asking: as [LocationSuccessListener]. */
class LocationFallbackListener(private val fragment: MoneyMovementInConfirmFromRetailersFragment) : (Location?) -> Unit {
    override fun invoke(location: Location?) = LocationSuccessListener(fragment).invoke(location)
}
