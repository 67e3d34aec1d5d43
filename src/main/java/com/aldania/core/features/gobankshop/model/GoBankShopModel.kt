/*
 * Wraps one shop card option together with its order state, for the landing and detail screens.
 * Item chooses the title string resource from the card type, whether an order is running and free
 * eligibility. It picks the image source by trying the approved image, a locally set imagePath and
 * the order thumbnail in that order. It also reports the order image's status. The fixed
 * initialCardType drives every branch, while imagePath is set after construction.
 */
package com.aldania.core.features.gobankshop.model

import android.os.Parcelable
import androidx.annotation.StringRes
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.customcardshop.data.ShopResponse
import kotlinx.parcelize.Parcelize
import cardimage.CardImageSource

class GoBankShopModel {

    @Parcelize
    data class Item(
        val cardType: ShopResponse.Info.CardOption.Type,
        val cardOption: ShopResponse.Info.CardOption,
        val approvedImage: String?,
        val orders: ShopResponse.Info.Orders?,
        val isPhysicalCardIssued: Boolean?,
    ) : Parcelable {

        /**
         * Copied once from the constructor, so every branch in this class keys off the type the
         * item was created with.
         */
        val initialCardType: ShopResponse.Info.CardOption.Type = cardType
        var imagePath: String = ""

        /**
         * The picture the detail page shows: a custom card's is the one chosen (a file under the
         * app's files, IMAGE_BY_URI_KEY), a standard card's is the basic card's drawable.
         */
        val imageType: rj.CardImageSource
            @JvmName("imageTypeValue") get() = if (initialCardType == ShopResponse.Info.CardOption.Type.CustomCardReplacement) {
                rj.CardImageSource.IMAGE_BY_URI_KEY.apply { value = imagePath }
            } else {
                rj.CardImageSource.DRAWABLE_RESOURCE
            }

        @StringRes
        fun getTitleResId(): Int {
            // Any type other than CustomCardReplacement takes the basic branch. An active order
            // outranks free eligibility: a custom card whose order is neither cancelled nor
            // rejected gets the in-progress title even when isfreeeligible is true.
            return when (initialCardType) {
                ShopResponse.Info.CardOption.Type.CustomCardReplacement -> {
                    when {
                        isOrderActive() -> R.string.goBankShop_landing_custom_card_order_in_progress
                        cardOption.isfreeeligible -> R.string.goBankShop_landing_custom_card_free
                        else -> R.string.goBankShop_landing_custom_card
                    }
                }
                else -> {
                    when {
                        isOrderActive() -> R.string.goBankShop_landing_basic_card_order_in_progress
                        cardOption.isfreeeligible -> R.string.goBankShop_landing_basic_card_free
                        else -> R.string.goBankShop_landing_basic_card
                    }
                }
            }
        }

        /**
         * Checks run in order, so a standard card is always BASIC whatever images exist. For
         * example, a custom card with no approved image, an empty imagePath and an order thumbnail
         * gets BASE64 carrying that thumbnail. CUSTOM is returned only when none of the three
         * sources is present.
         */
        fun getImageShape(): CardImageSource {
            return when {
                initialCardType == ShopResponse.Info.CardOption.Type.StandardCardReplacement -> CardImageSource.BASIC

                approvedImage != null -> {
                    CardImageSource.BASE64.apply {
                        this.imagePath = approvedImage!!
                    }
                }
                imagePath.isNullOrEmpty().not() -> {
                    CardImageSource.BASE64.apply {
                        this.imagePath = this@Item.imagePath
                    }
                }

                orders?.thumbnail != null -> {
                    CardImageSource.BASE64.apply {
                        this.imagePath = orders!!.thumbnail!!
                    }
                }

                else -> CardImageSource.CUSTOM
            }
        }

        /** The picture already sent for this card (BASE64: its text), null when there is none. */
        fun getImageType(): rj.CardImageSource? =
            (approvedImage ?: orders?.thumbnail)?.let { rj.CardImageSource.BASE64.apply { value = it } }

        /** The order's picture's status (see [getImageStatus]). */
        val imageStatus: ShopResponse.Info.Orders.ImageStatus?
            @JvmName("imageStatusValue") get() = getImageStatus()

        fun getImageStatus(): ShopResponse.Info.Orders.ImageStatus? {
            return when {
                // The match is case-sensitive; with no order, equals returns false and the else
                // branch yields null anyway.
                orders?.cardtype.equals("Basic", ignoreCase = false) -> null
                else -> orders?.imagestatus?.let {
                    // valueOf throws IllegalArgumentException when the status text matches no
                    // constant.
                    ShopResponse.Info.Orders.ImageStatus.valueOf(it)
                }
            }
        }

        fun isOrderActive(): Boolean {
            // An order with a null status counts as active; only the exact names "cancelled" and
            // "rejected" make it inactive.
            if (orders == null) return false
            val noOrder = orders.orderstatus?.let { status ->
                status == ShopResponse.Info.Orders.Status.cancelled.name ||
                    status == ShopResponse.Info.Orders.Status.rejected.name
            } ?: false
            return noOrder.not()
        }
    }
}
