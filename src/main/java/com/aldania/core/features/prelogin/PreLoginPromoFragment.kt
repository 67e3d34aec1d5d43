/*
 * Shows the promo screen that opens before login and reports back to the parent fragment manager
 * when its view is destroyed. It always sends "from_prelogin_promo", and it sends
 * "intent_key_go_login" first when goLoginRequested is set. PreLoginFragment listens for both
 * keys.
 */
package com.aldania.core.features.prelogin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import base.BaseFragment
import callbacks.FragmentResultCallback
import com.aldania.baseuilib.analytics.AnalyticsEvent
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.core.features.prelogin.event.PreLoginPromoEvent
import com.aldania.go2bank.R
import databinding.FragmentPreLoginPromoBinding
import theme.ThemeManager

class PreLoginPromoFragment : BaseFragment() {

    lateinit var binding: FragmentPreLoginPromoBinding
    val promoEvent = PreLoginPromoEvent()
    /**
     * Read only in onDestroyView, where it decides whether the go-login result is sent.
     */
    var goLoginRequested = false

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupNavigation()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPreLoginPromoBinding.inflate(inflater, container, false)
        binding.themeProvider = ThemeManager.getInstance().themeProvider
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (goLoginRequested) {
            // This result is sent before "from_prelogin_promo", so the parent sees the login
            // request first.
            setFragmentResult("intent_key_go_login", Bundle.EMPTY)
        }
        setFragmentResult("from_prelogin_promo", Bundle.EMPTY)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.track(AnalyticsEvent(Report.Name.PageNames.PreLoginPromoPage))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listens on the same manager for the go-login key, with callback code 11, until its view
        // is destroyed.
        getParentFragmentManager().setFragmentResultListener(
            "intent_key_go_login",
            getViewLifecycleOwner(),
            FragmentResultCallback(this, 11)
        )
    }

    override val isLoggedIn: Boolean
        get() = false
}
