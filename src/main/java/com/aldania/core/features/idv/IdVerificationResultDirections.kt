package com.aldania.core.features.idv

import android.os.Bundle
import androidx.navigation.NavDirections
import com.aldania.go2bank.R

/** From the ID pictures page to the verification's result page in [resultState]. */
class IdVerificationResultDirections(private val resultState: IdVerificationMultiUserResultFragment.ResultState) : NavDirections {
    override val actionId: Int = R.id.action_id_verification_to_result
    override val arguments: Bundle
        get() = Bundle().apply { putSerializable("resultState", resultState) }
}
