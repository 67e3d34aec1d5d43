/*
 * Runs a full-screen camera screen that captures one image of a check front or back, an ID front
 * or back, a void image or a selfie, chosen by an intent extra. Each onResume builds a fresh
 * DocumentDetectorManager, puts it in the preview frame and starts the camera while
 * isTakingPicture is true. The shutter asks the manager for a picture, and the manager hands the
 * bytes back through documentCapture, which decodes them. That method rotates and mirrors selfies,
 * stores the other types through FilesUtil and swaps the controls for use and redo. Use finishes
 * with RESULT_OK, and redo clears the preview and restarts the camera; flash and capture settings
 * are kept in AppPrefs as enum ordinals.
 */
package com.tordaria.ingosdk.android.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.mms.exif.ExifInterface;
import com.renmenia.greendotmobilesdk.ResourceIds;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.greendotmobilesdk.StringRes;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.tordaria.ingosdk.android.listener.DismissDialogOnClickListener;
import com.tordaria.ingosdk.android.manager.InstanceManager;
import com.tordaria.ingosdk.android.persistent.AppPrefs;
import com.tordaria.ingosdk.android.ui.DocumentDetectionCallback;
import com.tordaria.ingosdk.android.ui.dialog.ShowAttentionDialog;
import com.tordaria.ingosdk.android.ui.view.DocumentDetectorManager;
import com.tordaria.ingosdk.android.util.FilesUtil;
import com.tordaria.ingosdk.android.util.Logger;

import java.io.ByteArrayOutputStream;

public class AutomaticCameraActivity extends TransactionActivity implements DocumentDetectionCallback {

	/**
	 * Picture types matched against the intent extra in initOnCreate; they also pick the cancel
	 * code in getCancellingWhere and the FilesUtil writer in documentCapture.
	 */
	public static final int PICTURE_FRONT_OF_CHECK = 0;
	public static final int PICTURE_BACK_OF_CHECK = 1;
	public static final int PICTURE_FRONT_OF_ID = 2;
	public static final int PICTURE_BACK_OF_ID = 3;
	public static final int PICTURE_VOID = 4;
	public static final int PICTURE_SELF = 5;
	
	/**
	 * Set to false once a document has been captured.
	 */
	private boolean isTakingPicture = true;
	
	private static final Logger logger = new Logger( CameraActivity.class );
	private Camera camera;
	private ImageView cancel;
	private TextView use;
	private TextView redo;
	private ImageView image;
	private ImageView flashControl;
	private ImageView modeControl;
	/**
	 * Decides whether documentCapture and onStop stop only detection (AUTO) or the whole camera
	 * (MANUAL); initOnCreate and startCamera both end up setting MANUAL.
	 */
	private CameraState cameraState = CameraState.AUTO;
	private FlashState flashState = FlashState.AUTO;
	/**
	 * Holds the latest capture; for a selfie it is replaced by the re-encoded, mirrored JPEG
	 * before being handled.
	 */
	private byte[] cameraBytes;
	private View shutter; 
	private RelativeLayout header;
	private RelativeLayout footer;
	/**
	 * Decoded capture shown in the image view; recycled by redo and use, and set to null after the
	 * selfie copy is made.
	 */
	private Bitmap previewBitmap;
	private int pictureType;
	/**
	 * Flipped to true on the first accepted tap of use, so setResult and finish run once even if
	 * the button is tapped again.
	 */
	private boolean useClicked;
	private Context ctx;
	private Activity act;
	
	/**
	 * Recreated on every onResume, so it is null until the first resume; stopDetection and
	 * onDestroy check for that.
	 */
	private DocumentDetectorManager documentDetectorManager;
	
	private FrameLayout previewFrameLayout;
	
	/**
	 * Only a stored value equal to MANUAL's ordinal (1) yields MANUAL; any other value, including
	 * OFF's ordinal 2, comes back as AUTO.
	 */
	private CameraState getStoredCameraState() {
		CameraState state = CameraState.AUTO;
		AppPrefs.getInstance();
		if(AppPrefs.getAutoCaptureSetting() == CameraState.MANUAL.ordinal()) {
			state = CameraState.MANUAL;
		}
		return state;
	}
	
	/**
	 * Returns false, so redo always hides the mode control.
	 */
	private boolean isAutoCaptureEnabled(){
		return false;
	}
	
