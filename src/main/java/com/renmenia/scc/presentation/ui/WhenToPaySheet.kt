/*
 * Builds the option list for a bottom sheet that asks when to pay, turning a due-date text and the
 * key of the current choice into rows with titles and subtitles. The list is built once, lazily,
 * on the first call to createItems and reused after that, so today's date and the selection flags
 * stay as they were at that moment. itemsType picks which layout is built. With its value, the
 * rows are pay now, pay on the due date, and a pick-another-day row with an arrow, and
 * hideAnotherDay can drop the middle row. title holds the sheet heading text.
 */
package com.renmenia.scc.presentation.ui

import android.content.Context
import com.renmenia.commonui.bottomdialog.BottomDialogConfig
import com.renmenia.commonui.bottomdialog.recycleview.BottomDialogItem
import com.renmenia.commonui.bottomdialog.recycleview.BottomDialogItem.SubTitleItem
import com.renmenia.greendotmobilesdk.ResourceIds
import com.renmenia.greendotmobilesdk.StringRes
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class WhenToPaySheet (private val context: Context,
                      private val dueDate : String,
                      private val itemSelected: String,
                      private val hideAnotherDay : Boolean?,
                      val listener: BottomDialogConfig.ItemSelectListener?): BottomDialogConfig() {

    /**
     * Layout key that the branches in items test; with this value the from_payment branch builds
     * the list.
     */
    private val itemsType: String = "from_payment"

    override fun createItems(): List<BottomDialogItem> = items


    /**
     * Lazy so that the Context lookups and the date formatting run only when the sheet first asks
     * for its items.
     */
    private val items: List<BottomDialogItem> by lazy {
        val value = Calendar.getInstance();
        // Locale.US keeps English month abbreviations whatever the device language is; the pattern
        // gives the short month name, the day without a leading zero and a four-digit year.
        val dateFormat = SimpleDateFormat("MMM d, yyyy", Locale.US)
        dateFormat.timeZone = value.timeZone
        val todayAsText = dateFormat.format(value.time)

        val nowText = context.getString(StringRes.gd_sdk_scc_pay_now_title)
        val anotherDayText = context.getString(StringRes.gd_sdk_scc_pay_due_date)
        // Inserts dueDate as given into the resource's format string; the text is never parsed as
        // a date.
        val anotherDayTextList = String.format(context.getString(StringRes.gd_sdk_scc_pay_due_date_subtitle), dueDate)
        val selectBankText = context.getString(StringRes.gd_sdk_scc_pay_another_day_title)
        val tapBankText = context.getString(StringRes.gd_sdk_scc_pay_another_day_subtitle)

        val selectBankItem = SubTitleItem(itemResId = ResourceIds.anotherDayItemId, itemTitle = selectBankText, itemSubTitle = tapBankText, itemShowArrow = true)
        val anotherDayItem = SubTitleItem(itemResId = ResourceIds.dueDateItemId, itemTitle = anotherDayText, itemSubTitle = anotherDayTextList, isItemSelectable = (itemSelected == "item_due_date"))

        //default
        var items = arrayListOf(anotherDayItem, selectBankItem)

        //from_payment
        if (itemsType == "from_payment") {
            val todayItemList = String.format(context.getString(StringRes.gd_sdk_scc_pay_now_subtitle), todayAsText)
            // A row shows as chosen only when itemSelected equals the exact key item_now or
            // item_due_date; any other value leaves both rows unselected.
            val todayItem = SubTitleItem(itemResId = ResourceIds.nowItemId, itemTitle = nowText, itemSubTitle = todayItemList, isItemSelectable = true, itemSelected = (this.itemSelected == "item_now"))
            val dueDateItem = SubTitleItem(itemResId = ResourceIds.dueDateItemId, itemTitle = anotherDayText, itemSubTitle = anotherDayTextList, isItemSelectable = true, itemSelected = (this.itemSelected == "item_due_date"))
            items = arrayListOf(todayItem, dueDateItem, selectBankItem)
            // Only an explicit true hides the row, and null counts like false. Index 1 is the
            // due-date row, so the three rows become today followed by the select-another-day row.
            if (hideAnotherDay == true) {
                items.removeAt(1)
            }
        }
        //cbl_payment
        else if (itemsType == "from_cbl_payment") {
            val todayItemList = String.format(context.getString(StringRes.gd_sdk_scc_pay_now_subtitle), todayAsText)
            val todayItem = SubTitleItem(itemResId = ResourceIds.nowItemId, itemTitle = nowText, itemSubTitle = todayItemList, isItemSelectable = true, itemSelected = (this.itemSelected == "item_now"))
            val dueDateItem = SubTitleItem(itemResId = ResourceIds.dueDateItemId, itemTitle = anotherDayText, itemSubTitle = anotherDayTextList, isItemSelectable = true, itemSelected = (this.itemSelected == "item_due_date"))
            items = arrayListOf(todayItem, dueDateItem, selectBankItem)
            if (hideAnotherDay == true) {
                items.removeAt(1)
            }
        }
        //cbl_auto_pay
        else if (itemsType == "from_cbl_auto_pay") {
            val anotherDayTextListAutoPay = String.format(context.getString(StringRes.gd_sdk_scc_pay_due_date_desc), dueDate)
            val anotherDayItemAutoPay = SubTitleItem(itemResId = ResourceIds.dueDateItemId, itemTitle = context.getString(StringRes.gd_sdk_scc_pay_due_date_title), itemSubTitle = anotherDayTextListAutoPay, isItemSelectable = true, itemSelected = (this.itemSelected == "item_due_date"))
            val selectBankItem = SubTitleItem(itemResId = ResourceIds.anotherDayItemId, itemTitle = selectBankText, itemSubTitle = tapBankText, isItemSelectable = false, itemSelected = false, itemShowArrow = true)
            items = arrayListOf(anotherDayItemAutoPay, selectBankItem)
        }
        items
    }
    val title = context.getString(StringRes.gd_sdk_scc_when_to_pay_title)

}
