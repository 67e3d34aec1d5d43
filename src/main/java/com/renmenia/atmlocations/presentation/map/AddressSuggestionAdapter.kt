/*
 * Backs an address autocomplete dropdown with ZipCodeResponse items that the caller assigns to
 * suggestions. Each row reuses a data-bound header layout that shows the formatted address and a
 * divider. For any non-null text, the filter hands back the current suggestions unchanged, so the
 * dropdown shows whatever list was set last. Picking a row turns it into text through
 * formatAddress.
 */
package com.renmenia.atmlocations.presentation.map

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import androidx.databinding.DataBindingUtil
import com.renmenia.atmlocations.databinding.ThemeHeaderBinding
import com.renmenia.database.domain.model.ZipCodeResponse
import com.renmenia.greendotmobilesdk.ResourceIdsMain
import com.renmenia.theme.model.ThemeModel

internal class AddressSuggestionAdapter(
    context: Context,
    private val themeModel: ThemeModel
) : ArrayAdapter<ZipCodeResponse>(context, ResourceIdsMain.LayoutThemeHeader) {

    private val inflater by lazy { LayoutInflater.from(context) }

    /**
     * getItem and getCount read only this list, so it stands in for the base adapter's own
     * storage.
     */
    var suggestions: List<ZipCodeResponse> = ArrayList()

    override fun getItem(position: Int): ZipCodeResponse = suggestions[position]

    override fun getCount(): Int = suggestions.size

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding: ThemeHeaderBinding = if (convertView == null) {
            DataBindingUtil.inflate<ThemeHeaderBinding>(
                inflater,
                ResourceIdsMain.LayoutThemeHeader,
                parent, false
            )
        } else {
            // A recycled view must come from the inflate branch, because getBinding only finds
            // bindings attached through data binding.
            DataBindingUtil.getBinding<ThemeHeaderBinding>(convertView)!!
        }

        // Hides the divider on the last row: with three suggestions, rows 0 and 1 show it and row
        // 2 does not.
        binding.divider.visibility = if (position >= suggestions.size - 1) View.GONE
        else View.VISIBLE
        val item = getItem(position)

        binding.apply {
            theme = themeModel
            label.text = item.formatAddress()
        }

        return binding.root
    }

    override fun getFilter() = AddressSuggestionFilter()


    internal inner class AddressSuggestionFilter : Filter() {

        override fun performFiltering(constraint: CharSequence?): FilterResults {
            return FilterResults().apply {
                // A null constraint yields an empty list, and any other text returns the whole
                // current list without narrowing it.
                values = (if (constraint == null) ArrayList<ZipCodeResponse>()
                else suggestions)
                count = (values as List<*>).size
            }
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // An empty result leaves the previous suggestions and the display untouched.
            if (results != null && results.count > 0) {
                suggestions = results.values as List<ZipCodeResponse>
                notifyDataSetChanged()
            }
        }

        override fun convertResultToString(resultValue: Any?): CharSequence {
            return if (resultValue is ZipCodeResponse) resultValue.formatAddress()
            else super.convertResultToString(resultValue)
        }
    }

}
