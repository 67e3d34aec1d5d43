/*
 * Binds a login screen's views to a theme model and a login fragment, and sends three click events
 * back to that fragment. The theme and fragment setters, and changes to the fragment's
 * login-enabled LiveData, each set a bit in mDirtyFlags and request a rebind. executeBindings
 * takes and clears those bits under a lock, then applies only the view groups whose bits are set.
 * The three ViewClickListener callbacks carry ids 1 to 3, and onPositionClicked dispatches them by
 * that id.
 */
package com.renmenia.basiclogin.databinding

import android.os.Bundle
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import com.google.android.material.card.MaterialCardView
import com.renmenia.basiclogin.generated.callback.ViewClickListener
import com.renmenia.basiclogin.presentation.BasicLoginFragment
import com.renmenia.basiclogin.presentation.BasicLoginViewModel
import com.renmenia.commonui.components.FormEditText
import com.renmenia.commonui.components.buttons.BorderlessButton
import com.renmenia.commonui.components.checkbox.GDCheckBox
import com.renmenia.commonui.components.textView.GDTextView
import com.renmenia.commonui.layouts.AutoKeyboardConstraintLayout
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.core.recaptcha.RecaptchaEventType
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.theme.model.ThemeModel

class LoginFragmentBinding(
        bindingComponent: DataBindingComponent?,
        root: View,
        bindings: Array<Any?>
) : FragmentBasicLoginBinding(bindingComponent, root, bindings[3] as BorderlessButton, bindings[12] as GDCheckBox, bindings[2] as FormEditText, bindings[11] as FormEditText, bindings[1] as ImageView, bindings[4] as GDTextView, bindings[5] as GDTextView), ViewClickListener.ClickHandler {

    /**
     * Bits used: 0x1 for the LiveData value, 0x2 for the theme, 0x4 for the fragment and 0x10 for
     * a full rebind; init's invalidateAll replaces the starting -1 with 0x10.
     */
    var mDirtyFlags: Long = -1L
    val rootLayout: androidx.constraintlayout.widget.ConstraintLayout

    val submitCallback: ViewClickListener
    val privacyCallback: ViewClickListener
    val backCallback: ViewClickListener

    /**
     * mapBindings fills a 14-slot array, and sViewsWithIds assigns slots 6 to 13 to the views
     * found by id.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
            bindingComponent,
            root,
            ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds)
    )

    init {
        // Views of the layout without a field of their own; the casts still check their types
        bindings[7] as AppCompatImageView
        bindings[6] as AutoKeyboardConstraintLayout
        bindings[9] as MaterialCardView
        bindings[10] as MaterialCardView
        bindings[8] as GDTextView
        bindings[13] as GDTextView

        rootLayout = bindings[0] as androidx.constraintlayout.widget.ConstraintLayout
        // Data binding locates bound views by tag, so the tags are cleared once the fields hold
        // the views.
        rootLayout.setTag(null)

        borderlessButton.setTag(null)
        firstField.setTag(null)
        imageView.setTag(null)
        firstText.setTag(null)
        secondText.setTag(null)

        setRootTag(root)

        // The number passed here is the callbackArg_0 that onPositionClicked later receives, so 1
        // means back, 2 means submit and 3 means privacy.
        submitCallback = ViewClickListener(this, 2)
        privacyCallback = ViewClickListener(this, 3)
        backCallback = ViewClickListener(this, 1)

        // This must come after the callbacks are assigned, because the first executeBindings
        // attaches them as click listeners.
        invalidateAll()
    }


    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigning 0x10 instead of OR-ing is enough, because each group test in
            // executeBindings (0x12, 0x15, 0x10) includes that bit.
            mDirtyFlags = 0x10L
        }
        requestRebind()
    }

    /**
     * Slot 0 is the one registered by updateLiveDataRegistration(0, ...), and fieldId 0 means the
     * whole value changed; returning true makes the framework rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            // the fragment's login-enabled LiveData
            0 -> {
                `object` as androidx.lifecycle.LiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x1L
                    }
                    return true
                }
                return false
            }
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Ids 57 and 46 store a variable, while 47 is only cast, so it returns true without
        // storing anything.
        when (variableId) {
            57 -> {
                setTheme((variable as ThemeModel?))
            }
            46 -> {
                setLoginFragment((variable as BasicLoginFragment?))
            }
            47 -> {
                variable as BasicLoginViewModel?
            }
            else -> {
                variableSet = false
            }
        }
        return variableSet
    }

    override fun setLoginFragment(fragment: BasicLoginFragment?) {
        this.loginFragment = fragment
        synchronized(this) {
            // Setting 0x4 makes executeBindings read loginEnabled from the new fragment again and
            // move the LiveData registration to it.
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(46)
        super.requestRebind()
    }

    override fun setTheme(theme: ThemeModel?) {
        this.theme = theme
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(57)
        super.requestRebind()
    }

    // The view model variable has no bindings in this layout
    override fun setLoginViewModel() {
    }

    /**
     * Each branch copies the field into a local once, so the null check and the calls act on the
     * same fragment.
     */
    override fun onPositionClicked(callbackArg_0: Int) {
        when (callbackArg_0) {
            1 -> {
                // localize variables for thread safety
                val loginFragment = loginFragment
                if (loginFragment != null) {
                    loginFragment.onBackClicked()
                }
                return
            }
            2 -> {
                // localize variables for thread safety
                val loginFragment = loginFragment
                if (loginFragment != null) {
                    AndroidUtils.hideKeyboardFromFragment(loginFragment, null)
                    // The password comes from secondField on the fragment's own binding, and the
                    // last argument is an empty string.
                    loginFragment.loginWithRecaptcha(RecaptchaEventType.LOGIN, loginFragment.getUserName(), loginFragment.getBinding().secondField.text, "")
                }
                return
            }
            3 -> {
                val loginFragment = loginFragment
                if (loginFragment != null) {
                    val title       = loginFragment.getString(StringRes.privacyInformationHeader)
                    val url         = loginFragment.getString(StringRes.privacyInfoEntranceUrl)
                    val navigation  = loginFragment.findNavController()

                    val bundle = Bundle()
                    bundle.putString("intent_extra_client_title", title)
                    bundle.putString("intent_extra_web_view_load_url", url)
                    // The web view destination receives a title and a URL, and its going back is
                    // turned off.
                    bundle.putBoolean("intent_key_web_view_can_go_back", false)
                    navigation.navigate(ViewIds.webViewDestination, bundle)
                }
                return
            }
            else -> {
            }
        }
    }

    override fun executeBindings() {
        // Copying and clearing the flags together means any change during this pass sets new bits
        // for the next pass and is not lost.
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val theme = this.theme
        val loginFragment = this.loginFragment
        var loginEnabledValue = false
        // theme.getRmain()
        var themeRmain: String? = null
        // theme.getLbrandcolor()
        var themeLbrandcolor: String? = null
        // loginFragment.getLoginEnabled()
        var loginEnabled: LiveData<Boolean>? = null
        // theme.getFdtextsize()
        var themeFdtextsize: Int? = null
        // theme.getFbrandcolor()
        var themeFbrandcolor: String? = null
        // theme.getPbrandcolor()
        var themePbrandcolor: String? = null

        // For example, after only setTheme the flags are 0x2: 0x2 & 0x12 is nonzero so this block
        // runs, while 0x2 & 0x15 is 0 so the button state is left alone. With a null theme these
        // locals stay null, and those nulls are still applied at the 0x12 block below.
        if ((dirtyFlags and 0x12L) != 0L && theme != null) {
            themeRmain = theme.rmain
            themeLbrandcolor = theme.lbrandcolor
            themeFdtextsize = theme.fdtextsize
            themeFbrandcolor = theme.fbrandcolor
            themePbrandcolor = theme.pbrandcolor
        }

        if ((dirtyFlags and 0x15L) != 0L) {
            if (loginFragment != null) {
                loginEnabled = loginFragment.loginEnabled
            }
            // Registering under slot 0 moves observation to this LiveData, or drops it when
            // loginEnabled is null, so onFieldChange follows the current fragment's value.
            updateLiveDataRegistration(0, loginEnabled)

            // safeUnbox turns a missing fragment or a null value into false, so the button is then
            // disabled.
            loginEnabledValue = ViewDataBinding.safeUnbox(loginEnabled?.value)
        }
        if ((dirtyFlags and 0x15L) != 0L) {
            borderlessButton.setEnabled(loginEnabledValue)
        }
        // Only a full invalidation sets this bit, so the listeners are attached once and not again
        // on later theme or fragment changes.
        if ((dirtyFlags and 0x10L) != 0L) {
            borderlessButton.setOnClickListener(submitCallback)
            imageView.setOnClickListener(backCallback)
            secondText.setOnClickListener(privacyCallback)
        }
        if ((dirtyFlags and 0x12L) != 0L) {
            com.renmenia.commonui.components.FormEditText.setEndIconTintBinding(firstField, themeFbrandcolor)
            com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(imageView, themeRmain)
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(rootLayout, themeLbrandcolor)
            com.renmenia.commonui.components.textView.bindTextSize(firstText, themeFdtextsize)
            com.renmenia.theme.ThemeBindingAdapters.bindTextColor(firstText, themePbrandcolor)
            com.renmenia.commonui.components.textView.bindTextSize(secondText, themeFdtextsize)
            com.renmenia.theme.ThemeBindingAdapters.bindTextColor(secondText, themePbrandcolor)
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(ViewIds.autoKeyboardLayout, 6)
            sViewsWithIds.put(ViewIds.headerImage, 7)
            sViewsWithIds.put(ViewIds.titleText, 8)
            sViewsWithIds.put(ViewIds.firstCard, 9)
            sViewsWithIds.put(ViewIds.secondCard, 10)
            sViewsWithIds.put(ViewIds.secondField, 11)
            sViewsWithIds.put(ViewIds.checkBox, 12)
            sViewsWithIds.put(ViewIds.footerText, 13)
        }
    }

}
