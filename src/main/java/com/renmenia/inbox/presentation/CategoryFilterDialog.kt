/*
 * Shows a dialog with one single-choice row per category string and reports the chosen index
 * through a callback when apply is pressed. The adapter checks the row whose position equals
 * selectedIndex. Clicking a row moves selectedIndex and refreshes the previously checked row, so
 * only one row stays checked. Cancel and apply both dismiss the dialog, but only apply calls the
 * callback. Dependencies come from the hosting context's Koin when it has one.
 */
package com.renmenia.inbox.presentation

import android.content.ComponentCallbacks
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.renmenia.commonui.components.radiobutton.GDRadioButton
import com.renmenia.greendotmobilesdk.R
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.theme.model.ThemeModel
import com.aldania.inbox.databinding.ButtonsRecyclerBinding
import com.aldania.inbox.databinding.SimpleBinding
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/**
 * If selectedIndex falls outside 0 until categoryValues.size, no row is checked, yet apply still
 * reports that index.
 */
internal class CategoryFilterDialog(
    var selectedIndex: Int = 0,
    private val categoryValues: Array<String> = emptyArray(),
    private var onApplyButtonClickListener: (Int) -> (Unit) = {}
) : DialogFragment(), KoinComponent {

    private lateinit var binding: ButtonsRecyclerBinding
    // Resolved lazily, on first use in onCreateView.
    private val themeModel: ThemeModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CategoryFilterDialogTheme)
        // The categories and the callback are not kept across a restore, so a rebuilt dialog closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ButtonsRecyclerBinding.inflate(inflater, container, false)
        binding.setModel(themeModel)
        binding.recyclerView.adapter = CategoryAdapter()
        binding.outlinedButton.setOnClickListener(::onCancelClicked)
        binding.borderlessButton.setOnClickListener(::onApplyClicked)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Done once the view exists, so the dialog fills the width and takes the height of its
        // content.
        dialog?.window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
    }

    private fun onCancelClicked(@Suppress("UNUSED_PARAMETER") view: View) = dismiss()

    private fun onApplyClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        onApplyButtonClickListener(selectedIndex)
        dismiss()
    }

    // Prefers the Koin instance of the hosting context, falling back to the default one.
    override fun getKoin(): Koin = (context as? ComponentCallbacks)?.getKoin() ?: super.getKoin()

    inner class CategoryAdapter : RecyclerView.Adapter<CategoryViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
            val itemBinding: SimpleBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.gd_sdk_inbox_item_single_choice,
                parent,
                false
            )
            itemBinding.refreshViews()
            return CategoryViewHolder(itemBinding.root)
        }

        override fun getItemCount(): Int = categoryValues.size

        override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
            holder.radioButton.isChecked = selectedIndex == position
            holder.radioButton.text = categoryValues[position]
            // The listener keeps the position from this bind, not a live adapter position.
            holder.radioButton.setOnClickListener { view -> onItemClicked(holder, position, view) }
        }

        private fun onItemClicked(holder: CategoryViewHolder, index: Int, @Suppress("UNUSED_PARAMETER") view: View) {
            // Clicks that leave the row unchecked change nothing.
            if (!holder.radioButton.isChecked) return
            val previousIndex = selectedIndex
            selectedIndex = index
            // The refresh is deferred until after the current click handling. For example, moving
            // from 2 to 4 rebinds row 2 unchecked, while row 4 stays checked from the click.
            binding.recyclerView.post {
                notifyItemChanged(previousIndex)
            }
        }
    }

    class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Every row layout must contain a view with this id, or findViewById fails here.
         */
        val radioButton: GDRadioButton = view.findViewById(ViewIds.radioButton)
    }
}
