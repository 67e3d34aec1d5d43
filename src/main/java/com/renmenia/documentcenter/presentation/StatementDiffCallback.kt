/*
 * Lets DiffUtil match statements by statementPeriod and redraw a matched one only when equals
 * reports a change.
 */
package com.renmenia.documentcenter.presentation

import androidx.recyclerview.widget.DiffUtil
import com.renmenia.commonapi.domain.model.statements.StatementModel

class StatementDiffCallback : DiffUtil.ItemCallback<StatementModel>() {
  /**
   * Two statements with equal periods, including both null, count as the same item.
   */
  override fun areItemsTheSame(oldItem: StatementModel, newItem: StatementModel) =
    oldItem.statementPeriod == newItem.statementPeriod

  override fun areContentsTheSame(oldItem: StatementModel, newItem: StatementModel) =
    oldItem == newItem
}
