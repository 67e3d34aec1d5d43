/*
 * Reports gallery icon selections as SelectVaultIcon events, updating the adapter highlight first.
 * The listener is removed when the producer scope closes.
 */
package com.renmenia.vault.presentation.addvault

import com.renmenia.commonui.components.gravitysnaphelper.EcoAdapterView
import com.renmenia.vault.VaultIcons
import kotlinx.coroutines.channels.awaitClose

class VaultIconSelectFlowCollector(private val fragment: VaultAddOrEditVaultFragment) {
    suspend fun collect(scope: kotlinx.coroutines.channels.ProducerScope<VaultAddEvent>) {
        fragment.binding.gallery.setOnItemSelectedListener(object : EcoAdapterView.OnItemSelectedListener {
            override fun onNothingSelected() {}

            override fun onItemSelected(position: Int) {
                // The whole adapter is refreshed so the highlight moves off the previously
                // selected item.
                fragment.galleryAdapter.selectedPosition = position
                fragment.galleryAdapter.notifyDataSetChanged()

                // The position indexes the key order of iconResIds. An out-of-range position sends
                // an empty key.
                val icon = VaultIcons.iconResIds.keys.elementAtOrNull(position) ?: ""
                scope.trySend(VaultAddEvent.SelectVaultIcon(icon))
            }
        })
        scope.awaitClose { fragment.binding.gallery.setOnItemSelectedListener(null) }
    }
}
