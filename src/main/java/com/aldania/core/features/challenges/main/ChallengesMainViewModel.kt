/*
 * Builds its own challenges repository and turns its LiveData into screen state. User data and
 * section items both come from the same challenges stream, and the repository flag is copied into
 * the inherited flag. Repository errors become an ErrorCode or null, and the public properties
 * return the private mediators through getters.
 */
package com.aldania.core.features.challenges.main

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.MediatorLiveData
import com.aldania.networkcorelib.connections.challenges.ChallengesConnection
import result.PermissionResult
import challengesmodel.ChallengeSectionItem
import challengesmodel.ChallengesUserData
import data.ChallengesRepositoryImpl
import base.BaseViewModel
import base.ChallengesRepository

class ChallengesMainViewModel(
    @SuppressLint("StaticFieldLeak") private val context: Context,
    connection: ChallengesConnection
) : BaseViewModel() {

    val user: MediatorLiveData<ChallengesUserData> get() = userSource
    val sections: MediatorLiveData<List<ChallengeSectionItem>> get() = sectionsSource
    val error: MediatorLiveData<ErrorCode?> get() = errorSource

    /**
     * These initializers run before the init block below because Kotlin initializes in text order.
     * If init were moved above them, user would return null when init calls addSource.
     */
    private val userSource = MediatorLiveData<ChallengesUserData>()
    private val sectionsSource = MediatorLiveData<List<ChallengeSectionItem>>()
    private val errorSource = MediatorLiveData<ErrorCode?>()

    init {
        val challengesRepository: ChallengesRepository = ChallengesRepositoryImpl()
        challengesRepository.challenges.let { data ->
            user.addSource(data) {
                // Updates that are null or lack a user leave the last user value in place.
                it?.user?.let { user ->
                    userSource.value = ChallengesUserData(user)
                }
            }
            sections.addSource(data) {
                it?.sections?.let { sections ->
                    sectionsSource.value = sections.map { section ->
                        ChallengeSectionItem(context, section)
                    }
                }
            }
        }
        flag.addSource(challengesRepository.flag) {
            flag.setValue(it)
        }
        error.addSource(challengesRepository.error) {
            // Because CHALLENGES_ENDPOINT_ERROR is the only entry, any non-empty error list yields
            // that code. An empty or null result clears the error to null.
            if (it?.errors.orEmpty().isNotEmpty()) {
                var errorCode = ErrorCode.CHALLENGES_ENDPOINT_ERROR
                for (i in ErrorCode.values()) {
                    if ((it ?: PermissionResult(listOf())).hasError(i.code)) {
                        errorCode = i
                        break
                    }
                }
                errorSource.setValue(errorCode)
            } else {
                errorSource.setValue(null)
            }
        }
    }

    enum class ErrorCode(val code: Int) {
        CHALLENGES_ENDPOINT_ERROR(1)
    }
}
