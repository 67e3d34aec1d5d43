/*
 * Loads a Typeface from a name of the form font/{family}_{weight}.ttf, first as a font resource
 * and otherwise from assets; it returns null on any failure.
 */
package app.ui.text;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.aldania.conversationsdk.basicbuilt.ConversationLog;

import java.util.Locale;

public class FontLoader {

    /**
     * Example: "font/Roboto_Bold.ttf" lowercases to "font/roboto_bold.ttf" and splits on the dot
     * into "font/roboto_bold" and "ttf". The first part splits on the slash into "font" and
     * "roboto_bold", which is looked up as resource roboto_bold of type font.
     */
    public static Typeface loadFont(Context context, String fontsFileName) {
        Typeface typeface = null;
        try {
            if (fontsFileName == null) {
                throw new NullPointerException("Fonts file cannot found");
            }

            // The suffix check is case-sensitive and runs before lowercasing, so a name ending in
            // .TTF is rejected.
            if (!fontsFileName.endsWith(".ttf")) {
                throw new IllegalStateException("Fonts file cannot found==>" + fontsFileName);
            }

            String lowerCaseName = fontsFileName.toLowerCase(Locale.ROOT);
            String[] split = lowerCaseName.split("\\.");
            // Names with more than one dot, or without exactly one slash before the dot, fail
            // these checks.
            if (split.length != 2) {
                throw new IllegalStateException("Parameter of 'fontsFileName' format is invalid,error_1==>" + lowerCaseName
                        + "\nThe correct fonts file format is \"font/{family}_{weight}.ttf\"");
            }
            String[] nameSplit = split[0].split("/");
            if (nameSplit.length != 2) {
                throw new IllegalStateException("Parameter of 'fontsFileName' format is invalid,error_2==>" + lowerCaseName
                        + "\nThe correct fonts file format is \"font/{family}_{weight}.ttf\"");
            }

            if (context != null) {
                int resId = context.getResources().getIdentifier(nameSplit[1],
                        nameSplit[0], context.getPackageName());

                ConversationLog.INSTANCE.i("ChatThemeFont", "font resId=" + resId + "|" + split[0]
                        + "|" + nameSplit[0] + "|" + context.getPackageName());
                // A resource id of 0 means no matching resource, so the lowercase path is read
                // from assets instead.
                typeface = resId > 0 ? ResourcesCompat.getFont(context, resId) :
                        Typeface.createFromAsset(context.getAssets(), lowerCaseName);
            } else {
                ConversationLog.INSTANCE.e("ChatThemeFont", "context cannot be null.please check.");
            }
        } catch (Exception e) {
            // Every error, including the format checks above, is logged here and the method
            // returns null.
            if (fontsFileName == null) {
                fontsFileName = "";
            }
            ConversationLog.INSTANCE.e("ChatThemeFont", "Mapping fonts error,fonts file not found==>" + fontsFileName);
        }

        return typeface;
    }


}
