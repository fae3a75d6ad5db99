package com.pririnex.infoplatform.model.html;

/**
 * A link: the text shown and the page a tap opens.
 */
public class AElement implements IHtmlElement {

    private String text;
    private String href;

    public AElement(String text, String href) {
        this.text = text;
        this.href = href;
    }

    public String getText() {
        return text;
    }

    public String getHref() {
        return href;
    }
}
