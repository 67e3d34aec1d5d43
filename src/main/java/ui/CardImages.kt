package ui

import android.graphics.BitmapFactory
import android.text.SpannableString
import android.util.Base64
import android.widget.ImageView
import java.io.File

/** The view shows the card's picture [image]: a picture file at that path, else its Base64 text. */
fun ImageView.loadCardImage(image: String) {
    val file = File(image)
    if (file.isFile) {
        setImageBitmap(BitmapFactory.decodeFile(file.path))
    } else {
        val bytes = Base64.decode(image, Base64.DEFAULT)
        setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
    }
}

/** The rows as one text, one a line. */
fun List<String>.toSpannableString(): SpannableString = SpannableString(joinToString("\n"))
