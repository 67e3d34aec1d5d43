/*
 * Shows a Google Pay "add to wallet" button for one account and drives it through
 * EWalletViewModel. onCreate builds the GoogleApiClient and sends InitWalletStatus before any view
 * exists. onViewCreated collects state to switch between the two buttons and the progress
 * indicator, and collects one-off effects to start tokenization or show modals. A click passes the
 * feature-eligibility check before ClickAddWalletButton is sent, and an EWALLET_ADD_SUCCESS bus
 * event sends ClearStateIntent to reset the view model.
 */
package com.renmenia.ewallet.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.tapandpay.TapAndPay
import com.renmenia.commonui.components.modal.showModal
import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.floweventbus.store.FlowStoreOwner
import com.renmenia.core.router.EWalletEvent
import com.renmenia.ewallet.EWalletUtil
import com.renmenia.ewallet.databinding.ContentBinding
import com.renmenia.ewallet.logic.EWalletViewModel
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.greendotmobilesdk.StringRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Route(path = "/ewallet/EWalletFragment")
class EWalletFragment : BaseFeatureEligibilityFragment() {

  private val viewModel by viewModels<EWalletViewModel>()
  private lateinit var googleApiClient: GoogleApiClient
  private lateinit var binding: ContentBinding

  companion object {

    private const val KEY_ACCOUNT_ID = "ewallet_account_id"
    private const val KEY_LAST_PAN = "ewallet_last_4_pan"
    private const val KEY_REQUEST_CODE = "ewallet_request_code"
  }

  /**
   * Read from arguments once, on first access; a missing key or missing arguments gives an empty
   * string.
   */
  private val eWalletAccountIdentifier: String by lazy {
    arguments?.getString(KEY_ACCOUNT_ID).orEmpty()
  }

  private val last4Pan: String by lazy {
    arguments?.getString(KEY_LAST_PAN).orEmpty()
  }

  /**
   * Gives 0 when arguments are null, and getInt also returns 0 for a missing key.
   */
  private val requestCode: Int by lazy {
    arguments?.getInt(KEY_REQUEST_CODE) ?: 0
  }

  /**
   * The lambda, and so the add request, runs only after the eligibility check for
   * MobileWalletExternal on this account lets it through.
   */
  private fun onAddWalletClick(view: View) {
    checkEligibility(
      libraryFeatureName = FeatureKey.MobileWalletExternal,
      aId = eWalletAccountIdentifier,
    ) {
      viewModel.handleIntent(EWalletIntent.ClickAddWalletButton(googleApiClient))
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Must be assigned before the next line and before any click, since both read this lateinit
    // field.
    googleApiClient = EWalletUtil.buildGoogleApiClient(this)
    viewModel.handleIntent(EWalletIntent.InitWalletStatus(googleApiClient, eWalletAccountIdentifier, last4Pan))
    val eventBus = FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java)
    // Events arrive only while the fragment is at least STARTED, on the main thread without
    // re-dispatch.
    eventBus.observeEvent(
      this,
      EWalletEvent::class.java.name,
      Lifecycle.State.STARTED,
      Dispatchers.Main.immediate
    ) { event: EWalletEvent ->
      when (event) {
        EWalletEvent.EWALLET_ADD_SUCCESS -> viewModel.handleIntent(EWalletIntent.ClearStateIntent)
        else -> {}
      }
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = ContentBinding.inflate(inflater, container, false)
    // Both buttons start hidden so nothing flashes before the first state decides which one to
    // show.
    binding.addToGpay.isVisible = false
    binding.addedToGpay.isVisible = false
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Scoped to the view lifecycle, so collection stops when the view is destroyed and binding is
    // never touched afterwards.
    viewLifecycleOwner.lifecycleScope.launch {
      viewModel.effects.collect {
        when (it) {
          is WalletAction.LaunchGoogleWallet -> {
            // The tokenization result goes to the host activity under requestCode, not back to
            // this fragment.
            TapAndPay.TapAndPay.pushTokenize(googleApiClient, activity, it.request, requestCode)
          }
          is WalletAction.Retry -> {
            handleError(null, null) {
              showModal(
                title = getString(StringRes.walletRetryMessage),
                message = getString(StringRes.walletRetryDetail)
              )
            }
          }
          is WalletAction.Dismiss -> {
            showModal(
              message = getString(StringRes.walletDismissMessage)
            )
          }
        }
      }
    }

    viewLifecycleOwner.lifecycleScope.launch {
      viewModel.state.collect { state ->
        binding.root.isVisible = state.isWalletButtonVisible
        // Exactly one of the two buttons is visible, and the whole root is hidden when
        // isWalletButtonVisible is false.
        binding.addToGpay.isVisible = !state.isWalletAdded
        binding.addedToGpay.isVisible = state.isWalletAdded

        when {
          state.isShowLoading -> {
            showProgress()
          }
          else -> {
            hideProgress()
          }
        }
      }
    }

    binding.addToGpay.setOnClickListener(::onAddWalletClick)
  }
}
