/*
 * Hosts a Transact session in a fixed-orientation activity. onCreate builds a Config from the
 * launching intent's extras and adds the session's view to the layout. A CLOSE event ends the
 * activity with RESULT_CANCELED and a reason extra. A FINISH event ends it with RESULT_OK and a
 * taskId extra. A non-exported ACTION_EVENT broadcast whose type is DISMISS also finishes it, and
 * onDestroy unregisters that receiver and destroys the session.
 */
package financial.atomic.transact.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import financial.atomic.transact.Config
import financial.atomic.transact.R
import financial.atomic.transact.Transact

class TransactActivity : AppCompatActivity() {
    lateinit var transact: Transact

    /**
     * Finishes only when the broadcast's extras carry type DISMISS, and sets no result here. Other
     * broadcasts, and intents without extras, are ignored.
     */
    private val dismissReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.extras?.let {
                if (it.getString("type") == "DISMISS") {
                    finish()
                }
            }
        }
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        // Play Core split-compat setup for this activity
        com.google.android.play.core.splitcompat.SplitCompat.installActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_NOSENSOR
        setContentView(R.layout.activity_transact)

        // Both extras are required, so a launch intent missing either one throws a
        // NullPointerException at this point.
        val environment = intent.getStringExtra("environment")!!
        val token = intent.getStringExtra("token")!!
        val clearCookies = intent.getBooleanExtra("clearCookies", false)

        val config = Config(token, environment, clearCookies)
        transact = Transact(this, config)

        val transactLayout = findViewById<FrameLayout>(R.id.TransactLayout)
        transactLayout!!.addView(transact.view())

        transact.on(financial.atomic.transact.Transact.Event.CLOSE) { event ->
            val data = event.data
            val intent = Intent()
            intent.putExtra("reason", data?.optString("reason"))
            setResult(RESULT_CANCELED, intent)

            finish()
        }

        transact.on(financial.atomic.transact.Transact.Event.FINISH) { event ->
            val data = event.data
            val intent = Intent()
            intent.putExtra("taskId", data?.optString("taskId"))
            setResult(RESULT_OK, intent)

            finish()
        }

        // The flag stops other apps from sending to this receiver. On older API levels,
        // ContextCompat applies the same not-exported behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(dismissReceiver, IntentFilter(Transact.ACTION_EVENT), RECEIVER_NOT_EXPORTED)
        } else {
            ContextCompat.registerReceiver(this, dismissReceiver, IntentFilter(Transact.ACTION_EVENT), ContextCompat.RECEIVER_NOT_EXPORTED)
        }
    }

    override fun onDestroy() {
        // If onCreate failed before the receiver was registered, unregistering throws
        // IllegalArgumentException, which is swallowed here.
        try {
            unregisterReceiver(dismissReceiver)
        } catch (exception: IllegalArgumentException) {
            // Receiver is not registered
        }

        // Releases the Transact session before the activity's own teardown runs.
        transact.destroy()

        super.onDestroy()
    }
}
