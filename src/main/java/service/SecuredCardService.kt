package service

import androidx.fragment.app.FragmentManager
import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.DirectDepositRoute

/**
 * What the secured card pages ask of the app around them: the page opened for the customer's
 * account (the direct deposit set-up that the card's "Learn more" leads to) and the request it
 * answers under ([requestCode]); [reset] forgets a request once its page has been left.
 */
class SecuredCardService {
    /** The request code of the page opened last (0: none open). */
    var requestCode: Int = 0
        private set

    /** The account the open page is for, and the page the customer came from. */
    private var account: String? = null
    private var fromDestination: Int = 0

    fun reset() {
        requestCode = 0
        account = null
        fromDestination = 0
    }

    /** Opens the direct deposit set-up for [accountToken] from [fromDestination], under [requestCode]. */
    fun openUrl(accountToken: String, requestCode: Int, fragmentManager: FragmentManager, fromDestination: Int, exitUrls: ArrayList<String>?) {
        this.requestCode = requestCode + 1
        this.account = accountToken
        this.fromDestination = fromDestination
        ArouterNavigator.navigate(DirectDepositRoute.instance)
    }
}
