/*
 * Sets an EditText's text cursor drawable. From Android Q it uses the public setter; on older
 * versions it writes the drawable by reflection into both slots of the internal editor's
 * mCursorDrawable array.
 */
package app.ui.text;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;

public class CursorDrawableHelper {

    public static void setCursorDrawable(EditText editText, Drawable drawable) {

        // A null drawable leaves the current cursor untouched.
        if (drawable == null) {
            return;
        }

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                editText.setTextCursorDrawable(drawable);
            } else {
                Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
                mCursorDrawableRes.setAccessible(true);
                Field mEditor = TextView.class.getDeclaredField("mEditor");
                mEditor.setAccessible(true);
                Object editor = mEditor.get(editText);

                // Without an editor object there is nothing to write, and the cursor stays as it
                // was.
                if (editor != null) {
                    Field mCursorDrawable = editor.getClass().getDeclaredField("mCursorDrawable");
                    mCursorDrawable.setAccessible(true);
                    mCursorDrawable.set(editor, new Drawable[]{drawable, drawable});
                }
            }
        } catch (Exception e) {
            // Any reflection failure is only printed, leaving the cursor unchanged.
            e.printStackTrace();
        }
    }
}
