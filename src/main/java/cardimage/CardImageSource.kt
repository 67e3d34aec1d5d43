package cardimage

/**
 * Where a card shop card's picture comes from: the basic or the custom card's drawable ([value]:
 * its name), or a picture the customer gave ([BASE64]: [value] its path or its Base64 text).
 */
enum class CardImageSource(var value: String) {
    BASIC("gobankshop_basic_card"),
    CUSTOM("gobankshop_custom_card"),
    BASE64("");

    var imagePath: String
        get() = value
        set(path) {
            value = path
        }

    var path: String
        get() = value
        set(newPath) {
            value = newPath
        }
}
