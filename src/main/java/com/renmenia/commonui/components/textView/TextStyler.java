package com.renmenia.commonui.components.textView;

import androidx.annotation.Nullable;

public interface TextStyler {
    void applyStyle(@Nullable String fontFamily, @Nullable String fontWeight, @Nullable Integer fontSize);

    void setLineHeight(@Nullable Float lineHeight);

    void setCustomColor(@Nullable String colorCode);


    public static final class DefaultImpls {
        /**
         * Each bit of i picks an argument to default to null: 1 is the family, 2 the weight, 4 the
         * size. For example, a mask of 5 nulls the family and the size but keeps the weight.
         */
        public static void applyStyleDefaults(TextStyler textStyler, String str, String str2, Integer num, int i, Object obj) {
            if ((i & 1) != 0) {
                str = null;
            }
            if ((i & 2) != 0) {
                str2 = null;
            }
            if ((i & 4) != 0) {
                num = null;
            }
            textStyler.applyStyle(str, str2, num);
        }

        /**
         * This always passes null, whatever str and i hold.
         */
        public static void setCustomColorDefaults(TextStyler textStyler, String str, int i, Object obj) {
            textStyler.setCustomColor(null);
        }

        /**
         * This always passes null, whatever f and i hold.
         */
        public static void setLineHeightDefaults(TextStyler textStyler, Float f, int i, Object obj) {
            textStyler.setLineHeight(null);
        }
    }
}
