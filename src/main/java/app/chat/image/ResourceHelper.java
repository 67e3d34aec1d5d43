/*
 * Base for helpers that need a Context, its Resources and an AttributeSet. It offers a parser that
 * reduces a drawable path or reference to its bare name, a lookup of a color attribute in the
 * current theme, and drawable loading through ContextCompat. The constructor reads resources at
 * once, so the context must not be null.
 */
package app.chat.image;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

/**
 * 资源帮助基类
 */
public abstract class ResourceHelper {
    public static String resourceType = "drawable";
    public Context context;
    public Resources resources;
    public AttributeSet attributes;

    public ResourceHelper(Context context, AttributeSet attrs) {
        this.context = context;
        this.resources = context.getResources();
        this.attributes = attrs;
    }

    public static String getResourceName(String name) {
        if(name.startsWith("res/")) {
            String[] split = name.split("/");
            if(split.length != 3) {
                throw new IllegalArgumentException("Format is not support,correct format like 'res/drawable/sharp_btn.xml'," +
                        "your current is " + name);
            }
            String[] split2 = split[2].split("\\.");
            if(split2.length != 2) {
                throw new IllegalArgumentException("Format is not support,correct format like 'res/drawable/sharp_btn.xml'," +
                        "your current is " + name);
            }
            return split2[0];
        }
        else if(name.startsWith("@drawable/")) {
            return name.replace("@drawable/", "");
        }
        else {
            throw new IllegalArgumentException("Format is not support,correct format like 'res/drawable/sharp_btn.xml'"+
            " or '@drawable/sharp_btn',your current is " + name);
        }
    }

    /**
     * 从当前主题中获取指定属性的颜色
     *
     * @return color
     */
    public final int getColorAttr(int attr) {
        // typedValue.data is still 0, so no style resource is applied and the attribute is read
        // from the theme alone; a missing attribute gives color 0.
        TypedValue typedValue = new TypedValue();
        // 从当前主题中获取指定的颜色属性值
        TypedArray a = context.obtainStyledAttributes(typedValue.data,
                new int[]{attr});
        int color = a.getColor(0, 0);
        // recycle hands the array back for reuse, so the color must be read before this.
        a.recycle();
        return color;
    }

    /**
     * 获取theme中的主题色
     *
     * @return color
     */
    public final int getThemeColor() {
        return getColorAttr(android.R.attr.colorPrimary);
    }

    public final Drawable getDrawable(int id) {
        return ContextCompat.getDrawable(context, id);
    }

    public final Drawable getDrawableCompat(int id) {
        return ContextCompat.getDrawable(context, id);
    }
}
