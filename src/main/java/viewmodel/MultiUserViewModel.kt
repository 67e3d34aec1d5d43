package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cashback.CashbackResult

/**
 * The ID verification's state the camera page hands back to the ID pictures page (the activity's
 * model): [pictureResult] the file of the picture taken, [isFrontSide] which side of the ID it shows.
 */
class MultiUserViewModel : ViewModel() {
    val pictureResult = MutableLiveData<CashbackResult<String>>()
    var isFrontSide = false

    /** The pictures taken, as the ID pictures page watches them. */
    val userLiveData get() = pictureResult
}
