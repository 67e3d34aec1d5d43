/*
 * Sizes for the chat screen as Double values; ChatTheme.getPixelCount accepts any Number and
 * passes it to DpUtils.toPx. Named sizes such as spaceM, textPadding and the …Value fields copy
 * another field at construction and do not follow it afterwards. The setters for the core sizes
 * ignore null and NaN and keep the old value, while the …Value setters store whatever they get.
 * The alias getters read their sources on each call.
 */
package app.text;

public class ThemeDimens {
    // The names the chat screen reads, in terms of the sizes below.
    public Double getCornerRadius() { return getRadius6(); }
    /**
     * getCornerRadius reads radius6 and getStrokeWidth reads stroke2 on each call. So
     * setRadius6(10.0) makes getCornerRadius return 10.0, while setRadius6(Double.NaN) leaves it
     * at 6.0.
     */
    public Double getStrokeWidth() { return getStroke2(); }
    /**
     * Reads buttonRadiusValue, which copied radius8 (8.0) at construction and changes only through
     * setButtonRadius.
     */
    public Double getButtonRadius() { return buttonRadiusValue; }
    /**
     * getLineHeight defaults to 4.0 through lineHeightValue, while getSecondaryLineHeight returns
     * space2 (2.0) directly.
     */
    public Double getLineHeight() { return lineHeightValue; }
    public Double getSecondaryLineHeight() { return space2; }

    /**
     * Defaults to 0.33; setOpacity and setDisableOpacity both write it.
     */
    public Double opacity = 0.33;
    public Double size16 = 16.0;
    public Double size19 = 19.0;
    public Double lineWidth = 1.0;
    public Double dividerWidth = 1.0;
    public Double iconSize8 = 8.0;
    public Double bubbleSize16 = 16.0;

    public Double space2 = 2.0;
    public Double space4 = 4.0;
    public Double space5 = 5.0;
    public Double space6 = 6.0;
    public Double space8 = 8.0;
    public Double space10 = 10.0;
    public Double space11 = 11.0;
    public Double space12 = 12.0;
    public Double space14 = 14.0;
    public Double space15 = 15.0;
    public Double space16 = 16.0;
    public Double space17 = 17.0;
    public Double space24 = 24.0;
    public Double space36 = 36.0;
    public Double space44 = 44.0;
    public Double space72 = 72.0;

    public Double radius6 = 6.0;
    public Double radius44 = 44.0;
    public Double radius8 = 8.0;

    public Double stroke1 = 1.0;
    public Double stroke2 = 2.0;
    public Double stroke8 = 8.0;
    /**
     * Copied from the spaceN fields at construction. Writing space16 later leaves spaceM,
     * spacingMedium, buttonMargin, containerPadding and inputMargin at 16.0.
     */
    public Double spaceXS = space4;
    public Double spaceS = space8;
    public Double spaceM = space16;
    public Double spaceL = space24;
    public Double spacingSmall = space8;
    public Double spacingMedium = space16;
    public Double spacingLarge = space24;
    public Double textPadding = space8;
    public Double buttonMargin = space16;
    public Double chatVerticalPadding = space8;
    public Double containerPadding = space16;
    public Double inputLimitPadding = space8;
    public Double inputMargin = space16;

    public Double size10 = 10.0;

    public void setDividerWidth(Double dividerWidth) {
        // Null or NaN is ignored, not stored, so the 1.0 default survives an absent host value.
        // Every core setter below uses the same guard. Infinite and negative values pass.
        if (dividerWidth == null || Double.isNaN(dividerWidth)) {
            return;
        }
        this.dividerWidth = dividerWidth;
    }


    public void setLineWidth(Double lineWidth) {
        if (lineWidth == null || Double.isNaN(lineWidth)) {
            return;
        }
        this.lineWidth = lineWidth;
    }


    public Double getBubbleSize() {
        return bubbleSize16;
    }


