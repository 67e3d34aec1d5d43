/*
 * Runs the screen where a shop card item gets a custom image. It reads the upload source and shop
 * item from the arguments, wraps the item in CblService, and picks the title by whether the item
 * already holds a non-empty base64 image. Choosing from the gallery goes through
 * launchImagePicker, which first requests the read-images permission through permissionLauncher. A
 * grant calls back into launchImagePicker, and a denial shows an access-error dialog. Picker
 * results go to ActivityResultHandler, view-state changes go to ObserverAdapter, and touches on
 * imageView pass through ZoomTouchListener to ImageDropListener.
 */
package com.aldania.core.features.gobankshop.uploadImage

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.aldania.baseuilib.basecomponent.BaseDialogHandle
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.core.features.gobankshop.model.GoBankShopModel
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.customcardshop.data.ShopResponse
import rj.CardImageSource
import rh.GoBankShopUploadImageBinding
import tj.CblService
import tj.GoBankShopViewModel
import uj.ProgressDialogFragment
import balance.BalanceViewModel
import vj.ClickListener
import vj.DialogButtonListener
import vj.ImageDropListener
import vj.LayoutListener
import mg.ZoomTouchListener
import lf.ObserverAdapter
import mh.ActivityResultHandler
import permission.requestPermissionLauncher
import permission.readImagesPermission
import kotlin.jvm.internal.Ref

class GoBankShopUploadImageFragment : BaseFragment() {

    lateinit var binding: GoBankShopUploadImageBinding
    val shopViewModel by viewModels<GoBankShopViewModel>()
    val uploadViewModel: BalanceViewModel by activityViewModels()
    var uploadFrom: String? = null
    var shopItem: GoBankShopModel.Item? = null
    var permissionPending = false
    var imagePath: String? = null
    /**
     * Assigned only when the shop item argument is present, yet onViewCreated reads it
     * unconditionally, so the fragment needs that argument.
     */
    lateinit var textUtility: CblService
    var dialog: ProgressDialogFragment? = null
    /**
     * Holds a mutable integer state, starting at 1.
     */
    var state = 1

    /**
     * Registered in a property initializer because activity-result launchers must be registered
     * before the fragment reaches STARTED. The first callback retries the picker, and the second
     * builds the access-error dialog.
     */
    val permissionLauncher = requestPermissionLauncher(
        {
            launchImagePicker()
        },
        {
            val title = getString(R.string.go_bank_shop_error_access_title)
            val bodyText = getString(R.string.go_bank_shop_error_access_body)
            val positiveButtonText = getString(R.string.go_bank_shop_error_access_positive)
            val negativeButtonText = getString(R.string.go_bank_shop_error_access_negative)
            // The button listener gets the holder so it can reach the dialog once it exists
            val dialogError = Ref.ObjectRef<BaseDialogHandle>()
            dialogError.element = BaseDialogHandle(
                1,
                11,
                title,
                bodyText,
                positiveButtonText,
                negativeButtonText,
                null,
                DialogButtonListener(this@GoBankShopUploadImageFragment, dialogError)
            )
            // Shown on the parent fragment manager under the tag error_dialog.
            dialogError.element.show(parentFragmentManager, "error_dialog")
        }
    )

    fun launchImagePicker() {
        // If the permission is missing, the method requests it and returns. The grant callback
        // then calls this method again, and this time the check passes and the picker opens.
        if (ContextCompat.checkSelfPermission(requireContext(), readImagesPermission())
            != PackageManager.PERMISSION_GRANTED
        ) {
            permissionLauncher.launch(readImagesPermission())
            return
        }

        val intent = Intent(
            Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )
        intent.type = "image/*"
        pickImageLauncher.launch(intent)
    }

    /**
     * Uses handler code 6 with this fragment to process the picked image.
     */
    val pickImageLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultHandler(6, this)
    )

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_help, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = GoBankShopUploadImageBinding.inflate(inflater, container, false)
        // Lets data binding observe LiveData for only as long as the view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_help -> {
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        // Closes any open progress dialog when the screen pauses, so it is not left showing.
        dialog?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observation is tied to the view lifecycle, so it stops when the view is destroyed, even
        // though the view model outlives it.
        shopViewModel.viewState.observe(viewLifecycleOwner, ObserverAdapter(10, this))

        // Each field changes only when its key is present; otherwise it keeps its previous value,
        // which is null at first.
        arguments?.let {
            it.getString("intent_extra_go_bank_fragment_upload_from")
                ?.let { from -> uploadFrom = from }
            it.getParcelable<GoBankShopModel.Item>("intent_extra_go_bank_fragment_shop_item")
                ?.let { item -> shopItem = item }
        }

        val zoomTouchListener =
            ZoomTouchListener().apply {
                callback = ImageDropListener(this@GoBankShopUploadImageFragment)
            }
        binding.imageView.apply {
            // The image view starts disabled, while its touches still go to the zoom listener.
            isEnabled = false
            setOnTouchListener(zoomTouchListener)
        }

        binding.apply {
            // Clips each image's content to its view outline.
            frontImage.clipToOutline = true
            backImage.clipToOutline = true
            cardImage.clipToOutline = true
        }

        // Runs after each layout pass, once the view's size is known.
        binding.imageView.viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(this))

        shopItem?.let { textUtility = CblService(it) }
        // Yields three values: null for a StandardCardReplacement, true when the image type is
        // BASE64 with a non-empty value, and false otherwise. For example, BASE64 with an empty
        // value gives false.
        val isResubmit = textUtility.item.run {
            if (cardType == ShopResponse.Info.CardOption.Type.StandardCardReplacement) null
            else {
                isOrderActive()
                when (getImageType()) {
                    CardImageSource.BASE64 -> {
                        !getImageType()?.value.isNullOrEmpty()
                    }
                    else -> false
                }
            }
        }
        // Only an exact true selects the resubmit title; both null and false fall back to the
        // default title.
        binding.title.text =
            if (isResubmit == true) {
                getString(R.string.goBankShop_upload_image_custom_card_buy_resubmit)
            } else {
                getString(R.string.goBankShop_upload_image_custom_card_buy)
            }
        binding.apply {
            // The index given to each ClickListener tells the four views apart: 0 is take photo, 1
            // is choose, 2 is title, and 3 is cancel.
            takePhotoButton.setOnClickListener(ClickListener(this@GoBankShopUploadImageFragment, 0))
            chooseButton.setOnClickListener(ClickListener(this@GoBankShopUploadImageFragment, 1))
            title.setOnClickListener(ClickListener(this@GoBankShopUploadImageFragment, 2))
            cancelButton.setOnClickListener(ClickListener(this@GoBankShopUploadImageFragment, 3))
        }

        // Without this call, onCreateOptionsMenu is not invoked and the help menu does not appear.
        setHasOptionsMenu(true)
    }

    fun setProgressVisible(visible: Boolean) {
        if (visible) {
            // Writes the visibility only when it differs from the current value, so repeated calls
            // with the same argument change nothing.
            if (binding.progressBar.visibility != View.VISIBLE) {
                binding.progressBar.visibility = View.VISIBLE
            }
        } else if (!visible) {
            if (binding.progressBar.visibility != View.GONE) {
                binding.progressBar.visibility = View.GONE
            }
        }
    }
}
