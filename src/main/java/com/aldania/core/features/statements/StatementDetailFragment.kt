/*
 * An empty class extending BaseViewModel that adds no members or behavior of its own.
 */
package com.aldania.core.features.statements

import base.BaseViewModel

class StatementDetailFragment : BaseViewModel() {
}
