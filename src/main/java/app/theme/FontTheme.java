/*
 * Supplies text styles as a font asset path and a size, in a regular and a semibold face at sizes
 * from 11 to 20. Each getter builds a new FontStyle on every call rather than sharing one
 * instance.
 */
package app.theme;

import app.text.FontStyle;

/**
 * 字体字号
 * <p>
 * 写各类型的常用字体
 */
public class FontTheme {

    /**
     * Several getters return equal styles; for example, this one and getRegular15Font both give
     * the regular face at 15. Each holds its own literals, so editing one leaves the other
     * unchanged.
     */
    public final FontStyle getBodyAltFont() {
        return new FontStyle("font/averta_regular.ttf", 15f);
    }

    public final FontStyle getSubtitleAltFont() {
        return new FontStyle("font/averta_regular.ttf", 17f);
    }

    public final FontStyle getSemibold20Font() {
        return new FontStyle("font/averta_semibold.ttf", 20f);
    }

    public final FontStyle getSemibold17Font() {
        return new FontStyle("font/averta_semibold.ttf", 17f);
    }

    public final FontStyle getSemibold15Font() {
        return new FontStyle("font/averta_semibold.ttf", 15f);
    }

    public final FontStyle getSemibold13AltFont() {
        return new FontStyle("font/averta_semibold.ttf", 13f);
    }

    public final FontStyle getSemibold13Font() {
        return new FontStyle("font/averta_semibold.ttf", 13f);
    }

    public final FontStyle getRegular17Font() {
        return new FontStyle("font/averta_regular.ttf", 17f);
    }

    public final FontStyle getRegular15Font() {
        return new FontStyle("font/averta_regular.ttf", 15f);
    }

    public final FontStyle getRegular13Font() {
        return new FontStyle("font/averta_regular.ttf", 13f);
    }

    public final FontStyle getRegular11AltFont() {
        return new FontStyle("font/averta_regular.ttf", 11f);
    }

    public final FontStyle getRegular11Font() {
        return new FontStyle("font/averta_regular.ttf", 11f);
    }

}
