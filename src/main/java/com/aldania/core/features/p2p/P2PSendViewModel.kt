package com.aldania.core.features.p2p

import androidx.lifecycle.ViewModel

/** The send-money flow's shared state (the pages of the flow add what they keep in it). */
class P2PSendViewModel : ViewModel() {

    /**
     * Who money goes to or comes from: the recipient's names, user name (with its "@"), how the
     * recipient was given ([recipientType]: "accountidentifier", "username", "phonenumber"), the
     * contact picture's address and the picture shown when there is none (0: the default one).
     */
    class SendSummary {
        var firstName: String? = null
        var lastName: String? = null
        var username: String? = null
        var recipientType: String? = null
        var avatarUrl: String? = null
        var defaultAvatarRes: Int = 0
    }
}
