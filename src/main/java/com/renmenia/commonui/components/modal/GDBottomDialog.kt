/*
 * Shows a bottom sheet with a title, a message and an optional divider, with the injected theme
 * applied to the row binding. onCreate sets the sheet style before any view exists. onCreateView
 * inflates and fills the binding. onViewCreated then makes the icon close the sheet, so it depends
 * on the binding that onCreateView already assigned.
 */
package com.renmenia.commonui.components.modal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renmenia.commonui.databinding.IconRowBinding
import com.renmenia.commonui.presentation.BaseBottomSheetDialogFragment
import com.renmenia.greendotmobilesdk.ThemeResources
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject

class GDBottomDialog(
    private val title: String? = null,
    private val message: String? = null,
    private val showAction: Boolean = true,
) : BaseBottomSheetDialogFragment() {

    private val theme: ThemeModel by inject()
    /**
     * Assigned only in onCreateView, so reading it before that call throws an
     * uninitialized-property error.
     */
    private lateinit var binding: IconRowBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, ThemeResources.bottomSheetDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = IconRowBinding.inflate(inflater, container)
        binding.setModel(theme)

        // A null title or message leaves the text view empty.
        binding.subtitleView.text = title
        binding.caption.text = message
        // The flag only switches the divider between VISIBLE and GONE; no click action is attached
        // to it here.
        if (showAction) {
            binding.divider.visibility = View.VISIBLE
        } else {
            binding.divider.visibility = View.GONE
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.icon.setOnClickListener {
            this@GDBottomDialog.dismiss()
        }
    }
}
