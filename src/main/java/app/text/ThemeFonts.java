package app.text;

import android.graphics.Typeface;

/**
 * Text theme configuration containing font styles
 */
public class ThemeFonts {
    /**
     * All styles start null. ChatTheme.getFont logs an error and returns null for any style left
     * unset, so callers need a null check or must set every style they read.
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

    /**
     * The Typeface overloads wrap the value in a new FontStyle through its Typeface constructor,
     * so no name lookup or app context is involved.
     */
    public void setTitle(Typeface typeface, Float size) {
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
     * setError and setErrorStyle both write the error field. Whichever is called last wins.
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
}
