/*
 * Shows the barcode full size as a child of the barcode page. The barcode is drawn from the string
 * in the "contentInfo" argument, with that string as text below it, and a tap hides it through the
 * parent.
 */
package hk

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.aldania.core.features.moneymovement.MoneyMovementInCompleteSendBarcodeFragment
import com.aldania.go2bank.R
import p6.BarcodeBitmapUtil

/**
 * The barcode full size, for the store's scanner (its arguments: the barcode's content); a tap
 * closes it.
 */
class BarcodeContentFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_barcode_content, container, false)
        val content = arguments?.getString("contentInfo")
        // With no content argument the layout stays empty, and only the tap to close works.
        if (content != null) {
            // The 1200 by 400 bitmap is set as a background, so it stretches to the image view's
            // bounds.
            view.findViewById<ImageView>(R.id.barcode_full_image).background =
                BitmapDrawable(resources, BarcodeBitmapUtil.createBarcodeBitmap(content, 1200, 400))
            view.findViewById<TextView>(R.id.barcode_full_text).text = content
        }
        // If the parent is not the barcode page, the tap does nothing.
        view.setOnClickListener { (parentFragment as? MoneyMovementInCompleteSendBarcodeFragment)?.hideBarcodeFragment() }
        return view
    }
}
