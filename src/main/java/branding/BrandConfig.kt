package branding

import com.aldania.go2bank.R
import common.ContextProvider

/** The brand the app shows ([brandName]: its name in the page texts). */
class BrandConfig(val brandName: String)

/** The app's brand, from its resources. */
object BrandConfigProvider {
    @JvmStatic
    fun getConfig(): BrandConfig = BrandConfig(requireNotNull(ContextProvider.application).getString(R.string.brand_name))
}
