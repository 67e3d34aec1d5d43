package referral

import androidx.navigation.fragment.findNavController
import com.aldania.core.features.referafriend.ReferAFriendFragment
import java.io.Serializable

/** The refer-a-friend error page's button: back on the referral page, which asks for its content again. */
class ErrorDialogPositiveListener(@Transient private val fragment: ReferAFriendFragment) : () -> Unit, Serializable {
    override fun invoke() {
        fragment.findNavController().popBackStack()
        (fragment.getBaseViewModel() as ReferAFriendViewModel).load()
    }
}
