/*
 * Shows a non-cancelable bottom sheet that summarizes a bank transfer and reports a
 * slide-to-confirm to its parent fragment. The caller puts a BankTransferConfirmData parcelable
 * into the fragment arguments under the companion key. onViewCreated reads it, fills the text
 * views and builds a footnote with an optional bold part. The confirmed flag is reset on each view
 * creation and set by the slide button. Once it is set, tapping the logo no longer dismisses the
 * sheet.
 */
package com.renmenia.banktransfer.presentation.views

import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import com.renmenia.banktransfer.databinding.TransferSummaryBinding
import com.renmenia.commonui.ext.applySpanToCustomText
import com.renmenia.commonui.presentation.BaseBottomSheetDialogFragment
import com.renmenia.greendotmobilesdk.R
import com.renmenia.greendotmobilesdk.ThemeResources
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject

class BankTransferConfirmTransferDialog : BaseBottomSheetDialogFragment() {

    private val themeModel: ThemeModel by inject()

    /**
     * Set only by the slide button's confirm callback; while true, the logo click handler skips
     * dismiss().
     */
    private var confirmed = false

    lateinit var binding: TransferSummaryBinding

    /**
     * Only a parent fragment implementing this is notified, because the confirm callback checks
     * parentFragment with an is-check; any other host gets no callback.
     */
    interface ConfirmListener {
        fun onConfirm()
    }

    @Keep
    data class BankTransferConfirmData(
        val amount: String,
        val fromAccountName: String,
        val fromAccountNameSuffix: String?,

        val toAccountName: String,
        val toAccountNameSuffix: String?,
        val fundingDate: String,
        val footNoteRes: Int,
        val footNoteBoldRes: Int?
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order here must match the read order in createFromParcel exactly, since
         * reordering either side shifts every later field.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(amount)
            out.writeString(fromAccountName)
            out.writeString(fromAccountNameSuffix)
            out.writeString(toAccountName)
            out.writeString(toAccountNameSuffix)
            out.writeString(fundingDate)
            out.writeInt(footNoteRes)
            // Presence flag, followed by the value when present
            if (footNoteBoldRes == null) {
                out.writeInt(0)
            } else {
                // For footNoteBoldRes = 42 the parcel ends with 1 then 42; for null it ends with a
                // single 0, which createFromParcel turns back into null.
                out.writeInt(1)
                out.writeInt(footNoteBoldRes)
            }
        }

        class BankTransferConfirmDataCreator : Parcelable.Creator<BankTransferConfirmData> {
            /**
             * The !! reads rely on the constructor's non-null types having guaranteed non-null
             * writes; the nullable suffixes are read without !!.
             */
            override fun createFromParcel(parcel: Parcel): BankTransferConfirmData {
                return BankTransferConfirmData(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }


            override fun newArray(size: Int): Array<BankTransferConfirmData?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<BankTransferConfirmData> =
                BankTransferConfirmDataCreator()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, ThemeResources.STYLE)
        // Back presses and outside touches cannot close the sheet, so the logo click handler below
        // is this class's own way out.
        this.isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = TransferSummaryBinding.inflate(inflater, container)
        binding.setModel(themeModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reset for each new view, so a confirmation from an earlier view does not block the logo
        // dismissal.
        confirmed = false
        (arguments?.getParcelable<BankTransferConfirmData>(BANK_TRANSFER_CONFIRM_DIALOG_DATA_ARGUMENT))?.let { confirmData ->
            binding.titleText.text = confirmData.amount
            binding.subtitleText.text = confirmData.fromAccountName
            binding.amountText.text = confirmData.fromAccountNameSuffix

            binding.detailText.text = confirmData.toAccountName
            binding.noteText.text = confirmData.toAccountNameSuffix
            binding.valueText.text = confirmData.fundingDate

            val footNoteBoldRes = confirmData.footNoteBoldRes
            // Without a bold resource the footer is the plain footnote string. With one,
            // applySpanToCustomText receives the bold string with Typeface.BOLD and the full
            // footnote as customText, and its result becomes the footer text.
            val footNoteText = if (footNoteBoldRes == null) {
                getString(confirmData.footNoteRes)
            } else {
                binding.footerText.applySpanToCustomText(
                    getString(footNoteBoldRes),
                    style = Typeface.BOLD,
                    customText = getString(confirmData.footNoteRes)
                )
            }
            binding.footerText.text = footNoteText
        }

        // After the slide has confirmed, this tap does nothing, so the sheet stays open until
        // other code closes it.
        binding.logoView.setOnClickListener {
            if (!confirmed) {
                dismiss()
            }
        }

        binding.slideButton.loadingEnabled = true
        val defaultLabel = getString(R.string.gd_sdk_bank_transfer_confirm_slide_to_transfer)
        binding.slideButton.setDefaultContent(defaultLabel)

        val confirmedLabel = getString(R.string.gd_sdk_bank_transfer_confirm_transfer)
        binding.slideButton.setRevealContent(confirmedLabel)

        // confirmed is set before the parent is notified, and the sheet does not dismiss itself
        // here.
        binding.slideButton.setConfirmListener({
            confirmed = true
            parentFragment?.let {
                if (it is ConfirmListener) {
                    it.onConfirm()
                }
            }
        })
    }

    companion object {
        /**
         * Callers must store the BankTransferConfirmData under this key; if it is absent, the text
         * views are left unfilled while the buttons are still wired.
         */
        const val BANK_TRANSFER_CONFIRM_DIALOG_DATA_ARGUMENT = "BankTransferConfirmTransferDialogArgList"
    }
}
