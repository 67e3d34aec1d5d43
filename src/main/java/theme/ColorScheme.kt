package theme

/** The colour scheme of the app's theme (light or dark). */
enum class ColorScheme { Light, Dark }

/** The scheme shown now; never empty (light until another is chosen). */
class SchemeState : androidx.lifecycle.MutableLiveData<ColorScheme>(ColorScheme.Light) {
    override fun getValue(): ColorScheme = super.getValue() ?: ColorScheme.Light
}
