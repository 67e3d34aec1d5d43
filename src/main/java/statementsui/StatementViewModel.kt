package statementsui

import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.io.File

/** The statement viewer: the statement written to the phone ([documentState]) and whether it opens as a PDF ([viewState]). */
class StatementViewModel : ViewModel() {
    val viewState = MutableLiveData<Boolean>()
    val documentState = MutableLiveData<Uri>()

    /** Takes the statement written to [file] (on the writer's thread): hands it to the page if it opens as a PDF. */
    fun open(file: File) {
        val readable = try {
            ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY).use { PdfRenderer(it).use { pdf -> pdf.pageCount > 0 } }
        } catch (e: Exception) {
            false
        }
        if (readable) documentState.postValue(Uri.fromFile(file))
        viewState.postValue(readable)
    }
}
