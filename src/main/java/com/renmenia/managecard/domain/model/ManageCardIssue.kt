/*
 * Lists the card problems a user can pick, each holding string resource ids for a title, an
 * optional description, an optional hint and a button label. To parcel a constant it writes only
 * its name, and the CREATOR rebuilds it with valueOf, so reading depends on that name still
 * matching a constant.
 */
package com.renmenia.managecard.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.renmenia.greendotmobilesdk.StringRes

enum class ManageCardIssue(
    val title: Int,
    val description: Int?,
    val hintText: Int?,
    val buttonText: Int
) : Parcelable {
    CARD_LOST_STOLEN(
        title = StringRes.card_lost_stolen_title,
        description = StringRes.card_lost_stolen_description,
        hintText = StringRes.card_lost_stolen_hint,
        buttonText = StringRes.card_lost_stolen_button
    ),
    CARD_NOT_RECEIVED(
        title = StringRes.card_not_received_title,
        description = StringRes.card_not_received_description,
        hintText = null,
        buttonText = StringRes.card_not_received_button
    ),
    CARD_DAMAGED(
        title = StringRes.card_damaged_title,
        description = StringRes.card_damaged_description,
        hintText = StringRes.card_damaged_hint,
        buttonText = StringRes.card_damaged_button
    ),
    PERSONAL_INFO_UPDATE(
        title = StringRes.personal_info_update_title,
        description = null,
        hintText = null,
        buttonText = StringRes.personal_info_update_button
    );

    override fun describeContents() = 0

    /**
     * Only the name is written; the resource ids are not sent, because the constant on the reading
     * side already holds them.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<ManageCardIssue> {
        override fun createFromParcel(parcel: Parcel): ManageCardIssue {
            // valueOf throws IllegalArgumentException for a name that is not a constant, and a
            // null string fails at the !! check.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ManageCardIssue?> {
            return arrayOfNulls(size)
        }
    }
}
