/*
 * Binds the ID verification layout: it casts the mapped views into the parent binding, applies
 * theme sizes and colors, and turns view clicks into fragment actions. setTheme and setFragment
 * store a variable, raise a dirty bit and request a rebind; executeBindings takes and clears the
 * bits, then redoes only the parts those bits cover. Each click listener carries a request code,
 * and handleCallback dispatches on it to the current fragment and its view model.
 */
package com.renmenia.verification.databinding

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import com.renmenia.commonui.components.buttons.BorderlessButton
import com.renmenia.commonui.components.textView.GDTextView
import com.renmenia.commonui.components.textView.bindTextColor
import com.renmenia.commonui.components.textView.bindTextSize
import com.renmenia.commonui.components.toolbar.GDToolbar
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.theme.ThemeBindingAdapters
import com.renmenia.theme.model.ThemeModel
import com.renmenia.verification.generated.callback.ClickCallbackListener
import com.renmenia.verification.idv.presentation.IDVerificationFragment
import com.renmenia.verification.presentation.VerificationActivity
import com.renmenia.verification.utils.DocumentImageUtils
import java.io.File
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Each parent argument is cast from a fixed slot of the bindings array, so the slot order must
 * match the layout; slot 14 is mapped but never passed on.
 */
class IdVerificationBinding(component: DataBindingComponent?, root: View, bindings: Array<Any?>): IdVerificationFragmentBinding(component, root, bindings[16] as Group?, bindings[6] as AppCompatImageView?, bindings[8] as GDTextView?, bindings[11] as BorderlessButton?, bindings[15] as Group?, bindings[3] as AppCompatImageView?, bindings[5] as GDTextView?, bindings[2] as GDTextView?, bindings[9] as GDTextView?, bindings[7] as AppCompatImageView?, bindings[4] as AppCompatImageView?, bindings[1] as GDTextView?, bindings[13] as GDToolbar?, bindings[10] as GDTextView?, bindings[12] as GDTextView?), ClickCallbackListener.ClickCallback {
    // 0x1: theme changed, 0x2: fragment changed, 0x4: full rebind
    private var mDirtyFlags: Long
    /**
     * Root view, slot 0, which receives the theme background color.
     */
    private val mboundView0: ConstraintLayout
    /**
     * The field names do not follow the request codes; the codes are assigned in init.
     */
    private val mCallback5: ClickCallbackListener
    private val mCallback7: ClickCallbackListener
    private val mCallback6: ClickCallbackListener
    private val mCallback4: ClickCallbackListener

    /**
     * Scans root for the 17 slots, using sViewsWithIds for the views found by id.
     */
    constructor(component: DataBindingComponent?, root: View) : this(
        component,
        root,
        ViewDataBinding.mapBindings(component, root, 17, null, sViewsWithIds)
    )

    /**
     * Assigning 4 replaces any pending bits, and 4 alone still makes executeBindings redo both the
     * listeners and the theme values.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4L
        }
        requestRebind()
    }

    /**
     * Stays true until executeBindings clears the flags.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Id 57 goes to the theme and id 1 to the fragment, the same ids these setters notify; any
     * other id returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (57 == variableId) {
            setTheme(variable as ThemeModel?)
        } else if (1 == variableId) {
            setFragment(variable as IDVerificationFragment?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setTheme(theme: ThemeModel?) {
        this.mTheme = theme
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(57)
        requestRebind()
    }

    /**
     * No view reads the fragment in executeBindings; handleCallback reads mFragment at click time,
     * so a new fragment applies from the next click.
     */
    override fun setFragment(fragment: IDVerificationFragment?) {
        this.mFragment = fragment
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(1)
        requestRebind()
    }

