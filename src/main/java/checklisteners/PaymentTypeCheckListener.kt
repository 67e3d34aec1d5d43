package checklisteners

import android.widget.RadioGroup
import com.aldania.core.features.idv.IdVerificationIdSelectionFragment

/** The ID choice's radio buttons ([kind] 1): the checked button (its id is its index) picks that ID type. */
class PaymentTypeCheckListener(private val fragment: IdVerificationIdSelectionFragment, private val kind: Int) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        fragment.selectedIdType = fragment.arguments?.getStringArray("allowed_id_types")?.getOrNull(checkedId)
    }
}
