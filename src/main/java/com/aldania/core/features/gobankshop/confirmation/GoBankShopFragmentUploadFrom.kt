package com.aldania.core.features.gobankshop.confirmation

/** Where the card shop's confirmation page was reached from: the card's detail page, or a custom picture sent again. */
enum class GoBankShopFragmentUploadFrom {
    DETAIL,
    RESUBMIT,
}
