/*
 * Captures a single photo of the kind chosen by an intent extra (front or back of a check, front
 * or back of an ID, a void check, or a self portrait), shows it for review, and then returns or
 * uploads it. onCreate fixes the screen orientation from the orientation extra, and initOnCreate
 * builds the preview and wires the buttons. onResume opens a camera, and a tap on capture runs
 * autofocus and then takePicture, ending in jpegCallback, which stores the bytes and shows Use and
 * Redo. For ID and selfie shots, Use uploads the photo and, after an ID upload succeeds, opens the
 * next camera screen: front ID, then back ID, then self portrait. The waitingForUser and
 * useClicked flags stop a second capture or upload while one is in progress.
 */
package com.tordaria.ingosdk.android.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Base64;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.greendotmobilesdk.StringRes;
import com.tordaria.ingosdk.android.http.asynctask.callback.BaseApiCallAsyncTaskCallback;
import com.tordaria.ingosdk.android.http.json.model.KycDocument;
import com.tordaria.ingosdk.android.http.json.request.UploadKYCDocumentRequest;
import com.tordaria.ingosdk.android.http.json.response.base.MobileStatusResponse;
import com.tordaria.ingosdk.android.listener.DismissDialogOnClickListener;
import com.tordaria.ingosdk.android.manager.InstanceManager;
import com.tordaria.ingosdk.android.ui.dialog.ShowAttentionDialog;
import com.tordaria.ingosdk.android.ui.view.Preview;
import com.tordaria.ingosdk.android.util.FilesUtil;
import com.tordaria.ingosdk.android.util.Logger;

import java.io.ByteArrayOutputStream;

/**
 * Implements the autofocus callback itself, so the capture button can pass this activity to
 * camera.autoFocus and take the picture once focusing ends.
 */
public class CameraActivity extends TransactionActivity implements Camera.AutoFocusCallback {

    private static final Logger logger = new Logger(CameraActivity.class);

    /**
     * Picture kinds carried in the picture type extra; initOnCreate throws on any other value, and
     * every later switch on pictureType branches on these constants.
     */
    public static final int PICTURE_FRONT_OF_CHECK = 0;
    public static final int PICTURE_BACK_OF_CHECK = 1;
    public static final int PICTURE_FRONT_OF_ID = 2;
    public static final int PICTURE_BACK_OF_ID = 3;
    public static final int PICTURE_VOID = 4;
    public static final int PICTURE_SELF = 5;
    private Context ctx;
    private Preview preview;
    private Camera camera;
    private int pictureType;
    private Bitmap previewBitmap;
    /**
     * True while the live preview waits for a tap. The capture click sets it to false so that only
     * one picture is taken per cycle, and resetCamera sets it back to true.
     */
    private boolean waitingForUser = true;
    /**
     * Set by the first accepted Use tap so that a second tap cannot send the upload again;
     * resetCamera clears it after a failed upload or a Redo.
     */
    private boolean useClicked;
    /**
     * JPEG bytes from the camera. For a self portrait they are replaced by the rotated and
     * mirrored re-encoding, and those bytes are what gets uploaded.
     */
    private byte[] cameraBytes;
    private TextView cancel;
    private TextView redo;
    private TextView tapAnywhere;
    private TextView use;
    private TextView title;
    private ImageView image;

	private Activity act;

    /**
     * Restarts the preview and gives the camera back to the Preview view, because the camera stops
     * its preview after takePicture.
     */
    private void resetCam() {
        camera.startPreview();
        preview.setCamera(camera);
    }

    /**
     * Returns the screen to capture mode by hiding the captured image, restoring the tap hint,
     * hiding Redo and Use, and re-arming both guard flags. Redo and every failed upload call it.
     */
    private void resetCamera() {
        resetCam();

        image.setVisibility( View.INVISIBLE);
        // The image view lets go of the bitmap before the bitmap is recycled on the next line, so
        // the view never draws a recycled bitmap.
        image.setImageBitmap(null);
        if (previewBitmap != null) {
            previewBitmap.recycle();
        }
        waitingForUser = true;
        useClicked = false;
        tapAnywhere.setVisibility(View.VISIBLE);
        redo.setVisibility(View.INVISIBLE);
        use.setVisibility(View.INVISIBLE);
    }

