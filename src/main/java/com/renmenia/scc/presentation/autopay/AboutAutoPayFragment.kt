/*
 * Shows an about-auto-pay screen. Its loading flag depends on a display mode read from the
 * fragment arguments in onCreate, before onViewCreated uses it. It moves to the next destination
 * on a button press, or once automatically when a deep-link flag is set. The binding built in
 * onCreateView must exist before onViewCreated wires the listeners.
 */
package com.renmenia.scc.presentation.autopay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.scc.databinding.AboutAutoPayBinding
import com.renmenia.scc.presentation.apply.SCCDocsViewModel
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class AboutAutoPayFragment : BaseFeatureEligibilityFragment() {

    private lateinit var mAboutCardBinding: AboutAutoPayBinding

    private val viewModel: SCCDocsViewModel by viewModel()

    // display mode, read from the "show_type" argument
    private var showType = 257

    private val themeViewModel: ThemeModel  by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments, or arguments without "show_type", showType keeps its default of 257.
        val intent = arguments
        if (intent != null) {
            if (!intent.containsKey("show_type"))
                return

            showType = intent.getInt(
                    "show_type",
                    257
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mAboutCardBinding = AboutAutoPayBinding.inflate(inflater, container).apply {
            theme = themeViewModel
            lifecycleOwner = viewLifecycleOwner
        }
        return mAboutCardBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading is true only for mode 258; every other value, including the default 257, sets it
        // false.
        viewModel.isLoading.value =
                showType == 258
        bindClickListeners()
        mAboutCardBinding.toolbar.setNavigationOnClickListener { onCloseClick(it) }

        val bundle = this.arguments
        if (bundle != null) {
            // The flag is set back to false after it is read, so a later onViewCreated on the same
            // arguments, such as on returning from the next screen, does not navigate forward
            // again.
            if (bundle.getBoolean("INTENT_SCC_DEEP_LINK_ABOUT_AUTO_PAY"))
                findNavController().navigate(ViewIds.aboutAutoPayNextAction)
            // drop flag
            bundle.putBoolean("INTENT_SCC_DEEP_LINK_ABOUT_AUTO_PAY", false)
        }
    }

    fun onNavigateClick(view: View) {
        findNavController().navigate(ViewIds.aboutAutoPayNextAction)
    }

    fun onCloseClick(view: View) {
        AndroidUtils.popBackStackOrFinish(this)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The close button navigates forward to the next action instead of closing; leaving the screen
     * goes through the toolbar's navigation icon.
     */
    fun bindClickListeners() {
        mAboutCardBinding.closeButton.setOnClickListener { onNavigateClick(it) }
    }
}
