package base

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import xm.AppSession

/**
 * The base of the pre-login pages: the page's buttons become navigation events of its view
 * model ([setupNavigation]), which the page observes and turns into moves; [isLoggedIn] says
 * whether the page belongs to a logged-in session.
 */
open class BaseFragment : com.aldania.baseuilib.basecomponent.BaseFragment() {

    /** A button pressed on the page, by its view id. */
    class NavigationEvent(val viewId: Int) {
        private var handled = false

        /** The view id the first time it is asked, then null: each press moves once. */
        fun getContentIfNotHandled(): Int? = if (handled) null else viewId.also { handled = true }
    }

    class NavigationViewModel : ViewModel() {
        private val mutableEvents = MutableLiveData<NavigationEvent>()
        val events: LiveData<NavigationEvent> get() = mutableEvents

        fun onClick(viewId: Int) {
            mutableEvents.value = NavigationEvent(viewId)
        }
    }

    private val navigationViewModel: NavigationViewModel by viewModels()

    fun viewModel(): NavigationViewModel = navigationViewModel

    /** Whether the toolbar's back button is offered on this page. */
    var enabled: Boolean = true

    override fun isBackEnabled(): Boolean = enabled

    open val isLoggedIn: Boolean
        get() = AppSession.instance.isLoggedIn()

    /**
     * Each button of the page's view (now or once the view is made) sends its id to the view
     * model's events when pressed.
     */
    fun setupNavigation() {
        viewLifecycleOwnerLiveData.observe(this) { owner ->
            if (owner != null) view?.let { wireButtons(it) }
        }
    }

    private fun wireButtons(view: View) {
        if (view is Button && view.id != View.NO_ID) {
            view.setOnClickListener { viewModel().onClick(it.id) }
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) wireButtons(view.getChildAt(i))
        }
    }

    companion object {
        /** True when this device keeps a session of an earlier log-in (a remembered user). */
        @JvmStatic
        fun canRestoreSession(): Boolean {
            val prefs = AppSession.instance.applicationPrefs
            return !prefs.getString("key_refresh_token", null).isNullOrEmpty() ||
                (AppSession.rememberUserName && AppSession.rememberedUserName.isNotEmpty())
        }
    }
}
