/*
 * Named font slots for the chat views, each a FontStyle that starts as null; nothing here supplies
 * a default. Each slot has a getter, a setter that takes a ready FontStyle, and one that builds a
 * new FontStyle from a Typeface and size. The alias getters read the slots on each call. The
 * host-named setters at the end write into them, with several names sharing a slot, so the last
 * call wins.
 */
package app.text;

import android.graphics.Typeface;

/**
 * Text theme configuration containing font styles
 */
public class ThemeFonts {
    // The names the chat views read, in terms of the styles below.
    public FontStyle getMessageFont() { return getBody(); }
    /**
     * Until setButton or one of its host aliases runs, these return null, which ChatTheme.getFont
     * logs as an error.
     */
    public FontStyle getButtonFont() { return getButton(); }
    /**
     * getButtonText, getCanvasButtonFont and getSmallButtonTextFont return the same button slot as
     * getButtonFont.
     */
    public FontStyle getButtonText() { return getButton(); }
    public FontStyle getBodyFont() { return getBody(); }
    public FontStyle getBodyBoldFont() { return getBodyBold(); }
    public FontStyle getCanvasButtonFont() { return getButton(); }
    public FontStyle getSmallButtonTextFont() { return getButton(); }
    public FontStyle getCaptionFont() { return getCaption(); }
    public FontStyle getHintFont() { return getHint(); }
    /**
     * Message, body, input and paragraph text all read body, so setBody or setRegularText changes
     * all four.
     */
    public FontStyle getInputFont() { return getBody(); }
    public FontStyle getParagraphFont() { return getBody(); }
    /**
     * The small title reads subtitle, and the sub-heading reads heading.
     */
    public FontStyle getSmallTitleFont() { return getSubtitle(); }
    public FontStyle getSubHeadingFont() { return getHeading(); }

    /**
     * A FontStyle passed to a setter is stored as the same object, so changing its typeface or
     * size later changes the slot too.
     */
    public FontStyle heading;
    public FontStyle subtitle;
    public FontStyle body;
    public FontStyle bodyBold;
    public FontStyle button;
    public FontStyle caption;
    public FontStyle error;
    public FontStyle hint;
    public FontStyle label;
    public FontStyle small;
    public FontStyle title;
    public FontStyle counter;

    public FontStyle getTitle() {
        return title;
    }

    public void setTitle(Typeface typeface, Float size) {
        // Each call builds a new FontStyle, so a FontStyle held elsewhere from an earlier call is
        // not changed.
        this.title = new FontStyle(typeface, size);
    }

    public void setTitle(FontStyle title) {
        this.title = title;
    }

    public FontStyle getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(Typeface typeface, Float size) {
        this.subtitle = new FontStyle(typeface, size);
    }

    public void setSubtitle(FontStyle subtitle) {
        this.subtitle = subtitle;
    }

    public FontStyle getHeading() {
        return heading;
    }

    public void setHeading(Typeface typeface, Float size) {
        this.heading = new FontStyle(typeface, size);
    }

    public void setHeading(FontStyle heading) {
        this.heading = heading;
    }

    public FontStyle getSmall() {
        return small;
    }

    /**
     * setError and setErrorStyle both write error, so whichever runs last decides the error font.
     */
    public void setError(Typeface typeface, Float size) {
        this.error = new FontStyle(typeface, size);
    }

    public void setError(FontStyle error) {
        this.error = error;
    }

    public FontStyle getHint() {
        return hint;
    }

    public void setHint(Typeface typeface, Float size) {
        this.hint = new FontStyle(typeface, size);
    }

    public void setHint(FontStyle hint) {
        this.hint = hint;
    }

    /**
     * Sets the error font style
     *
     * @param typeface Typeface for the font
     * @param size     Font size
     */
    public void setErrorStyle(Typeface typeface, Float size) {
        this.error = new FontStyle(typeface, size);
    }

    /**
     * Sets the error font style directly
     *
     * @param errorStyle FontStyle instance for error text
     */
    public void setErrorStyle(FontStyle errorStyle) {
        this.error = errorStyle;
    }

    public FontStyle getButton() {
        return button;
    }

