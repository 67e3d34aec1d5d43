package faq

import androidx.navigation.fragment.NavHostFragment
import com.aldania.core.features.help.FAQFragment
import com.aldania.networkcorelib.connections.faq.data.FAQResponse
import support.FaqDirections

/** A category tapped on the FAQ page: the support FAQ page of that category. */
class FaqAdapterCallback(private val fragment: FAQFragment) : (FAQResponse.CategoryItem) -> Unit {
    override fun invoke(category: FAQResponse.CategoryItem) {
        NavHostFragment.findNavController(fragment).navigate(FaqDirections.actionToFaq(category.title ?: "", category.id, false))
    }
}