    public void setIconSize8(Double iconSize8) {
        if (iconSize8 == null || Double.isNaN(iconSize8)) {
            return;
        }
        this.iconSize8 = iconSize8;
    }


    public void setBubbleSize(Double bubbleSize16) {
        if (bubbleSize16 == null || Double.isNaN(bubbleSize16)) {
            return;
        }
        this.bubbleSize16 = bubbleSize16;
    }


    public Double getRadius6() {
        return radius6;
    }


    public Double getRadius44() {
        return radius44;
    }


    public Double getStroke8() {
        return stroke8;
    }


    public Double getOpacity() {
        return opacity;
    }


    public void setStroke8(Double stroke8) {
        if (stroke8 == null || Double.isNaN(stroke8)) {
            return;
        }
        this.stroke8 = stroke8;
    }


    public void setRadius44(Double radius44) {
        if (radius44 == null || Double.isNaN(radius44)) {
            return;
        }
        this.radius44 = radius44;
    }


    public void setRadius6(Double radius6) {
        if (radius6 == null || Double.isNaN(radius6)) {
            return;
        }
        this.radius6 = radius6;
    }


    public void setSize16(Double size16) {
        if (size16 == null || Double.isNaN(size16)) {
            return;
        }
        this.size16 = size16;
    }


    public Double getIconSize8() {
        return iconSize8;
    }


    public void setSize19(Double size19) {
        if (size19 == null || Double.isNaN(size19)) {
            return;
        }
        this.size19 = size19;
    }


    public void setStroke2(Double stroke2) {
        if (stroke2 == null || Double.isNaN(stroke2)) {
            return;
        }
        this.stroke2 = stroke2;
    }


    public Double getSize16() {
        return size16;
    }


    public Double getStroke2() {
        return stroke2;
    }


    public Double getLineWidth() {
        return lineWidth;
    }


    public Double getDividerWidth() {
        return dividerWidth;
    }


    public Double getSize19() {
        return size19;
    }


    public void setOpacity(Double opacity) {
        if (opacity == null || Double.isNaN(opacity)) {
            return;
        }
        this.opacity = opacity;
    }

    // Host theme sizes with no field of their own above.
    public Double bubbleCornerRadiusValue = radius8;
    /**
     * These store the value unchecked, so null replaces the default. ChatTheme.getPixelCount logs
     * a warning for null and returns null.
     */
    public void setBubbleCornerRadius(Double value) { bubbleCornerRadiusValue = value; }
    public Double buttonHeightValue = space44;
    public void setButtonHeight(Double value) { buttonHeightValue = value; }
    public Double buttonRadiusValue = radius8;
    public void setButtonRadius(Double value) { buttonRadiusValue = value; }
    public Double headingLineHeightValue = space4;
    public void setHeadingLineHeight(Double value) { headingLineHeightValue = value; }
    public Double inputBoxInnerRadiusValue = radius8;
    public void setInputBoxInnerRadius(Double value) { inputBoxInnerRadiusValue = value; }
    public Double inputBoxOuterRadiusValue = radius8;
    public void setInputBoxOuterRadius(Double value) { inputBoxOuterRadiusValue = value; }
    public Double inputFieldInnerRadiusValue = radius8;
    public void setInputFieldInnerRadius(Double value) { inputFieldInnerRadiusValue = value; }
    public Double inputFieldOuterRadiusValue = radius8;
    public void setInputFieldOuterRadius(Double value) { inputFieldOuterRadiusValue = value; }
    public Double lineHeightValue = space4;
    public void setLineHeight(Double value) { lineHeightValue = value; }
    public Double windowCornersRadiusValue = radius8;
    public void setWindowCornersRadius(Double value) { windowCornersRadiusValue = value; }
    /**
     * Goes through setOpacity, so unlike the setters just above it keeps the null and NaN guard.
     */
    public void setDisableOpacity(Double value) { setOpacity(value); }
}
