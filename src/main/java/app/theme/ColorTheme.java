package app.theme;

/**
 * Each getter returns a hex color string. Some delegate to another getter and follow its edits;
 * others repeat a literal and must be changed by hand.
 */
@SuppressWarnings("UnusedReturnValue")
public class ColorTheme {

    /**
     * 黑
     *
     * @return hex
     */
    public final String getBlack() {
        return "#000000";
    }

    /**
     * 白
     *
     * @return hex
     */
    public final String getWhite() {
        return "#FFFFFF";
    }

    /**
     * （默认色）深灰1
     *
     * @return hex
     */
    public final String getDarkText() {
        return "#262626";
    }

    /**
     * （默认色）深灰2
     *
     * @return hex
     */
    public final String getHeadingColor() {
        // Same literal as getDarkText, kept separate.
        return "#262626";
    }

    /**
     * 灰色
     *
     * @return hex
     */
    public final String getBodyGray() {
        // #666666 is repeated separately in getMutedGray, getCaptionGray and getSubtitleGray too.
        return "#666666";
    }

    /**
     * 淡灰
     *
     * @return hex
     */
    public final String getHintGray() {
        return "#999999";
    }

    /**
     * 辅助灰
     *
     * @return hex
     */
    public final String getGrayColor() {
        return "#CCCCCC";
    }

    /**
     * 分割线灰
     *
     * @return hex
     */
    public final String getDividerColor() {
        // Same value as getLightGray but independent; getDividerTint follows getLightGray, not
        // this.
        return "#E5E5E5";
    }

    /**
     * 背景灰
     *
     * @return hex
     */
    public final String getSurfaceGray() {
        return "#F2F2F2";
    }

    /**
     * 深蓝
     *
     * @return hex
     */
    public final String getPrimaryBlue() {
        // Button, brand, link, accent, ripple, icon, highlight, tint and selection colors delegate
        // here, so editing this changes them all.
        return "#2945FF";
    }

    /**
     * 浅蓝
     *
     * @return hex
     */
    public final String getInfoBlue() {
        return "#1791F5";
    }

    /**
     * 淡蓝
     *
     * @return hex
     */
    public final String getPaleBlue() {
        return "#EAECFF";
    }

    /**
     * 白(底色)
     *
     * @return hex
     */
    public final String getLightText() {
        // Follows getPureWhite, as does getWhiteText; getSnowWhite and getBackgroundWhite hold
        // their own literals.
        return getPureWhite();
    }

    /**
     * 浅灰
     *
     * @return hex
     */
    public final String getMutedGray() {
        return "#666666";
    }

    /**
     * 柔和灰
     *
     * @return hex
     */
    public final String getCaptionGray() {
        return "#666666";
    }

    /**
     * 柔和白
     *
     * @return hex
     */
    public final String getSnowWhite() {
        return "#ffffff";
    }

    /**
     * 纯白
     *
     * @return hex
     */
    public final String getPureWhite() {
        return "#FFFFFF";
    }

    /**
     * 副标题色
     *
     * @return hex
     */
    public final String getSubtitleGray() {
        return "#666666";
    }

    /**
     * 按钮色
     *
     * @return hex
     */
    public final String getButtonColor() {
        return getPrimaryBlue();
    }

    /**
     * 背景白
     *
     * @return hex
     */
    public final String getBackgroundWhite() {
        return "#FFFFFF";
    }

    /**
     * 分隔线灰
     *
     * @return hex
     */
    public final String getDividerTint() {
        return getLightGray();
    }

    /**
     * 淡灰（边线颜色）
     *
     * @return hex
     */
    public final String getLightGray() {
        return "#E5E5E5";
    }

    /**
     * 错误红
     *
     * @return hex
     */
    public final String getErrorRed() {
        return "#E0114C";
    }

    /**
     * 底、白色字
     *
     * @return hex
     */
    public final String getWhiteText() {
        return getPureWhite();
    }

    /**
     * 蓝色Accent
     *
     * @return hex
     */
    public final String getBlueAccent() {
        // Same literal as getPrimaryBlue but not delegated, so it does not follow edits there;
        // getLinkBlue is the same.
        return "#2945FF";
    }

    /**
     * 底色
     *
     * @return hex
     */
    public final String getOnSurface() {
        // Follows getWhite, as does getOnPrimary.
        return getWhite();
    }

    /**
     * BrandColor
     *
     * @return hex
     */
    public final String getBrandColor() {
        return getPrimaryBlue();
    }

    /**
     * 连接色
     *
     * @return hex
     */
    public final String getLinkColor() {
        return getPrimaryBlue();
    }

    /**
     * 主题色Accent
     *
     * @return hex
     */
    public final String getAccentBlue() {
        return getPrimaryBlue();
    }

    /**
     * 黑色字
     *
     * @return hex
     */
    public final String getBlackText() {
        return getBlack();
    }

    /**
     * 底色
     *
     * @return hex
     */
    public final String getOnPrimary() {
        return getWhite();
    }

    /**
     * 图片遮罩色
     *
     * @return hex
     */
    public final String getOverlayColor() {
        // Eight hex digits rather than six, so whatever parses it must accept the eight-digit
        // form; getSelectedTint and getScrimColor are the same.
        return "#00000066";
    }

    /**
     * 阴影色，黑色
     *
     * @return hex
     */
    public final String getShadowColor() {
        return getBlack();
    }

    /**
     * Ripple水波纹颜色
     *
     * @return hex
     */
    public final String getRippleColor() {
        return getPrimaryBlue();
    }

    /**
     * Icon色
     *
     * @return hex
     */
    public final String getIconTint() {
        return getPrimaryBlue();
    }

    /**
     * 链接蓝
     *
     * @return hex
     */
    public final String getLinkBlue() {
        return "#2945FF";
    }

    /**
     * 高亮色
     *
     * @return hex
     */
    public final String getHighlightColor() {
        return getPrimaryBlue();
    }

    /**
     * 浅蓝色Tint
     *
     * @return hex
     */
    public final String getSelectedTint() {
        return "#0A8BF554";
    }

    /**
     * 主色调蓝
     *
     * @return hex
     */
    public final String getTintColor() {
        return getPrimaryBlue();
    }

    /**
     * 弹窗遮罩色
     *
     * @return hex
     */
    public final String getScrimColor() {
        return "#00000033";
    }

    /**
     * 选中状态色
     *
     * @return hex
     */
    public final String getSelectionColor() {
        return getPrimaryBlue();
    }

}
