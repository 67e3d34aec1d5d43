/*
 * Shows a success page whose title, body, button labels and button callbacks come from the
 * fragment arguments. onCreate copies the bundle entries into fields, and onPrepareViews turns
 * them into a PageDomain with a SUCCESS icon. The back, negative and next hooks then invoke the
 * stored callbacks with this fragment.
 */
package com.aldania.core.features.moneymovement

import android.os.Bundle
import com.aldania.baseuilib.basecomponent.standardthemed.PageDomain
import com.aldania.baseuilib.basecomponent.standardthemed.StandardThemedPageFragment
import com.aldania.go2bank.R

class LinkCardSuccessFragment : StandardThemedPageFragment() {

    /**
     * Fields keep their initial values when no arguments bundle is set. negativeText starts as an
     * empty string, so the cancel fallback in onPrepareViews applies only when it is null.
     */
    private var titleText: String? = null
    private var bodyText: String? = null
    private var positiveText: String? = null
    private var positiveListener: ((LinkCardSuccessFragment) -> Unit)? = {}
    private var negativeListener: ((LinkCardSuccessFragment) -> Unit)? = {}
    private var negativeText: String? = ""
    private var negativeButtonOutlined: Boolean? = false
    private var backPressedListener: ((LinkCardSuccessFragment) -> Unit)? = {}

    override fun onPrepareViews() {
        val iconType: StandardThemedPageFragment.IconType = StandardThemedPageFragment.IconType.SUCCESS
        val title: String? = titleText
        val description: String? = bodyText
        // Example: with no arguments, the title and description are null, the positive button
        // shows the ok resource, and the negative button is empty because negativeText is ""
        // rather than null.
        val topButton: String = positiveText ?: resources.getString(R.string.ok)
        val middleButton: String = negativeText ?: resources.getString(R.string.cancel)
        val topButtonOutlined: Boolean = negativeButtonOutlined ?: false
        this.pageDomain = PageDomain(
            iconType = iconType, title = title, content = description, positiveButtonText = topButton,
            negativeButtonText = middleButton, negativeButtonOutlined = topButtonOutlined
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing keys fall back to empty strings or the ok and cancel resources. Absent
        // serializable entries give null, which leaves that callback unset, so its hook then does
        // nothing.
        val bundle = arguments
        if (bundle != null) {
            titleText = bundle.getString("Title text", "")
            bodyText = bundle.getString("Body text", "")
            positiveText = bundle.getString("Positive text", resources.getString(R.string.ok))
            positiveListener =
                bundle.getSerializable("Positive listener") as ((LinkCardSuccessFragment) -> Unit)?
            negativeListener = bundle.getSerializable("Negative Listener") as ((LinkCardSuccessFragment) -> Unit)?
            negativeText = bundle.getString("Negative button text", resources.getString(R.string.cancel))
            negativeButtonOutlined = bundle.getBoolean("Negative button outlineds", false)
            backPressedListener =
                bundle.getSerializable("OnBackPressed listener") as ((LinkCardSuccessFragment) -> Unit)?
            bundle.getSerializable("Icon Type") as StandardThemedPageFragment.IconType?
            bundle.getByte("Back type")
            bundle.getByte("Button orientation", 3.toByte())
        }
    }

    /**
     * Runs the back listener if one is set and returns true, reporting the back press as handled.
     */
    override fun onBackPressed(): Boolean {
        val listener = backPressedListener
        listener?.invoke(this)
        return true
    }

    override fun onBackPressedConsumed(): Boolean = true

    /**
     * Runs the negative callback but still returns false.
     */
    override fun isCustomBackHandled(): Boolean {
        val listener = negativeListener
        listener?.invoke(this)
        return false
    }

    override fun onNavigateNext() {
        val listener = positiveListener
        listener?.invoke(this)
    }
}
