/*
 * Records automation ids for views in a weak, synchronized map, and sets accessibility texts and
 * flags. It also offers a few shortcuts: the current theme, a one-button dialog, and navigation to
 * the standard themed page. Many public names are aliases that call setAutomationId or
 * setAccessibilityDescription, so tags and descriptions all pass through those two methods and
 * their empty-input checks.
 */
package com.aldania.baseuilib.basecomponent

import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import theme.ThemeManager
import theme.ThemeProvider
import java.util.WeakHashMap

/**
 * View helpers of the app's pages: automation ids (the names UI tests find views by),
 * accessibility texts, and a few shortcuts to the current theme and the message dialog.
 * An empty tag or text leaves the view as it is.
 */
object ViewUtils {
    private const val TAG = "ViewUtils"
    /**
     * Keys are held weakly, so a tagged view can still be collected. WeakHashMap is not
     * thread-safe, which is why every access below locks it.
     */
    private val automationIds = WeakHashMap<View, String>()

    /** The automation id given to [view], or null. */
    @JvmStatic
    fun automationId(view: View?): String? = view?.let { synchronized(automationIds) { automationIds[it] } }

    @JvmStatic
    @JvmOverloads
    fun setAutomationId(view: View?, tag: String?, suffix: String = "") {
        // A null view, or a null or empty tag, leaves any id already recorded in place.
        if (view == null || tag.isNullOrEmpty()) return
        // The id is the tag with the suffix appended; for example, prefix "row" at position 3
        // gives "row3". A later call on the same view replaces it.
        synchronized(automationIds) { automationIds[view] = tag + suffix }
    }

    /**
     * Every alias from here through removeToast only records an automation id. None of them
     * changes the view's tag, a title or a toast.
     */
    @JvmStatic fun setGdAutomationId(view: View?, tag: String?) = setAutomationId(view, tag)
    /**
     * The position becomes the suffix, so each row gets its own id.
     */
    @JvmStatic fun setGdAutomationIdForRecyclerView(view: View?, position: Int, prefix: String) = setAutomationId(view, prefix, position.toString())
    @JvmStatic fun tagView(view: View?, tag: String?) = setAutomationId(view, tag)
    @JvmStatic fun tagView(view: View?, position: Int, prefix: String) = setAutomationId(view, prefix, position.toString())
    @JvmStatic fun setTag(view: View?, tag: String?) = setAutomationId(view, tag)
    @JvmStatic fun setViewTag(view: View?, tag: String?) = setAutomationId(view, tag)
    @JvmStatic fun tag(view: View?, tag: String?) = setAutomationId(view, tag)
    @JvmStatic fun setupRootView(view: View?, tag: String?) = setAutomationId(view, tag)
    @JvmStatic fun registerActivity(view: View?, tag: String?) = setAutomationId(view, tag)
    @JvmStatic fun setPageTitle(view: View?, tag: String?) = setAutomationId(view, tag)
    @JvmStatic fun setInfoTextIcon(view: View?, tag: String?) = setAutomationId(view, tag)
    @JvmStatic fun removeToast(view: View?, tag: String?) = setAutomationId(view, tag)

    /** Tags the child [id] of [root]. */
    @JvmStatic
    fun tagViews(root: View?, tag: String?, id: Int) = setAutomationId(root?.findViewById(id), tag)

    @JvmStatic
    fun requestFocus(view: View?, tag: String?) {
        setAutomationId(view, tag)
        // Focus is requested even when the tag was empty and nothing was recorded.
        view?.requestFocus()
    }

    @JvmStatic
    fun setAccessibilityDescription(view: View?, text: CharSequence?) {
        // An empty text keeps the view's current description.
        if (view != null && !text.isNullOrEmpty()) view.contentDescription = text
    }

    @JvmStatic fun setContentDescription(view: View?, text: CharSequence?) = setAccessibilityDescription(view, text)
    @JvmStatic fun setAccessibilityLabel(view: View?, text: CharSequence?) = setAccessibilityDescription(view, text)
    @JvmStatic fun makeAccessible(view: View?, text: CharSequence?) {
        // The view is marked important for accessibility even when the text is empty and the
        // description stays unchanged.
        view?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        setAccessibilityDescription(view, text)
    }

