/*
 * Starts Koin with the SDK's coroutine, common API and help modules, plus a host module providing
 * network settings and a prefs store. FaqViewModel is then resolved with the same wiring the SDK
 * uses, against a local BackendServer. The test fetches one feature's articles through the view
 * model's use case and builds a tree from the CATEGORY level down. It checks titles and their
 * order at each level, a leaf's node type, and an article's video address. Koin and the server are
 * both stopped after the test.
 */
package com.renmenia.help

import backend.AllEndpoints
import backend.BackendServer
import com.google.gson.Gson
import com.renmenia.commonapi.ApiSettings
import com.renmenia.commonapi.Environment
import com.renmenia.commonapi.di.CommonApiModule
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.di.CoroutineModule
import com.renmenia.help.di.HelpModules
import com.renmenia.help.domain.model.HelpNodeType
import com.renmenia.help.logic.FaqViewModel
import com.renmenia.network.NetworkConfiguration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The help module's FAQ view model as the SDK resolves it: a feature's articles fetched through its
 * use case from the backend stand-in, grouped into category, sub-category and topic in order.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class FaqTreeTest {
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        backend = BackendServer.start(AllEndpoints())
        // Set before startKoin; Koin singles are created lazily on first get, which here is inside
        // the test.
        ApiSettings.baseUrl = backend.baseUrl()
        val app = RuntimeEnvironment.getApplication()
        // The network configuration and prefs store that the library modules resolve from Koin.
        val host = module {
            single { NetworkConfiguration(baseUrl = Environment.PRODUCTION.url, converters = listOf(GsonConverterFactory.create())) }
            single { SharedPrefsStore(app.getSharedPreferences("sdk_test", 0), Gson()) }
        }
        startKoin { modules(CoroutineModule.module, CommonApiModule.commonModule, HelpModules.useCaseModule, HelpModules.viewModelModule, host) }
    }

    @After
    fun tearDown() {
        // Koin's context is global, and startKoin throws if one is still running, so it must be
        // stopped before the next test's setUp.
        stopKoin()
        backend.stop()
    }

    @Test
    fun aFeaturesArticlesAreGroupedByCategorySubCategoryAndTopicInOrder(): Unit = runBlocking {
        val viewModel = GlobalContext.get().get<FaqViewModel>()

        // The cast fails the test if the request did not succeed.
        val response = viewModel.faqByFeatureNameUseCase("ManageCard") as ApiResult.Success
        // CATEGORY is the level the tree's root takes; the !! fails the test when no tree is
        // built.
        val tree = viewModel.buildFaqTree(response.value.faqItemsList, HelpNodeType.CATEGORY)!!

        assertEquals("Your card", tree.title)
        // Compares lists, so the sub-categories must come in this exact order.
        assertEquals(listOf("Lost or stolen card", "PIN"), tree.subList!!.map { it.title })
        val lost = tree.subList!![0]
        assertEquals(listOf("Reporting a card", "Replacement"), lost.subList!!.map { it.title })
        // The second child under the lost-card sub-category is a topic, the level that carries the
        // question-and-answer list.
        assertEquals(HelpNodeType.TOPIC, lost.subList!![1].nodeType)
        assertEquals(listOf("When will my new card arrive?"), lost.subList!![1].qaList!!.map { it.question })
        assertEquals("https://videos.example.invalid/pin", tree.subList!![1].subList!![0].qaList!![0].videoUrl)
    }
}
