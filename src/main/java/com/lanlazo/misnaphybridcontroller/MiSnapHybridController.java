/*
 * Receives camera frames as a FrameHandler, analyzes them one at a time on an executor, and
 * publishes the first accepted capture as a JPEG through LiveData. Each preview frame first tries
 * to read a PDF417 barcode until one has been decoded, then runs document analysis, posts the
 * analyzer result on the EventBus and, on success, hands off to postResult. The volatile busy flag
 * drops preview frames while one is in flight. Once a result is posted, accepting goes false, the
 * executor is shut down and the analyzers are released, so the controller serves a single capture.
 * start registers it with the preview view and end releases the analyzers.
 */
package com.lanlazo.misnaphybridcontroller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.manateeworks.BarcodeScanner;
import com.lanlazo.imaging.BitmapUtils;
import com.lanlazo.imaging.YuvConverter;
import com.lanlazo.misnap.CameraSource;
import com.lanlazo.misnap.FrameHandler;
import com.lanlazo.misnap.analyzer.AnalyzerResult;
import com.lanlazo.misnap.analyzer.DocumentAnalyzer;
import com.lanlazo.misnap.analyzer.ResultTransformer;
import com.lanlazo.misnap.barcode.analyzer.BarcodeAnalyzer;
import com.lanlazo.misnap.barcode.analyzer.BarcodeDetector;
import com.lanlazo.misnap.barcode.events.PDF417Result;
import com.lanlazo.misnap.camera.CameraPreviewView;
import com.lanlazo.misnap.mibidata.AnalyticsTracker;
import com.lanlazo.misnap.natives.MiSnapBarcodeScience;
import com.lanlazo.misnap.params.CaptureParams;
import com.lanlazo.misnap.utils.MiSnapUtils;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class MiSnapHybridController implements FrameHandler
{

    /**
     * Held weakly so the controller does not keep the context alive; once it is cleared, queued
     * preview tasks return without analyzing.
     */
    public WeakReference<Context> contextRef;
    public CameraSource host;
    public DocumentAnalyzer documentAnalyzer;
    public BarcodeAnalyzer barcodeAnalyzer;
    public BarcodeDetector barcodeDetector;
    public CaptureParams params;
    /**
     * Set before a preview frame is queued and cleared in the task's finally block or when
     * submission is rejected; while set, new preview frames are dropped. Manual captures do not
     * check it.
     */
    public volatile boolean busy = false;
    /**
     * Set to false in postResult and never set back; both handlers and their queued tasks check
     * it, so nothing is analyzed after a result is posted.
     */
    public volatile boolean accepting = true;
    /**
     * Format of the last successful preview frame, read by postResult to choose how to decode the
     * frame bytes.
     */
    private volatile int previewFormat;
    /**
     * Empty until a PDF417 decode succeeds; while it is empty, each preview frame retries barcode
     * detection, and end resets it.
     */
    public String barcodeData = "";
    public MutableLiveData<MiSnapHybridControllerResult> result;
    public ExecutorService executor;
    /**
     * Time of the first successful analysis, zero until then; used to hold back success codes for
     * one second.
     */
    public long startTime;

    /**
     * Wraps the JSON parameters in CaptureParams and creates a single-thread executor, so frames
     * are analyzed in arrival order and never concurrently.
     */
    public MiSnapHybridController(@NonNull Context context,
                                  @NonNull CameraSource host,
                                  @NonNull DocumentAnalyzer documentAnalyzer,
                                  @NonNull BarcodeAnalyzer barcodeAnalyzer,
                                  @NonNull BarcodeDetector barcodeDetector,
                                  JSONObject params)
    {
        this.contextRef = new WeakReference<>(context);
        this.host = host;
        this.documentAnalyzer = documentAnalyzer;
        this.barcodeAnalyzer = barcodeAnalyzer;
        this.barcodeDetector = barcodeDetector;
        this.params = new CaptureParams(params);
        executor = Executors.newSingleThreadExecutor();
        result = new MutableLiveData<>();
    }

    /**
     * Uses the supplied executor in place of the default one; postResult shuts it down once a
     * result is posted.
     */
    public MiSnapHybridController(@NonNull Context context,
                                  @NonNull CameraSource host,
                                  @NonNull DocumentAnalyzer documentAnalyzer,
                                  @NonNull BarcodeAnalyzer barcodeAnalyzer,
                                  @NonNull BarcodeDetector barcodeDetector,
                                  JSONObject params,
                                  ExecutorService executor)
    {
        this(context, host, documentAnalyzer, barcodeAnalyzer, barcodeDetector, params);
        this.executor = executor;
    }

    /**
     * Call this method each time a tracking callback is requested. Pass the camera frame data and metadata
     * to this method so it can be processed by MiSnap.
     *
     * @param data     Camera frame data.
     * @param height   The height of the frame.
     * @param width    The width of the frame.
     * @param format   The format of the frame data.
     * @param docType  Document type for which capture was invoked (Driver's License, Passport, etc).
     * @param rotation The angle of the frame.
     */
    @Override
    public void handlePreviewFrame(final byte[] data, final int height, final int width, final int format,
                                   final int docType, final int rotation)
    {
        // At most one preview frame is queued at a time; frames arriving while one is in flight,
        // or after the result, are discarded rather than buffered.
        if (busy || !accepting)
        {
            return;
        }
        setBusy(this, true);
        try
        {
            executor.submit(new Runnable()
            {
                @Override
                public void run()
                {
                    try
                    {
                        // Re-checked on the worker because a result may have been posted after
                        // this task was queued.
                        if (!accepting)
                        {
                            return;
                        }

                        Context context = contextRef.get();
                        // With the context collected the orientations cannot be read, so the frame
                        // is skipped; the finally block still clears busy.
                        if (context == null)
                        {
                            return;
                        }

                        // Orientations are recomputed for every frame from the current
                        // configuration, so rotating the device mid-capture updates both
                        // analyzers.
                        int dlDocumentOrientation = OrientationUtils.getDlDocumentOrientation(context, params.getOrientation());
                        OrientationUtils.getDlDeviceOrientation(context);
                        int barcodeDocumentOrientation = OrientationUtils.getBarcodeDocumentOrientation(context, params.getOrientation());
                        int barcodeDeviceOrientation = OrientationUtils.getBarcodeDeviceOrientation(context);

                        documentAnalyzer.setDocumentOrientation(dlDocumentOrientation);

                        barcodeAnalyzer.orientation = barcodeDeviceOrientation;
                        barcodeAnalyzer.sensorOrientation = barcodeDocumentOrientation;
                        BarcodeScanner.MWBsetDirection(barcodeAnalyzer.getScanDirection());

                        // decode barcode prior to document capture
                        if (barcodeData.isEmpty())
                        {
                            boolean barcodeFound = false;
                            if (barcodeDetector.loaded)
                            {
                                byte[] detectionData = data;
                                // Format 256 data is decoded with BitmapFactory and re-encoded as
                                // YUV 420 for the detector only; barcodeAnalyzer.decode and the
                                // document analyzer still receive the original bytes.
                                if (format == 256)
                                {
                                    Bitmap bitmap = BitmapFactory.decodeByteArray(detectionData, 0, detectionData.length);
                                    ByteBuffer buffer = ByteBuffer.wrap(YuvConverter.toYuv420(bitmap));
                                    bitmap.recycle();
                                    detectionData = buffer.array();
                                }
                                MiSnapBarcodeScience barcodeScience = barcodeDetector.scanner;
                                // map the frame format to the native format code
                                int nativeFormat = format;
                                // Format 17 becomes 4 and 256 becomes 5; values from 0 to 5 pass
                                // through unchanged and anything else becomes -1, so for example
                                // 35 becomes -1.
                                if (nativeFormat == 17)
                                {
                                    nativeFormat = 4;
                                }
                                else if (nativeFormat == 256)
                                {
                                    nativeFormat = 5;
                                }
                                else if (nativeFormat < 0 || nativeFormat > 5)
                                {
                                    nativeFormat = -1;
                                }
                                // A detector score of 500 or more counts as a barcode being
                                // present, and only then is the full decode attempted.
                                barcodeFound = barcodeScience.DetectBarcode(detectionData, height, width, nativeFormat) >= 500;
                            }

                            if (barcodeFound)
                            {
                                PDF417Result pdf417Result =
                                        barcodeAnalyzer.decode(data, height, width);

                                // Only a type of SuccessPDF417 stores the value; a null or any
                                // other type leaves barcodeData empty, so the next frame tries
                                // again.
                                if (pdf417Result.type != null)
                                {
                                    if (pdf417Result.type.equals("SuccessPDF417"))
                                    {
                                        barcodeData = pdf417Result.value;
                                        AnalyticsTracker.getInstance().addEvent("DB");
                                    }
                                }
                            }
                        }

                        // decode document
                        final AnalyzerResult eventResult = documentAnalyzer.analyzeFrame(data, height, width, format);

                        // hold back the capture during the first second after the first successful frame
                        if (eventResult.isSuccess())
                        {
                            // The first successful frame sets startTime, and it and any success
                            // within the next 1000 ms get resultCode 5; for example, a success 400
                            // ms later also gets 5, while one at 1200 ms keeps its code.
                            if (startTime == 0)
                            {
                                startTime = System.currentTimeMillis();
                                eventResult.resultCode = 5;
                            }
                            else if (System.currentTimeMillis() - startTime < 1000)
                            {
                                eventResult.resultCode = 5;
                            }
                        }

                        // Code 2 results are not published; every other result is transformed with
                        // the frame rotation and camera facing and then posted on the EventBus.
                        if (eventResult.resultCode != 2)
                        {
                            boolean useFrontCamera = 1 == params.getUseFrontCamera();
                            // docType 1 and 9 count as double-sided, and together with the front
                            // camera flag this selects the rotation in degrees.
                            boolean isDoubleSidedDocument = 1 == docType || 9 == docType;
                            int imgOrientation = BitmapUtils.rotationDegrees(MiSnapUtils.toImageRotation(rotation),
                                                               isDoubleSidedDocument, useFrontCamera);

                            ResultTransformer.transform(eventResult, imgOrientation,
                                height, width, useFrontCamera);

                            EventBus.getDefault().post(eventResult);
                        }

                        if (eventResult.isSuccess())
                        {
                            // Stored before postResult, which decodes the frame bytes according to
                            // this format.
                            previewFormat = format;
                            postResult(MiSnapHybridController.this, false, eventResult, height, width, docType, data, rotation,
                                       params.getImageQuality(), params.getMaxImageSize(),
                                       1 == params.getUseFrontCamera(), barcodeData);
                        }
                    }
                    finally
                    {
                        // Runs on every path, including the early returns and exceptions, so later
                        // preview frames are not locked out.
                        setBusy(MiSnapHybridController.this, false);
                    }
                }
            });
        }
        catch (RejectedExecutionException e)
        {
            // Submission is rejected once the executor has been shut down; busy is cleared here
            // because no task will clear it.
            setBusy(this, false);
            Log.d("com.lanlazo.misnaphybridcontroller.MiSnapHybridController", e.toString());
        }
    }

    @Override
    public void handleManuallyCapturedFrame(final byte[] data, final int height, final int width,
                                            final int docType, final int rotation)
    {
        // Manual frames skip the busy check and queue behind any preview task, so the run-time
        // check below drops them if that task already posted a result.
        if (!accepting)
        {
            return;
        }
        try
        {
            executor.submit(new Runnable()
            {
                @Override
                public void run()
                {
                    // A manually captured frame is posted as the result unless one was already posted.
                    if (!accepting)
                    {
                        return;
                    }
                    // Only the bytes reach analyzeCapturedFrame, and the result is posted whatever
                    // its outcome.
                    AnalyzerResult eventResult = documentAnalyzer.analyzeCapturedFrame(data);
                    postResult(MiSnapHybridController.this, true, eventResult, height, width, docType, data, rotation,
                               params.getImageQuality(), params.getMaxImageSize(),
                               1 == params.getUseFrontCamera(), barcodeData);
                }
            });
        }
        catch (RejectedExecutionException e)
        {
            Log.d("com.lanlazo.misnaphybridcontroller.MiSnapHybridController", e.toString());
        }
    }

    /**
     * host must be a CameraPreviewView or the cast throws ClassCastException; frames arrive only
     * after this registration.
     */
    public void start()
    {
        ((CameraPreviewView) host).frameHandlers.add(this);
    }

    /**
     * Releases each non-null analyzer and clears barcodeData; it neither unregisters from the
     * preview nor touches the executor.
     */
    public void end()
    {
        if (documentAnalyzer != null)
        {
            documentAnalyzer.deinit();
        }
        if (barcodeAnalyzer != null)
        {
            barcodeAnalyzer.stop();
        }
        if (barcodeDetector != null)
        {
            barcodeDetector.release();
        }

        barcodeData = "";
    }

    /**
     * Runs on the worker thread. It records analytics, stops further capture, releases the
     * analyzers, then encodes the image and publishes it with postValue, which delivers the value
     * to observers on the main thread.
     */
    public static void postResult(MiSnapHybridController controller, boolean manualCapture, AnalyzerResult codeResult,
                                  int frameHeight, int frameWidth, int docType, byte[] data, int rotation,
                                  int imageQuality, int maxImageSize, boolean useFrontCamera, String barcodeData)
    {
        boolean isDoubleSidedDocument = 1 == docType || 9 == docType;
        int imgOrientation = BitmapUtils.rotationDegrees(MiSnapUtils.toImageRotation(rotation),
                                         isDoubleSidedDocument, useFrontCamera);

        // Analytics records MT for automatic and ST for manual captures, then a label for the
        // document type.
        if (!manualCapture)
        {
            AnalyticsTracker.getInstance().addEvent("MT");
        }
        else
        {
            AnalyticsTracker.getInstance().addEvent("ST");
        }

        String docTypeLabel = "DL";
        // docType 1 gives PU, 8 gives DR and 9 gives PD; any other value keeps DL.
        switch (docType)
        {
            case 1:
                docTypeLabel = "PU";
                break;
            case 8:
                docTypeLabel = "DR";
                break;
            case 9:
                docTypeLabel = "PD";
                break;
        }
        AnalyticsTracker.getInstance().addEvent(docTypeLabel);

        // Capture stops before the image work: accepting blocks queued tasks, shutdown rejects new
        // submissions and the analyzers are released, so no frame is analyzed while the JPEG is
        // produced.
        controller.accepting = false;
        controller.executor.shutdown();
        controller.documentAnalyzer.deinit();
        controller.barcodeAnalyzer.stop();
        controller.barcodeDetector.release();
        // Post processing of image data.
        if (manualCapture)
        {
            // Only the manual path posts the analyzer result here; the preview path already posted
            // it in handlePreviewFrame unless its code was 2.
            EventBus.getDefault().post(codeResult);

            // Manual data is an encoded image decoded directly. Preview data, unless its format is
            // 256, is a raw frame that goes through convertFrame with its height and width first.
            byte[] imageData = BitmapUtils.compressToJpeg2(BitmapUtils.scaleToFit(BitmapFactory.decodeByteArray(data, 0, data.length),
                                                                                maxImageSize, imgOrientation),
                                                       imageQuality);
            controller.result.postValue(new MiSnapHybridControllerResult(imageData, codeResult.details,
                                                                   barcodeData));
        }
        else
        {
            // The frame is decoded directly when its format was 256, and otherwise passed through
            // nv21ToJpeg with width before height and then decoded; it is scaled to maxImageSize
            // with the rotation applied and compressed at imageQuality.
            byte[] imageData = BitmapUtils.compressToJpeg2(BitmapUtils.scaleToFit(
                    controller.previewFormat == 256 ? BitmapFactory.decodeByteArray(data, 0, data.length)
                            : BitmapUtils.decodeBitmap(BitmapUtils.nv21ToJpeg(data, frameWidth, frameHeight)),
                    maxImageSize, imgOrientation), imageQuality);
            controller.result.postValue(new MiSnapHybridControllerResult(imageData, codeResult.details,
                                                                   barcodeData));
        }

    }

    /**
     * Static setter used from both the calling thread and the worker; returns the value it just
     * wrote.
     */
    public static boolean setBusy(MiSnapHybridController controller, boolean busy)
    {
        controller.busy = busy;
        return busy;
    }

    /**
     * With the default single-thread executor, observers receive at most one value per controller,
     * because accepting closes after the first postResult.
     */
    public MutableLiveData<MiSnapHybridControllerResult> getResult()
    {
        return result;
    }
}
