/*
 * Parses a JSON string with five required keys into public fields, and toString writes the fields
 * back out under the same key names.
 */
package com.lanlazo.misnap.params;

import org.json.JSONException;
import org.json.JSONObject;

public final class FrameLoaderParameters {
    public int generatorKey;
    public int fileType;
    public int fileLocation;
    public int orientation;
    public String path;

    /**
     * A missing key, or a value that getInt cannot convert, throws JSONException to the caller;
     * CaptureParams catches it and returns null.
     */
    public FrameLoaderParameters(final String options) throws JSONException {
        JSONObject json = new JSONObject(options);
        generatorKey = json.getInt("GENERATOR_KEY");
        fileType = json.getInt("FILETYPE_KEY");
        fileLocation = json.getInt("FILELOCATION_KEY");
        orientation = json.getInt("ORIENTATION");
        path = json.getString("PATH_KEY");
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();

        try {
            json.put("GENERATOR_KEY", generatorKey);
            json.put("FILETYPE_KEY", fileType);
            json.put("FILELOCATION_KEY", fileLocation);
            json.put("ORIENTATION", orientation);
            json.put("PATH_KEY", path);
        } catch (JSONException je) {
            je.printStackTrace();
        }
        return json.toString();
    }
}
