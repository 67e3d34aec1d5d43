package dashboardlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import accounts.AccountRepository
import com.aldania.core.features.dashboard.adapter.reportingevents.DDATileReportingEvent
import com.aldania.core.features.dashboard.adapter.reportingevents.FinancialHealthTileReportingEvent
import com.aldania.core.features.dashboard.adapter.reportingevents.TileReportingEvent
import com.aldania.go2bank.R
import tiles.Tile
import tiles.TileType
import zm.MoneyFormatter

/**
 * The home dashboard's tiles, one row each: the checking account tile shows the account's
 * available balance from [AccountRepository]; a tap hands the tile's destination to [listener].
 */
class ListDashboardAdapter(private val owner: LifecycleOwner, private val listener: TileListener) :
    RecyclerView.Adapter<ListDashboardAdapter.TileHolder>() {

    interface TileListener {
        fun onTileClicked(navResourceId: Int, extras: Bundle?, event: TileReportingEvent?)
    }

    private var tiles: List<Tile> = emptyList()

    fun submit(list: List<Tile>) {
        tiles = list.sortedBy { it.position }
        notifyDataSetChanged()
    }

    /** Redraws the tiles of [type] (their data changed). */
    fun refresh(type: TileType) {
        tiles.forEachIndexed { index, tile -> if (tile.type == type) notifyItemChanged(index) }
    }

    override fun getItemCount(): Int = tiles.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TileHolder =
        TileHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_dashboard_tile, parent, false))

    override fun onBindViewHolder(holder: TileHolder, position: Int) {
        val tile = tiles[position]
        val context = holder.itemView.context
        holder.title.text = context.getString(titleOf(tile.type))
        val value = when (tile.type) {
            TileType.CHECKING_ACCOUNT -> AccountRepository.ddaAccounts?.firstOrNull()?.let { account ->
                context.getString(R.string.dashboard_available_balance, MoneyFormatter.format(account.availablebalance ?: java.math.BigDecimal.ZERO))
            }
            else -> null
        }
        holder.value.text = value ?: ""
        holder.value.visibility = if (value == null) View.GONE else View.VISIBLE
        holder.itemView.setOnClickListener {
            val event = when (tile.type) {
                TileType.CHECKING_ACCOUNT -> DDATileReportingEvent()
                TileType.FINANCIAL_HEALTH -> FinancialHealthTileReportingEvent()
                else -> null
            }
            event?.setTileName("Tile_${tile.position}")
            val hasLoan = (listener as? com.aldania.core.features.dashboard.HomeDashboardFragment)?.cblLoanDetailViewModel?.hasLoan() == true
            listener.onTileClicked(destinationOf(tile.type), extrasOf(tile.type, hasLoan), event)
        }
    }

    class TileHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tile_title)
        val value: TextView = view.findViewById(R.id.tile_value)
    }

    companion object {
        fun titleOf(type: TileType): Int = when (type) {
            TileType.CHECKING_ACCOUNT -> R.string.dashboard_tile_checking
            TileType.SAVINGS_ACCOUNT, TileType.SAVINGS_ACCOUNT_PROMO -> R.string.dashboard_tile_savings
            TileType.SECURED_CREDIT_CARD_ACCOUNT, TileType.SECURED_CREDIT_CARD_PROMO_ACCOUNT -> R.string.dashboard_tile_secured_card
            TileType.SECURED_ACCOUNT -> R.string.dashboard_tile_track_card
            TileType.OVERDRAFT_PROTECTION -> R.string.dashboard_tile_overdraft
            TileType.DIRECT_DEPOSIT -> R.string.dashboard_tile_direct_deposit
            TileType.CREDIT_BUILDER_LOAN, TileType.CREDIT_BUILDER_LOAN_PROMO -> R.string.dashboard_tile_credit_builder
            TileType.FINANCIAL_HEALTH -> R.string.dashboard_tile_financial_health
            TileType.REWARDS -> R.string.dashboard_tile_rewards
            TileType.REFER_A_FRIEND -> R.string.dashboard_tile_refer_a_friend
            TileType.ATM_LOCATIONS -> R.string.dashboard_tile_atm
            TileType.TPG_CASH_PICK_UP -> R.string.dashboard_tile_cash_pickup
            TileType.HELP -> R.string.dashboard_tile_help
        }

        /**
         * The page a tile asks its destination for: the secured card tile of a customer without a
         * secured card (or its promo) asks for the page about the card, of a card holder for the
         * card's hub, or (its deposit not funded: funding status not 1) for setting its credit limit; the credit builder tile asks the loan's hub for a customer with a loan
         * ([hasLoan]), else the page about the loan; the savings tile asks the vault pages for the landing
         * (its promo for the page about vaults); other tiles ask for their destination's first page.
         */
        fun extrasOf(type: TileType, hasLoan: Boolean = false): Bundle? = when {
            type == TileType.SECURED_CREDIT_CARD_PROMO_ACCOUNT ||
                (type == TileType.SECURED_CREDIT_CARD_ACCOUNT && AccountRepository.sccAccount() == null) ->
                Bundle().apply { putString("REQUEST_PAGE_NAME", "about_card") }
            type == TileType.SECURED_CREDIT_CARD_ACCOUNT ->
                Bundle().apply { putString("REQUEST_PAGE_NAME", if (AccountRepository.sccAccount()?.sccbalance?.fundingstatus != 1) "PAGE_TYPE_CREDIT_LIMIT" else "PAGE_TYPE_SCC_HUB") }
            type == TileType.CREDIT_BUILDER_LOAN || type == TileType.CREDIT_BUILDER_LOAN_PROMO ->
                Bundle().apply { putString("cbl_navigator", if (hasLoan) "cbl_navigate_hub" else "cbl_nav_about") }
            type == TileType.SAVINGS_ACCOUNT -> Bundle().apply { putString("vault_screen", "VAULT_LANDING") }
            type == TileType.SAVINGS_ACCOUNT_PROMO -> Bundle().apply { putString("vault_screen", "VAULT_ABOUT") }
            else -> null
        }

        fun destinationOf(type: TileType): Int = when (type) {
            TileType.CHECKING_ACCOUNT -> R.id.checking_account_hub
            TileType.HELP -> R.id.help_fragment
            TileType.FINANCIAL_HEALTH -> R.id.financial_health_fragment
            TileType.OVERDRAFT_PROTECTION -> R.id.nav_root_overdraft
            TileType.SECURED_CREDIT_CARD_ACCOUNT, TileType.SECURED_CREDIT_CARD_PROMO_ACCOUNT -> R.id.nav_root_secured_card
            TileType.CREDIT_BUILDER_LOAN, TileType.CREDIT_BUILDER_LOAN_PROMO -> R.id.nav_graph_credit_builder_loan
            TileType.SAVINGS_ACCOUNT, TileType.SAVINGS_ACCOUNT_PROMO -> R.id.nav_graph_vault
            TileType.TPG_CASH_PICK_UP -> R.id.white_label_web_view_fragment
            TileType.SECURED_ACCOUNT -> R.id.auto_activate_card_fragment
            TileType.REFER_A_FRIEND -> R.id.refer_a_friend_fragment
            TileType.DIRECT_DEPOSIT -> R.id.direct_deposit_landing_fragment
            else -> R.id.home_dashboard_fragment
        }
    }
}
