package app.text;

import util.DrawableTintUtils;

import android.content.Context;
import android.graphics.Typeface;

import com.aldania.conversationsdk.base.ConversationSDKProviderDelegate;

/**
 * Wrapper class for font configuration with size
 */
public class FontStyle {
    public Typeface typeface;
    public Float size;

    /**
     * Creates a FontStyle with typeface name and size
     *
     * @param typefaceName Name of the typeface to load
     * @param size         Font size
     */
    public FontStyle(String typefaceName, Float size) {
        // The typeface is looked up by name once, here, through the app context held by the SDK.
        // Later lookups do not change this instance.
        Context context = ConversationSDKProviderDelegate.getAppContext();
        this.typeface = DrawableTintUtils.getTypefaceByName(context, typefaceName);
        this.size = size;
    }

    /**
     * Creates a FontStyle with Typeface instance and size
     *
     * @param typeface Typeface instance
     * @param size     Font size
     */
    public FontStyle(Typeface typeface, Float size) {
        // No lookup is done. The typeface is stored exactly as given.
        this.typeface = typeface;
        this.size = size;
    }
}
