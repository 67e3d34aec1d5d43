package referral

import androidx.navigation.fragment.findNavController
import com.aldania.core.features.referafriend.ReferAFriendFragment
import com.aldania.go2bank.R
import java.io.Serializable

/** Back on the refer-a-friend error page: as its button, the error page and the referral page close. */
class ErrorDialogBackListener(@Transient private val fragment: ReferAFriendFragment) : () -> Unit, Serializable {
    override fun invoke() {
        fragment.findNavController().popBackStack(R.id.refer_a_friend_fragment, true)
    }
}
