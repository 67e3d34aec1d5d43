/*
 * Shows the settings of one notification type, read from the fragment arguments in onCreateView.
 * onCreateView uses the view model's rule and default settings to decide whether the amount grid
 * is shown, which channel rows the visibility LiveData fields reveal, and what the toolbar title
 * says. onViewCreated then fills the grid and binds the three switches to the stored channel
 * states. onResume re-syncs the switches with the system notification permission and the pending
 * flags, and onDestroyView posts an empty result under the key that NotificationFragment listens
 * on.
 */
package com.aldania.core.features.settings.notification

import util.ArgumentsUtil
import util.NavControllerHelper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import theme.AppTheme
import theme.ThemeManager
import com.aldania.baseuilib.basecomponent.BaseMvvmFragment
import com.aldania.core.MainActivity
import com.aldania.go2bank.R
import featurecontrol.FeatureControlManager
import features.FeatureName
import eligibility.FeatureEligibilityViewModel
import rh.FragmentNotificationDetailSettingBinding
import rl.CheckedChangeListener
import rl.GridSpacingItemDecoration
import sl.SettingValueAdapter
import ul.NotificationDetailViewModel
import eligibility.FeatureEligibilityHelper
import zm.SpannableBuilder

class NotificationDetailSettingFragment : BaseMvvmFragment<NotificationDetailViewModel>() {

    lateinit var binding: FragmentNotificationDetailSettingBinding
    lateinit var mAdapter: SettingValueAdapter
    lateinit var featureEligibilityViewModel: FeatureEligibilityViewModel

    /**
     * These flags are read and cleared in onResume; when set, the next resume turns the matching
     * switch on if its condition holds.
     */
    var emailChecked = false
    var emailPending = false
    var smsPending = false
    /**
     * Stays -1 when the fragment has no arguments.
     */
    var notificationType = -1

    /**
     * The binding reads these through anotherFragment; they all start GONE and change only when
     * the default settings list channels for this type.
     */
    val pushVisibility = MutableLiveData(View.GONE)
    val bothVisibility = MutableLiveData(View.GONE)
    val smsVisibility = MutableLiveData(View.GONE)
    val emailVisibility = MutableLiveData(View.GONE)
    val smsAndEmailVisibility = MutableLiveData(View.GONE)

    override fun getViewModelClass() = NotificationDetailViewModel::class.java
    override val layoutId = 1


    override fun observeViewModel() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNotificationDetailSettingBinding.inflate(
            inflater, container, false
        ).apply {
            theme = ThemeManager.getInstance().getCurrentTheme() as AppTheme
            anotherFragment = this@NotificationDetailSettingFragment
            lifecycleOwner = viewLifecycleOwner
        }

        featureEligibilityViewModel = FeatureEligibilityHelper.getFeatureEligibilityViewModel(this)
        FeatureEligibilityHelper.observeFeatureEligibility(this, featureEligibilityViewModel)

        arguments?.let {
            // getInt returns 0 when the key is absent from a non-null bundle.
            notificationType = it.getInt("intent_extra_notification_type")
        }

        //title/number show or hide
        val settings = viewModel.getNotificationRule(notificationType)

        val min = settings?.valuerange?.min
        val max = settings?.valuerange?.max
        // Non-empty only for a fixed range: min 5 and max 5 give "5", while min 1 and max 10 give
        // "", so the title carries no amount.
        var minValue = if (min != null && min == max) min.toString() else ""

        val amount: ArrayList<String>? = settings?.valuesequence
        // hide it if amount is null or empty
        if (amount.isNullOrEmpty() || minValue.isNotEmpty()) {
            binding.amountRecyclerView.visibility = View.GONE
            binding.amountTitle.visibility = View.GONE
            val data = viewModel.defaultSettings.find { it.notificationtype == notificationType }
            val defaultAmount = data?.let { viewModel.getDefaultValue(it) } ?: "1"
            // When the grid is hidden, the title shows the type's default value, or "1" without
            // one, so a fixed range of 5 still shows the default rather than 5.
            minValue = defaultAmount
        }

        val data = viewModel.defaultSettings.find { it.notificationtype == notificationType }
        data?.notificationchannels?.let { channels ->
            val hasPush = channels.any { item -> item.channel == 3 }
            val hasEmail = channels.any { item -> item.channel == 2 }
            val hasSMS =
                channels.any { item -> item.channel == 1 }

            pushVisibility.setValue(
                if (hasPush) View.VISIBLE else View.GONE
            )
            emailVisibility.setValue(
                if (hasEmail) View.VISIBLE else View.GONE
            )
            smsVisibility.setValue(
                if (hasSMS) View.VISIBLE else View.GONE
            )
            bothVisibility.setValue(
                if (hasPush && hasEmail) View.VISIBLE else View.GONE
            )
            // Shown only when SMS is offered together with at least one other channel; SMS alone
            // leaves it GONE.
            smsAndEmailVisibility.setValue(
                if (hasSMS && (hasPush || hasEmail)) View.VISIBLE else View.GONE
            )
        }

        (activity as MainActivity).setToolbarTitle(formatTitle(minValue))


