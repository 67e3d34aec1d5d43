/*
 * Turns a tapped statement into navigation to the statement viewer, passing the model in a bundle
 * under the "statement" key. A statement whose statementPeriod is null is ignored.
 */
package com.renmenia.documentcenter.presentation

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.renmenia.commonapi.domain.model.statements.StatementModel
import com.renmenia.greendotmobilesdk.R

internal class StatementClickHandler(
  private val fragment: StatementsFragment,
) : (StatementModel) -> Unit {
  override fun invoke(statement: StatementModel) {
    if (statement.statementPeriod != null) {
      fragment.findNavController()
        .navigate(
          R.id.statementViewerFragment,
          bundleOf("statement" to statement),
        )
    }
  }
}
