package base

import androidx.lifecycle.LiveData
import com.aldania.networkcorelib.connections.challenges.data.ChallengesResponse
import result.PermissionResult

/** The customer's challenges: the gateway's answer, whether it is loading, and a refused answer's errors. */
interface ChallengesRepository {
    val challenges: LiveData<ChallengesResponse?>
    val flag: LiveData<Boolean>
    val error: LiveData<PermissionResult?>
}
