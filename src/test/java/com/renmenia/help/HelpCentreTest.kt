/*
 * Drives the help centre through the class's shared SdkHome: each test logs in, usually opens the
 * home's Help tab, and waits on the paused looper for the expected texts. Helpers collect the
 * current activity's fragments at every depth, read the HTML given to the answer's web view, and
 * type a query into the first shown search field and submit it. The tests follow a top question,
 * the FAQ categories, searches with and without results, the contact page's chat, the search
 * length and the hint set by the theme. After each test the UI is closed and
 * ConversationSDKProvider is destroyed, so chat state does not carry over.
 */
package com.renmenia.help

import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.aldania.conversationsdk.base.ConversationSDKProvider
import com.aldania.core.GenuinePhoneApplication
import com.aldania.core.SdkHome
import com.renmenia.commonui.components.searchView.GDSearchView
import com.google.gson.Gson
import com.renmenia.greendotmobilesdk.ResourceIdsMain
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.help.databinding.HelpSearchBinding
import com.renmenia.help.presentation.FAQFragment
import com.renmenia.help.presentation.HelpActivity
import com.renmenia.help.presentation.HelpCenterFragment
import com.renmenia.help.presentation.HelpTileFragment
import com.renmenia.theme.model.ThemeModel
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * The help centre as the SDK's home shows it (its Help tab) after the log-in with the stand-in's
 * customer: top questions and their answers, the FAQ menu and its categories, the FAQ search, the
 * contact page and its chat.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = GenuinePhoneApplication::class)
class HelpCentreTest {

    @After
    fun tearDown() {
        sdk.finish()
        ConversationSDKProvider.destroy()
    }

    /** The home's Help tab: the help centre page. */
    private fun openHelpTab(): View {
        sdk.logIn()
        // The !! fails the test if no activity is current after the log-in.
        sdk.host.current!!.findViewById<View>(ViewIds.navHelp).performClick()
        // Runs the looper's pending work so the tab switch takes effect before the wait.
        sdk.settle()
        // A lambda rather than a value, so each call looks again; the fragment may not exist until
        // the tab has loaded.
        val page = { fragments().filterIsInstance<HelpCenterFragment>().firstOrNull()?.view }
        sdk.waitFor { sdk.texts().contains("When is my direct deposit available?") && page() != null }
        return page()!!
    }

    /** Every fragment of the current page, nested ones too. */
    private fun fragments(): List<Fragment> {
        // Depth-first: each fragment comes before its own children, so nested pages come after the
        // page that holds them.
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        return (sdk.host.current as? FragmentActivity)?.let { all(it.supportFragmentManager) } ?: emptyList()
    }

    /** The answer page's text: the HTML its web view was given. */
    private fun answerShown(): String {
        if (sdk.host.current !is HelpActivity) return ""
        // Takes the last FAQ fragment in that order, the innermost or most recently listed page;
        // every miss returns an empty string instead of failing.
        val faq = fragments().filterIsInstance<FAQFragment>().lastOrNull()?.view ?: return ""
        val web = sdk.views(faq).firstOrNull { it is WebView } as? WebView ?: return ""
        // The answer is given with loadDataWithBaseURL, so its HTML is read from that record
        // rather than from a loaded URL.
        return shadowOf(web).lastLoadDataWithBaseURL?.data ?: ""
    }

    private fun search(text: String) {
        // Both the home's tile and the help page can hold a search view, so only the first one
        // that is shown is used.
        val field = sdk.windows().flatMap { sdk.views(it) }.filterIsInstance<GDSearchView>().first { it.isShown }.inputView
        field.setText(text)
        // Sends the keyboard's search action, the same path a user's submit takes, then settles so
        // the results are posted.
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        sdk.settle()
    }

    @Test
    fun aTopQuestionOfTheHelpTabOpensItsAnswer() {
        openHelpTab()
        assertTrue(sdk.texts().containsAll(listOf("Top questions", "Contact us", "Chat with us")))

        sdk.clickText("When is my direct deposit available?")

        // The answer opens in HelpActivity, not on the home, so both conditions are awaited.
        sdk.waitFor { sdk.host.current is HelpActivity && answerShown().contains("Up to 2 days early") }
    }