	/**
	 * Maps the stored int by ordinal: 2 gives OFF, 1 gives ON, and 0 or any other value gives
	 * AUTO.
	 */
	public FlashState getStoredFlashState() {
		FlashState state = FlashState.AUTO;
		AppPrefs.getInstance();
		int flashSetting = AppPrefs.getFlashSetting();
		if(flashSetting == FlashState.OFF.ordinal()) {
			state = FlashState.OFF;
		} else 	if(flashSetting == FlashState.ON.ordinal()){
			state = FlashState.ON;
		}
		return state;
	}
	
	/**
	 * A missing extra defaults to 0, which yields false; any nonzero value yields true.
	 */
	private boolean isPortrait() {
		// grab boolean indicating if activity should be forced to portrait mode
		Intent intent = getIntent();
		return intent.getIntExtra("com.tordaria.ingosdk.android.extra.orientation", 0) != 0;
	}
	
	/**
	 * Cycles OFF to ON, ON to AUTO, AUTO to OFF, showing the icon of the new state; the flash
	 * click listener then stores it and passes it to the manager.
	 */
	private void onFlashIconClicked() {
		//swap flash drawable based on flash state
	    switch(flashState){
	    case OFF:
	    	flashControl.setImageDrawable(getResources().getDrawable(ResourceIds.flashOn));
	    	flashState = FlashState.ON;
	    	break;
	    case ON:
	    	flashControl.setImageDrawable(getResources().getDrawable(ResourceIds.flashAuto));
	    	flashState = FlashState.AUTO;
	    	break;
	    case AUTO:
	    	flashControl.setImageDrawable(getResources().getDrawable(ResourceIds.flashOff));
	    	flashState = FlashState.OFF;
	    }

	}
	
	/**
	 * Registers this activity as the detection callback before starting, so captures arrive in
	 * documentCapture; it also stores MANUAL's ordinal as the capture setting and tints the mode
	 * icon white with SRC_ATOP.
	 */
	private void startCamera() {
		cameraState = CameraState.MANUAL;
		AppPrefs.getInstance().setAutoCaptureSetting(cameraState.ordinal());

		documentDetectorManager.setDetectionCallback(this);
		documentDetectorManager.startCamera(flashState);

		shutter.setVisibility(View.VISIBLE);

		Drawable d = getResources().getDrawable(ResourceIds.autoCaptureIcon);
		d.setColorFilter(0xffffffff, PorterDuff.Mode.SRC_ATOP);
		modeControl.setImageDrawable(d);
	}
	
	/**
	 * With true, stores OFF's ordinal, which getStoredCameraState later reads as AUTO. The
	 * callback is cleared before the camera stops, so no capture arrives afterwards.
	 */
	private void stopCamera(boolean updateDefaultSetting) {
		if(updateDefaultSetting) {
			cameraState = CameraState.OFF;
			AppPrefs.getInstance().setAutoCaptureSetting(cameraState.ordinal());
		}
		documentDetectorManager.setDetectionCallback(null);
		
		documentDetectorManager.stopCamera();
		
		shutter.setVisibility(View.INVISIBLE);
		System.gc();
	}
	
	/**
	 * Stops only detection, not the camera; the null checks cover a call made before onResume has
	 * built the manager.
	 */
	private void stopDetection(boolean updateDefaultSetting) {
		if(updateDefaultSetting) {
			cameraState = CameraState.OFF;
			AppPrefs.getInstance().setAutoCaptureSetting(cameraState.ordinal());
		}
		if (documentDetectorManager != null) { 
			documentDetectorManager.stopDetection(); 
		};
		
		if (documentDetectorManager != null) { 
			documentDetectorManager.setDetectionCallback(null); 
		};
		System.gc();
	}

	@Override
	public void onStop() {
		super.onStop();
		
		// Both branches pass false, so stopping for onStop leaves the stored capture setting
		// unchanged; in the OFF state nothing is stopped.
		if(cameraState == CameraState.AUTO) {
			stopDetection(false);
		} else if(cameraState == CameraState.MANUAL){
			stopCamera(false);
		}
	}

