package com.aldania.networkcorelib.connections.customcardshop.data

class ShopRequest {
    /**
     * The image is carried as a single string field.
     */
    data class CreateCustomCard(val imageData: String)

    /**
     * The card image sent to be measured before a custom card is made.
     */
    data class MeasureCustomCard(val imageData: String)
}
