package ti

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView
import com.aldania.core.features.checkingaccount.SearchTransactionFragment

/** The search page's keyboard goes away when the user drags the list of results. */
class ScrollListener(private val fragment: SearchTransactionFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_DRAGGING) return
        val keyboard = fragment.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        keyboard.hideSoftInputFromWindow(recyclerView.windowToken, 0)
    }
}
