/*
 * Reads a card with the camera and hands the result to the page's view model. When the view is
 * created, the subclass's instruction text goes into the title. If the subclass enables OCR, the
 * page asks for camera permission, and the scanner starts on the preview only once permission is
 * granted. Each card read is stored in scanViewModel.scanResult. Subclasses supply the four
 * abstract hooks.
 */
package nk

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

/** A manage card page that reads the card with the camera ([scanViewModel]) under [getInstructionText]; the customer may type it instead. */
abstract class BaseCardScanFragment : BaseFragment() {

    val scanViewModel: ScanViewModel by lazy { ViewModelProvider(this)[ScanViewModel::class.java] }

    /**
     * Each card read replaces scanResult. The lazy view model is fetched on the first read at the
     * latest.
     */
    private val scanner = CardScanner { scanViewModel.scanResult.value = it }

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is started.
     */
    private val cameraPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        val preview = view?.findViewById<PreviewView>(R.id.scan_card_preview)
        // If the view is gone when the answer arrives, preview is null and the scanner does not
        // start.
        if (!granted) showPermissionDenied() else if (preview != null) scanner.start(this, preview)
    }

    abstract fun isOcrEnabled(): Boolean
    abstract fun getInstructionText(): String
    abstract fun submitScanResult(informUserBeforeNavigation: Boolean)
    abstract fun onScanConfirmed()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_scan_card, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.scan_card_title).text = getInstructionText()
        // With OCR off, no permission is asked and the camera never starts.
        if (isOcrEnabled()) cameraPermission.launch(Manifest.permission.CAMERA)
    }

    /** The card read, kept with the page. */
    class ScanViewModel : ViewModel() {
        val scanResult = MutableLiveData<CardScanner.Result>()
    }
}
