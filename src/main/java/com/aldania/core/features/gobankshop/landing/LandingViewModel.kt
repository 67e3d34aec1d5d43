package com.aldania.core.features.gobankshop.landing

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aldania.baseuilib.basecomponent.LoadingState
import com.aldania.core.features.gobankshop.model.GoBankShopModel
import com.aldania.networkcorelib.connections.customcardshop.ShopConnection
import com.aldania.networkcorelib.connections.customcardshop.data.ShopResponse
import kotlinx.coroutines.launch
import shoplanding.LandingLoadAction

/**
 * The card shop's landing: the cards the customer may order ([visible]), loaded from the shop's
 * info; [screenState] while it loads, [showNoCardsError] when the shop offers none.
 */
class LandingViewModel(
    private val shopConnection: ShopConnection,
    context: Context,
) : ViewModel() {
    val appContext: Context = context.applicationContext
    val screenState = MutableLiveData<LoadingState>()
    val visible = MutableLiveData<List<GoBankShopModel.Item>>()
    val showNoCardsError = MutableLiveData<Boolean>()
    val launcher = Launcher()

    /** Runs the landing's actions in the view model's scope. */
    inner class Launcher {
        fun launch(action: LandingLoadAction) {
            viewModelScope.launch { action.run() }
        }
    }

    /** Loads the shop's info and lists one item a card option, each with the order of its kind. */
    suspend fun load() {
        screenState.value = LoadingState.SHOW_LOADING
        try {
            val info = shopConnection.info()
            val items = info.cardoptions.orEmpty().map { option ->
                val type = ShopResponse.Info.CardOption.Type.values()
                    .firstOrNull { it.name.equals(option.cardtype, ignoreCase = true) }
                    ?: ShopResponse.Info.CardOption.Type.StandardCardReplacement
                val basicOrder = type == ShopResponse.Info.CardOption.Type.StandardCardReplacement
                val order = info.latestcardorder?.takeIf { it.cardtype.equals("Basic", ignoreCase = true) == basicOrder }
                GoBankShopModel.Item(type, option, info.approvedimage, order, info.physicalcardissued)
            }
            visible.value = items
            showNoCardsError.value = items.isEmpty()
            screenState.value = LoadingState.HIDE
        } catch (e: Exception) {
            showNoCardsError.value = true
            screenState.value = LoadingState.HIDE
        }
    }
}
