package statementsui

import android.net.Uri
import androidx.core.net.toFile
import com.aldania.core.features.statements.StatementViewer
import com.aldania.go2bank.R
import com.renmenia.commonui.components.PdfView

/** The statement's file: kept for the browser button and its first page drawn (one that cannot be read shows the error). */
class ViewerDocumentHandler(private val viewer: StatementViewer) : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        StatementViewer.resolveFileName(viewer, uri)
        try {
            viewer.requireView().findViewById<PdfView>(R.id.statement_pdf_view).openFile(uri.toFile())
        } catch (e: java.io.IOException) {
            viewer.showGenericError()
        }
    }
}

/** The end of the load: the busy indicator goes; a statement that is no PDF shows the error. */
class ViewerStateHandler(private val viewer: StatementViewer) : (Boolean) -> Unit {
    override fun invoke(isPdf: Boolean) {
        viewer.hideLoading()
        if (!isPdf) viewer.showGenericError()
    }
}
