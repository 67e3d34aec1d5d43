/*
 * Shows a bottom sheet that cannot be cancelled and asks the user to confirm a transfer by
 * sliding. The caller passes a DebitCardTransferConfirmData under the
 * "BankTransferConfirmTransferDialogArgList" argument key, and onViewCreated copies its fields
 * into the bound labels. The same method makes the logo image the cancel control and the slide
 * button the confirm control. Both outcomes go to the parent fragment only when it implements
 * Listener. isConfirmed is shared by the two controls, so a cancel tap is ignored after a confirm.
 */
package com.renmenia.debitcardtransfer.presentation.views

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import com.renmenia.commonui.presentation.BaseBottomSheetDialogFragment
import com.renmenia.debitcardtransfer.databinding.TransactionDetailBinding
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.greendotmobilesdk.ThemeResources
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.getKoin
import kotlin.LazyThreadSafetyMode

/**
 * A [BaseBottomSheetDialogFragment] that asks the user to confirm a debit card transfer.
 */
class DebitCardTransferConfirmTransferDialog : BaseBottomSheetDialogFragment() {
    /**
     * Assigned in onCreateView, so onViewCreated can use it but nothing may read it before the
     * view is created.
     */
    private lateinit var binding: TransactionDetailBinding

    /**
     * Fetched from Koin on first access and then reused for every later view creation of this
     * fragment.
     */
    private val themeModel: ThemeModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<ThemeModel>()
    }

    /**
     * Set to true only by the slide button's confirm listener, and reset to false each time the
     * view is created.
     */
    var isConfirmed = false

    companion object

    /*
     * Click callback for cancel button.
     */
    private fun onCancelClicked(view: View) {
        // Once the slide has confirmed, a cancel tap neither dismisses the dialog nor reports
        // onCancelled.
        if (!isConfirmed) {
            dismiss()
            (parentFragment as? Listener)?.onCancelled()
        }
    }

    /*
     * Lifecycle
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, ThemeResources.bottomSheetDialogStyle)

        // Back presses and outside touches no longer close the sheet, so the user must use the
        // cancel or confirm controls.
        setCancelable(false)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = TransactionDetailBinding.inflate(inflater, container).also {
            it.setModel(themeModel)
        }
        return binding.root
    }

    override fun onViewCreated(view: View,
                               savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isConfirmed = false
        arguments?.let {
            // If the arguments or this parcelable are missing, every label keeps its layout
            // default. The amount fills both the title and the subtitle, and a null suffix leaves
            // its label empty.
            it.getParcelable<DebitCardTransferConfirmData>("BankTransferConfirmTransferDialogArgList")?.let { data->
                with(binding) {
                    titleLabel.text = data.amount
                    subtitleLabel.text = data.amount
                    valueLabel1.text = data.fee
                    detailLabel4.text = data.totalAmount
                    valueLabel4.text = data.fromAccountName
                    valueLabel5.text = data.fromAccountNameSuffix
                    detailLabel1.text = data.toAccountName
                    detailLabel2.text = data.toAccountNameSuffix
                    valueLabel3.text = data.footNote
                }
            }
        }
        // The logo image serves as the cancel button.
        binding.logoImage.setOnClickListener(::onCancelClicked)

        binding.slideButton.apply {
            loadingEnabled = true
            setDefaultContent(getString(StringRes.debitCardTransferSlideToPay))
            setRevealContent(getString(StringRes.debitCardTransferConfirmToTransfer))
            // Confirming does not dismiss the dialog here, so closing it after a confirm is left
            // to the parent.
            setConfirmListener {
                isConfirmed = true
                (parentFragment as? Listener)?.onConfirmed()
            }
        }
    }
    /**
     * Data class used for Debit Card Transfer confirmation page
     */
    @Keep
    data class DebitCardTransferConfirmData(
            val amount: String,
            val fee: String,
            val totalAmount: String,
            val fromAccountName: String,
            val fromAccountNameSuffix: String?,
            val toAccountName: String,
            val toAccountNameSuffix: String?,
            val footNote: String
    ) : Parcelable {

        /**
         * The write order must match the read order in createFromParcel, field by field. Only the
         * fifth and seventh values, the suffixes, may be null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(amount)
                writeString(fee)
                writeString(totalAmount)
                writeString(fromAccountName)
                writeString(fromAccountNameSuffix)
                writeString(toAccountName)
                writeString(toAccountNameSuffix)
                writeString(footNote)
            }
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<DebitCardTransferConfirmData> {
            /**
             * Reads the strings in the order writeToParcel wrote them, and asserts non-null on
             * every field except the two suffixes.
             */
            override fun createFromParcel(parcel: Parcel): DebitCardTransferConfirmData = DebitCardTransferConfirmData(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!)

            /**
             * Returns an array of the requested size with every slot null.
             */
            override fun newArray(size: Int): Array<DebitCardTransferConfirmData?> = arrayOfNulls(size)
        }
    }
    /**
     * Listener interface for updating click events.
     */
    interface Listener {
        /** Callback for when [DebitCardTransferConfirmTransferDialog] is confirmed. */
        fun onConfirmed()

        /** Callback for when [DebitCardTransferConfirmTransferDialog] is cancelled. */
        fun onCancelled()
    }
}
