/*
 * Checks HtmlParser.parse, which turns article HTML into an ordered list of paragraph, image and
 * link elements, on a mixed article and on broken or empty input.
 */
package com.pririnex.infoplatform.model.html;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

public class HtmlParserTest {

    @Test
    public void splitsArticleIntoParagraphsImagesAndLinks() {
        // Five elements are expected: the first paragraph with its entity decoded, the image, the
        // div's text with the br as a newline, the link and the text after it. The script and the
        // &nbsp;-only paragraph add nothing.
        String html = "<p>First <b>bold</b> &amp; plain</p>\n<p><img src=\"http://localhost/a.jpg\"/></p>"
                + "<div>Line one<br>line two <a href='http://localhost/page'>More</a> after</div>"
                + "<script>ignored()</script><p>&nbsp;</p>";

        List<IHtmlElement> elements = HtmlParser.parse(html);

        assertEquals(5, elements.size());
        assertEquals("First bold & plain", ((PElement) elements.get(0)).getText());
        assertEquals("http://localhost/a.jpg", ((ImgElement) elements.get(1)).getSrc());
        assertEquals("Line one\nline two", ((PElement) elements.get(2)).getText());
        AElement link = (AElement) elements.get(3);
        assertEquals("More", link.getText());
        assertEquals("http://localhost/page", link.getHref());
        assertEquals("after", ((PElement) elements.get(4)).getText());
    }

    @Test
    public void malformedOrEmptyInputGivesWhatCanBeRead() {
        assertTrue(HtmlParser.parse(null).isEmpty());
        assertTrue(HtmlParser.parse("").isEmpty());

        // For truncated markup the bad character reference stays as written, and the unclosed link
        // takes the rest of the input as its text.
        List<IHtmlElement> elements = HtmlParser.parse("<p>Broken &#xZZ; <a href=x>tail <img src=");

        assertEquals("Broken &#xZZ;", ((PElement) elements.get(0)).getText());
        assertEquals("tail <img src=", ((AElement) elements.get(1)).getText());
    }
}
