package ach

import com.aldania.go2bank.R

/**
 * Where the ID instructions' Continue leads on to: the ID pictures page, unless a flow that opened
 * the verification names another page (null: back to the page that showed the instructions).
 */
object AchManager {
    var pendingDestination: Int? = R.id.id_verification_fragment
}
