package rj

/**
 * The picture the card shop's detail and upload pages show: an app drawable ([DRAWABLE_RESOURCE],
 * [NONE], [CUSTOM]: [value] its name), a file under the app's files ([IMAGE_BY_URI_KEY]: [value]
 * its path from there) or a picture's Base64 text ([BASE64]).
 */
enum class CardImageSource(var value: String) {
    DRAWABLE_RESOURCE("gobankshop_basic_card"),
    NONE("gobankshop_basic_card"),
    IMAGE_BY_URI_KEY(""),
    CUSTOM("gobankshop_custom_card"),
    BASE64(""),
}
