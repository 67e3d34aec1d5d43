/*
 * Wraps the library's single-permission request contract and passes each step to one shared
 * instance, so callers register this class and still get the standard permission dialog and its
 * yes-or-no result.
 */
package contracts

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/** Asks for one permission; the answer is whether it was granted. */
class PermissionContract : ActivityResultContract<String, Boolean>() {
    private val request = ActivityResultContracts.RequestPermission()

    override fun createIntent(context: Context, input: String): Intent = request.createIntent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean = request.parseResult(resultCode, intent)

    /**
     * A permission that is already granted gives its result here without launching the dialog;
     * null means the dialog has to run.
     */
    override fun getSynchronousResult(context: Context, input: String): SynchronousResult<Boolean>? =
        request.getSynchronousResult(context, input)
}
