package documents

import com.aldania.networkcorelib.connections.idv.AllowedDocumentType

/**
 * The ID documents the app knows, by the gateway's name: how the ID choice labels each
 * ([DocumentType.label]), how the pages name it in a sentence ([DocumentType.displayName]), the type
 * code sent with the pictures, and whether only its front is needed. [allowedTypes] are the ones the
 * gateway accepts for the customer (the ID verification's navigator sets them).
 */
object DocumentTypeRegistry {
    class DocumentType(val label: String, val displayName: String, val code: String, val singleSided: Boolean)

    val documentTypes: Map<String, DocumentType> = mapOf(
        "DriversLicense" to DocumentType("Driver's license", "driver's license", "DriversLicense", false),
        "StateId" to DocumentType("State ID", "state-issued ID", "StateId", false),
        "Passport" to DocumentType("Passport", "passport", "Passport", true)
    )

    var allowedTypes: List<AllowedDocumentType> = emptyList()

    fun get(name: String?): DocumentType? = documentTypes[name]

    fun isSupported(name: String?): Boolean = documentTypes.containsKey(name)

    /** Front only: the gateway's upload type for it says so, else the app's own table. */
    fun isSingleSided(name: String?): Boolean =
        allowedTypes.firstOrNull { it.name == name }?.uploadType?.let { it == "FrontOnly" } ?: (get(name)?.singleSided == true)

    /** The type code sent with the pictures (an unknown name is sent as it is). */
    fun code(name: String?): String = get(name)?.code ?: name.orEmpty()
}