    @Test
    fun theFaqMenuListsTheCategoriesAndACategoryItsTopics() {
        openHelpTab()
        sdk.clickText("View all FAQs")
        sdk.waitFor { sdk.host.current is HelpActivity && sdk.texts().containsAll(listOf("Your card", "Deposits")) }

        sdk.clickText("Your card")
        sdk.waitFor { sdk.texts().containsAll(listOf("Lost or stolen card", "PIN")) }
        sdk.clickText("PIN")

        sdk.waitFor { answerShown().contains("How do I change my PIN?") }
        // The PIN page must not include the lost-card article from the other sub-category.
        assertFalse(answerShown().contains("report my card lost"))
    }

    @Test
    fun aSearchWithoutResultSaysSoAndOneWithResultsListsThem() {
        openHelpTab()
        search("mortgage")
        // A search started from the Help tab moves to HelpActivity.
        sdk.waitFor { sdk.host.current is HelpActivity && sdk.texts().contains("No results found. Try other words.") }

        search("card")
        sdk.waitFor { sdk.texts().containsAll(listOf("How do I report my card lost?", "What if my card is stolen?")) }
        // The second search replaces the no-results message rather than adding to it.
        assertFalse(sdk.texts().contains("No results found. Try other words."))
    }

    @Test
    fun theContactPageShowsTheCareLineAndItsChatOpensTheChat() {
        openHelpTab()
        sdk.clickText("Contact us")
        // any/contains, because the care number appears inside a longer line of text.
        sdk.waitFor { sdk.host.current is HelpActivity && sdk.texts().any { it.contains("800-555-0199") } }

        sdk.clickLink("Chat with an agent")

        // the chat SDK's window over the contact page, on its landing page (the conversation itself: ConversationScreenTest)
        sdk.waitFor {
            // Looked up by the tags the chat's fragments use; the wait ends once the window is
            // added and its landing fragment has a view.
            val window = (sdk.host.current as? FragmentActivity)?.supportFragmentManager?.findFragmentByTag("ContentWindow")
            window?.isAdded == true && window.childFragmentManager.findFragmentByTag("BaseStateFragment")?.view != null
        }
    }

    @Test
    fun theHomeHelpTilesSearchTakesNoMoreThanTheThemesLength() {
        sdk.logIn()
        val tile = { fragments().filterIsInstance<HelpTileFragment>().firstOrNull()?.view }
        // The tile's search view appears only after the home has loaded, so the test waits for it
        // before using it.
        sdk.waitFor { tile()?.let { sdk.views(it).any { v -> v is GDSearchView } } == true }
        sdk.settle()
        val field = sdk.views(tile()!!).filterIsInstance<GDSearchView>().first().inputView
        // 40 characters is more than the limit, so the typed text should be cut.
        field.setText("a".repeat(40))
        // the stand-in's theme: searchMaxLength 28
        assertEquals(28, field.text.length)
    }

    @Test
    fun theSearchRowShowsTheThemesHintText() {
        sdk.logIn()
        // Inflates the search row on its own, with no parent, so the binding can be checked apart
        // from any page.
        val binding = HelpSearchBinding.bind(LayoutInflater.from(sdk.host.current).inflate(ResourceIdsMain.gd_sdk_help_search, null))
        // The theme is parsed from JSON holding only hintText, so that is the only value the
        // binding can show.
        binding.setModel(Gson().fromJson("""{"hintText":"Search help"}""", ThemeModel::class.java))
        // Applies the bound model at once instead of on the next frame, so the hint can be read
        // straight after.
        binding.executePendingBindings()
        assertEquals("Search help", binding.searchView.inputView.hint?.toString())
    }

    companion object {
        private val sdk = SdkHome()

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            sdk.startBackend()
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = sdk.stopBackend()
    }
}
