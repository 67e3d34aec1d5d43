package com.renmenia.commonui.components.textView;

import androidx.annotation.Nullable;

public interface TextStyler {
    void applyStyle(@Nullable String fontFamily, @Nullable String fontWeight, @Nullable Integer fontSize);

    void setLineHeight(@Nullable Float lineHeight);

    void setCustomColor(@Nullable String colorCode);


    public static final class DefaultImpls {
        /**
         * Each bit of mask picks an argument to default to null: 1 is the family, 2 the weight, 4 the
         * size. For example, a mask of 5 nulls the family and the size but keeps the weight.
         */
        public static void applyStyleDefaults(TextStyler textStyler, String fontFamily, String fontWeight, Integer fontSize, int mask, Object marker) {
            if ((mask & 1) != 0) {
                fontFamily = null;
            }
            if ((mask & 2) != 0) {
                fontWeight = null;
            }
            if ((mask & 4) != 0) {
                fontSize = null;
            }
            textStyler.applyStyle(fontFamily, fontWeight, fontSize);
        }

        /**
         * This always passes null, whatever colorCode and mask hold.
         */
        public static void setCustomColorDefaults(TextStyler textStyler, String colorCode, int mask, Object marker) {
            textStyler.setCustomColor(null);
        }

        /**
         * This always passes null, whatever lineHeight and mask hold.
         */
        public static void setLineHeightDefaults(TextStyler textStyler, Float lineHeight, int mask, Object marker) {
            textStyler.setLineHeight(null);
        }
    }
}
