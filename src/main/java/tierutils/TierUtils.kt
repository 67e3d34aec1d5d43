package tierutils

import com.aldania.overdraft.model.OverdraftTier
import overdraftconfig.Overdraft

/** The tier the account is in, else the one it may join, else the programme's first. */
fun List<OverdraftTier>.findDefaultTier(): OverdraftTier? =
    firstOrNull { it.tierId == Overdraft.currentTierId }
        ?: firstOrNull { it.tierId == Overdraft.eligibleTierId }
        ?: firstOrNull()
