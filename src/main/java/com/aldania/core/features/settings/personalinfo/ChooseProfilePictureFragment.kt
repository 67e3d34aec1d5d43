/*
 * Shows a screen for choosing a profile picture and starts the gallery-pick flow as soon as its
 * view is created. Two result launchers are registered as property initializers, one for the
 * read-images permission and one for the picker activity. Their results go to
 * PictureResultCallback instances, told apart by index 0 and 1. The camera, gallery and remove
 * buttons each get a ProfileClickListener told apart by index 0, 1 and 2, so what each button does
 * lives in that listener.
 */
package com.aldania.core.features.settings.personalinfo

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.aldania.baseuilib.basecomponent.BaseDialogHandle
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.core.features.gobankshop.model.GoBankShopModel
import databinding.FragmentChooseProfilePictureBinding
import disposables.DisposableBag
import permission.readImagesPermission
import picture.ProfilePictureHolder
import profile.PictureResultCallback
import profile.ProfileClickListener
import theme.ThemeManager

class ChooseProfilePictureFragment : BaseFragment() {
    companion object {
    }

    lateinit var binding: FragmentChooseProfilePictureBinding
    lateinit var presenter: BaseDialogHandle

    var shouldRequestPermission = true
    var isPermissionRequested = false
    /**
     * Registration runs while the fragment is being constructed, which registerForActivityResult
     * requires before the fragment is created. Moving it into a lifecycle callback would throw
     * once the fragment is past that point.
     */
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), PictureResultCallback(this, 0))
    /**
     * StartActivityForResult hands back the raw ActivityResult, so reading the chosen image's Uri
     * is left to PictureResultCallback.
     */
    val pickImageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            PictureResultCallback(this, 1)
        )
    val compositeDisposable = DisposableBag(0)
    lateinit var pictureHolder: ProfilePictureHolder

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentChooseProfilePictureBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.theme = ThemeManager.currentTheme.value
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val item = arguments?.getParcelable<GoBankShopModel.Item>("intent_extra_go_bank_fragment_shop_item")
        val requestFromIntentExtra = arguments?.getString("intent_extra_go_bank_fragment_upload_from")
        // Runs on every view creation, so a recreated view starts the permission-or-picker flow
        // again. It runs before pictureHolder is assigned, which is fine because launcher results
        // arrive later, not within this call.
        pickImageFromGallery()
        pictureHolder = ProfilePictureHolder(binding.imgViewVertical)

        // Clips the image's drawing to the view's outline, which comes from its background shape.
        binding.imageView.clipToOutline = true
        binding.cameraOption.setOnClickListener (ProfileClickListener(this,0))
        binding.galleryOption.setOnClickListener (ProfileClickListener(this,1))
        binding.removeButton.setOnClickListener (ProfileClickListener(this,2))
    }

    override fun onPause() {
        super.onPause()
    }

    // Asks for the storage permission first; once granted, opens the gallery picker.
    fun pickImageFromGallery() {
        // When permission is missing, only the request is launched and the method returns, so the
        // picker never opens in the same call.
        if (ContextCompat.checkSelfPermission(requireContext(), readImagesPermission()) != PackageManager.PERMISSION_GRANTED) {
            permissionLauncher.launch(readImagesPermission())
            return
        }
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        // Limits the picker to image MIME types.
        intent.type = "image/*"
        pickImageLauncher.launch(intent)
    }
}
