package net.rim.utility.logging.attribute;

/**
 * A log attribute holding the text of one pane.
 */
public class PaneLogAttribute implements LogAttribute {
    private String text;

    public PaneLogAttribute(String text) {
        this.text = text;
    }

    public void appendTo(StringBuffer buffer) {
        buffer.append(text);
    }
}
