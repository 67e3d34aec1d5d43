/*
 * Shows one theme's global properties and moves to the next theme from the options menu.
 * onCreateView reads themeId from the arguments, falling back to go2bank_light when the key is
 * absent. It then builds the view model for that id and observes its themeData for the view's
 * lifetime. The menu's next action finds themeId in ThemeManager.themes and navigates to the theme
 * after it, wrapping to the first. Tab selections are kept in a companion field shared by every
 * instance.
 */
package com.aldania.theme.ui.viewer.globalstyle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import callbacks.ClickHandler
import com.google.android.material.tabs.TabLayout
import com.aldania.go2bank.R
import androidx.navigation.fragment.NavHostFragment
import themebinding.ThemeGlobalPropertyFragmentBinding
import navigation.NextThemeAction
import navigation.ThemeGlobalPropertyFragmentArgs
import theme.ThemeManager
import viewmodel.RewardsProductInfoViewModel

class ThemeGlobalPropertyFragment : Fragment(), TabLayout.OnTabSelectedListener {
    lateinit var binding: ThemeGlobalPropertyFragmentBinding
    lateinit var viewModel: RewardsProductInfoViewModel
    lateinit var themeId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.theme_global_property_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        args.classLoader = ThemeGlobalPropertyFragmentArgs::class.java.classLoader
        // A key that is present with a null value is rejected; only a missing key takes the
        // default.
        val themeIdArgument = if (args.containsKey("themeId")) {
            args.getString("themeId")
                ?: throw IllegalArgumentException("Argument \"themeId\" is marked as non-null but was passed a null value.")
        } else {
            "go2bank_light"
        }
        themeId = ThemeGlobalPropertyFragmentArgs(themeIdArgument).themeId
        viewModel = RewardsProductInfoViewModel(themeId)

        binding = ThemeGlobalPropertyFragmentBinding.inflate(inflater, container, false)
        viewModel.themeData.observe(viewLifecycleOwner, ClickHandler(28, this))

        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_next) {
            val currentThemeId = themeId
            // Example: with 3 themes and the current one at index 2, current + 1 equals the size,
            // so index 0 is chosen; an unknown themeId gives -1, which also leads to index 0.
            val current = ThemeManager.themes.value?.indexOfFirst { it.id == currentThemeId } ?: 0
            val nextThemeId = ThemeManager.themes.value?.let { providers ->
                providers.getOrNull(if (current + 1 < providers.size) current + 1 else 0)?.id
            }
            // Null when themes is null or empty; the item then falls through to the default
            // handling.
            if (nextThemeId != null) {
                val action = NextThemeAction(nextThemeId)
                NavHostFragment.findNavController(this).navigate(action)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab stores 0.
        selectedTabPosition = tab?.position ?: 0
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    companion object {
        @JvmField
        var selectedTabPosition = 0;
    }
}
