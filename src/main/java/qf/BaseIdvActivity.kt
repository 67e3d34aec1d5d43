package qf

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * The base of the app's own activities. [onPreCreate] runs before the activity is created, for
 * what must be installed first (the splash screen library).
 */
open class BaseIdvActivity : AppCompatActivity() {
    open fun onPreCreate() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        onPreCreate()
        super.onCreate(savedInstanceState)
    }
}
