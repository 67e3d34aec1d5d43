package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import theme.ThemeManager
import theme.ThemeProvider

/**
 * The theme viewer's data: the loaded theme whose id is [themeId], again each time the themes are
 * (re)loaded; null when no loaded theme has that id.
 */
class RewardsProductInfoViewModel(private val themeId: String) : ViewModel() {
    val themeData: LiveData<ThemeProvider?> = MediatorLiveData<ThemeProvider?>().apply {
        addSource(ThemeManager.themeList) { themes -> value = themes?.firstOrNull { it.id == themeId } }
    }
}
