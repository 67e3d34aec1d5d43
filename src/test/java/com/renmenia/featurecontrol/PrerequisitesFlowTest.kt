package com.renmenia.featurecontrol

import android.content.Intent
import android.os.Looper
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.aldania.core.AndroidHost
import com.aldania.core.GenuineDevice
import backend.AllEndpoints
import backend.BackendServer
import backend.BrandingEndpoints
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.renmenia.analytics.AnalyticsManagerImpl
import com.renmenia.basiclogin.domain.usecase.BasicLogInUseCase
import com.renmenia.commonapi.ApiSettings
import com.renmenia.commonui.components.FormEditText
import com.renmenia.database.di.DatabaseModule
import com.renmenia.greendotmobilesdk.R
import com.renmenia.userauthvalidation.di.AuthKoinModule
import java.time.Duration
import com.renmenia.commonapi.data.remote.BrandingApi
import com.renmenia.commonapi.data.repository.CommonRepositoryImpl
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.greendotmobilesdk.publicAccess.InitAppUseCase
import com.renmenia.greendotmobilesdk.publicAccess.ThemeLoadCoroutine
import com.renmenia.commonapi.Environment
import com.renmenia.commonapi.di.CommonApiModule
import com.renmenia.commonapi.domain.model.auth.request.LoginTokenRequest
import com.renmenia.commonapi.domain.repository.AuthRepository
import com.renmenia.core.analytics.AnalyticsTracker
import com.renmenia.core.autologout.AutoLogoutTimer
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.di.CoroutineModule
import com.renmenia.core.di.KoinHolder
import com.renmenia.core.floweventbus.FlowEventBusConfig
import com.renmenia.core.recaptcha.RecaptchaEventType
import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.ArouterRoutes
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.featurecontrol.di.FeatureControlDiModule
import com.renmenia.featurecontrol.domain.FeatureControlRepository
import com.renmenia.featurecontrol.domain.usecase.UpdateAccountDataUseCase
import com.renmenia.featurecontrol.domain.usecase.UpdatePhoneNumberUseCase
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.featurecontrol.presentation.prerequisites.PrerequisitesActivity
import com.renmenia.featurecontrol.presentation.updatephone.UpdatePhoneNumberViewModel
import com.renmenia.network.NetworkConfiguration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Feature control's prerequisites flow against the backend stand-in: a page of the SDK asks
 * BaseFeatureEligibilityFragment for a feature the account may not use yet, and the SDK's own
 * launcher opens PrerequisitesActivity with the prerequisites that block it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PrerequisitesFlowTest {

    /** A page of the SDK that gates one action behind a feature, as the SDK's pages do. */
    class GatedPage : BaseFeatureEligibilityFragment() {
        var allowed = false
        override fun onCreateView(inflater: android.view.LayoutInflater, container: ViewGroup?, state: Bundle?): View =
            View(requireContext())
    }

    private val endpoints = AllEndpoints()
    private val app = endpoints.app
    private val featureState = endpoints.featureControl
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        GenuineDevice.present()
        // The pages' progress spinner animates for ever; frames then follow the clock only.
        ShadowChoreographer.setPaused(true)
        backend = BackendServer.start(endpoints)
        ApiSettings.baseUrl = backend.baseUrl()
        BrandingApi.Companion.brandingUrl = backend.baseUrl() + BrandingEndpoints.PATH.removePrefix("/")
        val context = RuntimeEnvironment.getApplication()
        val store = SharedPrefsStore(context.getSharedPreferences("sdk_prerequisites_test", 0), Gson())
        // What the SDK's start supplies beside its modules: the network client (with the session's
        // bearer token, as the SDK's client sends it), the store, theme and session services.
        val host = module {
            single {
                NetworkConfiguration(
                    baseUrl = Environment.PRODUCTION.url,
                    converters = listOf(GsonConverterFactory.create()),
                    interceptors = listOf(okhttp3.Interceptor { chain ->
                        val token = store.read(String::class, "access_token", "") as? String ?: ""
                        val request = chain.request()
                        chain.proceed(
                            if (request.header("Authorization") != null) request
                            else request.newBuilder().header("Authorization", "Bearer $token").build()
                        )
                    })
                )
            }
            single { store }
            single { Gson() }
            single {
                runBlocking {
                    val branding = CommonRepositoryImpl(get<retrofit2.Retrofit>().create(BrandingApi::class.java))
                    (ThemeLoadCoroutine(InitAppUseCase(branding, store, Gson(), Dispatchers.IO))(this) as ApiResult.Success).value
                }
            }
            single { LocalBroadcastManager.getInstance(context) }
            single { AnalyticsTracker(AnalyticsManagerImpl()) }
            single { AutoLogoutTimer(get()) }
            factory { UpdatePhoneNumberUseCase(get(), get(), Dispatchers.IO) }
            viewModel { UpdatePhoneNumberViewModel(get()) }
        }
        KoinHolder.koin = startKoin {
            androidContext(context)
            modules(CoroutineModule.module, CommonApiModule.commonModule, FeatureControlDiModule.module,
                DatabaseModule.databaseModule, AuthKoinModule.authModule, host)
        }.koin
        FlowEventBusConfig.application = context
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).versionName = "1.0"
        ArouterRoutes.prime(context)
        if (ArouterNavigator.initialized.compareAndSet(false, true)) ARouter.init(context)
        // ARouter keeps the application it was started with; each test runs in a new one.
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", context)
        logIn(store)
    }

    @After
    fun tearDown() {
        stopKoin()
        KoinHolder.koin = null
        backend.stop()
    }

    private fun logIn(store: SharedPrefsStore) = runBlocking {
        val koin = GlobalContext.get()
        BasicLogInUseCase(koin.get<AuthRepository>(), store, koin.get<UpdateAccountDataUseCase>(), Dispatchers.IO)
            .invoke(RecaptchaEventType.LOGIN, "1", LoginTokenRequest(username = app.customer.userName, password = app.customer.password))
    }

    /** Opens the gated page, asks for [feature] and returns the activity the SDK started, if any. */
    private fun askFor(feature: FeatureKey): Pair<GatedPage, Intent?> {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = GatedPage()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        page.checkFeatureEligible(feature, featureAllowed = { page.allowed = true })
        ShadowLooper.idleMainLooper()
        return page to shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    }

    /** Runs the main looper (and the clock) until [done], while the stand-in answers on its own threads. */
    private fun settle(done: () -> Boolean): Boolean {
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return true
            Thread.sleep(10)
        }
        return false
    }

    /** As [settle], but one main-looper task at a time, to stop right when [done] holds. */
    private fun settleByTask(done: () -> Boolean): Boolean {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(3000) {
            if (done()) return true
            if (!looper.isIdle) looper.runOneTask() else Thread.sleep(5).also { looper.idleFor(Duration.ofMillis(5)) }
        }
        return done()
    }

    private fun views(view: View): Sequence<View> = sequenceOf(view) +
        ((view as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { views(g.getChildAt(it)) } } ?: emptySequence())

    /** The shown text views of the app's windows (the activity's and its dialogs'). */
    private fun shownTexts() = AndroidHost().windows().asSequence().flatMap { views(it) }
        .filter { it is TextView && it.isShown }.map { it as TextView }

    private fun shown(text: String) = shownTexts().any { it.text.toString() == text }

    /** Taps the shown [text] (or the row or button holding it) as a person would. */
    private fun tap(text: String) {
        var view: View? = shownTexts().first { it.text.toString() == text }
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        assertTrue(text, view!!.performClick())
    }

    private fun type(activity: android.app.Activity, id: Int, text: String) =
        activity.findViewById<FormEditText>(id).editText.setText(text)

    /** Opens the prerequisites page for the address the feature waits on and goes to the address form. */
    private fun openAddressForm(): PrerequisitesActivity {
        val (_, started) = askFor(FeatureKey.DD_Info_Show)
        val prerequisites = Robolectric.buildActivity(PrerequisitesActivity::class.java, started).setup().get()
        assertTrue(settle { shown("Change address") })
        tap("Change address")
        assertTrue(settle { prerequisites.findViewById<FormEditText>(R.id.firstInputField)?.text == "12 Old Mill Rd" })
        return prerequisites
    }

    @Test
    fun aFeatureBlockedByAnUnverifiedAddressOpensThePrerequisitesPage() {
        val (page, started) = askFor(FeatureKey.DD_Info_Show)

        assertFalse(page.allowed)
        assertEquals(PrerequisitesActivity::class.java.name, started!!.component!!.className)
        assertEquals(listOf("ChangeAddressRequired"), started.getStringArrayListExtra("EXTRA_PREREQUISITES"))

        Robolectric.buildActivity(PrerequisitesActivity::class.java, started).setup()
        assertTrue(settle { shown("Change address") })
    }

    @Test
    fun aPrerequisiteShowsItsTitleAboveItsExplanation() {
        val (_, started) = askFor(FeatureKey.DD_Info_Show)
        val page = Robolectric.buildActivity(PrerequisitesActivity::class.java, started).setup().get()
        assertTrue(settle { shown("Change address") })
        assertEquals("Change address", page.findViewById<TextView>(R.id.prerequisiteTitle).text.toString())
        assertEquals("Update your address to keep using your account", page.findViewById<TextView>(R.id.prerequisiteSubtitle).text.toString())
    }

    /** Opens the prerequisites page for the card the feature waits on and goes to the activation page. */
    private fun openActivationPage(): PrerequisitesActivity {
        val (_, started) = askFor(FeatureKey.LockCard)
        val prerequisites = Robolectric.buildActivity(PrerequisitesActivity::class.java, started).setup().get()
        assertTrue(settle { shown("Activate card") })
        tap("Activate card")
        assertTrue(settle { prerequisites.findViewById<View>(R.id.extraInputField)?.isShown == true })
        return prerequisites
    }

    /** Types the card's details into the activation form (last 4, security code, expiry, PIN twice, SSN). */
    private fun enterCard(page: android.app.Activity, cvv: String) {
        val form = page.findViewById<ViewGroup>(R.id.formLayout)
        val fields = (0 until form.childCount).map { form.getChildAt(it) }.filterIsInstance<FormEditText>()
        listOf(app.customer.last4, cvv, "12/29", "2580", "2580", "6789").zip(fields).forEach { (text, field) ->
            field.editText.setText(text)
        }
    }

    /** Presses the activation form's button (the form's last view). */
    private fun activate(page: android.app.Activity) {
        val form = page.findViewById<ViewGroup>(R.id.formLayout)
        assertTrue(form.getChildAt(form.childCount - 1).performClick())
    }

    @Test
    fun theMailedCardsDetailsActivateItAndClearThePrerequisite() {
        val page = openActivationPage()
        // The form's fields draw their hints in the loaded theme's text colour.
        assertEquals(android.graphics.Color.parseColor(GlobalContext.get().get<com.renmenia.theme.model.ThemeModel>().activeTextColorValue()), page.findViewById<FormEditText>(R.id.extraInputField).inputLayout.defaultHintTextColor?.defaultColor)
        enterCard(page, cvv = "123")
        activate(page)

        assertTrue(settle { page.isFinishing })
        assertTrue(app.customer.account().cardActivated())
    }

    @Test
    fun aWrongSecurityCodeIsRefusedAndTheCardStaysInactive() {
        val page = openActivationPage()
        enterCard(page, cvv = "999")
        activate(page)

        // The page shows the app's activation error and stays open.
        assertTrue(settle { ShadowToast.shownToastCount() == 1 })
        assertFalse(page.isFinishing)
        assertFalse(app.customer.account().cardActivated())
    }

    @Test
    fun aVerifiedNewAddressConfirmedWithThePasswordClearsThePrerequisite() {
        val page = openAddressForm()
        type(page, R.id.firstInputField, "400 Lake Shore Dr")
        type(page, R.id.fourthInputField, "Chicago")
        type(page, R.id.thirdInputField, "60611")
        tap("Save")
        assertTrue(settle { page.findViewById<View>(R.id.passwordInput)?.isShown == true })
        type(page, R.id.passwordInput, app.customer.password)
        tap("Confirm")

        // The confirmed update puts the address on file as verified, and the feature's prerequisite
        // is gone.
        val state = app.customer
        assertTrue(settleByTask { state.addressVerified })
        assertEquals("400 Lake Shore Dr", state.address[0])
        val repository = GlobalContext.get().get<FeatureControlRepository>()
        runBlocking { repository.fetchPrerequisites(app.customer.accountIdentifier, true, false) }
        assertEquals(emptyList<String>(), repository.getFeatureControl(app.customer.accountIdentifier, FeatureKey.DD_Info_Show.name)!!.prerequisites)

        // The page then shows commonui's result modal; its button closes the page.
        val done = page.getString(R.string.update_address_modal_button)
        assertTrue(settle { shown(page.getString(R.string.update_address_modal_title)) })
        assertTrue(shownTexts().single { it.text.toString() == done && it.hasOnClickListeners() }.performClick())
        assertTrue(settle { page.isFinishing })
    }

    @Test
    fun anAddressThePostalCheckRefusesStaysOnTheFormAndBlocks() {
        val page = openAddressForm()
        type(page, R.id.firstInputField, "Lake Shore Dr")
        tap("Save")

        assertTrue(settle { shown(page.getString(R.string.address_not_valid_error)) })
        assertFalse(app.customer.addressVerified)
    }
}
