package service

import androidx.fragment.app.FragmentManager
import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.DirectDepositRoute

/**
 * What the secured card pages ask of the app around them: the page opened for the customer's
 * account (the direct deposit set-up that the card's "Learn more" leads to, as the SDK's secured
 * card landing does) under a request code ([requestCode]: the next request's; each page opened
 * takes it and moves it on); [reset] starts the codes again once the pages are left.
 */
class SecuredCardService {
    var requestCode: Int = 1
        private set

    fun reset() {
        requestCode = 1
    }

    /** Opens the direct deposit set-up for the customer's account, under [requestCode]. */
    fun openUrl(accountToken: String, requestCode: Int, fragmentManager: FragmentManager, fromDestination: Int, exitUrls: ArrayList<String>?) {
        this.requestCode = requestCode + 1
        ArouterNavigator.navigate(DirectDepositRoute.instance)
    }
}
