/*
 * Shows a bottom sheet listing BankTransferAccountItem entries taken from its arguments, under a
 * text set from a string resource id that also comes from the arguments. A row tap hands its
 * position and item to the constructor callback once and closes the sheet. The header text instead
 * closes the sheet and routes to the link-card screen through ArouterNavigator.
 */
package com.renmenia.banktransfer.presentation.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.renmenia.banktransfer.databinding.RecipientListBinding
import com.renmenia.banktransfer.model.BankTransferAccountItem
import com.renmenia.banktransfer.util.isExternalCardFeatureEnabled
import com.renmenia.commonui.presentation.BaseBottomSheetDialogFragment
import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.LinkCardAccountRoute
import com.renmenia.greendotmobilesdk.ThemeResources
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject

/**
 * The callback lives only in this instance, not in the arguments, and is cleared after its first
 * use.
 */
internal class BankTransferSelectAccountDialog(
    private var onItemSelected: ((Int, BankTransferAccountItem) -> Unit)? = null
) : BaseBottomSheetDialogFragment() {
    private lateinit var binding: RecipientListBinding
    private val themeModel: ThemeModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, ThemeResources.bottomSheetDialogStyle)
        // A recreated sheet has lost its selection callback, so it closes instead.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = RecipientListBinding.inflate(inflater, container)

        binding.setModel(themeModel)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws when no arguments were set. getInt yields 0 for a missing title,
        // and getString cannot resolve 0.
        val title = requireArguments().getInt(ARG_TITLE)
        binding.emptyText.text = getString(title)

        val list = requireArguments().getParcelableArrayList<BankTransferAccountItem>(ARG_LIST)

        binding.backButton.setOnClickListener(::onCloseClick)

        binding.recipientList.layoutManager = LinearLayoutManager(requireContext())
        val adapter = TransferItemAdapter(themeModel) { position, item ->
            onItemSelected?.invoke(position, item)
            // Cleared so that a second tap before the sheet closes does not report another
            // selection.
            onItemSelected = null
            dismiss()
        }
        binding.recipientList.adapter = adapter
        adapter.submitList(list)

        binding.headerText.setOnClickListener(::onNextClick)
    }

    override fun onDestroyView() {
        // Detaches the adapter, whose click lambda captures this dialog, from the view being
        // destroyed.
        binding.recipientList.adapter = null
        super.onDestroyView()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onNextClick(view: View) {
        dismiss()

        val isDebitCardSupported = isExternalCardFeatureEnabled()
        val path = LinkCardAccountRoute.instance
        // The debit-card flag follows the feature check, while bank transfer is always marked
        // supported. Both go into the shared route's bundle and are skipped if that bundle is
        // null.
        path.bundle?.putBoolean("destination_debit_card_feature_supported", isDebitCardSupported)
        path.bundle?.putBoolean("destination_bank_transfer_feature_supported", true)
        ArouterNavigator.resolveNavigation(null, ArouterNavigator.buildPostcard(path))
    }

    companion object {
        private const val ARG_TITLE = "BankTransferSelectAccountDialogArgTitle"
        private const val ARG_LIST = "BankTransferSelectAccountDialogArgList"
    }
}
