/*
 * Lets the user pick a gallery image, shows it in an avatar view, and saves it as a Base64 JPEG
 * through UpdateAvatarViewModel. When the view is created, the fragment sets up the toolbar and
 * asks for image-read permission, and the granted callback launches the gallery picker. The pick
 * result loads the chosen file into the avatar with Glide and sets photoSelected, which is the
 * only gate for saving. Saving renders photoLayout to a bitmap, scales and encodes it, then hands
 * the string to the view model before showing a success modal. Analytics calls go through the same
 * view model on clicks and on each resume.
 */
package com.renmenia.personalinfo.presentation.updateavatar

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.provider.MediaStore
import android.util.Base64
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.bumptech.glide.Glide
import com.renmenia.commonui.components.modal.ModalIcon
import com.renmenia.commonui.components.modal.showModal
import com.renmenia.commonui.presentation.BaseFragment
import com.renmenia.commonui.utils.PermissionUtils
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.core.utils.UriPathResolver
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.personalinfo.databinding.ChooseAvatarBinding
import com.renmenia.personalinfo.presentation.updateavatar.view.ImageRotationTouchListener
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.ByteArrayOutputStream

class ChooseAvatarFragment : BaseFragment() {

    //region ui

    private lateinit var binding: ChooseAvatarBinding

    /**
     * Resolved lazily from Koin on first access.
     */
    private val themeModel by inject<ThemeModel>()

    //endregion

    //region state

    private var photoSelected = false
    /**
     * Written only by onSaveClicked and holds the last Base64 string that was sent to the view
     * model.
     */
    private var encodedAvatar: String? = null
    private val viewModel by viewModel<UpdateAvatarViewModel>()

    //endregion

    //region ui action

    private fun requestPhotoPermission() {
        // The first callback opens the picker, the second does nothing, and the third shows a
        // modal whose actions open the app-details flow or navigate back.
        requestPermissions(arrayOf(PermissionUtils.getReadImagesPermission()), {
            Intent(Intent.ACTION_PICK).let {
                it.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
                pickImageLauncher.launch(it)
            }
        }, {}, {
            showModal(
                title = getString(StringRes.photo_permission_title),
                icon = ModalIcon.MEDIAS,
                message = getString(StringRes.photo_permission_message),
                buttonText = getString(StringRes.photo_permission_action),
                onAction = OpenAppDetailsAction(this@ChooseAvatarFragment),
                cancelText = getString(StringRes.photo_permission_cancel),
                onCancel = NavigateBackAction(this@ChooseAvatarFragment),
            )
        })
    }

    private fun onChangePhotoClicked(v: View) {
        viewModel.trackAccessAlbum("change photo")
        requestPhotoPermission()
    }

    private fun onCancelClicked(v: View) {
        viewModel.trackAccessAlbum("cancel")
        AndroidUtils.navigateUpOrFinish(this, ViewIds.avatar_cancel_destination, false)
    }

    private fun onBackClicked(v: View) {
        AndroidUtils.popBackStackOrFinish(this)
    }

    private fun onSaveClicked(v: View) {
        // If no image has come back from the picker yet, the user gets a notice and nothing is
        // rendered, tracked or saved.
        if (!photoSelected){
            showModal(
                message = getString(StringRes.avatar_not_selected_message)
            )
            return
        }
        viewModel.trackAccessAlbum("save")
        val layout = binding.photoLayout
        // Sized to the laid-out photoLayout. createBitmap throws if either dimension is 0, which
        // is why saving relies on a photo already being on screen.
        val bitmap = Bitmap.createBitmap(
            layout.width, layout.height, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        layout.draw(canvas)
        // The output is always 1050 by 1050, so a non-square layout such as 700 by 500 is
        // stretched to a square.
        val scaledSize = Size(1050, 1050)
        val scaledBitmap =
            Bitmap.createScaledBitmap(bitmap, scaledSize.width, scaledSize.height, true)
        val outputStream = ByteArrayOutputStream()
        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
        // Base64.DEFAULT breaks the output into lines. The bytes are copied into the string here,
        // so both bitmaps can be recycled afterwards.
        encodedAvatar = Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT)
        viewModel.saveAvatar(encodedAvatar ?: "")
        bitmap.recycle()
        scaledBitmap.recycle()
        showModal(
            title = getString(StringRes.avatar_saved_title),
            icon = ModalIcon.SUCCESS,
            buttonText = getString(StringRes.avatar_saved_button),
            onAction = ShowMessageAction(this@ChooseAvatarFragment)
        )
    }

    //endregion

    //region listener

    private val pickImageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onPickResult)

    /**
     * A cancelled or empty pick leaves the screen only when no photo was chosen earlier, so a
     * second failed pick keeps the first one.
     */
    private fun onPickResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            binding.footerLayout.visibility = View.VISIBLE
            val uri = result.data?.data ?: return
            val filePath = UriPathResolver.getPathFromUri(requireContext(), uri, ".jpg")
            // Glide loads the file asynchronously into the avatar view.
            Glide.with(this).load(filePath).into(binding.avatar)
            // cancelButton is wired to onSaveClicked in bindClickListeners.
            binding.cancelButton.isEnabled = true
            photoSelected = true
        } else {
            if (!photoSelected) {
                AndroidUtils.popBackStackOrFinish(this)
            }
        }
    }

    /**
     * cancelButton goes to the save step, title goes to the permission-and-pick flow, and
     * chooseButton goes to the cancel flow.
     */
    private fun bindClickListeners() {
        binding.cancelButton.setOnClickListener(this::onSaveClicked)
        binding.title.setOnClickListener(this::onChangePhotoClicked)
        binding.chooseButton.setOnClickListener(this::onCancelClicked)
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener(this::onBackClicked)
    }

    //endregion

    //region fragment lifecycle

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ChooseAvatarBinding.inflate(inflater, container, false)
        val theme = themeModel
        binding.applyTheme()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the return from the gallery picker, so the page
        // view is tracked again then.
        viewModel.trackPageView("AvatarPickADifferentPhoto")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        // The picker opens straight away when the screen appears, before the user taps anything.
        requestPhotoPermission()
        ImageRotationTouchListener(binding.avatar)
        binding.photoLayout.clipToOutline = true
        bindClickListeners()
    }

    //endregion
}
