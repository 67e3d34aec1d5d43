package deposit

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.aldania.baseuilib.analytics.Report
import com.aldania.go2bank.R

/** The direct deposit landing's tips and what its reporting event records. */
class DepositLandingViewModel(application: Application) : AndroidViewModel(application) {
    /** A key and value for the page's reporting event. */
    val reportFlow = MutableLiveData<Pair<Report.EventKey, String>>()

    /** The tips for getting paid by direct deposit, once asked for. */
    val tipsFlow = MutableLiveData<List<String>>()

    /** The user allowed [appName] what the deposit switch needs (also on the way back from the settings). */
    fun onPermissionGranted(appName: String) {
        reportFlow.value = Report.EventKey.UpdateDepositSwitchKey() to appName
    }

    /** The tips, the brand's name put in. */
    fun loadTips(brandName: String) {
        tipsFlow.value = getApplication<Application>().resources.getStringArray(R.array.direct_deposit_tip_list)
            .map { it.replace("{1}", brandName) }
    }
}
