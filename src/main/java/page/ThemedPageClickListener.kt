package page

import androidx.fragment.app.Fragment
import clicklistener.PageClickListener

/** A standard page's button action ([action]) for its positive button; [kind] 2: the positive one only. */
class ThemedPageClickListener(action: (Fragment) -> Unit, kind: Int) :
    PageClickListener(onSuccess = action, onFailure = if (kind == 2) null else action)
