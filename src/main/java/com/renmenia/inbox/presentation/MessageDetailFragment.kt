/*
 * Shows one inbox message built from the fragment arguments. onCreateView inflates the toolbar
 * layout and resolves the theme. onViewCreated then sets the toolbar title from the category key,
 * shows the subject and the message body, and wires the toolbar's navigation click to leave the
 * screen.
 */
package com.renmenia.inbox.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renmenia.commonui.presentation.BaseFragment
import com.renmenia.core.extentions.popBackStackOrFinish
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.theme.model.ThemeModel
import com.aldania.inbox.databinding.TextToolbarBinding
import org.koin.android.ext.android.getKoinScope

class MessageDetailFragment : BaseFragment() {

    /**
     * Set only in onCreateView. Reading it earlier, such as calling bindMessageDetails before the
     * view exists, throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: TextToolbarBinding
    /**
     * Resolved from the page's Koin on first read only; SYNCHRONIZED lets one thread create the
     * instance while concurrent readers wait for it.
     */
    private val themeLazy: Lazy<ThemeModel> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<ThemeModel>() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TextToolbarBinding.inflate(inflater, container)
        binding.lifecycleOwner = viewLifecycleOwner
        // Reading value here resolves ThemeModel while the view is created, not at first bind.
        val theme = themeLazy.value
        binding.refreshViews()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has set binding, so the toolbar and the text views exist.
        bindMessageDetails()
    }

    fun bindMessageDetails() {
        // Without arguments nothing is bound: the toolbar gets no title, no back listener and no
        // text.
        arguments?.let { bundle ->
            val categoryKey = bundle.getInt("extra_category_key")
            val theme = themeLazy.value
            binding.toolbar.apply {
                // Toolbar title for the message's inbox category
                setTitle(
                    when (categoryKey) {
                        0 -> StringRes.inbox_category_title_0
                        1 -> StringRes.inbox_category_title_1
                        2 -> StringRes.inbox_category_title_2
                        3 -> StringRes.inbox_category_title_3
                        4 -> StringRes.inbox_category_title_4
                        5 -> StringRes.inbox_category_title_5
                        6 -> StringRes.inbox_category_title_6
                        7 -> StringRes.inbox_category_title_7
                        8 -> StringRes.inbox_category_title_8
                        9 -> StringRes.inbox_category_title_9
                        10 -> StringRes.inbox_category_title_10
                        11 -> StringRes.inbox_category_title_11
                        12 -> StringRes.inbox_category_title_12
                        13 -> StringRes.inbox_category_title_13
                        14 -> StringRes.inbox_category_title_14
                        15 -> StringRes.inbox_category_title_15
                        16 -> StringRes.inbox_category_title_16
                        17 -> StringRes.inbox_category_title_17
                        18 -> StringRes.inbox_category_title_18
                        else -> StringRes.inbox_category_title_12
                    }
                )
                setNavigationOnClickListener {
                    this@MessageDetailFragment.popBackStackOrFinish()
                }
            }

            // A missing subject gives null, which leaves the text view empty.
            binding.secondaryText.text = bundle.getString("extra_subject")

            // Only the exact lowercase "<br>" becomes a line break, so "Hi<br>there" shows on two
            // lines, while "<BR>" or "<br/>" stay as they are. A missing message stays null
            // through the safe call.
            binding.primaryText.text = bundle.getString("extra_message")
                ?.replace("<br>", "\n")
        }
    }
}
