package com.pririnex.infoplatform.model.html;

/**
 * One block of an article as HtmlParser splits it: a paragraph, an image or a link.
 */
public interface IHtmlElement {
}
