/*
 * Lets the user replace or remove the profile avatar. The fragment inflates the themed header
 * binding, wires its buttons once the view exists, and logs a page view on every resume. Choosing
 * a photo first checks the gallery permission. Once it is granted, the fragment navigates to the
 * chooser destination. Deleting shows a confirmation modal and then hands an empty string to the
 * view model. Toolbar and system back are both reported before the fragment pops the back stack or
 * finishes.
 */
package com.renmenia.personalinfo.presentation.updateavatar

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.renmenia.commonui.components.modal.ModalIcon
import com.renmenia.commonui.components.modal.showModal
import com.renmenia.commonui.presentation.BaseFragment
import com.renmenia.commonui.utils.ActivityLauncherFactory
import com.renmenia.core.extentions.popBackStackOrFinish
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.personalinfo.databinding.ProfileHeaderBinding
import com.renmenia.personalinfo.event.AvatarEditReportingEvent
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class UpdateAvatarFragment : BaseFragment() {

    companion object {
        private const val BACK_TYPE = "back"
        private const val PAGE_TITLE = "AvatarEditProfile"
        private const val DELETE_ACTION = "delete photo"
    }

    private val viewModel: UpdateAvatarViewModel by viewModel()
    private val themeModel: ThemeModel by inject()
    private lateinit var binding: ProfileHeaderBinding

    /**
     * Registered as a field initializer, so registration happens while the fragment is
     * constructed, before it starts, as the Activity Result API requires; the lambda receives the
     * user's answer.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            // Granted: rerunning requestGalleryAccess now passes its check and navigates to the
            // chooser.
            this.requestGalleryAccess()
        } else {
            // Denied: the modal's primary button opens the system settings page for this app, and
            // the tertiary button only dismisses.
            this.showModal(
                modalIcon = ModalIcon.MEDIAS,
                title = getString(StringRes.galleryPermissionTitle),
                message = getString(StringRes.galleryPermissionMessage),
                primaryButtonText = getString(StringRes.galleryPermissionSettingsButton),
                primaryAction = {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        // The "package" scheme with this app's package name points the settings
                        // screen at this app.
                        data = Uri.fromParts("package", requireContext().packageName, null)
                    }
                    startActivity(intent)
                },
                tertiaryButtonText = getString(StringRes.galleryPermissionDismissButton),
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View {
        // The lateinit binding is assigned only here, so touching it before onCreateView throws
        // UninitializedPropertyAccessException.
        binding = ProfileHeaderBinding.inflate(inflater, container, false)
            .also { it.model = themeModel }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the chooser destination, so each return
        // logs another page view.
        viewModel.trackPageView(pageName = PAGE_TITLE)
        binding.avatarImage.mode()
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The order matters: setupBackHandling runs after bindClickListeners, so its toolbar
        // listener replaces the one setupNavigation set, and toolbar taps end up reporting a back
        // event.
        this.bindClickListeners()
        this.setupBackHandling()
    }


    private fun setupNavigation() {
        binding.toolbar.setNavigationOnClickListener(this::onNavigateBackClicked)
    }

    private fun setupBackHandling() {
        binding.toolbar.setNavigationOnClickListener(this::onBackClicked)

        // System back presses are reported here before leaving
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // The callback is tied to viewLifecycleOwner and removed with the view; while active,
            // it takes over the system back press from the default handling.
            viewModel.trackEvent(
                AvatarEditReportingEvent().apply {
                    type = BACK_TYPE
                }
            )
            popBackStackOrFinish()
        }
    }

    private fun bindClickListeners() {
        setupNavigation()

        binding.actionButton.apply {
            // Visibility is decided once, when the view is created; onResume does not recompute
            // it.
            visibility = if(binding.avatarImage.hasImage()) {
                android.view.View.VISIBLE
            } else {
                android.view.View.GONE
            }
        }
        // actionButton starts the delete flow, while cancelButton starts photo selection.
        binding.actionButton.setOnClickListener(this::onDeletePhotoClicked)

        binding.cancelButton.setOnClickListener(this::onSelectPhotoClicked)

    }

    private fun onNavigateBackClicked(view: android.view.View) {
        popBackStackOrFinish()
    }

    private fun onBackClicked(view: android.view.View) {
        viewModel.trackEvent(
            AvatarEditReportingEvent().apply {
                type = BACK_TYPE
            }
        )
        popBackStackOrFinish()
    }

    private fun onSelectPhotoClicked(view: android.view.View) {
        requestGalleryAccess()
    }

    private fun onDeletePhotoClicked(view: android.view.View) {
        // The attempt is reported before the modal opens, so it is logged even when the user
        // cancels.
        viewModel.trackEvent(
            AvatarEditReportingEvent().apply {
                attempted = DELETE_ACTION
            }
        )

        // Confirming saves an empty string and leaves the screen; the cancel button only closes
        // the modal.
        this.showModal(
            modalIcon = ModalIcon.WARNING,
            title = getString(StringRes.deleteAvatarTitle),
            primaryButtonText = getString(StringRes.deleteAvatarConfirmButton),
            primaryAction = {
                viewModel.saveAvatar("")
                popBackStackOrFinish()
            },
            tertiaryButtonText = getString(StringRes.cancelButton),
        )
    }

    private fun requestGalleryAccess() {
        val permission = ActivityLauncherFactory.galleryPermission()
        if (ContextCompat.checkSelfPermission(requireContext(), permission)
            != PackageManager.PERMISSION_GRANTED
        ) {
            // The permission result returns to the permissionLauncher callback, which resumes this
            // flow.
            permissionLauncher.launch(permission)
        } else {
            findNavController()
                .navigate(ViewIds.chooseAvatarDestination)
        }
    }
}
