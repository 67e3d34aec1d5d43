package data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import base.ChallengesRepository
import com.aldania.networkcorelib.connections.challenges.ChallengesConnection
import com.aldania.networkcorelib.connections.challenges.data.ChallengesResponse
import result.PermissionResult

/**
 * Loads the customer's challenges from the gateway once something observes them: [flag] is true while
 * the call runs; a refused answer gives no challenges and its errors in [error].
 */
class ChallengesRepositoryImpl(
    private val connection: ChallengesConnection = ChallengesConnection()
) : ChallengesRepository {
    private val loading = MutableLiveData<Boolean>()
    private val refused = MutableLiveData<PermissionResult?>()

    override val flag: LiveData<Boolean> get() = loading
    override val error: LiveData<PermissionResult?> get() = refused

    override val challenges: LiveData<ChallengesResponse?> = liveData {
        loading.value = true
        val response = connection.fetchItems()
        loading.value = false
        if (response.isResponseSuccessful) {
            refused.value = null
            emit(response)
        } else {
            refused.value = PermissionResult(response.errors.orEmpty())
            emit(null)
        }
    }
}
