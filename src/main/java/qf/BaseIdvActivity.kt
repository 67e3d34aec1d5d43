package qf

import android.os.Bundle
import com.aldania.baseuilib.basecomponent.BaseActivity

/**
 * The base of the app's own activities (a page may take their back press: BaseActivity). [onPreCreate] runs before the activity is created, for
 * what must be installed first (the splash screen library).
 */
open class BaseIdvActivity : BaseActivity() {
    open fun onPreCreate() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        onPreCreate()
        super.onCreate(savedInstanceState)
    }
}
