/*
 * Holds the shop items in the list passed to the constructor and rebinds them all whenever
 * setItems replaces them. Each bound row shows the item's title resource and a picture, taken
 * either from decoded base64 bytes or from a drawable looked up by name. Taps go to whichever
 * listener is set at tap time.
 */
package shoplanding

import android.graphics.BitmapFactory
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cardimage.CardImageSource
import com.aldania.core.features.gobankshop.model.GoBankShopModel
import com.aldania.go2bank.R

/** The card shop landing's cards: each its picture and its title; a tap goes to [listener]. */
class ShopLandingAdapter(private val items: MutableList<GoBankShopModel.Item>) :
    RecyclerView.Adapter<ShopLandingAdapter.ViewHolder>() {

    fun interface OnItemClickListener {
        fun onItemClick(item: GoBankShopModel.Item)
    }

    var listener: OnItemClickListener? = null

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.shop_card_image)
        val title: TextView = view.findViewById(R.id.shop_card_title)
    }

    /**
     * Clears and refills the constructor's list in place, so the caller's list changes too;
     * passing that same list would leave it empty.
     */
    fun setItems(newItems: List<GoBankShopModel.Item>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_go_bank_shop_landing, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.title.setText(item.getTitleResId())
        val source = item.getImageShape()
        // A BASE64 source carries the encoded picture in imagePath; any other source names a
        // drawable in this app's package by its value.
        if (source == CardImageSource.BASE64) {
            val bytes = Base64.decode(source.imagePath, Base64.DEFAULT)
            holder.image.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
        } else {
            val res = holder.image.resources
            holder.image.setImageResource(res.getIdentifier(source.value, "drawable", holder.image.context.packageName))
        }
        holder.itemView.setOnClickListener { listener?.onItemClick(item) }
    }
}