    /**
     * No observable fields are tracked here, so no field change ever triggers a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        // These stay null unless a theme is present, and in that case are passed on as null.
        var headerTextSize: Int? = null
        var headerTextColor: String? = null
        var bodyTextSize: Int? = null
        var actionTextSize: Int? = null
        var iconTintColor: String? = null
        var backgroundColor: String? = null
        // The flags are copied and cleared under the lock, so a setter called during binding sets
        // fresh bits and asks for another pass.
        val dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val theme: ThemeModel? = mTheme
        // 0x5 is the theme bit plus the full-rebind bit; flags of 0x2 alone give 0 and skip this.
        if (dirtyFlags and 0x5L != 0L && theme != null) {
            bodyTextSize = theme.bodyTextSize
            iconTintColor = theme.iconTintColor
            actionTextSize = theme.actionTextSize
            headerTextColor = theme.headerTextColor
            headerTextSize = theme.headerTextSize
            backgroundColor = theme.backgroundColor
        }
        // The listeners depend on no variable, so they are set only on a full rebind.
        if (dirtyFlags and 0x4L != 0L) {
            icon.setOnClickListener(mCallback4)
            continueButton.setOnClickListener(mCallback6)
            logo.setOnClickListener(mCallback5)
            footerText.setOnClickListener(mCallback7)
        }
        // Runs with a null theme too, handing the still-null locals to the adapters.
        if (dirtyFlags and 0x5L != 0L) {
            bindTextSize(title, headerTextSize)
            ThemeBindingAdapters.bindTextColor(title, headerTextColor)
            bindTextSize(subtitle, headerTextSize)
            ThemeBindingAdapters.bindTextColor(subtitle, headerTextColor)
            bindTextSize(descriptionText, bodyTextSize)
            bindTextSize(amountText, bodyTextSize)
            ThemeBindingAdapters.bindColorFilter(leftIcon, iconTintColor)
            ThemeBindingAdapters.bindColorFilter(rightIcon, iconTintColor)
            ThemeBindingAdapters.bindBackgroundColor(mboundView0, backgroundColor)
            bindTextSize(actionText, actionTextSize)
            bindTextSize(amount, bodyTextSize)
            bindTextColor(footerText, headerTextColor)
        }
    }

    // Listener Stub Implementations
    override fun handleCallback(requestCode: Int) {
        // The codes come from init: 1 is logo, 2 is icon, 3 is continueButton and 4 is footerText.
        when (requestCode) {
            // Front side: the dialog offers the camera or a picture from storage.
            1 -> mFragment?.let { currentFragment ->
                currentFragment.viewModel.logUploadEvent(type = "ID-front")
                currentFragment.isFrontSide = true
                currentFragment.showPermissionDialog(true)
            }
            // Back side, the same choice with isFrontSide set to false.
            2 -> mFragment?.let { currentFragment ->
                currentFragment.viewModel.logUploadEvent(type = "ID-back")
                currentFragment.isFrontSide = false
                currentFragment.showPermissionDialog(false)
            }
            // The progress dialog appears only when the activity is a VerificationActivity, and
            // the upload runs only when both sides have an image.
            3 -> mFragment?.let { currentFragment ->
                (currentFragment.activity as? VerificationActivity)?.showProgressDialog(
                    StringRes.idv_progress_title,
                    StringRes.idv_progress_message
                )
                if (currentFragment.hasFrontImage && currentFragment.hasBackImage) {
                    // Both sides go in one JSON document (base64 pictures, country, document type).
                    val documentPath = DocumentImageUtils.getInstance().writeDocumentJson(
                        currentFragment.frontImagePath,
                        currentFragment.backImagePath,
                        currentFragment.activity
                    )
                    // The written JSON file becomes the request body, using the fragment's JSON
                    // media type.
                    val requestBody = File(documentPath).asRequestBody(IDVerificationFragment.MEDIA_TYPE_JSON)
                    currentFragment.viewModel.submitIdVerification(requestBody)
                }
            }
            4 -> mFragment?.let { currentFragment ->
                currentFragment.findNavController().popBackStack()
                // The view model is taken from the fragment after the back stack pops; it then
                // reports the event and logs the cancel.
                val viewModel = currentFragment.viewModel
                viewModel.reportVerificationEvent()
                viewModel.logUploadEvent(type = "cancel")
            }
            else -> {}
        }
    }

    companion object {
        /**
         * Slots for views that have ids but no expressions, used by mapBindings; they follow slots
         * 0 to 12.
         */
        val sViewsWithIds: SparseIntArray
        init {
            sViewsWithIds = SparseIntArray().apply {
                put(ViewIds.toolbar, 13)
                put(ViewIds.guideline, 14)
                put(ViewIds.preview_group, 15)
                put(ViewIds.upload_group, 16)
            }
        }
    }

    init {
        // -1 sets every bit; invalidateAll at the end overwrites it with 4.
        mDirtyFlags = -0x1L
        val mboundView0 = bindings[0] as ConstraintLayout
        this.mboundView0 = mboundView0
        // Clears the tags that mapBindings used to find the bound views.
        mboundView0.setTag(null)
        icon.setTag(null)
        title.setTag(null)
        continueButton.setTag(null)
        logo.setTag(null)
        subtitle.setTag(null)
        descriptionText.setTag(null)
        amountText.setTag(null)
        leftIcon.setTag(null)
        rightIcon.setTag(null)
        actionText.setTag(null)
        amount.setTag(null)
        footerText.setTag(null)
        // Links root to this binding so the binding can be looked up from the view.
        setRootTag(root)
        // The second argument is the request code that handleCallback receives.
        this.mCallback5 = ClickCallbackListener(this, 1)
        this.mCallback7 = ClickCallbackListener(this, 4)
        this.mCallback6 = ClickCallbackListener(this, 3)
        this.mCallback4 = ClickCallbackListener(this, 2)
        // Called after the listeners exist, so the first pass can attach them.
        invalidateAll()
    }
}
