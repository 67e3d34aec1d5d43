/*
 * Loads feature-control flags once from a JSON stream on a background coroutine and exposes them
 * as LiveData. Construction posts loading as true. Gson then parses the stream into
 * FeatureControlJson, each item becomes a FeatureControl keyed by its id, and the map is posted to
 * featureControls. If reading or parsing throws, a LoadFailure is posted to result instead and
 * featureControls is not posted. loading is posted as false after either path.
 */
package com.aldania.core.managers.featurecontrol.core

import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import cashback.CashbackResult
import com.google.gson.Gson
import com.aldania.core.managers.featurecontrol.core.model.FeatureControlStatus
import featurecontrol.FeatureControlSource
import featurecontrolmodel.FeatureControl
import java.io.InputStream
import java.io.InputStreamReader
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FeatureControlFromJsonStream constructor(val inputStream: InputStream) : FeatureControlSource {

    @Keep
    data class FeatureControlJson(val featureControls: List<FeatureControlItemJson>?)

    @Keep
    data class FeatureControlItemJson(val id: String, val controlStatus: FeatureControlStatus)

    class LoadFailure(e: Exception) : FeatureControlLoadResult.Failure()

    private val mutableFeatureControls = MutableLiveData<Map<String, FeatureControl>>()
    private val mutableLoading = MutableLiveData<Boolean>()

    val result = MutableLiveData<CashbackResult<FeatureControlLoadResult>>()

    override val featureControls = mutableFeatureControls

    override val loading = mutableLoading

    init {
        mutableLoading.postValue(true)

        CoroutineScope(Dispatchers.Default).launch {
            try {
                // use closes the reader and the stream under it, so this source reads the stream
                // exactly once.
                val json = InputStreamReader(inputStream).use { Gson().fromJson(it, FeatureControlJson::class.java) }

                val featureControls = HashMap<String, FeatureControl>()
                // A null document or a missing list gives an empty map rather than a failure; if
                // an id appears twice, the later item wins.
                json?.featureControls?.forEach { featureControl ->
                    featureControls[featureControl.id] = FeatureControl(
                            featureControl.id,
                            featureControl.controlStatus
                    )
                }

                mutableFeatureControls.postValue(featureControls)
            } catch (e: Exception) {
                result.postValue(CashbackResult(LoadFailure(e)))
            }
            // This sits outside the try, so loading clears after success and failure alike;
            // postValue is needed because this runs off the main thread.
            mutableLoading.postValue(false)
        }
    }

}
