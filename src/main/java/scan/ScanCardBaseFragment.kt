/*
 * onViewCreated sets the title and, when OCR is enabled, asks for the camera permission. The
 * permission callback either starts the scanner on the preview view or shows the denial. The
 * scanner puts the first card it reads into scanState.result.
 */
package scan

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.view.PreviewView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.go2bank.R

/** A page that reads a payment card with the camera ([scanState]) under [getTitle]; the customer may type it instead. */
abstract class ScanCardBaseFragment : BaseFragment() {

    /** Where the card is added from (1: a transfer in). */
    var sourceType: Int = 0

    /**
     * The ViewModel is scoped to this fragment, so a read card survives a configuration change.
     */
    val scanState: ScanState by lazy { ViewModelProvider(this)[ScanState::class.java] }

    private val scanner = CardScanner { scanState.result.value = it }

    /**
     * Registering as a property initialiser happens before the fragment is created, which the
     * activity result API requires.
     */
    private val cameraPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        val preview = view?.findViewById<PreviewView>(R.id.scan_card_preview)
        // If the view is gone by the time the answer arrives, the preview is null and the camera
        // does not start.
        if (!granted) showPermissionDenied() else if (preview != null) scanner.start(this, preview)
    }

    abstract fun isOcrEnabled(): Boolean
    abstract fun getTitle(): String
    abstract fun navigateToDetails(isFromScan: Boolean)
    abstract fun onScanCompleted()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_scan_card, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.scan_card_title).text = getTitle()
        // With OCR off, no permission is asked and the camera never starts.
        if (isOcrEnabled()) cameraPermission.launch(Manifest.permission.CAMERA)
    }

    /** The card read, kept with the page. */
    class ScanState : ViewModel() {
        val result = MutableLiveData<CardScanner.CardDetails>()
    }
}
