/*
 * Landing screen for the financial health opt-in. onCreateView inflates and themes the layout and
 * stores the binding that every later step uses, so nothing may touch the binding before then.
 * onViewCreated sets up the toolbar back action and the button, which only ever passes true to the
 * view model. It also observes the opt-in result, builds a colored clickable learn-more link, and
 * fills two disclaimer texts from AppConfig.baseUrl.
 */
package com.renmenia.financialhealth.presentation

import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renmenia.banktransfer.presentation.StringConcatUtil
import com.renmenia.banktransfer.presentation.SubstringUtils
import com.renmenia.core.config.AppConfig
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.core.utils.SpanUtils
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.financialhealth.databinding.FragmentFinancialHealthLandingBinding
import com.renmenia.financialhealth.presentation.viewmodel.FinancialHealthOptInViewModel
import com.renmenia.greendotmobilesdk.R
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject

class FinancialHealthLandingFragment : BaseFeatureEligibilityFragment() {

   private lateinit var binding: FragmentFinancialHealthLandingBinding
   private val themeModel by inject<ThemeModel>()
   /**
    * Resolved lazily on first use; because the module registers it as a factory, each fragment
    * object gets its own instance.
    */
   private val viewModel by inject<FinancialHealthOptInViewModel>()

   override fun onCreateView(
         inflater: LayoutInflater,
         container: ViewGroup?,
         savedInstanceState: Bundle?
   ): View {
      // The binding inflates with attachToParent false: the fragment manager adds the returned root itself.
      binding = FragmentFinancialHealthLandingBinding.inflate(inflater, container)
      binding.setTheme(themeModel)
      return binding.root
   }

   override fun onResume() {
      super.onResume()
      // Runs on every resume, so returning from another screen or from the background logs the
      // page again.
      viewModel.trackPageView("FinancialHealthLanding")
   }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)
      setupToolbar()
      setupClickListeners()
      // Bound to viewLifecycleOwner, so the observer is dropped when the view is destroyed and
      // added again when the view is recreated, and it never outlives the binding.
      viewModel.optInResult.observe(
            viewLifecycleOwner,
            LandingUiStateHandler(this)
      )

      // A "#RRGGBBAA" theme color is reordered to "#AARRGGBB" before parsing
      var colorString = themeModel.linkColor
      val color = if (colorString != null) {
         if (colorString.length == 9 && colorString.startsWith("#")) {
            val rgb = SubstringUtils.substring(0, 5, colorString.removePrefix("#"))
            colorString = StringConcatUtil.concat(
               "#",
               SubstringUtils.substring(6, 7, colorString.removePrefix("#")),
               rgb,
               "colorString.append(color\u2026end(colorSign).toString()"
            )
         }
         // parseColor throws IllegalArgumentException for any string it cannot read.
         Color.parseColor(colorString)
      } else {
         // A null link color becomes 0, which is a fully transparent color int.
         0
      }

      val learnMoreText = getString(R.string.gd_sdk_disclaimer_learn_more)
      val scoreTipsText = getString(R.string.gd_sdk_financial_health_score_tips)
      binding.textView1.setText(
         SpanUtils.applyClickableSpan(
            learnMoreText,
            scoreTipsText,
            color,
            onClick = OpenLinkAction(this@FinancialHealthLandingFragment)
         )
      )
      // LinkMovementMethod is what delivers taps to the clickable span; without it the link text
      // would not react.
      binding.textView1.linksClickable = true
      binding.textView1.movementMethod = LinkMovementMethod.getInstance()

      val context = requireContext()
      val brandName = AppConfig.baseUrl
      // When baseUrl equals the default brand name, it goes straight into the disclaimer.
      // Otherwise it is first wrapped by the partner brand name format, and that result is
      // inserted instead.
      val defaultString =
         if (brandName == context.getString(R.string.gd_sdk_default_brand_name)) {
            context.getString(R.string.gd_sdk_financial_health_partner_disclaimer, brandName)
         } else {
            val placeholderPartnerName = context.getString(
               R.string.gd_sdk_partner_brand_name,
               brandName
            )
            context.getString(R.string.gd_sdk_financial_health_partner_disclaimer, placeholderPartnerName)
         }
      binding.textView13.text = defaultString

      binding.textView14.text = getString(R.string.gd_sdk_financial_health_brand_disclaimer,AppConfig.baseUrl)
   }

   private fun setupClickListeners() {
      binding.button.setOnClickListener { viewModel.setOptInResult(true) }
   }

   private fun setupToolbar() {
      binding.toolbar.setNavigationOnClickListener { AndroidUtils.popBackStackOrFinish(this) }
   }

   companion object {
      const val INITIAL = 0
   }
}
