/*
 * Debug screen for choosing image file names and picking front and back images. The image type
 * comes from the "ImageTypeKey" argument and selects the picker's choices: the profile type offers
 * only "profilephoto.jpg", and any other type offers DebugImageFileNames.names. Turning the picker
 * copies the chosen name into both the front and back filename fields. Three buttons get
 * ImagePickerClickListener with codes 0, 1 and 2. imagePickerLauncher handles the result of a
 * started activity by showing the returned image and writing its display name.
 */
package com.aldania.core.debug.injectimage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.go2bank.R
import imagefiles.DebugImageFileNames

class DebugInjectImageFragment : BaseFragment() {

    /**
     * Assigned in onViewCreated, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var imageType: DebugInjectImageAdapterType
    var selectedIndex = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_debug_inject_image, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The non-null cast throws if the argument is missing or of another type.
        imageType = arguments?.getSerializable("ImageTypeKey") as DebugInjectImageAdapterType

        val lst = if (imageType == DebugInjectImageAdapterType.IMAGE_TYPE_PROFILE_ID) {
            arrayOf("profilephoto.jpg")
        } else {
            DebugImageFileNames.names
        }

        val picker = this.view?.findViewById<NumberPicker>(R.id.picker)
        val frontImageFileNameTxt = this.view?.findViewById<EditText>(R.id.front_image_filename_txt)
        val backImageFileNameTxt = this.view?.findViewById<EditText>(R.id.back_image_filename_txt)

        picker?.displayedValues = lst
        picker?.minValue = 0
        // The range is 0..size-1 so picker values index lst directly. For the profile type, size 1
        // gives 0..0, a single fixed entry.
        picker?.maxValue = lst.size - 1
        picker?.value = defaultIndex
        // Both fields get the same name. Editing either field by hand is overwritten on the next
        // picker change.
        picker?.setOnValueChangedListener { _, _, newVal ->
            frontImageFileNameTxt?.setText(lst[newVal])
            backImageFileNameTxt?.setText(lst[newVal])
        }

        // The change listener does not fire for the initial value, so the fields are filled here
        // to match defaultIndex.
        frontImageFileNameTxt?.setText(lst[defaultIndex])
        backImageFileNameTxt?.setText(lst[defaultIndex])

        this.view?.findViewById<Button>(R.id.select_front_image_button)?.let {
            it.setOnClickListener(ImagePickerClickListener(this, 0))
        }

        this.view?.findViewById<Button>(R.id.select_back_image_button)?.let {
            it.setOnClickListener(ImagePickerClickListener(this, 1))
        }

        this.view?.findViewById<Button>(R.id.confirm_btn)?.let {
            it.setOnClickListener(ImagePickerClickListener(this, 2))
        }
    }

    /**
     * Registered as a property initializer, so it is in place at construction, before the fragment
     * is created, as registerForActivityResult requires.
     */
    val imagePickerLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->

        if (result?.resultCode == Activity.RESULT_OK) {
            val intent = result.data

            // The front view wins whenever it exists, then the back view. If neither exists, a
            // detached ImageView takes the URI and nothing visible changes.
            val v: ImageView = when {
                requireView().findViewById<ImageView?>(R.id.front_img_name_view) != null -> {
                    requireView().findViewById(R.id.front_img_name_view)
                }
                requireView().findViewById<ImageView?>(R.id.back_img_name_view) != null -> {
                    requireView().findViewById(R.id.back_img_name_view)
                }
                else -> ImageView(context)
            }
            v.setImageURI(intent?.data)

            // The cursor is closed by use. If the result has no data URI or there is no context,
            // the block is skipped.
            intent?.data?.let {
                context?.contentResolver?.query(it, null, null, null, null)
            }?.use { cursor ->
                val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)

                cursor.moveToFirst()
                // The same front-then-back preference as the image choice above decides which text
                // field receives DISPLAY_NAME.
                when {
                    requireView().findViewById<TextView?>(R.id.front_image_filename_txt) != null -> {
                        requireView().findViewById<TextView>(R.id.front_image_filename_txt).text = cursor.getString(nameIndex)
                    }
                    requireView().findViewById<TextView?>(R.id.back_image_filename_txt) != null -> {
                        requireView().findViewById<TextView>(R.id.back_image_filename_txt).text = cursor.getString(nameIndex)
                    }
                    else -> {
                        cursor.getString(nameIndex)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Start position of the picker and the index of the first name written to both fields.
         */
        private const val defaultIndex = 0
    }
}
