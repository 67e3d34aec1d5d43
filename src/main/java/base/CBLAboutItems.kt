package base

import com.aldania.go2bank.R

/** The four rows of the credit builder loan's about page, by position: picture and text. */
object CBLAboutItems {
    private val icons = intArrayOf(R.drawable.cbl_ic_about_payment, R.drawable.cbl_ic_about_bureaus,
        R.drawable.cbl_ic_about_savings, R.drawable.cbl_ic_about_no_credit_check)
    private val texts = intArrayOf(R.string.cbl_about_item_payment, R.string.cbl_about_item_bureaus,
        R.string.cbl_about_item_savings, R.string.cbl_about_item_no_credit_check)

    fun getIconRes(item: Int): Int = icons[item]
    fun getDescRes(item: Int): Int = texts[item]
}
