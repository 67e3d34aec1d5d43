/*
 * Base activity that checks for root on every start and, if RootDetector reports a rooted device,
 * shows a modal whose positive button finishes the activity. It also takes Koin from KoinHolder.
 */
package com.renmenia.commonui.presentation

import androidx.appcompat.app.AppCompatActivity
import com.renmenia.commonui.components.modal.showModalFromActivity
import com.renmenia.core.di.KoinHolder
import com.renmenia.core.utils.RootDetector
import com.renmenia.greendotmobilesdk.R
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

abstract class BaseActivity : AppCompatActivity(), KoinComponent {
    override fun onStart() {
        super.onStart()
        RootDetector().isDeviceRooted(this).run {
            if (this) {
                showModalFromActivity(
                    message = getString(R.string.gd_sdk_commonui_oot_detected),
                    positiveButtonCallback = FinishActivityAction(this@BaseActivity)//show modal that finish app
                )
            }
        }
    }

    override fun getKoin(): Koin {
        // A null KoinHolder.koin throws here, so any injection before Koin is set up fails.
        return KoinHolder.koin as Koin? ?: throw UnsupportedOperationException("Koin is not initialized")
    }
}
