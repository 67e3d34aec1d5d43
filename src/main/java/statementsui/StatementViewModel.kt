package statementsui

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.io.File

/** The statement viewer: the statement written to the phone ([documentState]) and whether it is a PDF ([viewState]). */
class StatementViewModel : ViewModel() {
    val viewState = MutableLiveData<Boolean>()
    val documentState = MutableLiveData<Uri>()

    /** Takes the statement written to [file] (on the writer's thread): hands it to the page if it is a PDF. */
    fun open(file: File) {
        val isPdf = file.inputStream().use { String(it.readNBytes(5), Charsets.ISO_8859_1) } == "%PDF-"
        if (isPdf) documentState.postValue(Uri.fromFile(file))
        viewState.postValue(isPdf)
    }
}