    public void setButton(Typeface typeface, Float size) {
        this.button = new FontStyle(typeface, size);
    }

    public void setButton(FontStyle button) {
        this.button = button;
    }

    public FontStyle getLabel() {
        return label;
    }

    public void setLabel(Typeface typeface, Float size) {
        this.label = new FontStyle(typeface, size);
    }

    public void setLabel(FontStyle label) {
        this.label = label;
    }

    public FontStyle getCaption() {
        return caption;
    }

    public void setCaption(Typeface typeface, Float size) {
        this.caption = new FontStyle(typeface, size);
    }

    public void setCaption(FontStyle caption) {
        this.caption = caption;
    }

    public FontStyle getCounter() {
        return counter;
    }

    public void setCounter(Typeface typeface, Float size) {
        this.counter = new FontStyle(typeface, size);
    }

    public void setCounter(FontStyle counter) {
        this.counter = counter;
    }

    public FontStyle getBody() {
        return body;
    }

    public void setBody(Typeface typeface, Float size) {
        this.body = new FontStyle(typeface, size);
    }

    public void setBody(FontStyle body) {
        this.body = body;
    }

    public FontStyle getBodyBold() {
        return bodyBold;
    }

    public void setBodyBold(Typeface typeface, Float size) {
        this.bodyBold = new FontStyle(typeface, size);
    }

    public void setBodyBold(FontStyle bodyBold) {
        this.bodyBold = bodyBold;
    }
    // Host theme styles, stored as the styles above.
    public void setAlertButtonText(FontStyle style) { setButton(style); }
    /**
     * setAlertButtonText and setButtonText both write button; setting both to different fonts
     * keeps only the last.
     */
    public void setAlertButtonText(Typeface typeface, Float size) { setButton(typeface, size); }
    public void setButtonText(FontStyle style) { setButton(style); }
    public void setButtonText(Typeface typeface, Float size) { setButton(typeface, size); }
    /**
     * setFloatingText and setXSmallText share caption.
     */
    public void setFloatingText(FontStyle style) { setCaption(style); }
    public void setFloatingText(Typeface typeface, Float size) { setCaption(typeface, size); }
    /**
     * Medium text goes to label, which is reached only through getLabel.
     */
    public void setMediumText(FontStyle style) { setLabel(style); }
    public void setMediumText(Typeface typeface, Float size) { setLabel(typeface, size); }
    /**
     * setMediumTextEmphasis and setSubTitleEmphasis share heading, which also backs
     * getSubHeadingFont.
     */
    public void setMediumTextEmphasis(FontStyle style) { setHeading(style); }
    public void setMediumTextEmphasis(Typeface typeface, Float size) { setHeading(typeface, size); }
    public void setMediumTitleEmphasis(FontStyle style) { setTitle(style); }
    public void setMediumTitleEmphasis(Typeface typeface, Float size) { setTitle(typeface, size); }
    /**
     * Operation text goes to counter, which none of the alias getters above read; getCounter
     * returns it.
     */
    public void setOperationText(FontStyle style) { setCounter(style); }
    public void setOperationText(Typeface typeface, Float size) { setCounter(typeface, size); }
    public void setRegularText(FontStyle style) { setBody(style); }
    public void setRegularText(Typeface typeface, Float size) { setBody(typeface, size); }
    public void setRegularTextEmphasis(FontStyle style) { setBodyBold(style); }
    public void setRegularTextEmphasis(Typeface typeface, Float size) { setBodyBold(typeface, size); }
    /**
     * setSubTitle, with a capital T, delegates to setSubtitle, so both spellings write subtitle.
     */
    public void setSubTitle(FontStyle style) { setSubtitle(style); }
    public void setSubTitle(Typeface typeface, Float size) { setSubtitle(typeface, size); }
    public void setSubTitleEmphasis(FontStyle style) { setHeading(style); }
    public void setSubTitleEmphasis(Typeface typeface, Float size) { setHeading(typeface, size); }
    public void setXSmallText(FontStyle style) { setCaption(style); }
    public void setXSmallText(Typeface typeface, Float size) { setCaption(typeface, size); }
}
