package com.renmenia.commonui.presentation

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renmenia.core.di.KoinHolder
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

abstract class BaseBottomSheetDialogFragment(): BottomSheetDialogFragment(),
    KoinComponent {

    /**
     * Any injection from this fragment throws here if KoinHolder.koin has not been set.
     */
    override fun getKoin(): Koin {
        return KoinHolder.koin ?: throw UnsupportedOperationException("Koin is not initialized")
    }

    /**
     * The lookup is lazy, so it only runs when the value is first read.
     */
    private val themeModel by inject<ThemeModel>()

    companion object {
        /**
         * Shows the modal fully expanded, with no
         * intermediate collapsed step.
         */
        fun expandBottomSheet(di: DialogInterface) {
            // Get the BottomSheetBehaviour:
            //  1. Cast the dialog interface to a bottom sheet dialog
            //  2. Find the bottom sheet view component
            //  3. Get the parent as a FrameLayout as safe call - if it is not a frame layout, the code block will not be executed
            //  4. Check if parent is instance of coordinator layout, otherwise the code block will not be executed
            //  5. Get the bottom sheet behaviour
            //  6. Manipulate the behaviour to expand the sheet
            (di as BottomSheetDialog)
                .findViewById<View>(R.id.design_bottom_sheet)
                ?.let { it as? FrameLayout }
                ?.takeIf { it.parent is CoordinatorLayout }
                ?.let { BottomSheetBehavior.from<View>(it) }
                ?.apply {
                    // With no peek height and skipCollapsed set, the sheet opens fully and
                    // dragging it down dismisses it rather than stopping at a collapsed step.
                    peekHeight = 0
                    state = BottomSheetBehavior.STATE_EXPANDED
                    skipCollapsed = true
                }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The listener is set here because the dialog already exists when onCreateView runs. It
        // expands only when the dialog is shown, because the sheet view is looked up at that
        // point.
        dialog?.setOnShowListener { dialog ->
            expandBottomSheet(dialog)
        }

        return super.onCreateView(inflater, container, savedInstanceState)

    }


}
