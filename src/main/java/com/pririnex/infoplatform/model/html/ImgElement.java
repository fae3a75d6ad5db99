package com.pririnex.infoplatform.model.html;

/**
 * An image, by the address in its src.
 */
public class ImgElement implements IHtmlElement {

    private String src;

    public ImgElement(String src) {
        this.src = src;
    }

    public String getSrc() {
        return src;
    }
}
