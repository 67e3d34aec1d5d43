package tj

import com.aldania.core.features.gobankshop.model.GoBankShopModel

/** The card shop upload page's texts follow its [item]. */
class CblService(val item: GoBankShopModel.Item)
