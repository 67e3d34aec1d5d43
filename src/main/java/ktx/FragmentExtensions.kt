package ktx

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import util.ArgumentsUtil

/** A page's arguments, results and coroutines. */
object FragmentExtensions {
    @JvmStatic
    fun bundleOf(vararg pairs: Pair<String, *>): Bundle = ArgumentsUtil.createBundle(*pairs)

    /** Hands [result] to the page listening for [requestKey]. */
    @JvmStatic
    fun setFragmentResult(result: Bundle, fragment: Fragment, requestKey: String) = fragment.setFragmentResult(requestKey, result)

    /** The page's coroutines, ended with its lifecycle. */
    @JvmStatic
    fun lifecycleScope(fragment: Fragment) = PageScope(fragment.lifecycleScope)

    class PageScope(private val scope: LifecycleCoroutineScope) {
        fun launchJob(job: suspend (CoroutineScope) -> Unit): Job = scope.launch { job(this) }
    }
}
