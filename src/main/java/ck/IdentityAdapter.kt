/*
 * Lists the view model's users as single-choice rows, checking the row whose identifier matches
 * the selected user. A tap passes the user to onPick, then rebinds every row so the checks are
 * read again.
 */
package ck

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import com.aldania.networkcorelib.connections.idv.IdvUser
import dk.IdVerificationViewModel

/** The ID verification landing's list of the account's people; a tap picks one ([onPick]). */
class IdentityAdapter(
    private val viewModel: IdVerificationViewModel,
    private val onPick: (IdvUser) -> Unit
) : RecyclerView.Adapter<IdentityAdapter.Holder>() {

    class Holder(val row: CheckedTextView) : RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_single_choice, parent, false) as CheckedTextView)

    override fun getItemCount(): Int = viewModel.users.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val user = viewModel.users[position]
        // Null name parts are dropped, so a user with only a first name shows no trailing space.
        holder.row.text = listOfNotNull(user.firstName, user.lastName).joinToString(" ")
        holder.row.isChecked = user.userIdentifier == viewModel.selectedUser.value?.userIdentifier
        holder.row.setOnClickListener {
            onPick(user)
            // Rebinds all rows, not just this one, so the previously checked row can be unchecked
            // too.
            notifyDataSetChanged()
        }
    }
}