    @JvmStatic
    fun setContentDescriptionById(root: View?, text: CharSequence?, id: Int) =
        setAccessibilityDescription(root?.findViewById(id), text)

    @JvmStatic
    fun setAccessibilityFocusable(view: View?, tag: String?) {
        setAutomationId(view, tag)
        // Both flags are set even when no automation id was recorded.
        view?.isFocusable = true
        view?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
    }

    /** Reads [text] out to accessibility services. */
    @JvmStatic
    fun announce(view: View?, text: CharSequence?) {
        // Nothing is announced for an empty text.
        if (view != null && !text.isNullOrEmpty()) view.announceForAccessibility(text)
    }

    @JvmStatic
    fun hideSoftKeyboard(view: View?, tag: String?) {
        setAutomationId(view, tag)
        KeyboardUtils.hideKeyboard(view)
    }

    @JvmStatic
    fun logView(view: View?, tag: String?) {
        setAutomationId(view, tag)
        // The tag is logged as given, including null or empty tags that recorded no id.
        Log.d(TAG, "view shown: $tag")
    }

    @JvmStatic fun logScreenView(view: View?, tag: String?) = logView(view, tag)

    /** The theme the app shows now. */
    @JvmStatic
    fun currentTheme(): ThemeProvider? = ThemeManager.currentTheme.value

    /** A message with one button over [fragment]; the button closes it. */
    @JvmStatic
    @JvmOverloads
    fun showMessageDialog(fragment: Fragment, title: String? = null, message: String?, buttonText: String? = null): BaseDialogHandle {
        // The button text falls back to the platform's OK string, and the button only closes the
        // dialog.
        val handle = BaseDialogHandle(1, 12, title, message, buttonText ?: fragment.getString(android.R.string.ok), null, null,
            object : BaseDialogHandle.Listener {
                override fun onPositiveClick(dialog: BaseDialogHandle, string: String) = dialog.dismiss()
            })
        // A page that is not added gets the handle back without the dialog being shown.
        if (fragment.isAdded) handle.show(fragment.parentFragmentManager, handle.javaClass.simpleName)
        return handle
    }

    /**
     * Opens the standard page [destinationId] over [fragment]: the [icon], the [title] and the text
     * [buttonTwo] (its links answer taps), with an OK button back when [buttonOneEnabled].
     */
    @JvmStatic
    fun showStandardThemedPage(
        fragment: Fragment,
        icon: com.aldania.baseuilib.basecomponent.standardthemed.StandardThemedPageFragment.IconType,
        title: String?,
        buttonTwo: CharSequence? = null,
        buttonOneEnabled: Boolean = true,
        titleTextStyle: com.aldania.themelib.model.base.GlobalFont? = null,
        bodyTextStyle: com.aldania.themelib.model.base.GlobalFont? = null,
        destinationId: Int
    ) {
        // The page's clickable-content flag is always true, so links in buttonTwo answer taps.
        val page = com.aldania.baseuilib.basecomponent.standardthemed.PageDomain(
            iconType = icon,
            title = title,
            contentCharSequence = buttonTwo,
            positiveButtonText = if (buttonOneEnabled) fragment.getString(android.R.string.ok) else "",
            titleFont = titleTextStyle,
            contentFont = bodyTextStyle,
            shouldHandleContentCharSequenceClickable = true
        )
        val args = android.os.Bundle()
        // The destination receives the page model as a Parcelable under this key.
        args.putParcelable("page_key", page)
        // This uses the navigation controller found from the given fragment, so that fragment must
        // sit inside a NavHostFragment.
        androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigate(destinationId, args)
    }

    /**
     * Nested aliases that call the methods above, so they follow the same empty-input rules.
     */
    object Accessibility {
        @JvmStatic fun setDescription(view: View?, text: CharSequence?) = setAccessibilityDescription(view, text)
    }

    object Tagger {
        @JvmStatic fun tagView(view: View?, tag: String?) = setAutomationId(view, tag)
    }

    /**
     * A JvmField, so Java reads TagHelper as a plain static field of ViewUtils.
     */
    @JvmField
    val tagHelper = TagHelper

    object TagHelper {
        fun attach(view: View?, tag: String?) = setAutomationId(view, tag)
    }
}
