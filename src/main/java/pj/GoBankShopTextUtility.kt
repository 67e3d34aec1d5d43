package pj

import com.aldania.core.features.gobankshop.model.GoBankShopModel

/** The card shop detail page's texts follow its [item]. */
class GoBankShopTextUtility(val item: GoBankShopModel.Item)
