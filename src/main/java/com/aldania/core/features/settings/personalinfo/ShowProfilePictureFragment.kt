/*
 * Shows the profile picture screen with buttons to change or remove the picture. Each resume logs
 * a page view and shows the remove button only when the session holds a profile image id. Changing
 * the picture first needs a permission; if it is missing the launcher asks for it and, once
 * granted, calls openChooseProfile again to navigate. The avatar image is cleared when the view is
 * destroyed, and back presses are reported through ProfileActionReporter.
 */
package com.aldania.core.features.settings.personalinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import theme.ThemeManager
import theme.ThemeProvider
import com.aldania.baseuilib.analytics.AnalyticsEvent
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.basecomponent.BaseDialogHandle
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.baseuilib.basecomponent.ViewUtils
import com.aldania.core.features.settings.personalinfo.comp.ProfileView
import com.aldania.go2bank.R
import androidx.core.content.ContextCompat
import contracts.PermissionContract
import navigation.UpButtonListener
import pg.FragmentResultRegistrar
import bindings.FragmentShowProfilePictureBinding
import reporting.ProfileActionReporter
import xm.AppSession

class ShowProfilePictureFragment : BaseFragment(),
    UpButtonListener {
    private val logTag = "ShowProfilePictureFragment"

    private val reporter = ProfileActionReporter(0)

    private lateinit var binding: FragmentShowProfilePictureBinding

    private var photoHelper: BaseDialogHandle? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentShowProfilePictureBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.buttonProvider = ThemeManager.getButtonProvider() as ThemeProvider

        ViewUtils.setGdAutomationId(binding.root, logTag)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // binding is still set here, so the avatar can be cleared after the base teardown.
        ProfileView.clearImage(binding.profileView.avatarImage)
    }

    override fun onBackPressed(): Boolean {
        // The event type must be set before report is called.
        reporter.setEventType(4)
        reporter.report(null)
        return true
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.track(AnalyticsEvent(Report.Name.PageNames.AvatarEditProfile))
        // Rechecked on each resume, so the button matches the session after returning from another
        // screen.
        updateProfileVisibility()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.changePictureButton.setOnClickListener {
            openChooseProfile()
        }

        binding.removePictureButton.setOnClickListener {
            // The prompt gets the avatar view itself.
            RemoveProfileImagePrompt.showDialog(binding.profileView.avatarImage)
        }

    }


    fun updateProfileVisibility() {
        // Waits until no other thread holds the session lock
        synchronized(AppSession.lock) {}
        // An empty id hides the remove button; any other id shows it.
        if (AppSession.instance.profileImageId.isNotEmpty())
            binding.removePictureButton.visibility = View.VISIBLE
        else
            binding.removePictureButton.visibility = View.GONE
    }

    /**
     * Registered as a property initializer so it exists before the fragment is created, as the
     * Activity Result API requires; a denied request does nothing.
     */
    private val permissionLauncher = registerForActivityResult(PermissionContract()) { isGranted ->
        if (isGranted) {
            openChooseProfile()
        }
    }

    fun openChooseProfile() {
        // PERMISSION_GRANTED is 0, so any other result asks for the permission and returns;
        // navigation happens only when it is already granted, which may be on the second call made
        // from the launcher callback.
        if (ContextCompat.checkSelfPermission(requireContext(), FragmentResultRegistrar.getPermission(this)) != 0) {
            val permission = FragmentResultRegistrar.getPermission(this)
            permissionLauncher.launch(permission)
            return
        }
        NavHostFragment.findNavController(this)
            .navigate(R.id.action_choose_profile, null, null)
    }

}
