package com.renmenia.verification.idv.presentation

import androidx.navigation.fragment.findNavController

class NavigateBackAction(private val fragment: IDVTakePictureFragment) : () -> Unit {
    override fun invoke() {
        // Pops the back stack of this fragment's NavController, which throws if no NavController is attached.
        fragment.findNavController().popBackStack()
    }
}
