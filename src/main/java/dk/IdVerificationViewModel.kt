package dk

import androidx.lifecycle.ViewModel

/**
 * The identity verification of the activity's pages, shared by them (the bank transfer's confirmation
 * takes it so that a verification started from it keeps its state); no member is read yet.
 */
class IdVerificationViewModel : ViewModel()
