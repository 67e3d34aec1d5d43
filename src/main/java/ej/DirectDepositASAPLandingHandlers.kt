package ej

import android.text.style.ClickableSpan
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.aldania.core.features.directdeposit.DirectDepositASAPLandingFragment
import com.aldania.go2bank.R
import directdeposit.DirectDepositViewModel
import featureflags.FeatureFlags
import tips.TipsListAdapter

/** The directions link: the direct deposit page with the account and routing numbers. */
class DirectionsClickableSpan(private val fragment: DirectDepositASAPLandingFragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        NavHostFragment.findNavController(fragment).navigate(R.id.direct_deposit_landing_fragment)
    }
}

/** The feature library is loaded: the landing's tips are listed, the brand's name put in. */
class LandingObserver(private val fragment: DirectDepositASAPLandingFragment) : (FeatureFlags) -> Unit {
    override fun invoke(flags: FeatureFlags) {
        val brandName = fragment.getString(R.string.brand_name)
        ViewModelProvider(fragment)[DirectDepositViewModel::class.java].dDListLiveData.value =
            fragment.resources.getStringArray(R.array.direct_deposit_tip_list).map { it.replace("{1}", brandName) }
    }
}

/** The tips came: the page lists them under its tip. */
class DirectDepositObserver(private val fragment: DirectDepositASAPLandingFragment) : (List<String>) -> Unit {
    override fun invoke(tips: List<String>) {
        val list = fragment.view?.findViewById<RecyclerView>(R.id.tips_list) ?: return
        list.adapter = TipsListAdapter(tips)
        list.visibility = View.VISIBLE
    }
}