    /**
     * Passed to takePicture only to fill its argument list; it does nothing, and all handling
     * happens in jpegCallback.
     */
    public Camera.ShutterCallback shutterCallback = new Camera.ShutterCallback() {
        @Override
        public void onShutter() {

        }
    };

    /**
     * Raw image data is ignored; only the JPEG callback below processes the shot.
     */
    public Camera.PictureCallback rawCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {

        }
    };

    /**
     * Receives the JPEG from takePicture, works out its rotation from EXIF, saves the bytes for
     * the chosen picture kind, and switches the UI to review mode.
     */
    public Camera.PictureCallback jpegCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            cameraBytes = data;
            previewBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            int orientation = 0;
            com.android.mms.exif.ExifInterface exif = new com.android.mms.exif.ExifInterface();
            // If EXIF parsing throws, the error is only logged and processing continues with an
            // orientation of 0.
            try {
                exif.readExif(cameraBytes);
            } catch (Exception e) {
                logger.error("IOException reading EXIF", e);
            }
            Integer exifRotation = exif.getTagIntValue(com.android.mms.exif.ExifInterface.TAG_ORIENTATION);
            // Maps EXIF orientation codes to degrees: 6 becomes 90, 8 becomes 270 and 3 becomes
            // 180, while any other code, such as 1, leaves 0.
            if (exifRotation != null) {
                if (exifRotation == 6)
                    orientation = 90;
                else if (exifRotation == 8)
                    orientation = 270;
                else if (exifRotation == 3)
                    orientation = 180;
                logger.debug("EXIF " + orientation + " " + exifRotation);
            } else {
                logger.debug("EXIF NULL");
            }
            // Starts as true only for a self portrait, because that kind has no file-write case in
            // the switch below. Every other kind takes its result from its FilesUtil write.
            boolean success = PICTURE_SELF == pictureType;
            if (PICTURE_SELF == pictureType) {
                ((ImageView) findViewById(ViewIds.IMAGE_VIEW)).setImageBitmap(previewBitmap);
                // Rotate per EXIF orientation and mirror the front-camera shot
                final Matrix matrix = new Matrix();
                // Rotates about the bitmap's centre and then flips it horizontally. For example,
                // with EXIF 6 on a 4000x3000 shot, the result is turned 90 degrees and mirrored
                // into a 3000x4000 bitmap.
                matrix.postRotate(orientation, previewBitmap.getWidth()/2, previewBitmap.getHeight()/2);
                matrix.postScale(-1, 1);
                Bitmap rotatedBitmap = Bitmap.createBitmap(previewBitmap, 0, 0,
                        previewBitmap.getWidth(), previewBitmap.getHeight(), matrix, true);
                // The unrotated original is freed and previewBitmap is set to null, so for a
                // selfie the later recycle calls in Use and onDestroy skip it.
                previewBitmap.recycle();
                previewBitmap = null;
                ((ImageView) findViewById(ViewIds.IMAGE_VIEW)).setImageBitmap(rotatedBitmap);
                if (!rotatedBitmap.isRecycled()) {
                    // Re-encodes the rotated bitmap as JPEG at quality 100, so the uploaded selfie
                    // matches the displayed orientation and mirroring.
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    cameraBytes = baos.toByteArray();
                }
            } else {
                ((ImageView) findViewById(ViewIds.IMAGE_VIEW)).setImageBitmap(previewBitmap);
            }
            findViewById(ViewIds.IMAGE_VIEW).setVisibility(View.VISIBLE);
            // Saves the bytes for each check or ID kind. PICTURE_SELF has no case here, so it
            // keeps its bytes only in memory, and success stays true.
            switch (pictureType) {
                case PICTURE_FRONT_OF_CHECK:
                    success = FilesUtil.writeFrontCheckBytes(CameraActivity.this, cameraBytes);
                    break;
                case PICTURE_BACK_OF_CHECK:
                    success = FilesUtil.writeBackCheckBytes(CameraActivity.this, cameraBytes);
                    break;
                case PICTURE_FRONT_OF_ID:
                    success = FilesUtil.writeFrontIdBytes(CameraActivity.this, cameraBytes);
                    break;
                case PICTURE_BACK_OF_ID:
                    success = FilesUtil.writeBackIdBytes(CameraActivity.this, cameraBytes);
                    break;
                case PICTURE_VOID:
                    success = FilesUtil.writeVoidBytes(CameraActivity.this, cameraBytes);
                    break;
            }

            final boolean finalSuccess = success;
            // The button visibility changes and the possible error dialog are posted through
            // runOnUiThread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tapAnywhere.setVisibility(View.INVISIBLE);
                    use.setVisibility(View.VISIBLE);
                    redo.setVisibility(View.VISIBLE);

                    // When saving fails, an attention dialog is shown whose follow-up action
                    // clicks Redo, which resets the camera for another attempt.
                    if (!finalSuccess) {
                        ShowAttentionDialog.showAttentionDialog(CameraActivity.this, CameraActivity.class, "Could not save photo. Please check space available on the device", getString(StringRes.DISMISS), new DismissDialogOnClickListener.FollowUpActionListener() {

                            @Override
                            public void onClick(View v) {
                                redo.performClick();
                            }

                        }, null, null);
                        logger.error("Error saving photo!!!");
                    }
                }
            });

            logger.debug("onPictureTaken - jpeg");
        }
    };

    /**
     * Caches the views that the listeners, resetCamera and jpegCallback use, so they need no
     * repeated lookups.
     */
    @Override
    public void gatherViews() {
        cancel = (TextView) findViewById(ViewIds.CANCEL_BUTTON);
        tapAnywhere = (TextView) findViewById(ViewIds.TAP_ANYWHERE_TEXT);
        use = (TextView) findViewById(ViewIds.USE_BUTTON);
        redo = (TextView) findViewById(ViewIds.REDO_BUTTON);
        title = (TextView) findViewById(ViewIds.TITLE_TEXT);
        image = (ImageView) findViewById(ViewIds.IMAGE_VIEW);
    }

    /**
     * Hides the action bar, then inflates the camera layout, attaches the preview and installs
     * every button listener inside one UI-thread runnable.
     */
    @Override
    public void initOnCreate(Bundle savedInstanceState) {
        ctx = this;
        act = this;
        if(getSupportActionBar()!=null){
        	getSupportActionBar().hide();
        }
        
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
        		setContentView(ResourceIdsMain.CAMERA_LAYOUT);
                
                // The Preview gets the layout's surface, the portrait flag from the intent and the
                // current display rotation.
                preview = new Preview(CameraActivity.this,
                        (SurfaceView) findViewById(ViewIds.PREVIEW_SURFACE),
                        isPortrait(),
                        getWindowManager().getDefaultDisplay().getRotation());

                preview.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));

                FrameLayout previewContainer = (FrameLayout) findViewById(ViewIds.PREVIEW_CONTAINER);
                previewContainer.addView(preview);
                preview.setKeepScreenOn(true);

                // With autofocus the picture is taken in onAutoFocus; without it the picture is
                // taken at once.
                findViewById(ViewIds.CAPTURE_BUTTON).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (waitingForUser) {
                            // The flag is cleared before the camera call, so taps that arrive
                            // during focusing or capture fail the check and are ignored.
                            waitingForUser = !waitingForUser;
                            if (preview.isAutoFocusAvailable()) {
                                camera.autoFocus(CameraActivity.this);
                            } else {
                                camera.takePicture(shutterCallback, rawCallback, jpegCallback);
                            }
                        }
                    }
                });

                // A missing extra yields -1, which falls to the default branch and throws.
                pictureType = getIntent().getIntExtra("com.tordaria.ingosdk.android.extraactivity_camera_picture_type", -1);
                switch (pictureType) {
                    // Placing default first does not change switch matching; only values outside
                    // the six constants reach it.
                    default:
                        throw new RuntimeException("Unknown Picture Type");
                    case PICTURE_FRONT_OF_CHECK:
                        title.setText(getString(StringRes.FRONT_OF_CHECK_TITLE));
                        break;
                    case PICTURE_BACK_OF_CHECK:
                        title.setText(getString(StringRes.BACK_OF_CHECK_TITLE));
                        break;
                    case PICTURE_FRONT_OF_ID:
                        title.setText(getString(StringRes.ID_FRONT_TITLE));
                        break;
                    case PICTURE_BACK_OF_ID:
                        title.setText(getString(StringRes.ID_BACK_TITLE));
                        break;
                    case PICTURE_VOID:
                        title.setText(getString(StringRes.VOID_CHECK_TITLE));
                        ((TextView) findViewById(ViewIds.LARGE_TEXT)).setTextSize(58f);
                        findViewById(ViewIds.LARGE_TEXT).setVisibility(View.VISIBLE);
                        break;
                    case PICTURE_SELF:
                        title.setText(getString(StringRes.SELF_PORTRAIT_TITLE));
                        break;
                }

                // On KYC screens cancelling opens the cancel dialog. Everywhere else it returns
                // RESULT_CANCELED at once.
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if ("CANCEL_ON_KYC".equals(getCancellingWhere())) {
                            showCancelDialog();
                        } else {
                            setResult(RESULT_CANCELED);
                            finish();
                        }
                    }
                });

                // Redo resets the camera first and then reports the retake; any exception from
                // reporting is only logged.
                redo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        resetCamera();
                        try {
                            InstanceManager.getGoogleAnalyticsHelper().retakeCheckImage(CameraActivity.this);
                        } catch (Exception e) {
                            logger.error("Error reporting event");
                        }
                    }
                });

                // Use needs an unused tap and a valid session. It frees the preview bitmap, then
                // either uploads the photo for ID and selfie kinds or returns RESULT_OK.
                use.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!useClicked && isSessionValid()) {
                            useClicked = !useClicked;
                            if (previewBitmap != null) {
                                image.setImageBitmap(null);
                                previewBitmap.recycle();
                            }
                            switch (pictureType) {
                                case PICTURE_BACK_OF_ID:
                                    // Builds the back-of-ID upload from the bytes saved by
                                    // jpegCallback, Base64-encoded with NO_WRAP so there are no
                                    // line breaks, and named with the customer id plus a suffix.
                                    UploadKYCDocumentRequest kycDocBackOfIdRequest = new UploadKYCDocumentRequest();
                                    kycDocBackOfIdRequest.kycDocument = new KycDocument();
                                    kycDocBackOfIdRequest.kycDocument.contentType = 0;
                                    kycDocBackOfIdRequest.kycDocument.documentType = 3;
                                    kycDocBackOfIdRequest.kycDocument.fileName = InstanceManager.getUserSession().getCustomer().customerId + "_id_back";
                                    kycDocBackOfIdRequest.kycDocument.documentContent = Base64.encodeToString(FilesUtil.getBackIdBytes(CameraActivity.this), Base64.NO_WRAP);

                                    executeApiCallAsyncTask(new BaseApiCallAsyncTaskCallback(CameraActivity.this) {

                                        @Override
                                        public void onFailure(MobileStatusResponse response) {
                                            // After the base failure handling, the camera is reset
                                            // so the user can retake the shot; resetting also
                                            // clears useClicked.
                                            super.onFailure(response);

                                            resetCamera();
                                        }

                                        // Chains to the self-portrait screen. The orientation
                                        // extra 1 makes isPortrait true there, which selects the
                                        // front camera, and then this screen finishes with
                                        // RESULT_OK.
                                        @Override
                                        public void onSuccess(MobileStatusResponse response) {
                                            Intent intent = new Intent(CameraActivity.this, CameraActivity.class);
                                            intent.putExtra("com.tordaria.ingosdk.android.extraactivity_camera_picture_type", PICTURE_SELF);
                                            intent.putExtra("com.tordaria.ingosdk.android.extra.orientation", 1);
                                            startActivityForResult(intent, 11213);

                                            setResult(RESULT_OK);
                                            finish();
                                        }

                                    }, kycDocBackOfIdRequest);
                                    break;
                                case PICTURE_FRONT_OF_ID:
                                    UploadKYCDocumentRequest kycDocFrontOfIdRequest = new UploadKYCDocumentRequest();
                                    kycDocFrontOfIdRequest.kycDocument = new KycDocument();
                                    kycDocFrontOfIdRequest.kycDocument.contentType = 0;
                                    kycDocFrontOfIdRequest.kycDocument.documentType = 2;
                                    kycDocFrontOfIdRequest.kycDocument.fileName = InstanceManager.getUserSession().getCustomer().customerId + "_id_front";
                                    kycDocFrontOfIdRequest.kycDocument.documentContent = Base64.encodeToString(FilesUtil.getFrontIdBytes(CameraActivity.this), Base64.NO_WRAP);

                                    executeApiCallAsyncTask(new BaseApiCallAsyncTaskCallback(CameraActivity.this) {

                                        @Override
                                        public void onFailure(MobileStatusResponse response) {
                                            super.onFailure(response);

                                            resetCamera();
                                        }

                                        // Chains to the back-of-ID screen. No orientation extra is
                                        // passed, so that screen opens in landscape with the
                                        // default camera.
                                        @Override
                                        public void onSuccess(MobileStatusResponse response) {
                                            Intent intent = new Intent(CameraActivity.this, CameraActivity.class);
                                            intent.putExtra("com.tordaria.ingosdk.android.extraactivity_camera_picture_type", PICTURE_BACK_OF_ID);
                                            startActivityForResult(intent, 11213);

                                            setResult(RESULT_OK);
                                            finish();
                                        }


                                    }, kycDocFrontOfIdRequest);
                                    break;

                                // Unlike the ID kinds, the selfie upload encodes cameraBytes from
                                // memory, which is the mirrored re-encoded JPEG, because the
                                // selfie was never written to a file.
                                case PICTURE_SELF:
                                    UploadKYCDocumentRequest kycDocSelfRequest = new UploadKYCDocumentRequest();
                                    kycDocSelfRequest.kycDocument = new KycDocument();
                                    kycDocSelfRequest.kycDocument.documentContent = Base64.encodeToString(cameraBytes, Base64.NO_WRAP);
                                    kycDocSelfRequest.kycDocument.contentType = 0;
                                    kycDocSelfRequest.kycDocument.documentType = 1;
                                    kycDocSelfRequest.kycDocument.fileName = InstanceManager.getUserSession().getCustomer().customerId + "_self_portrait";

                                    executeApiCallAsyncTask(new BaseApiCallAsyncTaskCallback(CameraActivity.this) {

                                        @Override
                                        public void onSuccess(MobileStatusResponse response) {
                                            // On success the customer's kycStatus in the session
                                            // is set to 500 and the documents-in-review dialog is
                                            // shown, without finishing here.
                                            InstanceManager.getUserSession().getCustomer().kycStatus = 500;
                                            showKycDocumentsInReviewDialog();
                                        }

                                        @Override
                                        public void onFailure(MobileStatusResponse response) {
                                            super.onFailure(response);

                                            resetCamera();
                                        }

                                    }, kycDocSelfRequest);
                                    break;
                                // Check and void kinds were already saved in jpegCallback, so Use
                                // simply returns RESULT_OK.
                                default:
                                    setResult(RESULT_OK);
                                    finish();
                                    break;
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Takes the picture whether or not focusing succeeded, but only while a capture is pending,
     * meaning waitingForUser is false.
     */
    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (!waitingForUser) {
            camera.takePicture(shutterCallback, rawCallback, jpegCallback);
        }
    }

    /**
     * On KYC screens the back button does nothing, so the user has to go through the cancel
     * dialog. Other kinds cancel straight away.
     */
    @Override
    public void onBackPressed() {
        if (!"CANCEL_ON_KYC".equals(getCancellingWhere())) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    /**
     * Orientation and full-screen flags are set before super.onCreate, because
     * requestWindowFeature must run before the content view is set in initOnCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if(!isPortrait()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
    }

    /**
     * Frees the preview bitmap unless it is already recycled and drops the JPEG bytes.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (previewBitmap != null && !previewBitmap.isRecycled()) {
            previewBitmap.recycle();
        }
        cameraBytes = null;
    }

    @Override
    public void onDismiss(int dialogId, boolean onPositive) {
        switch (dialogId) {
            case 1113:
                if (onPositive) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            default:
                super.onDismiss(dialogId, onPositive);
                break;
        }
    }

    /**
     * Stops the preview, detaches the camera from the view, and releases it while paused. Setting
     * the field to null makes onResume open a fresh camera.
     */
    @Override
    public void onPause() {
        if (camera != null) {
            camera.stopPreview();
            if (preview != null) {
                preview.setCamera(null);
            }
            camera.release();
            camera = null;
        }
        super.onPause();
    }

    /**
     * Portrait screens, which in this flow are the self portrait, hide the front-camera hint,
     * prefer the front camera and rotate the display by 90 degrees. Landscape screens open the
     * default camera.
     */
    @Override
    public void onResume() {
        super.onResume();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT == getRequestedOrientation()){
			        findViewById(ViewIds.FRONT_CAMERA_HINT).setVisibility(View.INVISIBLE);
                    try {
                        // An exception opening the front camera is logged, and camera stays null
                        // so the rear camera fallback below runs.
                        int frontCameraId = findFrontCameraId();
                        if (frontCameraId >= 0) {
                            camera = Camera.open(frontCameraId);
                        }
                    } catch (Exception e) {
                        logger.error("Error opening front camera, trying rear camera");
                    }
                    if (camera == null) {
                        // Camera.open() with no id opens the first back-facing camera.
                        camera = Camera.open();
                    }
                    camera.setDisplayOrientation(90);
                } else {
                    camera = Camera.open();
                }

                // The preview is started before the camera is handed to the Preview view, the same
                // order resetCam uses.
                camera.startPreview();
                preview.setCamera(camera);
            }
        });
    }

    /**
     * Scans camera ids in order and returns the first front-facing one, or -1 if there is none.
     * For example, with id 0 facing back and id 1 facing front, it returns 1.
     */
    private int findFrontCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Any nonzero orientation extra means portrait; a missing extra defaults to 0, which means
     * landscape.
     */
    private boolean isPortrait(){
            return (getIntent().getIntExtra("com.tordaria.ingosdk.android.extra.orientation", 0) != 0);
	}
	
    @Override
    public void applyBranding() {
    }
    
    /**
     * Maps the picture kind to the cancel context that the cancel button and back press check. ID
     * and selfie kinds give CANCEL_ON_KYC, void gives CANCEL_ON_FRANKING, and check kinds give
     * CANCEL_BEFORE_CHECK.
     */
    @Override
    public String getCancellingWhere() {
        String where = "CANCEL_BEFORE_CHECK";
        if (pictureType == PICTURE_BACK_OF_ID || pictureType == PICTURE_FRONT_OF_ID || pictureType == PICTURE_SELF) {
            where = "CANCEL_ON_KYC";
        } else if (pictureType == PICTURE_VOID) {
            where = "CANCEL_ON_FRANKING";
        }
        return where;
    }
}
