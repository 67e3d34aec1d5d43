/*
 * Base dialog that shows a full-width result screen the user cannot cancel, with an icon, a title,
 * an optional subtitle, a list of detail rows and up to two buttons. The lifecycle methods are
 * final, so each subclass only supplies content through the abstract getters and the two action
 * hooks. onCreate sets the style, onCreateView inflates the binding and binds the theme, and
 * onViewCreated reads every getter once to fill the views. The payee, payment and result type come
 * lazily from the arguments bundle.
 */
package com.renmenia.billpay.presentation.base

import android.content.ComponentCallbacks
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.renmenia.billpay.databinding.BillPaySuccessResultBinding
import com.renmenia.commonapi.domain.model.billpay.BillPayment
import com.renmenia.commonapi.domain.model.billpay.Payee
import com.renmenia.commonui.adapter.LinearDataAdapter
import com.renmenia.commonui.adapter.TransactionDetailInfoUiModel
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.greendotmobilesdk.ResourceIds
import com.renmenia.greendotmobilesdk.ThemeResources
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

abstract class BillPayBaseSuccessResultFragment : DialogFragment(),
    KoinComponent {

    protected val themeModel by inject<ThemeModel>()
    protected val localDataSource by inject<SharedPrefsStore>()
    /**
     * Created along with the fragment, so it outlives each view. onDestroyView detaches it from
     * listView so the old view is not held.
     */
    protected val adapter = LinearDataAdapter()

    /**
     * Assigned in onCreateView; touching it earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var binding: BillPaySuccessResultBinding

    /**
     * Read from the arguments on first access; null when there are no arguments or the key is
     * absent.
     */
    private val addPayeeDataInfo: Payee? by lazy {
        arguments?.getParcelable(
            "bundle_key_add_payee_data_info"
        )
    }

    private val billPaymentInfo: BillPayment? by lazy {
        arguments?.getParcelable("bundle_key_bill_payment")
    }

    /**
     * Null only when arguments are missing; a missing key yields 0.
     */
    protected val resultType: Int? by lazy {
        arguments?.getInt("bundle_key_cancel_payment_detail_operation_resource", 0)
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, ThemeResources.dialogTheme)
        // This changes the host activity's window, not the dialog's, so the screen resizes when
        // the keyboard opens.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Back presses and outside touches no longer dismiss the dialog; only the subclass actions
        // can close it.
        isCancelable = false
    }

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        binding = BillPaySuccessResultBinding.inflate(inflater, container, false)
        binding.setItem(themeModel)

        return binding.root
    }

    protected open fun onPrimaryAction() {}

    protected open fun onSecondaryAction() {}

    /**
     * The adapter is dropped before super tears the view down.
     */
    final override fun onDestroyView() {
        binding.listView.adapter = null
        super.onDestroyView()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The result takes the window's width: a dialog's window wraps its content, which drew it a few letters wide.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.iconView.setImageDrawable(getIconDrawable())
        binding.footerView.text = getTitle()

        // A null subtitle hides titleView entirely (GONE, so it takes no space).
        getSubtitle()?.let {
            binding.titleView.visibility = View.VISIBLE
            binding.titleView.text = it
        } ?: run { binding.titleView.visibility = View.GONE }

        updateActionButtons()
        binding.listView.adapter = adapter

        // A null list leaves the adapter empty; the rows are set only after the adapter is
        // attached.
        getAdapterItems()?.let { adapter.setItems(it) }
    }

    protected open fun getIconDrawable(): Drawable? {
        // Default icon; subclasses override it to show a different result image.
        return ContextCompat.getDrawable(requireContext(), ResourceIds.resIdLowerW0)
    }

    protected abstract fun getTitle(): String?

    protected abstract fun getSubtitle(): String?

    protected abstract fun getAdapterItems(): List<TransactionDetailInfoUiModel>?

    protected abstract fun getPrimaryButtonText(): String?

    protected abstract fun getSecondaryButtonText(): String?

    protected fun newResultModel(
        title: String, content: String,
        mustKeep: Boolean = false,
        singleLine: Boolean = true,
    ): DetailRow {
        // Flags default to mustKeep false and singleLine true, so newResultModel("Amount",
        // "10.00") gives DetailRow("Amount", "10.00", false, true).
        return DetailRow(title, content, mustKeep, singleLine)
    }

    private fun updateActionButtons() {
        // The primary label and onPrimaryAction go on the view named secondaryButton, and the
        // secondary ones on primaryButton. A null label hides that button.
        getPrimaryButtonText()?.let { text ->
            binding.secondaryButton.visibility = View.VISIBLE
            binding.secondaryButton.text = text
            binding.secondaryButton.setOnClickListener { onPrimaryAction() }
        } ?: run { binding.secondaryButton.visibility = View.GONE }

        getSecondaryButtonText()?.let { text ->
            binding.primaryButton.visibility = View.VISIBLE
            binding.primaryButton.text = text
            binding.primaryButton.setOnClickListener { onSecondaryAction() }
        } ?: run { binding.primaryButton.visibility = View.GONE }
    }

    // Uses the hosting context's Koin instance when available, else the global one
    final override fun getKoin(): Koin =
        (context as? ComponentCallbacks)?.getKoin() ?: super.getKoin()

    /**
     * The first call parses the bundle; later calls return the cached value.
     */
    fun getAddPayeeData() = addPayeeDataInfo

    fun getBillPaymentData() = billPaymentInfo
}
