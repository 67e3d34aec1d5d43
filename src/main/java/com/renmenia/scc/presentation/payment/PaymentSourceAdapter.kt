/*
 * Lists payment sources in a RecyclerView through data binding and turns a tap into a selection on
 * the shared view model. A tap on a type 2 row only calls onAddCardClick. Any other tap marks that
 * source alone as selected and copies its title, card number and id into the view model. It also
 * sets isOtherAmount for type 1 rows, calls updatePaymentState, rebinds every row and reports the
 * id through onTileSelected. Each holder resolves its ThemeModel lazily from Koin, which must be
 * initialized before the first bind.
 */
package com.renmenia.scc.presentation.payment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.renmenia.banktransfer.presentation.ScopeProvider
import com.renmenia.commonui.utils.ViewTagUtils
import com.renmenia.core.di.KoinHolder
import com.renmenia.greendotmobilesdk.ResourceIdsMain
import com.renmenia.scc.databinding.PaymentItemBinding
import com.renmenia.theme.model.ThemeModel
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.mp.KoinPlatformTools

class PaymentSourceAdapter(
    private val context: Context,
    var sccPaymentViewModel: SCCPaymentViewModel
) : RecyclerView.Adapter<PaymentSourceAdapter.PaymentSourceViewHolder>(), KoinComponent {
    /**
     * Binding and getItemCount use items, but clicks read sccPaymentViewModel.paymentSources at the
     * same index. Both lists must therefore stay in the same order and length.
     */
    internal var items: ArrayList<SCCPaymentViewModel.PaymentSourceListItem> = ArrayList()
    /**
     * Called last, after the selection is written to the view model and the list has been told to
     * redraw; receives the tapped source's id.
     */
    var onTileSelected: ((String?) -> Unit)? = null

    // Callback for the add-card row
    var onAddCardClick: (() -> Unit)? = null

    class PaymentSourceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        KoinComponent {
        var binding: PaymentItemBinding? = null
        /**
         * Resolved on first read and then cached. It comes from the holder's own scope when the
         * holder is a KoinScopeComponent, and otherwise from the scope ScopeProvider returns for
         * it.
         */
        val themeModel: ThemeModel by lazy(KoinPlatformTools.defaultLazyMode()) {
            val component: KoinComponent = this@PaymentSourceViewHolder
            if (component is KoinScopeComponent) {
                component.scope.get<ThemeModel>()
            } else {
                ScopeProvider.resolveScope(component).get()
            }
        }

        init {
            // The binding is created once per holder and reused on every later onBindViewHolder
            // call.
            binding = DataBindingUtil.bind(itemView)
        }

        override fun getKoin(): Koin {
            // Throws UnsupportedOperationException when KoinHolder holds no Koin instance, so
            // reading themeModel before Koin starts fails.
            return KoinHolder.koin ?: throw UnsupportedOperationException("Koin is not initialized")
        }
    }

    override fun onBindViewHolder(holder: PaymentSourceViewHolder, position: Int) {
        val paymentSourceItemViewModel = items[position]
        holder.binding?.paymentState = paymentSourceItemViewModel

        holder.binding?.theme = holder.themeModel
        // The listener captures position at bind time; each selection calls notifyDataSetChanged,
        // which rebinds every row and refreshes the captured index.
        holder.itemView.setOnClickListener {
            val item = sccPaymentViewModel.paymentSources[position]

            // Type 2 is the add-card row
            if (item.type == 2) {
                onAddCardClick?.invoke()
                return@setOnClickListener
            }

            // Select the clicked source; type 1 means other amount
            sccPaymentViewModel.paymentSources.forEachIndexed { i, it -> it.isSelect = i == position }
            sccPaymentViewModel.apply {
                sourceTitle.postValue(item.title)
                sourceSubtitle.postValue(item.cardNo)
                selectedSourceId = item.id
                isOtherAmount = item.type == 1
                updatePaymentState()
            }
            // Rebinds all rows so each picks up its new isSelect value, including the previously
            // selected one.
            notifyDataSetChanged()
            onTileSelected?.invoke(item.id)
        }
        // Tags the row's view tree with the adapter name plus the position, for example
        // PaymentSourceAdapter3 for the fourth row.
        ViewTagUtils.tagViewTree(holder.itemView, "PaymentSourceAdapter$position")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentSourceViewHolder {
        val itemView = LayoutInflater.from(context)
            .inflate(ResourceIdsMain.gd_sdk_scc_item_payment_source, parent, false)
        return PaymentSourceViewHolder(itemView)
    }

    override fun onViewDetachedFromWindow(holder: PaymentSourceViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Releases the binding when the row leaves the window.
        holder.binding?.unbind()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getKoin(): Koin {
        return KoinHolder.koin ?: throw UnsupportedOperationException("Koin is not initialized")
    }

}
