/*
 * Shows the outcome screen after a personal-info action. onCreate reads the done type, MFA flag,
 * verify type and MFA destination from the arguments, then fills the view model's success flag,
 * icon resource, title and content strings. onCreateView binds the fragment and view model to the
 * layout. onViewCreated turns the icon id into a drawable for binding.item and posts
 * RunnableAdapter(1, this) to the main thread. observeViewModel hides the title and content views
 * whenever their text is blank, and forwards the shared ProgressDialogHelper.pvValue to a
 * ProgressObserver. Both UpButtonListener queries return false.
 */
package com.aldania.core.features.settings.personalinfo

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import appcontext.appContext
import callbacks.RunnableAdapter
import com.aldania.baseuilib.basecomponent.BaseMvvmFragment
import com.aldania.go2bank.R
import databinding.FragmentPersonalActionDoneBinding
import drawables.ThemeDrawable as DrawableItem
import profile.ActionDoneArgs
import profile.ProgressObserver
import mi.ProgressDialogHelper
import theme.ThemeManager
import navigation.UpButtonListener
import viewmodel.PersonalActionDoneViewModel

class PersonalActionDoneFragment: BaseMvvmFragment<PersonalActionDoneViewModel>(),
UpButtonListener {
    companion object {
    }

    override fun isUpButtonEnabled(): Boolean {
        return false
    }

    override fun reportsActiveState(): Boolean {
        return false
    }

    /**
     * These defaults hold when there are no arguments: a success outcome, a verified MFA flag,
     * verify type "1" and an empty destination.
     */
    private var actionDoneType = "success"
    private var mfaIsVerified = true
    private var verifyType = "1"
    private var destination = ""
    private lateinit var binding: FragmentPersonalActionDoneBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let { it ->
            actionDoneType = it.getString("personalActionDoneType","success")
            mfaIsVerified = it.getBoolean("mfaIsVerified", true)
            verifyType = it.getString("extra_personal_verify_type", "1")
            arguments?.getString("accountIdentifier","")

            // Navigation arguments; only the MFA destination is taken from them
            it.classLoader = ActionDoneArgs::class.java.classLoader
            val doneType = if (it.containsKey("personalActionDoneType")) it.getString("personalActionDoneType") else null
            // Missing keys fall back to the same defaults used for the fields above.
            val isVerified = if (it.containsKey("mfaIsVerified")) it.getBoolean("mfaIsVerified") else true
            val mfaDestination = if (it.containsKey("mfaDestination")) it.getString("mfaDestination") else null
            // Only mfaDestination is kept from ActionDoneArgs, and when it is null destination
            // stays empty. The inner it here is the destination string, not the bundle.
            ActionDoneArgs(doneType, isVerified, mfaDestination).mfaDestination?.let {
                 destination = it
            }
        }

        viewModel().apply {
            isSuccessful.value = actionDoneType == "success"
            if (actionDoneType == "success") {
                // Both operands are the same literal, so the comparison is true and the first
                // drawable of each pair is the one assigned.
                iconRes = if ("go2Bank".equals("go2Bank", ignoreCase = true))
                    R.drawable.ic_standard_icon_success else
                    R.drawable.ic_checkmark__circle
            } else {
                iconRes = if ("go2Bank".equals("go2Bank", ignoreCase = true))
                    R.drawable.ic_big_warning  else
                    R.drawable.ic_caution
            }
        }

        // The error types are checked first, so any type other than "success" never reaches the
        // MFA branches. For example, "success" with mfaIsVerified false and verifyType "2" selects
        // update_email_success.
        val titleResId = when {
            actionDoneType == "failed_locked_account" -> R.string.action_done_error_title_negative_match
            actionDoneType == "number_of_active_accounts_exceeded" -> R.string.action_done_error_title_active_accounts_exceeded
            actionDoneType != "success" -> R.string.action_done_error_title
            mfaIsVerified && verifyType == "2" -> R.string.verify_email_success
            !mfaIsVerified && verifyType == "2" -> R.string.update_email_success
            mfaIsVerified && verifyType == "1" -> R.string.verify_phone_success
            !mfaIsVerified && verifyType == "1" -> R.string.update_phone_success
            else -> -1
        }
        // If appContext is null the title becomes empty, and the title observer then hides the
        // view.
        viewModel().title.value =  appContext?.getString(titleResId) ?: ""

        // Only the two named error types get their own content; every other type, success
        // included, gets action_done_error_content.
        val contentResId = when{
            actionDoneType == "failed_locked_account" -> R.string.action_done_error_content_negative_match
            actionDoneType == "number_of_active_accounts_exceeded" -> R.string.action_done_error_content_active_accounts_exceeded
            else -> R.string.action_done_error_content
        }
        viewModel().content.value = appContext?.getString(contentResId) ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPersonalActionDoneBinding.inflate(inflater, container, false)
        binding.theme = ThemeManager.currentTheme.value
        binding.fragment = this
        binding.vm = viewModel()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // iconRes was set in onCreate, so the id is ready here; run passes it as this to
        // getDrawable.
        val drawable = viewModel().iconRes.run {
            ResourcesCompat.getDrawable(requireContext().resources,this,null)
        }

        binding.item.setDrawable(DrawableItem(drawable))
        // Posting defers RunnableAdapter until the current main-thread message, including this
        // view setup, has finished.
        Handler(Looper.getMainLooper()).post(RunnableAdapter(1, this))
    }

    override fun getViewModelClass(): Class<PersonalActionDoneViewModel> {
        return PersonalActionDoneViewModel::class.java
    }

    override fun observeViewModel() {
        ProgressDialogHelper.pvValue.observe(viewLifecycleOwner,ProgressObserver(this))
        viewModel().title.observe(viewLifecycleOwner) {
            // A null or blank title hides the view, and any non-blank text shows it again.
            binding.title.isVisible = !it.isNullOrBlank()
        }
        viewModel().content.observe(viewLifecycleOwner) {
            binding.content.isVisible = !it.isNullOrBlank()
        }
    }
}
