/*
 * NavigatorFragment works as a routing step: when it is created it reads a requested page name
 * from its arguments and navigates straight on to the matching destination, passing the arguments
 * along to most of them. If the arguments hold no recognised page name, it falls back to the name
 * last recorded by NavigatorArgs.createArguments, which is kept in the companion object. The
 * companion also holds the credit score and status that the score branch reads, so they must be
 * set before this fragment is created. onCreateView removes the navigator from the back stack if
 * it is still the current destination.
 */
package com.aldania.securedcard.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import com.aldania.baseuilib.basecomponent.SimpleBaseFragment
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.scc.data.CreditScoreResponse
import databinding.FragmentSecuredCardNavigatorBinding
import feature.FeaturePage
import java.util.HashMap

class NavigatorFragment : SimpleBaseFragment() {

    /**
     * These fields are shared by every instance; lastPageName is written by createArguments, and
     * creditScore and creditScoreStatus are read only by the score branch when the source is not
     * "cbl".
     */
    companion object {
        /**
         * Null until something assigns it, in which case the credit score page receives null under
         * "intent_scc_credit_score".
         */
        var creditScore: CreditScoreResponse? = null
        /**
         * Starts as an empty string, which matches no page constant, so the fallback does nothing
         * until createArguments has run.
         */
        var lastPageName: String? = ""
        /**
         * Only "not_enrolled" changes the route (to the agreement page); any other value leads to
         * the credit score page.
         */
        var creditScoreStatus = "score_not_available"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            R.layout.fragment_secured_card_navigator,
            container,
            false
        ) as FragmentSecuredCardNavigatorBinding
        // Binding to the view lifecycle lets LiveData bindings stop when the view is destroyed
        // rather than when the fragment is.
        binding.setLifecycleOwner(viewLifecycleOwner)

        // Drop the navigator itself if it is still the current destination
        if (findNavController().currentDestination.toString().contains("com.aldania.securedcard.fragment.NavigatorFragment"))
        {
            // The check looks for the fully qualified class name in the destination's toString
            // text; a null destination becomes "null" and never matches. When onCreate has already
            // navigated, the current destination is the new page, so no pop happens.
            findNavController().popBackStack()
        }

