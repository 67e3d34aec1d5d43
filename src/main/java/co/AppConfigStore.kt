package co

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.renmenia.core.config.AppConfig

/** The app's configuration (the gateway's address, the programme's versions and environment) for pages to bind. */
object AppConfigStore {
    val config: LiveData<AppConfig> = MutableLiveData(AppConfig.INSTANCE)
}
