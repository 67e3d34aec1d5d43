/*
 * Builds the pay-with rows for an overdraft bottom dialog, one for each funding source whose
 * feature access is granted. A candidate row is created only when hasEnabledFeature finds at least
 * one of its feature keys enabled in the injected feature-control repository. Its title and
 * subtitle come from string resources through the injected Context. The rows that remain keep a
 * fixed order of vault, debit card, eCash, then bank account. They are returned together with a
 * flag saying whether a debit card or eCash source is available.
 */
package com.renmenia.overdraft.domain.provider

import android.content.Context
import com.renmenia.commonui.bottomdialog.recycleview.BottomDialogItem
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.featurecontrol.domain.FeatureControlRepository
import com.renmenia.greendotmobilesdk.R
import com.renmenia.overdraft.domain.model.PayODItemData
import javax.inject.Inject

class OverdraftPayItemProvider @Inject constructor(
    private val context :Context,
    private val featureControl: FeatureControlRepository
) {

    /**
     * Returns the funding flag paired with the row list. For example, with only Vault and
     * FundAccountViaExternalBankAccount enabled, the result is false paired with the vault row and
     * then the bank row. When no source is enabled, both parts keep their defaults: false and an
     * empty list.
     */
    fun buildPayItems() :Pair<Boolean, List<PayODItemData>> {
        var canFundWithExternal = false
        val payWithItems = mutableListOf<PayODItemData>()
        val MyVault = R.drawable.svg_bottom_dialog_item_ic_vault
        val PayDebit = R.drawable.svg_bottom_dialog_item_ic_debit
        val PayECash = R.drawable.svg_bottom_dialog_item_ic_e_cash
        val PayBank = R.drawable.svg_bottom_dialog_item_ic_pay_bank

        //For "My Vault"
        val myVaultFeature = listOf(FeatureKey.Vault)
        // Each source yields a row paired with its feature keys, or null when none of those keys
        // has access, so that listOfNotNull can filter the results later.
        val myVaultData = if (hasEnabledFeature(myVaultFeature)) {
            with(context) {
                BottomDialogItem.SubTitleItem(
                    itemResId = MyVault,
                    itemTitle = getString(R.string.title_transfer_from_my_vault),
                    itemSubTitle = getString(R.string.sub_title_transfer_from_my_vault),
                    isItemSelectable = false,
                    itemSelected = false,
                    itemShowArrow = true
                )
            } to myVaultFeature
        } else null


        //For Debit Card
        val debitFeature = listOf(FeatureKey.FundAccountViaExternalDebitCard)
        val debitData = if (hasEnabledFeature(debitFeature)){
            with(context){
                BottomDialogItem.SubTitleItem(
                    itemResId = PayDebit,
                    itemTitle = getString(R.string.title_transfer_from_debit_card),
                    itemSubTitle = getString(R.string.sub_title_transfer_from_debit_card),
                    isItemSelectable = false,
                    itemSelected = false,
                    itemShowArrow = true
                )
            } to debitFeature
        } else null


        //For E-Cash
        val eCashFeature = listOf( FeatureKey.FundAccountVia_eCash)
        val eCashData = if (hasEnabledFeature(eCashFeature)){
            with(context){
                BottomDialogItem.SubTitleItem(
                    itemResId = PayECash,
                    itemTitle = getString(R.string.title_transfer_from_e_cash),
                    itemSubTitle = getString(R.string.sub_title_transfer_from_e_cash),
                    isItemSelectable = false,
                    itemSelected = false,
                    itemShowArrow = true
                )
            } to eCashFeature
        } else null

        //For Bank Account
        val bankFeature = listOf(
            FeatureKey.TransferFromAccountToExternalBankAccount,
            FeatureKey.FundAccountViaExternalBankAccount
        )
        // The bank row needs only one of its two keys, because hasEnabledFeature matches on any
        // key rather than all of them.
        val bankData = if (hasEnabledFeature(bankFeature))  {
            with(context){
                BottomDialogItem.SubTitleItem(
                    itemResId = PayBank,
                    itemTitle = getString(R.string.title_transfer_from_bank_account),
                    itemSubTitle = getString(R.string.sub_title_transfer_from_bank_account),
                    isItemSelectable = false,
                    itemSelected = false,
                    itemShowArrow = true
                )
            } to bankFeature
        } else null

        // The argument order here sets the order in which the rows appear in the dialog.
        val builtData = listOfNotNull(myVaultData,debitData,eCashData,bankData)
        if (builtData.isNotEmpty()){
            // Only the debit card and eCash items set the flag
            canFundWithExternal = debitData != null || eCashData != null
            builtData.forEach {
                payWithItems.add(PayODItemData(it.first,it.second))
            }
        }
        return canFundWithExternal to payWithItems
    }
    /**
     * Checks keys in list order and returns true as soon as one has access. An empty list gives
     * false.
     */
    fun hasEnabledFeature(features: List<FeatureKey>): Boolean {
        return features.any { feature ->
            featureControl.hasFeatureAccess(feature)
        }
    }
}
