/*
 * Click handler for the transaction search screen that navigates up through the fragment's
 * NavController.
 */
package com.renmenia.scc.presentation.transactions

import android.view.View
import androidx.navigation.fragment.findNavController

class NavigateBackClickListener(
    private val fragment: TransactionSearchFragment
) : (View) -> Unit {

    override fun invoke(view: View) {
        fragment.findNavController().navigateUp()
    }
}
