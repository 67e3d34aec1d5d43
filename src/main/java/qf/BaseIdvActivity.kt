package qf

import android.os.Bundle
import android.view.View
import com.aldania.baseuilib.basecomponent.BaseActivity

/**
 * The base of the app's own activities (a page may take their back press: BaseActivity). [onPreCreate] runs before the activity is created, for
 * what must be installed first (the splash screen library).
 */
open class BaseIdvActivity : BaseActivity() {
    open fun onPreCreate() {}

    /** The line under the toolbar of the app's main layout (a page with a header of its own hides it). */
    lateinit var viewToolbarShadow: View
        protected set

    override fun onCreate(savedInstanceState: Bundle?) {
        onPreCreate()
        super.onCreate(savedInstanceState)
    }
}