        return binding.root
    }

    override fun onDestroyView() {
        // Posts an empty bundle each time the view is destroyed, and NotificationFragment's
        // listener on the same key receives it.
        parentFragmentManager.setFragmentResult("request_key_for_notification", ArgumentsUtil.emptyBundle())
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Switch changes in onResume come after onViewCreated attached the CheckedChangeListeners,
        // so any state change here fires them.
        if (emailChecked) {
            if (NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()) {
                binding.pushSwitch.isChecked = true
            }
            emailChecked = false
        }

        // Runs on every resume, so a push switch that was on is turned off while the app's
        // notifications are disabled system-wide.
        if (!NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()) {
            binding.pushSwitch.isChecked = false
        }

        if (smsPending) {
            val twoFa =
                FeatureControlManager.featureEligibilities?.get(FeatureName.NotificationSMS.name)
            // A missing eligibility entry or missing prerequisites counts as none and turns the
            // switch on; only a non-empty prerequisite list blocks it.
            if (twoFa?.prerequisites?.isNotEmpty() != true) {
                binding.smsSwitch.isChecked = true
            }
        }

        if (emailPending) {
            val twoFa =
                FeatureControlManager.featureEligibilities?.get(FeatureName.NotificationEmail.name)
            if (twoFa?.prerequisites?.isNotEmpty() != true) {
                binding.emailSwitch.isChecked = true
            }
        }

        // Cleared unconditionally, so each pending request is acted on at most once.
        emailPending = false
        smsPending = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mAdapter = SettingValueAdapter(viewModel, notificationType)
        binding.amountRecyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.amountRecyclerView.addItemDecoration(GridSpacingItemDecoration(requireContext()))
        binding.amountRecyclerView.adapter = mAdapter

        val valueSequence = viewModel.getNotificationRule(notificationType)?.valuesequence ?: ArrayList()
        val minAmount = viewModel.getNotificationRule(notificationType)?.valuerange?.min ?: 0
        val defaultSetting = viewModel.defaultSettings.find { it.notificationtype == notificationType }
        // The current selection is the value of the enrollment rule whose attribute key matches
        // this type; without a default setting or a match, it falls back to the range minimum as
        // text, or "0".
        val selectString = defaultSetting?.let { setting ->
            val enrollment = viewModel.getEnrollment(setting.notificationtype)
            val attributeKey = viewModel.getAttributeKey(setting.notificationtype)
            enrollment?.enrollmentrules?.find { attributeKey == it.attributekey }?.attributevalue
        } ?: minAmount.toString()

        // the selected value is appended last; if it is already offered, the last slot becomes an empty entry
        val items = mAdapter.items
        items.clear()
        items.addAll(valueSequence)
        items.add(selectString)
        // Example: sequence 10, 50, 100 with selection 50 gives 10, 50, 100, 50; the last 50
        // matches index 1, so position 1 is selected and the tail becomes "", leaving 10, 50, 100,
        // "". With selection 75 nothing matches, and 75 stays as a fourth entry.
        val last = items[items.size - 1]
        for (i in 0 until items.size - 1) {
            if (items[i] == last) {
                mAdapter.selectedPosition = i
                items.removeAt(items.size - 1)
                items.add("")
                break
            }
        }
        // This pass also selects a value kept at the end, such as index 3 in the 75 case; the
        // empty tail is skipped.
        for (string in items) {
            if (string.isNotEmpty() && string == selectString) {
                mAdapter.selectedPosition = items.indexOf(string)
            }
        }
        mAdapter.notifyDataSetChanged()

        // register listener for amount adapter
        mAdapter.onAmountClick = { amount ->
            val pairs =
                arrayOf(
                    Pair("intent_extra_notification_type", notificationType),
                    Pair("intent_extra_client_title", formatTitle("")),
                    Pair("intent_extra_notification_amount", amount)
                )
            val bundle = ArgumentsUtil.createBundle(*pairs)
            NavControllerHelper.findNavController(this).navigate(
                R.id.notification_detail_fragment_start_input_amount, bundle, null
            )
        }

        // Initial states are loaded before the listeners below are attached, so loading them does
        // not fire those listeners.
        binding.pushSwitch.isChecked =
            viewModel.isChannelEnabled(notificationType, 3)
        binding.emailSwitch.isChecked =
            viewModel.isChannelEnabled(
                notificationType,
                2
            )
        binding.smsSwitch.isChecked =
            viewModel.isChannelEnabled(
                notificationType,
                1
            )

        binding.pushSwitch.setOnCheckedChangeListener(
            CheckedChangeListener(
                this, 0
            )
        )
        binding.smsSwitch.setOnCheckedChangeListener(
            CheckedChangeListener(
                this, 1
            )
        )
        binding.emailSwitch.setOnCheckedChangeListener(
            CheckedChangeListener(
                this, 2
            )
        )
    }

    fun formatTitle(amount: String): String {
        val result = viewModel.getTitle(requireContext(), amount, notificationType)
        // A title containing the literal text $0 goes through SpannableBuilder.stripPlaceholder,
        // and any other title is returned unchanged; the amount click passes "" here.
        return if (result.contains("\$0")) {
            SpannableBuilder.stripPlaceholder(
                result, "\$0"
            )
        } else {
            result
        }
    }
}
