package financial.atomic.automation

import financial.atomic.transact.Transact
import org.json.JSONObject

/**
 * storage-get: answers with a STORAGE_RESPONSE echoing the command id and the stored value of
 * payload.key (null when absent).
 */
suspend fun storageGet(transact: Transact, command: JSONObject) {
    val key = command.getJSONObject("payload").getString("key")
    val value = transact._storage[key]
    transact.emit(
        Transact.Event.STORAGE_RESPONSE,
        JSONObject().put("id", command.getString("id"))
            .put("type", Transact.Event.STORAGE_RESPONSE.value)
            .put("payload", JSONObject().put("key", key).put("value", value ?: JSONObject.NULL))
    )
}

/**
 * storage-put: stores payload.value under payload.key (a missing value deletes the key) and
 * answers with a STORAGE_RESPONSE echoing the command id.
 */
suspend fun storagePut(transact: Transact, command: JSONObject) {
    val payload = command.getJSONObject("payload")
    val key = payload.getString("key")
    transact._storage[key] = if (payload.isNull("value")) null else payload.getString("value")
    transact.emit(
        Transact.Event.STORAGE_RESPONSE,
        JSONObject().put("id", command.getString("id"))
            .put("type", Transact.Event.STORAGE_RESPONSE.value)
            .put("payload", JSONObject().put("key", key))
    )
}
