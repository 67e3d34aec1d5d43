package com.renmenia.core.router

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.service.InterceptorService
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class RouterResolutionTest {


    private fun initRouter() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1.0"
        ArouterRoutes.prime(app)
        if (ArouterNavigator.initialized.compareAndSet(false, true)) ARouter.init(app)
    }

    @Test
    fun everyPathWhoseClassIsInTheBuildResolvesToIt() {
        initRouter()
        // ARouter's own table came in through the primed cache, so its interceptor service exists.
        assertTrue(ARouter.getInstance().navigation(InterceptorService::class.java) != null)
        val inBuild = ArouterRoutes.paths.filterValues { runCatching { Class.forName(it) }.isSuccess }
        inBuild.forEach { (path, className) ->
            val postcard = ARouter.getInstance().build(path)
            LogisticsCenter.completion(postcard)
            assertEquals(className, postcard.destination.name)
        }
    }

    @Test
    fun routePostcardCarriesFlagsActionAndExtras() {
        initRouter()
        val start = ArouterNavigator.buildPostcard(GDSdkStartRoute())
        assertEquals("/gdsdk/GDSdkActivity", start.path)
        assertEquals("gdsdk", start.group)
        assertEquals(603979776, start.flags)
        assertEquals("start_dashboard", start.action)
        val help = ArouterNavigator.buildPostcard(HelpFaqSearchRoute.instance)
        assertEquals("destination_faq_search", help.extras.getString("navigation_destination"))
        assertEquals(0, ArouterNavigator.buildPostcard(AtmLocationsRoute.instance).flags)
    }
}