	@Override
	public void gatherViews() {

		cancel = (ImageView)findViewById(ViewIds.cancel);
		use = (TextView)findViewById(ViewIds.use);
		redo = (TextView)findViewById(ViewIds.redo);
		image = (ImageView)findViewById(ViewIds.image);
		flashControl = (ImageView)findViewById(ViewIds.flashControl);
		modeControl = (ImageView)findViewById(ViewIds.modeControl);
		shutter = findViewById(ViewIds.shutter);
	    header = (RelativeLayout)findViewById(ViewIds.header);
	    footer = (RelativeLayout)findViewById(ViewIds.footer);
	}

	@Override
	public void initOnCreate(Bundle savedInstanceState) {
		
		ctx = this;
		act = this;
		
		if(this.getSupportActionBar() != null)
			this.getSupportActionBar().hide();
		
		setContentView(ResourceIdsMain.automaticCameraLayout);
		
		previewFrameLayout = (FrameLayout)findViewById(ViewIds.previewFrameLayout);
		
		((TextView)findViewById(ViewIds.voidLabel)).setVisibility(View.GONE);
		
		Intent intent = getIntent();
		// A missing extra gives -1, which falls to the default branch and throws, so every caller
		// must pass one of the six types.
		pictureType = intent.getIntExtra("com.tordaria.ingosdk.android.extraactivity_camera_picture_type", -1);
		
		switch(pictureType){
			case PICTURE_FRONT_OF_CHECK:
			case PICTURE_BACK_OF_CHECK:
			case PICTURE_FRONT_OF_ID:
			case PICTURE_BACK_OF_ID:
			break;
			case PICTURE_VOID:
				// Only the void type shows the void label, enlarged to text size 58; initOnCreate
				// hides it for every other type.
				this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						((TextView)findViewById(ViewIds.voidLabel)).setTextSize(58);
						findViewById(ViewIds.voidLabel).setVisibility(View.VISIBLE);
					}
				});
				break;
			case PICTURE_SELF:
			break;
			default:
				throw new RuntimeException("Unknown Picture Type");
		}

		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// ID and selfie types (CANCEL_ON_KYC) show a confirmation dialog instead of
				// finishing at once.
				if("CANCEL_ON_KYC".equals(getCancellingWhere()))
				{
					showCancelDialog();
				}
				else
				{
					setResult(RESULT_CANCELED);
					finish();
				}
			}
		});
		
		shutter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The result comes back asynchronously through documentCapture, because
				// startCamera registered this activity as the callback.
				documentDetectorManager.takePicture();
			}
		});
		
		flashControl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// update flash setting based on current value
				onFlashIconClicked();
				
				//storing flash in device -> auto, on or off - 0, 1, 2
				AppPrefs.getInstance().setFlashSetting(flashState.ordinal());
				
				// Runs after the new state is stored, so the preference and the live camera hold
				// the same flash mode.
				documentDetectorManager.setFlashMode(flashState);

			}


		});

		modeControl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startCamera();
			}
		});

		redo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//Google analytics
				try
				{
					// A failure in the analytics helper is only logged, so the retake still goes
					// ahead.
					InstanceManager.getGoogleAnalyticsHelper().retakeCheckImage(ctx);
				}
				catch(Exception e)
				{
					logger.error("Error reporting event");
				}	
				previewFrameLayout.setVisibility(View.VISIBLE);
				((ImageView)findViewById(ViewIds.image)).setImageBitmap(null);
				if(previewBitmap != null && !previewBitmap.isRecycled()) {
					previewBitmap.recycle();
				}
				previewBitmap = null;
				flashControl.setVisibility(View.VISIBLE);
				if(isAutoCaptureEnabled()){
					modeControl.setVisibility(View.VISIBLE);
				}else{
					modeControl.setVisibility(View.GONE);
				}
				redo.setVisibility(View.INVISIBLE);
				use.setVisibility(View.INVISIBLE);
				System.gc();
				isTakingPicture = true;
				
				startCamera();
			}

		});
		
		use.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Requires a valid session; if the session is invalid, nothing happens and the
				// screen stays open.
				if(!useClicked && isSessionValid()){
					useClicked = !useClicked;
					if(previewBitmap != null) {
						((ImageView)findViewById(ViewIds.image)).setImageBitmap(null);
						previewBitmap.recycle();
					}
					setResult(RESULT_OK);
					finish();
				}
			}
		});

		// Assigns the stored flash state and picks its icon in one switch, so the first tap of the
		// flash icon cycles on from the stored state.
		switch(flashState = getStoredFlashState()){
		case OFF:
			flashControl.setImageDrawable(getResources().getDrawable(ResourceIds.flashOff));
			break;
		case ON:
			flashControl.setImageDrawable(getResources().getDrawable(ResourceIds.flashOn));
			break;
		case AUTO:
		default:
			flashControl.setImageDrawable(getResources().getDrawable(ResourceIds.flashAuto));
		}
		
		cameraState = getStoredCameraState();
		
		// The stored capture state read just above is overridden: the mode control is hidden and
		// the screen always starts in MANUAL.
		modeControl.setVisibility(View.GONE);
		cameraState = CameraState.MANUAL;

		// The header fades from transparent at its bottom to black at its top; the footer fades
		// from transparent at its top to black at its bottom.
		header.setBackgroundDrawable(new GradientDrawable(
	            GradientDrawable.Orientation.BOTTOM_TOP, new int[] {0, Color.BLACK}));

	    footer.setBackgroundDrawable(new GradientDrawable(
	            GradientDrawable.Orientation.TOP_BOTTOM, new int[] {0, Color.BLACK}));
	}

	@Override
	public void onBackPressed() {
		// For ID and selfie types, back presses are ignored; the cancel button is the only way
		// out.
		if(!"CANCEL_ON_KYC".equals(getCancellingWhere()))
		{	
			setResult(RESULT_CANCELED);
			finish();
		}
	}

	@Override
	public void onDestroy() {
		// Releases the manager only if onResume ever created one.
		if(documentDetectorManager != null)
			documentDetectorManager.clean();

		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		
		documentDetectorManager = new DocumentDetectorManager(act);
		// removeAllViews drops the manager from the previous resume before the new one is added.
		// The camera starts only when no capture is waiting for use or redo, so returning to the
		// screen keeps the captured preview.
		previewFrameLayout.removeAllViews();
		previewFrameLayout.addView(documentDetectorManager);
		
		if(this.isTakingPicture){
			startCamera();
		}
	}

	@Override
	public void applyBranding() {
		super.applyBranding();

	}
	
	@Override
	public String getCancellingWhere(){
		// Type -1 and the two check types all fall to CANCEL_BEFORE_CHECK.
		switch (pictureType)
		{
			case PICTURE_BACK_OF_ID:
			case PICTURE_FRONT_OF_ID:
			case PICTURE_SELF:	
				return "CANCEL_ON_KYC";
			case PICTURE_VOID:
				return "CANCEL_ON_FRANKING";
			default://for check
				return "CANCEL_BEFORE_CHECK";
		}
	}



	@Override
	public void documentCapture(byte [] bytes) {
		
		// Mirrors onStop: AUTO stops only detection, while MANUAL and OFF stop the camera and
		// remove the shutter.
		if(cameraState == CameraState.AUTO)
			documentDetectorManager.stopDetection();
		else{
			documentDetectorManager.stopCamera();
			shutter.setVisibility(View.GONE);
		}
		
		previewFrameLayout.setVisibility(View.INVISIBLE);
		cameraBytes = bytes;
		// The bitmap's size is logged right after decoding, before any rotation.
		previewBitmap = BitmapFactory.decodeByteArray(cameraBytes,0,cameraBytes.length);


		logger.debug("Captured Bitmap Size w" + previewBitmap.getWidth() + " x h" + previewBitmap.getHeight());
			
		ExifInterface exif = new ExifInterface();
		// A failed EXIF read is only logged; the tag lookup then gives null and the rotation stays
		// 0.
		try {
			exif.readExif(cameraBytes);
		} catch (Exception e) {
			logger.error("IOException reading EXIF", e);
		}
		Integer orientation = exif.getTagIntValue(ExifInterface.TAG_ORIENTATION);
		
		int exifDegrees = 0;
		
		if ( orientation != null ) {
			// EXIF orientation 6 maps to 90 degrees, 8 to 270 and 3 to 180; any other value, such
			// as 1, gives 0.
			if(orientation == 6) exifDegrees = 90;
			else if(orientation == 8) exifDegrees = 270;
			else if(orientation == 3) exifDegrees = 180;
			else exifDegrees = 0;

			logger.debug("EXIF " + exifDegrees + " " + orientation);
		}
		else{
			logger.debug("EXIF NULL");
		}

		// For a selfie, the bitmap is rotated about its centre and then flipped horizontally. For
		// example, a 640x480 capture with orientation 6 becomes a mirrored 480x640 copy, which is
		// re-encoded as a JPEG at quality 100 into cameraBytes.
		boolean isDocumentMirrored = pictureType == PICTURE_SELF;
		
		if (isDocumentMirrored) {
			((ImageView)findViewById(ViewIds.image)).setImageBitmap(previewBitmap);
			Matrix matrix = new Matrix();
			//Add in exif image rotation
			matrix.postRotate(exifDegrees, previewBitmap.getWidth() / 2, previewBitmap.getHeight() / 2);
			//Mirror the mirrored preview
			matrix.postScale(-1, 1);
			
			Bitmap temp = Bitmap.createBitmap(previewBitmap, 0, 0, previewBitmap.getWidth(), previewBitmap.getHeight(), matrix, true);
			
			previewBitmap.recycle();
			previewBitmap = null;
			
			((ImageView)findViewById(ViewIds.image)).setImageBitmap(temp);
			//overwrite original bytes
			if(!temp.isRecycled()){
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				temp.compress(Bitmap.CompressFormat.JPEG, 100, stream);
		        cameraBytes = stream.toByteArray();
			}
	        
		}else{
			((ImageView)findViewById(ViewIds.image)).setImageBitmap(previewBitmap);
		}

		//on success saves bytes to internal storage
		boolean success = PICTURE_SELF == pictureType;
		
		findViewById(ViewIds.image).setVisibility(View.VISIBLE);
		
		// A selfie is never written to storage; its success stays true from the initial
		// comparison, so no error dialog is shown for it.
		switch(pictureType){
			case PICTURE_FRONT_OF_CHECK:
				success = FilesUtil.writeFrontCheckBytes(this, cameraBytes);
			break;
			case PICTURE_BACK_OF_CHECK:
				success = FilesUtil.writeBackCheckBytes(this, cameraBytes);
			break;
			case PICTURE_FRONT_OF_ID:
				success = FilesUtil.writeFrontIdBytes(this, cameraBytes);
			break;
			case PICTURE_BACK_OF_ID:
				success = FilesUtil.writeBackIdBytes(this, cameraBytes);
			break;
			case PICTURE_SELF:
			break;
			case PICTURE_VOID:
				success = FilesUtil.writeVoidBytes(this, cameraBytes);
			break;
		}
		
		final boolean localSuccess = success;
	      
		// Swaps the camera controls for use and redo. If saving failed, it shows a dialog whose
		// button runs the redo listener to retake the picture.
		this.runOnUiThread(new Runnable() {
		      @Override
			public void run() {
	  		  use.setVisibility(View.VISIBLE);
	  		  redo.setVisibility(View.VISIBLE);
	  		  flashControl.setVisibility(View.GONE);
	  		  modeControl.setVisibility(View.GONE);

	  		  if(!localSuccess){

	  			ShowAttentionDialog.showAttentionDialog(ctx,
		  					CameraActivity.class,
		  					"Could not save photo. Please check space available on the device",
		  					ctx.getString(StringRes.attentionDialogButton),
		  					new DismissDialogOnClickListener.FollowUpActionListener() {

		  			    		@Override
								public void onClick(View v) {
		 			    			//Redo capture
		 			    			redo.performClick();
		  						}
  			    	},
  			    	null, null);

  			    	logger.error("Error saving photo!!!");
		      }
		   }
		  });

		AutomaticCameraActivity.logger.debug("onPictureTaken - jpeg");
		
		// Cleared last, so a later onResume keeps the captured image instead of restarting the
		// camera.
		isTakingPicture = false;

	}

	@Override
	public void detectionError(Exception e) {
		// Prints the stack trace and finishes without setting a result; the toast uses the
		// application context because the activity is closing.
		e.printStackTrace();
		
		finish();

		Toast.makeText(getApplicationContext(), "Detection Error!", Toast.LENGTH_LONG).show();
	}

	/**
	 * Stored in AppPrefs by ordinal (AUTO 0, MANUAL 1, OFF 2), so reordering these constants
	 * changes what saved values mean.
	 */
	public static enum CameraState {
		AUTO,
		MANUAL,
		OFF
	}

	/**
	 * Also stored by ordinal (AUTO 0, ON 1, OFF 2), the mapping getStoredFlashState reads back.
	 */
	public static enum FlashState {
		AUTO,
		ON,
		OFF
	}
}
