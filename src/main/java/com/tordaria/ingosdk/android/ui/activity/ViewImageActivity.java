/*
 * Full-screen viewer for an image passed as encoded bytes in an intent extra, shown in a
 * TouchImageView with the action bar hidden. Without the extra, it finishes at once.
 */
package com.tordaria.ingosdk.android.ui.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.tordaria.ingosdk.android.ui.view.TouchImageView;

public class ViewImageActivity extends AbstractIngoActivity{

    public TouchImageView imageView;

    @Override
    public void gatherViews() {
        imageView = (TouchImageView)findViewById(ViewIds.viewImage);
    }

    @Override
    public void initOnCreate(Bundle savedInstanceState) {
        setContentView(ResourceIdsMain.activityViewImage);

        // Despite the key's name, the extra holds raw encoded image bytes.
        byte[] imageByteArray = getIntent().getByteArrayExtra("com.tordaria.ingosdk.android.extra.transaction.data");

        getSupportActionBar().hide();


        if(imageByteArray != null) {
            // decodeByteArray returns null for bytes it cannot decode, which leaves the view empty
            // rather than finishing.
            imageView.setImageBitmap(BitmapFactory.decodeByteArray(imageByteArray, 0, imageByteArray.length));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            // no image was passed, so there is nothing to show
            finish();
        }
    }
}
