/*
 * Shows a dialog with a check image that flips between front and back on each tap. Both Base64
 * strings are decoded with Base64Utils, rotated a quarter turn and kept in static fields. The
 * click listener reads those fields at click time, so it shows whichever bitmaps the most recent
 * call to showCheckImageDialog stored.
 */
package com.tordaria.ingosdk.android.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.widget.ImageView;

import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.tordaria.ingosdk.android.util.Base64Utils;

public final class ShowCheckImageDialog
    extends ShowDialog
{
    
    /**
     * Shared by showCheckImageDialog and CheckImageOnClickListener; each call to
     * showCheckImageDialog replaces both.
     */
    private static Bitmap checkFrontBitmap;
    private static Bitmap checkBackBitmap;
    /**
     * Rotates 90 degrees clockwise with filtering, so a 1000 x 400 bitmap becomes 400 x 1000. The
     * input bitmap is recycled, so the caller must not use it afterwards.
     */
    private static Bitmap rotateBitmap(Bitmap b)
    {
        Matrix matrix;
        
        matrix = new Matrix();
        matrix.postRotate(90);
        
        Bitmap bm = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true);
        b.recycle();
        return bm;
    }
    
    public static void showCheckImageDialog(Context context, Class<?> caller, String checkFrontImageEncodedString, String checkBackImageEncodedString)
    {
        Dialog dialog;
        
        dialog = ShowDialog.createCustomDialog(context, true, false, ResourceIdsMain.dialogCheckImage);

        ShowCheckImageDialog.checkFrontBitmap = rotateBitmap(Base64Utils.stringToImage(checkFrontImageEncodedString));
        ShowCheckImageDialog.checkBackBitmap = rotateBitmap(Base64Utils.stringToImage(checkBackImageEncodedString));
        // The front is shown first, which matches the listener's starting state of isFrontSide =
        // true.
        ShowCheckImageDialog.findCheckImageView(dialog).setImageBitmap(ShowCheckImageDialog.checkFrontBitmap);
        ShowCheckImageDialog.findCheckImageView(dialog).setOnClickListener(
            new CheckImageOnClickListener(ShowCheckImageDialog.findCheckImageView(dialog)));
        
        ShowDialog.showDialogIfRequiredActivityIsInForeground(dialog, context, caller);
    }
    
    private static ImageView findCheckImageView(Dialog dialog)
    {
        return (ImageView) dialog.findViewById(ViewIds.checkImage);
    }
    
    public static final class CheckImageOnClickListener
        implements View.OnClickListener
    {
        
        /**
         * Tracks which side is on screen; it starts true because the dialog opens on the front.
         */
        private boolean isFrontSide;
        private final ImageView checkImageView;
        
        public CheckImageOnClickListener(ImageView checkImageView)
        {
            this.checkImageView = checkImageView;
            this.isFrontSide = true;
        }
        
        @Override
        public void onClick(View view)
        {
            // The first tap shows the back and sets the flag to false; the second tap shows the
            // front again, and so on.
            this.checkImageView.setImageBitmap(this.isFrontSide ? ShowCheckImageDialog.checkBackBitmap :
                ShowCheckImageDialog.checkFrontBitmap);
            this.isFrontSide = !this.isFrontSide;
        }
    }
}
