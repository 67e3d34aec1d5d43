package app.floating;

/**
 * Position
 * <p>
 *     悬浮窗位置枚举
 */
public enum Position {
    /**
     * 左上角
     */
    LEFT_TOP,
    /**
     * 左下角
     */
    LEFT_BOTTOM,
    /**
     * 右上角
     */
    RIGHT_TOP,
    /**
     * 右下角
     */
    RIGHT_BOTTOM
}
