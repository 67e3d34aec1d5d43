package ak

import com.aldania.core.features.idv.IdVerificationLandingFragment

/** The ID verification landing's people came: the list shows them. */
class ViewModelCallback(private val fragment: IdVerificationLandingFragment) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        fragment.binding.identitiesList.adapter?.notifyDataSetChanged()
    }
}
