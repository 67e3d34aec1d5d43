/*
 * A bottom-sheet fragment that shows a header and an optional list of rows. onCreateView inflates
 * the layout and applies the theme. onViewCreated then configures the header, inserts an optional
 * extra view into the container, and attaches a BottomDialogAdapter to the items. The adapter
 * receives this dialog so it can dismiss it after a row tap, and it receives itemListener so taps
 * reach the caller. bindContent reads rvBinding, so it must run only after onCreateView.
 */
package com.renmenia.commonui.bottomdialog.recycleview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.renmenia.commonui.bottomdialog.BaseBottomDialog
import com.renmenia.commonui.bottomdialog.BottomDialogConfig
import com.renmenia.commonui.components.customviews.DividerItemDecoration
import com.renmenia.commonui.databinding.ListBinding
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject

class GDBottomDialogRecyclerView(
    private val title: String? = null,
    private val items: List<BottomDialogItem>? = null,
    private val hideCloseButton: Boolean = false,
    private val showDivider: Boolean = true,
    private val headerView: View? = null,
    private val headerIndex: Int = 0,
    private val itemListener: BottomDialogConfig.ItemSelectListener? = null
) : BaseBottomDialog() {

    private lateinit var rvBinding: ListBinding
    private val themeModel: ThemeModel by inject()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated with a null parent, so any layout params come from the sheet
        // host.
        rvBinding = ListBinding.inflate(LayoutInflater.from(context), null, false)

        rvBinding.setTheme(themeModel)

        return rvBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The header is configured before the extra view and the list are added, so these steps
        // are independent of each other.
        bindContent()

        if (headerView != null) {
            // headerIndex is the child position in the container. The default of 0 puts the view
            // above the layout's existing children.
            rvBinding.container.addView(headerView, headerIndex)
        }

        // With null items no adapter or divider is attached and the list stays empty; an empty
        // list creates an adapter with zero rows.
        items?.let {
            val adapter = BottomDialogAdapter(items, this)
            rvBinding.recyclerView.layoutManager = LinearLayoutManager(context)
            rvBinding.recyclerView.adapter = adapter
            rvBinding.recyclerView.addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    0
                )
            )

            adapter.itemListener = itemListener
        }
    }

    fun bindContent() {
        //Set title
        if (title.isNullOrBlank()) {
            rvBinding.headerView.titleContainer.visibility = View.GONE
        }

        rvBinding.headerView.titleText.text = title

        //CloseButton click listener
        rvBinding.headerView.closeIcon.setOnClickListener {
            onCloseClick(it)
        }

        //Divider
        if (showDivider) {
            rvBinding.headerView.divider.visibility = View.VISIBLE
        } else {
            rvBinding.headerView.divider.visibility = View.GONE
        }

        //CloseButton
        if (hideCloseButton) {
            rvBinding.headerView.closeIcon.visibility = View.GONE
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }
}
