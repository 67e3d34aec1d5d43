package documentcenter

import android.view.View
import com.aldania.core.features.settings.document.DocumentCenterFragment
import com.aldania.networkcorelib.connections.account.data.TaxDocumentType
import xf.AccountDataHolder

/**
 * The page's statement rows by [index]: 0 the checking account's statements, 1 the secured card's, 2 the credit
 * builder loan's, 3 the tax forms (1099-INT or 1042-S, by the customer's id type).
 */
class ClickListener(private val fragment: DocumentCenterFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> fragment.navigateToStatements(AccountDataHolder.accountIdentifier, "STATEMENT_LIST_ACCOUNT_TYPE_DDA", null)
            1 -> fragment.navigateToStatements(
                AccountDataHolder.sccAccounts?.firstOrNull()?.accountidentifier, "STATEMENT_LIST_ACCOUNT_TYPE_SCC", null
            )
            // The loan's statements are the customer's credit builder ones (no account of its own).
            2 -> fragment.navigateToStatements(null, "STATEMENT_LIST_ACCOUNT_TYPE_CBL", null)
            3 -> fragment.navigateToStatements(
                AccountDataHolder.accountIdentifier,
                if (DocumentCenterFragment.getTaxDocumentTypeId() == TaxDocumentType._1042_S.id) "STATEMENT_LIST_ACCOUNT_TYPE_TAX_FORMS_1042"
                else "STATEMENT_LIST_ACCOUNT_TYPE_TAX_FORMS_1099",
                fragment.taxFormsResponse
            )
        }
    }
}
