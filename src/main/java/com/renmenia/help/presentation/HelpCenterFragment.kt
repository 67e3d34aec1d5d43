/*
 * Shows the help center screen: the view inflates a data-bound layout tied to the injected theme,
 * watches the view model's help center data through a state handler and starts the content load
 * once the view exists. Each HelpNavigation action first logs its analytics event on the view
 * model. Dispute, contact-us and chat then run only behind a feature eligibility check. The
 * binding is set in onCreateView, so onViewCreated, onResume and onDestroyView rely on that call
 * coming first.
 */
package com.renmenia.help.presentation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.alibaba.android.arouter.facade.annotation.Route
import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.HelpContactUsRoute
import com.renmenia.core.router.HelpFaqMenuRoute
import com.renmenia.core.router.HelpFaqSearchRoute
import com.renmenia.core.router.TransactionsRoute
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.help.conversation.ConversationAnalyticsReporter
import com.renmenia.help.conversation.ConversationNetworkImpl
import com.renmenia.help.conversation.ConversationVisibilityCallback
import com.renmenia.help.conversation.DefaultConversationTheme
import com.renmenia.help.databinding.ScrollToolbarBinding
import com.renmenia.help.event.HelpEventAction
import com.renmenia.help.logic.HelpCenterViewModel
import com.renmenia.help.logic.LoadHelpCenterInfoCoroutine
import com.renmenia.theme.model.ThemeModel
import com.aldania.conversationsdk.base.ConversationSDKProvider
import com.aldania.conversationsdk.base.ConversationUIBuilder
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/help/HelpCenterFragment")
class HelpCenterFragment : BaseFeatureEligibilityFragment(), HelpNavigation {

  val themeModel: ThemeModel by inject()
  val viewModel: HelpCenterViewModel by viewModel<HelpCenterViewModel>()
  /**
   * Assigned in onCreateView, so reading it before that throws
   * UninitializedPropertyAccessException.
   */
  lateinit var binding : ScrollToolbarBinding

  companion object {
    const val DEFAULT_INDEX = 0

    @JvmStatic
    fun navigateBackOrHome(fragment: HelpCenterFragment) {
      // Inside HelpActivity the local navigation graph moves to the FAQ menu, while any other host
      // activity goes through the ARouter route instead.
      if(fragment.activity is HelpActivity) fragment.findNavController().navigate(ViewIds.helpFaqMenu)
      else ArouterNavigator.navigate(HelpFaqMenuRoute.instance)
    }

    @JvmStatic
    fun searchFaq(fragment: HelpCenterFragment,query: String?){
      fragment.viewModel.logHelpCenterEvent(HelpEventAction.SEARCH)
      // The query is written into the route's bundle before the postcard is built, and if that
      // bundle is null the search screen opens without it.
      ArouterNavigator.resolveNavigation(null, ArouterNavigator
        .buildPostcard(
          HelpFaqSearchRoute.instance.also { route ->
            route.bundle?.putString("destination_faq_arg_query_string",query)
          }
        )
      )
    }
  }

  override fun showQuery(query: String?) {
    viewModel.logHelpCenterEvent(HelpEventAction.ADDITIONAL_HELP)
    // A null query does nothing, and otherwise the string is parsed as a URI for a system
    // ACTION_VIEW; with no attached context nothing starts.
    query?.let { Uri.parse(it) }?.let { uri->
      context?.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }
  }

  override fun showFaq() {
    viewModel.logHelpCenterEvent(HelpEventAction.DISPUTE)
    // The event is logged before the check, so it is recorded even when the feature turns out to
    // be disallowed.
    checkEligibility(FeatureKey.HelpCenterDispute,featureAllowed={ ArouterNavigator.navigate(TransactionsRoute.instance) })
  }

  override fun showContactUs() {
    viewModel.logHelpCenterEvent(HelpEventAction.CONTACT_US)
    checkEligibility(FeatureKey.HelpCenterContactUs,featureAllowed={ ArouterNavigator.navigate(HelpContactUsRoute.instance) })
  }

  override fun showChat() {
    viewModel.logHelpCenterEvent(HelpEventAction.Twilio)
    checkEligibility(FeatureKey.TwilioChat,featureAllowed={
      this.activity?.let { it ->
        ConversationSDKProvider.inject(it,
          DefaultConversationTheme::class.java,
          ConversationNetworkImpl::class.java,
          ConversationAnalyticsReporter::class.java, "assets/conversation/conversationEvent.json"
        )
        ConversationSDKProvider.configBackPressKey(ConversationVisibilityCallback::class.java)
        // These builder flags are set before the service starts, and that call takes the builder.
        val conversationUIBuilder = ConversationUIBuilder()
        conversationUIBuilder.actionBarIntegrated = true
        conversationUIBuilder.shadowShown = false
        conversationUIBuilder.supportFloatView = true
        conversationUIBuilder.customLoadingAnimationEnabled = true
        // Floating view support is enabled on the application rather than the activity, and then
        // the service starts on the activity's fragment manager.
        ConversationSDKProvider.enableGlobalFloatingView(it.application)
        ConversationSDKProvider.startConversationService(true, conversationUIBuilder,it.supportFragmentManager)
      }
    })
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = ScrollToolbarBinding.inflate(inflater,container,false)
    binding.setModel(themeModel)
    binding.lifecycleOwner = viewLifecycleOwner
    return binding.root
  }

  override fun onDestroyView() {
    // Dropping the adapter stops the list from holding onto it after the view is destroyed.
    binding.recyclerView.adapter = null
    super.onDestroyView()
  }

  override fun onResume() {
    super.onResume()
    viewModel.trackPageView("Help_center")
    binding.recyclerView.clearFocus()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.toolbar.setTitle(StringRes.helpCenterTitle)

    // The observer is tied to the view lifecycle, so updates stop when the view is destroyed and a
    // recreated view registers a fresh observer.
    viewModel.helpCenterData.observe(
      viewLifecycleOwner, HelpCenterStateHandler(this)
    )

    // Loads the help center content; the loading state is tracked by the view model
    viewModel.launchWithLiveData(
      { LoadHelpCenterInfoCoroutine(viewModel).invoke() },
      viewModel.helpCenterLiveData
    )
  }
}
