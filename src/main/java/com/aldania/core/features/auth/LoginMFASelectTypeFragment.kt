/*
 * Inflates the MFA type selection layout and gives the binding the theme provider, the fragment
 * itself and the view lifecycle owner; any behaviour comes from the layout's bindings to this
 * fragment.
 */
package com.aldania.core.features.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.aldania.baseuilib.basecomponent.BaseFragment
import theme.ThemeManager
import databinding.FragmentMfaSelectTypeBinding

class LoginMFASelectTypeFragment: BaseFragment() {
    private lateinit var mfaSelectBinding: FragmentMfaSelectTypeBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mfaSelectBinding = FragmentMfaSelectTypeBinding.inflate(inflater, container, false)
            .also { binding ->
                binding.themeProvider = ThemeManager.getThemeProvider()
                binding.fragment = this
                binding.lifecycleOwner = viewLifecycleOwner
            }
        return mfaSelectBinding.root
    }
}
