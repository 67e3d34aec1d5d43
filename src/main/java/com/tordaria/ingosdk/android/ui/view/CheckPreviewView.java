/*
 * A preview tile for a check image that inflates its layout and toggles a translucent overlay, a
 * border, a caption, a camera icon, an indicator and a progress spinner. It can show an image from
 * a Bitmap, a Base64 string, raw bytes, or the stored front, back or void image. showProgress and
 * hideProgress set the public inProgress and valid flags for callers to read. Byte images are
 * decoded twice: first only the bounds, then downsampled through inSampleSize against the view's
 * size. recycle frees the bitmap on display.
 */
package com.tordaria.ingosdk.android.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmenia.greendotmobilesdk.ResourceIds;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.tordaria.ingosdk.android.manager.IngoBranding;
import com.tordaria.ingosdk.android.util.Base64Utils;
import com.tordaria.ingosdk.android.util.FilesUtil;

public class CheckPreviewView extends RelativeLayout {
	/**
	 * Selects which stored file loadCheckImage reads.
	 */
	public enum IMAGE {
		FRONT, BACK, VOID
	};
	
	/**
	 * Set by showProgress and cleared by hideProgress.
	 */
	public boolean inProgress = false;
	/**
	 * Forced false while in progress; hideProgress sets the final result.
	 */
	public boolean valid = false;
	public boolean isIngoCamera;
	
	public CheckPreviewView(Context context) {
		super(context);
		LayoutInflater vi = LayoutInflater.from(context);
		vi.inflate(ResourceIdsMain.viewCheckPreview, this); 
	}
	
