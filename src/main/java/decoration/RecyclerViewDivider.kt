package decoration

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

/** A thin line between a list's rows ([orientation]: DividerItemDecoration's). */
class RecyclerViewDivider(context: Context, orientation: Int) : DividerItemDecoration(context, orientation)
