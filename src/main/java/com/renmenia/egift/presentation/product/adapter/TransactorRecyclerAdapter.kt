/*
 * Binds recent contacts into RecyclerView rows, each showing either initials with a subtitle or a
 * plain icon. onCreateViewHolder inflates one row layout for every position. onBindViewHolder
 * passes the contact at that position to TransactorViewHolder.bind, which chooses the variant by
 * whether both names are present and sets the title to match. A row click is passed to the
 * listener with true as its second argument.
 */
package com.renmenia.egift.presentation.product.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.renmenia.commonapi.domain.model.rewards.RewardsRecentTransactorsResponse.RecentTransactors
import com.renmenia.core.extentions.PhoneFormat
import com.renmenia.core.extentions.formatPhone
import com.renmenia.egift.databinding.ThemeHeaderBinding
import com.renmenia.greendotmobilesdk.ResourceIdsMain
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.theme.model.ThemeModel
import java.util.Locale

class TransactorRecyclerAdapter(
    val theme: ThemeModel,
    val contactClickListener: ((RecentTransactors, Boolean) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows are read by position from this list. Assigning it does not by itself notify the
     * RecyclerView of the change.
     */
    var contacts: List<RecentTransactors> = arrayListOf()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TransactorViewHolder -> holder.bind(contacts[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(ResourceIdsMain.recentContactItem, parent, false)
        return TransactorViewHolder(view)
    }

    override fun getItemCount(): Int = contacts.size

    inner class TransactorViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = ThemeHeaderBinding.bind(view)

        fun bind(contact: RecentTransactors) {

            binding.setTheme(theme)

            // A null or empty name on either side sends the row to the icon variant.
            val isFirstnameBlank = contact.firstname.isNullOrEmpty()
            val isLastnameBlank = contact.lastname.isNullOrEmpty()

            // Initials and subtitle only when both names are present, otherwise the icon
            binding.icon.isInvisible = !(isFirstnameBlank || isLastnameBlank)
            binding.label.isInvisible = isFirstnameBlank || isLastnameBlank
            binding.subtitle.isGone = isFirstnameBlank || isLastnameBlank

            if (binding.label.isVisible) {
                // Both names are non-empty here, so taking the first character stays in range. For
                // example, "ana" and "lee" give the label "AL".
                val firstname = contact.firstname?.substring(0, 1)?.uppercase(Locale.getDefault())
                val lastname = contact.lastname?.substring(0, 1)?.uppercase(Locale.getDefault())
                binding.label.text = "$firstname$lastname"

                // A reference id made only of digits is shown as a phone number in parenthesis
                // format. Any other id is shown unchanged.
                binding.subtitle.text = if (TextUtils.isDigitsOnly(contact.referenceid)) {
                    contact.referenceid?.formatPhone(PhoneFormat.PARENTHESIS)
                } else {
                    contact.referenceid
                }
            }

            // The title uses the full-name format string when initials are shown. Otherwise it
            // falls back to the reference id, formatted as a phone number when it is all digits.
            val text = if (binding.label.isVisible) {
                itemView.context.getString(StringRes.fullNameFormat, contact.firstname, contact.lastname)
            } else {
                var label: String? = contact.referenceid
                if (TextUtils.isDigitsOnly(label)) {
                    label = label?.formatPhone(PhoneFormat.PARENTHESIS)
                }
                label
            }

            binding.theme3.text = text

            binding.container.setOnClickListener { onContactClick(contact, it) }

            // Applies the theme and other pending binding values right away instead of on the next
            // frame, so the row is styled before it is drawn.
            binding.executePendingBindings()
        }

        private fun onContactClick(contact: RecentTransactors, v: View?) {
            contactClickListener?.invoke(contact, true)
        }
    }
}