	public CheckPreviewView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater vi = LayoutInflater.from(context);
		vi.inflate(ResourceIdsMain.viewCheckPreview, this); 
	}
	
	public CheckPreviewView(Context context, AttributeSet attrs, int attribute) {
		super(context, attrs, attribute);
		LayoutInflater vi = LayoutInflater.from(context);
		vi.inflate(ResourceIdsMain.viewCheckPreview, this); 
	}

	public void showTranslucentView() {
		findViewById(ViewIds.checkPreviewTranslucent).setVisibility(View.VISIBLE);
	}
	
	public void hideTranslucentView() {
		findViewById(ViewIds.checkPreviewTranslucent).setVisibility(View.INVISIBLE);
	}
	
	public void showRootBorder() {
		findViewById(ViewIds.checkPreviewRoot).setBackgroundResource(ResourceIds.checkPreviewBorder);
	}
	
	public void hideRootBorder() {
		// Resource id 0 removes the background.
		findViewById(ViewIds.checkPreviewRoot).setBackgroundResource(0);
	}
	
	public void hideTextAndCamera() {
		findViewById(ViewIds.checkPreviewText).setVisibility(View.GONE);
		findViewById(ViewIds.checkPreviewCamera).setVisibility(View.GONE);
	}
	
	public void setText(String text) {
		((TextView)findViewById(ViewIds.checkPreviewText)).setText(text);
		((TextView)findViewById(ViewIds.checkPreviewText)).setVisibility(View.VISIBLE);
	}
	
	public void showWarningIcon() {
		((ImageView)findViewById(ViewIds.checkPreviewIndicator)).setVisibility(View.VISIBLE);
		((ImageView)findViewById(ViewIds.checkPreviewIndicator)).setImageDrawable(getResources().getDrawable(ResourceIds.warningIcon));
	}
	
	public void hideWarningIcon() {
		((ImageView)findViewById(ViewIds.checkPreviewIndicator)).setVisibility(View.GONE);
	}
	
	/**
	 * valid is reset and the indicator hidden so a previous result is not shown while a new check
	 * is running.
	 */
	public void showProgress() {
		inProgress = true;
		findViewById(ViewIds.checkPreviewProgress).setVisibility(View.VISIBLE);
		
		valid = false;
		findViewById(ViewIds.checkPreviewIndicator).setVisibility(View.GONE);
		
		// The visibility changes alter the layout, so a new layout pass and redraw are requested.
		requestLayout();
		invalidate();
	}
	
	/**
	 * An invalid result shows the failure indicator. A drawable name from branding is resolved
	 * through getIdentifier, where an unknown name gives 0 and clears the image; with no name, the
	 * default small failure icon is used.
	 */
	public void hideProgress(boolean valid) {
		this.valid = valid;
		inProgress = false;
		findViewById(ViewIds.checkPreviewProgress).setVisibility(View.GONE);
		
		if (!this.valid) {
			findViewById(ViewIds.checkPreviewIndicator).setVisibility(View.VISIBLE);
			
			if (!TextUtils.isEmpty(IngoBranding.getInstance().getFailureIndicatorImageSmall())) {
				((ImageView)findViewById(ViewIds.checkPreviewIndicator)).setImageResource(
						getResources().getIdentifier(IngoBranding.getInstance().getFailureIndicatorImageSmall(), "drawable", getContext().getPackageName()));
			} else {
				((ImageView)findViewById(ViewIds.checkPreviewIndicator)).setImageDrawable(getResources().getDrawable(ResourceIds.failureIndicatorSmall));
			}
			
		} else {
			findViewById(ViewIds.checkPreviewIndicator).setVisibility(View.GONE);
		}
		
		requestLayout();
		invalidate();
	}
	
	public void showBitmap(Bitmap b) {
		ImageView img = (ImageView)findViewById(ViewIds.checkPreviewImage);
		img.setImageBitmap(b);
		img.setVisibility(View.VISIBLE);
	}
	
	public void setPreviewFromBase64(String string64) {
		ImageView img = (ImageView)findViewById(ViewIds.checkPreviewImage);
		img.setImageBitmap(Base64Utils.stringToImage(string64));
		img.setVisibility(View.VISIBLE);
	}
	
	public void setPreviewFromBytes(byte[] bytes) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// This pass only fills outWidth and outHeight and allocates no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
		
		// Integer division; before the view is measured (height 0) the image decodes at full
		// size. Example: 3000 / 400 = 7.
		double ratio = getMeasuredHeight() > 0 ? options.outHeight / getMeasuredHeight() : 1; 
		
		options.inJustDecodeBounds = false;
		// BitmapFactory treats values below 1 as 1 and rounds others down to a power of two, so a
		// ratio of 7 decodes at one quarter size.
		options.inSampleSize = (int) ratio;
		
		ImageView img = (ImageView)findViewById(ViewIds.checkPreviewImage);
		img.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options));
		img.setVisibility(View.VISIBLE);
	}
	
	public void loadFrontCheckImage() {
		loadCheckImage(IMAGE.FRONT);
	}
	
	public void loadBackCheckImage() {
		loadCheckImage(IMAGE.BACK);
	}
	
	public void loadVoidImage() {
		loadCheckImage(IMAGE.VOID);
	}
	
	/**
	 * The bounds are read at once, but the full decode is posted to run after the view has had a
	 * chance to be measured.
	 */
	public void loadCheckImage(IMAGE image) {
		byte[] bytes = new byte[0];
		
		switch (image) {
		case FRONT:
			bytes = FilesUtil.getFrontCheckBytes(getContext());
			break;
		case BACK:
			bytes = FilesUtil.getBackCheckBytes(getContext());
			break;
		case VOID:
			bytes = FilesUtil.getVoidBytes(getContext());
			break;
		default:
			break;
		}
		
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
		
		// give the view time to figure out the size
		post(new DecodeBytesRunnable(options, bytes));
	}
	
	/**
	 * Holds the options already filled with outWidth by the bounds pass, and reuses them for the
	 * real decode.
	 */
	public class DecodeBytesRunnable implements Runnable {
		public BitmapFactory.Options options;
		public byte[] bytes;
		
		public DecodeBytesRunnable(BitmapFactory.Options options, byte[] bytes) {
			this.options = options;
			this.bytes = bytes;
		}

		@Override
		public void run() {
			double ratio = 1;
			
			// if the view has not been measured yet, scale against half the screen width
			if (getMeasuredWidth() < 1) {
				Point size = new Point();
				WindowManager w = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
				w.getDefaultDisplay().getSize(size);
				
				ratio = (options.outWidth * 1.0) / (size.x / 2);
			} else {
				// Example: a measured width of 600 and an image 2400 wide give a ratio of 4.
				ratio = (options.outWidth * 1.0) / getMeasuredWidth();
			}
			
			options.inJustDecodeBounds = false;
			options.inSampleSize = (int) ratio;
			
			Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
			
			ImageView img = (ImageView)findViewById(ViewIds.checkPreviewImage);
			img.setImageBitmap(bitmap);
			
			img.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Only a BitmapDrawable's bitmap is recycled, and the ImageView still holds it, so a new image
	 * must be set before the view draws again.
	 */
	public void recycle() {
		ImageView check = ((ImageView)findViewById(ViewIds.checkPreviewImage));
		
		if (check != null && check.getDrawable() != null && check.getDrawable() instanceof BitmapDrawable) {
			Bitmap bitmap = ((BitmapDrawable)check.getDrawable()).getBitmap();
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}
	}
}
