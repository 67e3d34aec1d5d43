/*
 * Shows the refer-a-friend tile on the home screen. On each resume it makes the tile visible, asks
 * the view model to load content, and fills the texts, icon and referral link from the observed
 * result. A load error hides the tile. The link can be opened in two ways: a tap, which first logs
 * a position event and checks feature eligibility, or a matching refer-a-friend deep link. Both
 * open the web view with the same title, URL and no-back bundle.
 */
package com.renmenia.greendotmobilesdk.features.referafriend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.renmenia.commonui.deeplink.DeepLinkDestination
import com.renmenia.commonui.deeplink.DeepLinkRoute
import com.renmenia.core.logger.GDLogger
import com.renmenia.core.presentation.UiState
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.featurecontrol.presentation.verify2facode.handleDestinationIfMatches
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.greendotmobilesdk.databinding.ThemedItemBinding
import com.renmenia.greendotmobilesdk.event.home.ReferAFriendTileReportingEvent
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/gdsdk/ReferAFriendTileFragment")
class ReferAFriendTileFragment : BaseFeatureEligibilityFragment() {

    private lateinit var binding: ThemedItemBinding
    private val deepLinkHandler: DeepLinkRoute by inject()
    private val themeModel: ThemeModel by inject()
    /**
     * Null when the fragment has no arguments; an arguments Bundle without the key gives 0 from
     * getInt.
     */
    private val tilePosition: Int? by lazy {
        this.arguments?.getInt("tile_position")
    }

    private val viewModel by viewModel<ReferAFriendViewModel>()

    /**
     * Logs the tap with the tile position, then navigates only when the ReferAFriend feature check
     * passes.
     */
    private fun onTileClicked(title: String, url: String, v: View) {
        viewModel.trackEvent(ReferAFriendTileReportingEvent().apply {
            position = tilePosition
        })
        checkFeatureEligible(FeatureKey.ReferAFriend, {
            val bundle = Bundle().apply {
                putString("intent_extra_client_title", title)
                putString("intent_extra_web_view_load_url", url)
                putBoolean("intent_key_web_view_can_go_back", false)
            }
            findNavController().navigate(ViewIds.webViewFragment, bundle)
        })
    }

    /**
     * The binding is a lateinit field, so onViewCreated and onResume depend on this running first.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ThemedItemBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Each resume triggers a fresh load and registers the observer again, on the view lifecycle.
     */
    override fun onResume() {
        super.onResume()
        binding.container.visibility = View.VISIBLE
        viewModel.loadReferAFriendContent()
        viewModel.content.observe(this.viewLifecycleOwner) {
            when (it) {
                is UiState.SuccessState -> {
                    val data = it.data
                    // The headline goes to the subtitle view and the message to the title view; a
                    // null field leaves the earlier text in place.
                    data?.callsToAction?.mobileTileCTA?.headline?.let { data ->
                        binding.subtitle.text = data
                    }
                    data?.callsToAction?.mobileTileCTA?.message?.let { data ->
                        binding.title.text = data
                    }
                    data?.callsToAction?.mobileTileCTA?.image?.let { url ->
                        Glide.with(requireContext())
                            .load(url)
                            .into(binding.icon)
                    }
                    // The link title falls back to an empty string, e.g. when pageUrl is set but
                    // mobileTileCTA is null.
                    data?.pageUrl?.let { url ->
                        val linkTitle = data.callsToAction?.mobileTileCTA?.headline ?: ""
                        bindReferralLink(linkTitle, url)
                    }
                }
                is UiState.ErrorState -> {
                    // Hides the whole tile; the next resume sets it visible again before
                    // reloading.
                    GDLogger.debug("Refer a friend API error")
                    binding.container.visibility = View.GONE
                }
                else -> {}
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setTheme(themeModel)
    }

    /**
     * Turns url into a string and drops it if empty, so an empty pageUrl leaves the tile with no
     * click handler and no deep-link handling.
     */
    private fun bindReferralLink(title: String, url: String) {
        "$url".takeIf { it.isNotEmpty() }
            ?.let { validUrl ->
                binding.container.setOnClickListener { v -> onTileClicked(title, validUrl, v) }
                // When the handler matches the REFER_A_FRIEND destination, opens the web view
                // directly, without the tap's eligibility check or tracking.
                handleDestinationIfMatches(deepLinkHandler, DeepLinkDestination.REFER_A_FRIEND) {
                    val bundle = Bundle().apply {
                        putString("intent_extra_client_title", title)
                        putString("intent_extra_web_view_load_url", validUrl)
                        putBoolean("intent_key_web_view_can_go_back", false)
                    }
                    findNavController()
                        .navigate(ViewIds.webViewFragment, bundle)
                }
            }
    }

    private companion object {
        const val DEFAULT_POSITION = 0
    }
}
