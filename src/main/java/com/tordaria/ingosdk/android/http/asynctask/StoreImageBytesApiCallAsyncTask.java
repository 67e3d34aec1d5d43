/*
 * Uploads one image file for a deposit attempt. The task is built with an empty StoreImageRequest,
 * and only when doInBackground runs does it read the file and base64-encode it. It then copies the
 * attempt id, side, type and colour flag from StoreImageBytesInfo into the request and hands off
 * to the parent's call. A null, missing or unreadable file ends the task with an ERROR_UNREADABLE
 * response, and super.doInBackground is never reached.
 */
package com.tordaria.ingosdk.android.http.asynctask;

import android.util.Base64;

import com.tordaria.ingosdk.android.http.asynctask.callback.BaseApiCallAsyncTaskCallback;
import com.tordaria.ingosdk.android.http.json.request.StoreImageRequest;
import com.tordaria.ingosdk.android.http.json.response.base.MobileStatusResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Uploads a captured image for the current attempt of a deposit (StoreImage): the file is read and sent as
 * base64 with its side and type. A file that cannot be read fails without calling the server.
 */
public class StoreImageBytesApiCallAsyncTask extends ApiCallAsyncTask {

    /** The image to upload. */
    public static class StoreImageBytesInfo {
        public File imageFile;
        public String transactionId;
        public String transactionAttemptId;
        public int imageSide;
        public int imageType;
        public boolean isColor;
        public boolean isVoid;

        public StoreImageBytesInfo() {
        }
    }

    /**
     * Read only inside doInBackground, so any change to these public fields before the task runs
     * is what gets uploaded.
     */
    private final StoreImageBytesInfo info;

    public StoreImageBytesApiCallAsyncTask(BaseApiCallAsyncTaskCallback callback, StoreImageBytesInfo info,
                                           boolean showProgress, boolean logRequest) {
        super(callback, new StoreImageRequest(), logRequest);
        this.info = info;
        request.showProgressMessage = showProgress;
    }

    public StoreImageBytesApiCallAsyncTask(BaseApiCallAsyncTaskCallback callback, StoreImageBytesInfo info,
                                           boolean showProgress) {
        // Shorthand that leaves request logging off.
        this(callback, info, showProgress, false);
    }

    @Override
    protected MobileStatusResponse doInBackground(Object... params) {
        StoreImageRequest storeRequest = (StoreImageRequest) request;
        try {
            // NO_WRAP keeps the whole encoded image on one line with no line breaks.
            storeRequest.base64EncodedImage = Base64.encodeToString(readAll(info.imageFile), Base64.NO_WRAP);
        } catch (IOException e) {
            // Returning here skips super.doInBackground, so no server call is made and the
            // callback receives this response instead.
            return new MobileStatusResponse(MobileStatusResponse.ERROR_UNREADABLE, "The picture could not be read.");
        }
        storeRequest.transactionAttemptId = info.transactionAttemptId;
        storeRequest.imageSide = info.imageSide;
        storeRequest.imageType = info.imageType;
        storeRequest.isColor = info.isColor;
        return super.doInBackground(params);
    }

    /**
     * Sizes the buffer from file.length() and loops because one read may return fewer bytes than
     * asked. For example, a 10,000-byte file read as 4,096, 4,096 and 1,808 bytes moves off from 0
     * to 4,096, 8,192 and then 10,000, which ends the loop. A return of -1 also stops it.
     */
    private static byte[] readAll(File file) throws IOException {
        if (file == null || !file.exists()) {
            throw new IOException("No image file");
        }
        byte[] bytes = new byte[(int) file.length()];
        // try-with-resources closes the stream even when a read throws.
        try (FileInputStream in = new FileInputStream(file)) {
            int off = 0;
            while (off < bytes.length) {
                int n = in.read(bytes, off, bytes.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
        }
        return bytes;
    }
}
