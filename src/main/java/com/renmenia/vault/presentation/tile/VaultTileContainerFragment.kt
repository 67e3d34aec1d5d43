/*
 * Hosts whichever vault tile the view model asks for and shows a progress indicator while loading.
 * On each resume it sends ReloadIntent. The uiState flow sets the progress visibility, and the
 * tileState flow picks the promo or active tile. If a tile of the requested type is already in
 * ViewIds.tileContainer, it is rebound in place; otherwise a new one replaces it, with its state
 * and this fragment's tile position passed in the arguments. A Koin module is loaded in onCreate
 * and unloaded in onDestroy, bracketing the fragment's life.
 */
package com.renmenia.vault.presentation.tile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.alibaba.android.arouter.facade.annotation.Route
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.theme.model.ThemeModel
import com.renmenia.vault.databinding.ProgressBinding
import com.renmenia.vault.di.VaultModules
import com.renmenia.vault.logic.VaultTileContainerViewModel
import com.renmenia.vault.util.collectUiState
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject

@Route(path = "/vault/VaultTileContainerFragment")
class VaultTileContainerFragment : BaseFeatureEligibilityFragment() {
    private val themeModel by inject<ThemeModel>()
    private val viewModel: VaultTileContainerViewModel by viewModel()
    lateinit var binding: ProgressBinding
    /**
     * Null when the fragment has no arguments, and getInt gives 0 if arguments exist but lack the
     * key; either value is passed unchanged to the child tiles.
     */
    private val tilePosition by lazy { arguments?.getInt("tile_position") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loaded before the lazily resolved viewModel is first used in onViewCreated; onDestroy
        // unloads the same module.
        getKoin().loadModules(listOf(VaultModules.addTileModule))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Assigned here so binding is ready when onViewCreated starts collecting states.
        binding =
            ProgressBinding.inflate(inflater, container)
        binding.item = themeModel
        return binding.root
    }

    override fun onDestroy() {
        getKoin().unloadModules(listOf(VaultModules.addTileModule))
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the screen refreshes the tile.
        viewModel.sendIntent(VaultTileIntent.ReloadIntent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        collectUiState(viewModel.uiState) { state ->
            binding.progress.isVisible = state.isShowLoading
        }
        collectUiState(viewModel.tileState) { state ->
            // Reuse the tile fragment already shown, otherwise put a new one in the container
            when (state) {
                is VaultTileState.ShowActiveTile -> {
                    // Example: when tileState moves from promo to active, the container still
                    // holds a VaultPromoTileFragment, so the else branch replaces it.
                    val activeTileFragment = childFragmentManager.findFragmentById(ViewIds.tileContainer)
                    if (activeTileFragment is VaultActiveTileFragment) {
                        activeTileFragment.bindUiState(state.state)
                    } else {
                        // The state is stored under the class simple name, VaultActiveTileUiState,
                        // next to the tile position.
                        childFragmentManager
                            .beginTransaction()
                            .replace(
                                ViewIds.tileContainer, VaultActiveTileFragment::class.java,
                                bundleOf(
                                    VaultActiveTileUiState::class.simpleName.orEmpty() to state.state,
                                    "tile_position" to tilePosition
                                )
                            )
                            .commit()
                    }
                }

                is VaultTileState.ShowPromoTile -> {
                    val promoTileFragment = childFragmentManager.findFragmentById(ViewIds.tileContainer)
                    if (promoTileFragment is VaultPromoTileFragment) {
                        promoTileFragment.bindUiState(state.state)
                    } else {
                        childFragmentManager
                            .beginTransaction()
                            .replace(
                                ViewIds.tileContainer, VaultPromoTileFragment::class.java,
                                bundleOf(
                                    VaultPromoTileUiState::class.simpleName.orEmpty() to state.state,
                                    "tile_position" to tilePosition
                                )
                            )
                            .commit()
                    }
                }
            }
        }
    }
}