        return binding.root
    }

    /**
     * Navigation starts here, before any view exists, and each matched branch returns so the
     * lastPageName fallback below is skipped.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Null when there are no arguments or the key is absent, which sends control to the
        // fallback.
        val pageName = arguments?.getString(NavigatorArgs.PARAM_REQUEST_PAGE_NAME)
        when (pageName) {
            NavigatorArgs.PAGE_TYPE_SCC_HUB -> {
                // The hub, credit limit, payment and about-card routes forward the incoming
                // arguments; the apply-card route below sends none.
                findNavController().navigate(
                    R.id.to_newSccHub,
                    arguments,
                    null
                )
                return
            }

            NavigatorArgs.PAGE_TYPE_APPLY_CARD -> {
                findNavController().navigate(
                    R.id.to_applySecuredCreditCard,
                    null,
                    null
                )
                return
            }

            NavigatorArgs.PAGE_TYPE_CREDIT_LIMIT -> {
                findNavController().navigate(
                    R.id.to_creditLimit,
                    arguments,
                    null
                )
                return
            }

            NavigatorArgs.PAGE_TYPE_MAKE_PAYMENT -> {
                findNavController().navigate(
                    R.id.to_sccPayment,
                    arguments,
                    null
                )
                return
            }

            NavigatorArgs.PAGE_TYPE_ABOUT_CARD -> {
                findNavController().navigate(
                    R.id.to_aboutSecuredCard,
                    arguments,
                    null
                )
                return
            }

            NavigatorArgs.PAGE_TYPE_SCORE -> {
                // get returns an untyped value, so the comparison with "cbl" is an equals check
                // and any non-String value never matches.
                val sourceType = arguments?.get("source_type")

                // With source_type "cbl" and intent_credit_score_status "not_enrolled", the
                // agreement fragment opens with the arguments; with "cbl" and any other status,
                // newCreditScoreFragment opens.
                if (sourceType == "cbl") {
                    if (arguments?.get("intent_credit_score_status") ==
                        "not_enrolled"
                    ) {
                        findNavController().navigate(
                            R.id.creditScoreAgreementFragment,
                            arguments,
                            null
                        )
                    } else {
                        findNavController().navigate(
                            R.id.newCreditScoreFragment,
                            arguments,
                            null
                        )
                    }
                } else {
                    // Other sources use the companion status instead of the arguments and open the
                    // agreement page with no arguments.
                    if (creditScoreStatus == "not_enrolled") {
                        findNavController().navigate(
                            R.id.hub_to_credit_score_agreement,
                            null,
                            null
                        )
                    } else {
                        findNavController().navigate(
                            R.id.hub_to_credit_score,
                            bundleOf(
                                "intent_scc_credit_score" to creditScore
                            ),
                            null
                        )
                    }
                }
                return
            }
            else -> {}
        }

        // Fall back to the page last requested through createArguments
        when (lastPageName) {
            // No fallback route forwards arguments, and a lastPageName of null, empty or
            // PAGE_TYPE_SCORE matches no branch, so nothing navigates and the check in
            // onCreateView then finds the navigator still current and pops it.
            NavigatorArgs.PAGE_TYPE_SCC_HUB -> {
                findNavController().navigate(
                    R.id.to_newSccHub,
                    null,
                    null
                )
            }

            NavigatorArgs.PAGE_TYPE_APPLY_CARD -> {
                findNavController().navigate(
                    R.id.to_applySecuredCreditCard,
                    null,
                    null
                )
            }

            NavigatorArgs.PAGE_TYPE_CREDIT_LIMIT -> {
                findNavController().navigate(
                    R.id.to_creditLimit,
                    null,
                    null
                )
            }

            NavigatorArgs.PAGE_TYPE_MAKE_PAYMENT -> {
                findNavController().navigate(
                    R.id.to_sccPayment,
                    null,
                    null
                )
            }

            NavigatorArgs.PAGE_TYPE_ABOUT_CARD -> {
                findNavController().navigate(
                    R.id.to_aboutSecuredCard,
                    null,
                    null
                )
                return
            }
        }
    }

    object NavigatorArgs {
        const val PARAM_REQUEST_PAGE_NAME = "REQUEST_PAGE_NAME"
        const val PAGE_TYPE_SCC_HUB = "PAGE_TYPE_SCC_HUB"
        const val PAGE_TYPE_APPLY_CARD = "PAGE_TYPE_APPLY_CARD"
        const val PAGE_TYPE_CREDIT_LIMIT = "PAGE_TYPE_CREDIT_LIMIT"
        const val PAGE_TYPE_MAKE_PAYMENT = "PAGE_TYPE_MAKE_PAYMENT"
        const val PAGE_TYPE_ABOUT_CARD = "about_card"
        const val PAGE_TYPE_SCORE = "PAGE_TYPE_SCORE"

        /**
         * Besides the bundle, this records the page name in lastPageName. For example,
         * createArguments(PAGE_TYPE_CREDIT_LIMIT) yields a bundle with REQUEST_PAGE_NAME set to
         * "PAGE_TYPE_CREDIT_LIMIT", and onCreate then goes to to_creditLimit with that bundle.
         */
        fun createArguments(pageName: String): Bundle {
            return Bundle().apply {
                NavigatorFragment.lastPageName = pageName
                putString(PARAM_REQUEST_PAGE_NAME, pageName)
            }
        }

        /**
         * A new map is built on each call with five entries; a FeaturePage not listed, apply card
         * included, gets null from a lookup.
         */
        fun buildPageTypeMap(): HashMap<FeaturePage, String> {
            val pageTypeMapping = hashMapOf<FeaturePage, String>()
            pageTypeMapping[FeaturePage.SettingCreditLimit] = PAGE_TYPE_CREDIT_LIMIT
            pageTypeMapping[FeaturePage.BalancePayment] = PAGE_TYPE_MAKE_PAYMENT
            pageTypeMapping[FeaturePage.SecuredCreditCard] = PAGE_TYPE_ABOUT_CARD
            pageTypeMapping[FeaturePage.CreditScore] = PAGE_TYPE_SCORE
            pageTypeMapping[FeaturePage.MockSccHub] = PAGE_TYPE_SCC_HUB

            return pageTypeMapping
        }
    }
}
