/*
 * Shows one inbox notification in detail. onCreateView inflates the data-binding layout, keeps it
 * in a lateinit field, and gives it the view lifecycle and current theme. onViewCreated then fills
 * it from the fragment arguments, sending the category to the host's toolbar.
 */
package com.aldania.core.features.inbox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding

import theme.ThemeManager
import theme.ThemeProvider

import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.core.MainActivity
import com.aldania.go2bank.R

import rh.FragmentNotificationEmailDetailBinding

import strings.StringUtils

class NotificationEmailDetailFragment : BaseFragment() {
    /**
     * Assigned only in onCreateView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fragmentNotificationEmailDetailBinding: FragmentNotificationEmailDetailBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ViewDataBinding.inflateInternal(
            inflater, R.layout.fragment_notification_email_detail, container, false, null
        ) as FragmentNotificationEmailDetailBinding
        fragmentNotificationEmailDetailBinding = binding

        binding.setLifecycleOwner(viewLifecycleOwner)
        fragmentNotificationEmailDetailBinding.setThemeProvider(ThemeManager.instance.get() as ThemeProvider)
        return fragmentNotificationEmailDetailBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = arguments
        // With no arguments, the title, subject and message keep whatever the layout gives them.
        if (bundle != null) {
            (requireActivity() as MainActivity).setToolbarTitle(bundle.getString("extra_category"))
            fragmentNotificationEmailDetailBinding.subjectView.text =
                bundle.getString("extra_subject")
            fragmentNotificationEmailDetailBinding.messageView.text =
                bundle.getString("extra_message")?.let {
                    StringUtils.replace(it,
                        "<br>",
                        "\n")
                }
        }
    }
}
