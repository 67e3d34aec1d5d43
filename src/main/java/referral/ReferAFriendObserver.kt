package referral

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.aldania.baseuilib.basecomponent.CommonErrorPageFragment
import com.aldania.core.features.referafriend.ReferAFriendFragment
import com.aldania.go2bank.R

/**
 * The referral content was refused: the app's error page (the page's own error texts) takes the place of
 * the web page; its button asks again, back leaves the referral page.
 */
class ReferAFriendObserver(private val fragment: ReferAFriendFragment) : (ReferAFriendViewModel.LoadFailed) -> Unit {
    override fun invoke(event: ReferAFriendViewModel.LoadFailed) {
        if (fragment.isFinishing || event.takeIfNew() == null) return
        val args = Bundle()
        args.putString(CommonErrorPageFragment.ARG_TITLE, fragment.getString(R.string.refer_a_friend_error_title))
        args.putString(CommonErrorPageFragment.ARG_BODY, fragment.getString(R.string.refer_a_friend_error_description))
        args.putSerializable(CommonErrorPageFragment.ARG_POS_LISTENER, ErrorDialogPositiveListener(fragment))
        args.putSerializable(CommonErrorPageFragment.ARG_ON_BACK_PRESSED_LISTENER, ErrorDialogBackListener(fragment))
        fragment.findNavController().navigate(R.id.common_error_dialog, args, null)
    }
}
