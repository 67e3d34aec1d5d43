/*
 * Shows dashboard tiles as RecyclerView rows, each hosting a fragment built through ARouter from
 * the tile's path. Fragments live in the supplied FragmentManager tagged by tile name, so there is
 * one per tile kind and a visible one is reused on bind. clearTiles empties the list and removes
 * every tagged fragment at once, which submitNewList relies on to force fresh fragments.
 */
package com.renmenia.greendotmobilesdk.features.dashboard.tiles.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.renmenia.greendotmobilesdk.R
import com.renmenia.greendotmobilesdk.ResourceIdsMain
import com.renmenia.greendotmobilesdk.databinding.LinearBaseBinding
import com.renmenia.greendotmobilesdk.features.dashboard.model.DashboardTile

internal class TileAdapter(
    private val fragmentManager: FragmentManager,
) : RecyclerView.Adapter<TileAdapter.TileViewHolder>() {

    /**
     * Assigning this alone does not notify the adapter.
     */
    var tiles: List<DashboardTile> = emptyList()

    fun clearTiles() {
        tiles = emptyList()
        notifyDataSetChanged()

        // Removes the fragment tagged with every tile name, not only those in the current list.
        val transaction = fragmentManager.beginTransaction()
        DashboardTile.values().forEach { tile ->
            fragmentManager.findFragmentByTag(tile.name)?.let {
                transaction.remove(it)
            }
        }
        // Committed synchronously so a bind right after finds no tagged fragment and creates a new
        // one.
        transaction.commitNowAllowingStateLoss()
    }

    /**
     * Submits the current tiles again: their fragments are removed and each row creates its tile
     * anew on the next bind.
     */
    fun submitNewList() {
        // Saved because clearTiles empties tiles.
        val current = tiles
        clearTiles()
        tiles = current
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TileViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(ResourceIdsMain.gd_sdk_main_item_tile, parent, false)
        view.isSaveEnabled = false
        return TileViewHolder(view, fragmentManager)
    }

    override fun onBindViewHolder(holder: TileViewHolder, position: Int) {
        val tile = tiles[position]

        val transaction = holder.fragmentManager.beginTransaction()
        val fragment = holder.fragmentManager.findFragmentByTag(tile.name)

        // If no fragment has this tag, one is added; a fragment that is not visible is replaced; a
        // visible one is kept. If the route yields no Fragment, nothing is committed.
        if (fragment == null) {
            holder.createTileFragment(tile, position)?.let { newFragment ->
                transaction.add(R.id.tile_container, newFragment, tile.name)
                transaction.commit()
            }
        } else if (!fragment.isVisible) {
            holder.createTileFragment(tile, position)?.let { newFragment ->
                transaction.remove(fragment)
                transaction.add(R.id.tile_container, newFragment, tile.name)
                transaction.commit()
            }
        }
    }

    override fun getItemCount() = tiles.size

    /**
     * Using the ordinal as view type means a holder is only recycled for the same tile kind.
     */
    override fun getItemViewType(position: Int): Int = tiles[position].ordinal

    internal class TileViewHolder(
        view: View,
        val fragmentManager: FragmentManager,
    ) : RecyclerView.ViewHolder(view) {
        init {
            LinearBaseBinding.bind(this.itemView)
        }

        fun createTileFragment(tile: DashboardTile, position: Int): Fragment? {
            // Position is passed one-based, e.g. row 0 gets tile_position 1.
            val bundle = bundleOf("tile_position" to position + 1)
            return ARouter
                .getInstance()
                .build(tile.path)
                .with(bundle)
                .navigation() as? Fragment
        }
    }
}
