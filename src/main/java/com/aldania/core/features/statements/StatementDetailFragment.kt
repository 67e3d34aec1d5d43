package com.aldania.core.features.statements

import viewmodel.BaseViewModel

/**
 * Declares no members of its own, so all behaviour comes from BaseViewModel.
 */
class StatementDetailFragment : BaseViewModel() {
}
