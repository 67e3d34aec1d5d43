package hm

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.aldania.core.features.settings.personalinfo.ConfirmPasswordFragment
import com.aldania.go2bank.R
import viewmodel.ConfirmPasswordViewModel

/**
 * Asks for the customer's password before a profile change: the confirm password page opens, and its
 * result ("request_key_verify_password") runs [verify]'s onSuccess, or onFailed with the result.
 */
object PasswordVerifier {
    private var pending: Pair<() -> Unit, (String) -> Unit>? = null

    fun verify(
        fragment: Fragment,
        onSuccess: () -> Unit,
        onFailed: (String) -> Unit,
        bundle: Bundle? = null,
        lockResultCompat: ConfirmPasswordFragment.VerifyType = ConfirmPasswordFragment.VerifyType.VERIFY_NORMAL,
        showLoading: Boolean = false
    ) {
        pending = onSuccess to onFailed
        fragment.parentFragmentManager.setFragmentResultListener("request_key_verify_password", fragment) { _, result ->
            onResult(result)
        }
        val args = Bundle(bundle ?: Bundle()).apply { putSerializable("intent_extra_verify_type", lockResultCompat) }
        NavHostFragment.findNavController(fragment).navigate(R.id.confirm_password_fragment, args)
    }

    /**
     * The same check before a purchase: [submit] once the password was right; [error] with the
     * gateway's code (10074, the password did not match) when the last try failed. [extras] go
     * with the page's result.
     */
    fun verifyPassword(
        fragment: Fragment,
        submit: () -> Unit,
        error: (Int) -> Unit,
        password: ConfirmPasswordFragment.VerifyType,
        extras: Map<String, String>
    ) = verify(fragment, submit, { error(ConfirmPasswordViewModel.WRONG_PASSWORD) },
        bundleOf(*extras.toList().toTypedArray()), password)

    /** The confirm password page's result: the waiting change goes on when the password was right. */
    fun onResult(result: Bundle) {
        val callbacks = pending ?: return
        when (val verifyResult = result.getString("intent_extra_verify_result")) {
            "result_ok" -> { pending = null; callbacks.first() }
            "result_failed" -> { pending = null; callbacks.second(verifyResult) }
            else -> pending = null
        }
    }

    fun getFailureMessageRes(result: String): Int = R.string.password_invalid
}
