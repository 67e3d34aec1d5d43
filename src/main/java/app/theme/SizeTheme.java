/*
 * Fixed dimension values held as boxed Double fields: numbered sizes, then named aliases that copy
 * a numbered field, such as padding from size8 and radius from size10, plus a 0.33 alpha fraction.
 */
package app.theme;

@SuppressWarnings("UnnecessaryBoxing")
public class SizeTheme {

    public final Double size4 = 4D;
    public final Double buttonRadius = 8D;
    public final Double size5 = 5D;
    public final Double size6 = 6D;
    public final Double size8 = 8D;
    public final Double size10 = 10D;
    public final Double size11 = 11D;
    public final Double size12 = 12D;
    public final Double size14 = 14D;
    public final Double size15 = 15D;
    public final Double size16 = 16D;
    public final Double size17 = 17D;
    public final Double size24 = 24D;
    public final Double size44 = 44D;
    public final Double size72 = 72D;

    public final Double size2 = 2D;
    public final Double size36 = 36D;
    public final Double size19 = 19D;

    /**
     * Aliases read fields declared above them. Java rejects a simple-name read of a field declared
     * further down, so each new alias must come after its source.
     */
    public final Double strokeWidth = 1D;//边框宽度
    public final Double borderWidth = strokeWidth;//边框宽度
    public final Double padding = size8;//内边距
    public final Double margin = size16;//外边距
    public final Double radius = size10;//圆角
    public final Double lineSpacing = size2;//行间距 lineSpacing
    public final Double iconSize = size36;//图标大小
    public final Double alpha = 0.33D;//透明度alpha
    public final Double border = borderWidth;//边框大小

    public final Double spacingSmall = size8;//间距
    public final Double spacingMedium = size6;//间距
    public final Double spacingDefault = spacingSmall;//间距
    public final Double textDefault = size16;

}
