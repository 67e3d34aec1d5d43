/*
 * Reads the bundled feature-control JSON asset with Gson and returns its feature list, or an empty
 * list on I/O failure.
 */
package com.renmenia.featurecontrol.data

import android.content.res.AssetManager
import com.google.gson.Gson
import com.renmenia.featurecontrol.domain.datasource.FeatureListDataSource
import com.renmenia.featurecontrol.domain.model.FeatureControlItem
import com.renmenia.featurecontrol.domain.model.FeatureControls
import java.io.IOException
import java.io.InputStreamReader

class AssetFeatureControlSource(
    private val gson: Gson, private val assetManager: AssetManager,
) : FeatureListDataSource {

    /**
     * Each call reopens and reparses the asset; nothing is cached between calls.
     */
    override fun getFeatureList(): List<FeatureControlItem> = try {
        val inputStream = assetManager.open(FEATURE_CONTROL_FILE_NAME)
        val inputStreamReader = InputStreamReader(inputStream)
        val featureControls: FeatureControls =
            inputStreamReader.use { gson.fromJson(it, FeatureControls::class.java) }
        featureControls.featureControls
    } catch (e: IOException) {
        emptyList()
    }

    companion object {
        private const val FEATURE_CONTROL_FILE_NAME = "FeatureControlLocal.json"
    }
}
