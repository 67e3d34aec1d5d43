package statementsui

import android.net.Uri
import androidx.core.net.toFile
import com.aldania.core.features.statements.StatementViewer
import com.aldania.go2bank.R
import com.renmenia.commonui.components.PdfView

/** The statement's file: kept for the browser button and its first page drawn. */
class ViewerDocumentHandler(private val viewer: StatementViewer) : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        StatementViewer.resolveFileName(viewer, uri)
        viewer.requireView().findViewById<PdfView>(R.id.statement_pdf_view).openFile(uri.toFile())
    }
}

/** The end of the load: the busy indicator goes; a statement that does not open as a PDF shows the error. */
class ViewerStateHandler(private val viewer: StatementViewer) : (Boolean) -> Unit {
    override fun invoke(readable: Boolean) {
        viewer.hideLoading()
        if (!readable) viewer.showGenericError()
    }
}
