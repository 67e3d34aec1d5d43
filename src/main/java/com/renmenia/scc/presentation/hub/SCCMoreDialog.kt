/*
 * Shows a bottom sheet of extra card actions. The host sets the optional callbacks before showing
 * the sheet. Each tapped row may record an analytics event, then invokes its callback if one is
 * set, then dismisses the sheet. Because the callbacks are not saved, a sheet restored from saved
 * state dismisses itself in onCreate. The visibility of the ewallet row comes from the constructor
 * flag, and the military benefits row is shown or hidden by feature control.
 */
package com.renmenia.scc.presentation.hub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository
import com.renmenia.commonui.presentation.BaseBottomSheetDialogFragment
import com.renmenia.core.analytics.AnalyticsTracker
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.featurecontrol.domain.FeatureControlRepository
import com.renmenia.greendotmobilesdk.ThemeResources
import com.renmenia.scc.databinding.IconCardBinding
import com.renmenia.scc.event.SccHubEvent
import com.renmenia.theme.model.ThemeModel
import org.koin.core.component.inject

/**
 * When the framework re-creates the fragment with the no-arg constructor, ewalletVisible falls
 * back to false, and onCreate then dismisses that instance.
 */
internal class SCCMoreDialog(private val ewalletVisible: Boolean = false): BaseBottomSheetDialogFragment() {
    var onCancelClick: (() -> Unit)? = null
    var onConfirmClick: (() -> Unit)? = null
    var onDisputeClick: (() -> Unit)? = null
    var onCreditIncreaseClick:(() -> Unit)? = null
    /**
     * Unlike the other callbacks, this one takes a Unit argument, so the handler passes Unit
     * explicitly.
     */
    var onEstatementClick: ((Unit) -> Unit)? = null
    private val themeModel by inject<ThemeModel>()
    private lateinit var binding: IconCardBinding
    private val featureControl: FeatureControlRepository by inject()
    /**
     * A single event object is created lazily and shared by three handlers, which overwrite
     * moreButton before each track call.
     */
    private val hubEvent: SccHubEvent by lazy { SccHubEvent() }
    private val analytics: AnalyticsTracker by inject()

    private fun handleDismissClick(view: View) = dismiss()

    /**
     * The row name is set before track so the event carries this row. The callback runs before
     * dismiss so the host reacts while the sheet is still attached.
     */
    private fun handleEstatementClick(view: View) {
        hubEvent.moreButton = "estatement"
        analytics.track(hubEvent)
        onEstatementClick?.invoke(Unit)
        dismiss()
    }

    private fun handleDisputeClick(view: View) {
        hubEvent.moreButton = "dispute"
        analytics.track(hubEvent)
        onDisputeClick?.invoke()
        dismiss()
    }

    private fun handleCreditIncreaseClick(view: View) {
        hubEvent.moreButton = "credit increase"
        analytics.track(hubEvent)
        onCreditIncreaseClick?.invoke()
        dismiss()
    }

    /**
     * The cancel and confirm handlers record no analytics event and only invoke the callback and
     * dismiss.
     */
    private fun handleCancelClick(view: View) {
        onCancelClick?.invoke()
        dismiss()
    }

    private fun handleConfirmClick(view: View) {
        onConfirmClick?.invoke()
        dismiss()
    }

    /**
     * This reads binding, so it may only run after onCreateView has assigned it, as onViewCreated
     * does.
     */
    private fun bindClickListeners() {
        binding.iconTop.setOnClickListener(::handleDismissClick)
        binding.footerLayout.setOnClickListener(::handleEstatementClick)
        binding.cardContainer.setOnClickListener(::handleCreditIncreaseClick)
        binding.rowContainer.setOnClickListener(::handleDisputeClick)
        binding.militaryBenefitsLayout.setOnClickListener(::handleCancelClick)
        binding.ewalletLayout.setOnClickListener(::handleConfirmClick)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, ThemeResources.bottomSheetStyle)
        // The callbacks are not kept across a restore, so a rebuilt sheet closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = IconCardBinding.inflate(inflater, container, false)
        binding.setModel(themeModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        // This is set on every view creation, so the row always follows the flag passed at
        // construction.
        binding.ewalletLayout.isVisible = ewalletVisible
        // Visibility is checked for the first secured card account in the shared cache. If the let
        // yields null, for example because the key is null, the row is shown.
        binding.militaryBenefitsLayout.isVisible = FeatureKey.SCRA_Benefits?.let { featureKey ->
            featureControl.isFeatureVisible(
                SecuredCreditCardRepository.SecuredCardCache.cardsResponse?.sccAccounts?.firstOrNull()
                    ?.accountIdentifier ?: "", featureKey
            )
        } ?: true
    }

    companion object
}
