package com.pririnex.infoplatform.model.html;

/**
 * A paragraph as plain text; line breaks inside it are kept as '\n'.
 */
public class PElement implements IHtmlElement {

    private String text;

    public PElement(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
