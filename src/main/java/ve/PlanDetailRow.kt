package ve

/** A row of the set-up page's plan table: its [label], its [value] and, under them, a [desc]. */
data class PlanDetailRow(val label: String, val value: String, val desc: String?)
