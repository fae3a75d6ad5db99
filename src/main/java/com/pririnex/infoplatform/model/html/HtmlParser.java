/*
 * Walks the HTML once from left to right with the index i, alternating between text runs and tags.
 * Text goes into the link buffer while inside an a tag, or into the paragraph buffer otherwise.
 * Block tags, images, link starts and the end of input flush the paragraph into a PElement, while
 * links become AElement items and images become ImgElement items. Helpers find tag names and
 * attribute values, tidy whitespace and decode character references. All state is local to parse,
 * so calls do not affect each other.
 */
package com.pririnex.infoplatform.model.html;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Splits an article's HTML into its paragraphs, images and links, in document order. Inline tags
 * (b, i, span...) are dropped with their text kept; script and style are skipped. Malformed or
 * empty input gives what could be read, never an exception.
 */
public class HtmlParser {

    /**
     * Any of these, opening or closing, ends the current paragraph. Other tags are ignored, and
     * their text stays inline.
     */
    private static final List<String> BLOCK_TAGS = Arrays.asList("p", "div", "h1", "h2", "h3", "h4", "h5",
            "h6", "li", "ul", "ol", "blockquote", "section", "article", "table", "tr", "pre", "hr");

    public static List<IHtmlElement> parse(String html) {
        List<IHtmlElement> elements = new ArrayList<>();
        if (html == null) return elements;
        StringBuilder paragraph = new StringBuilder();
        // Non-null only between an opening a tag and its close. While it is non-null, text and
        // line breaks go here instead of into the paragraph.
        StringBuilder linkText = null;
        String linkHref = null;
        int i = 0;
        int length = html.length();
        while (i < length) {
            if (html.charAt(i) != '<') {
                int next = html.indexOf('<', i);
                if (next < 0) next = length;
                // Whitespace runs, newlines included, collapse to one space before decoding; for
                // example "a\n   b" becomes "a b".
                String text = decode(html.substring(i, next).replaceAll("\\s+", " "));
                (linkText != null ? linkText : paragraph).append(text);
                i = next;
                continue;
            }
            // A comment is skipped whole. One with no closing --> swallows the rest of the input.
            if (html.startsWith("<!--", i)) {
                int close = html.indexOf("-->", i + 4);
                i = close < 0 ? length : close + 3;
                continue;
            }
            int end = html.indexOf('>', i);
            // A '<' with no later '>' is kept as text; for example, input ending in "< 2" appends
            // "< 2".
            if (end < 0) {
                (linkText != null ? linkText : paragraph).append(decode(html.substring(i)));
                break;
            }
            String tag = html.substring(i + 1, end);
            i = end + 1;
            boolean closing = tag.startsWith("/");
            // tagName stops at the first character that is not a letter or digit, so "br/" gives
            // "br" and "IMG src=x" gives "img".
            String name = tagName(closing ? tag.substring(1) : tag);
            // The contents of script and style are skipped up to their closing tag, matched
            // without regard to case. A closing script tag met on its own falls through and is
            // ignored.
            if (!closing && (name.equals("script") || name.equals("style"))) {
                i = skipTo(html, i, "</" + name);
            } else if (name.equals("img")) {
                flush(paragraph, elements);
                String src = attribute(tag, "src");
                if (!src.isEmpty()) elements.add(new ImgElement(src));
            } else if (name.equals("a") && !closing) {
                flush(paragraph, elements);
                linkText = new StringBuilder();
                linkHref = attribute(tag, "href");
            } else if (name.equals("a") && linkText != null) {
                addLink(linkText, linkHref, paragraph, elements);
                linkText = null;
            } else if (name.equals("br")) {
                (linkText != null ? linkText : paragraph).append('\n');
            } else if (BLOCK_TAGS.contains(name)) {
                flush(paragraph, elements);
            }
        }
        // A link still open at the end of input is emitted anyway.
        if (linkText != null) addLink(linkText, linkHref, paragraph, elements);
        flush(paragraph, elements);
        return elements;
    }

    // A link without an address stays in its paragraph as plain text.
    private static void addLink(StringBuilder linkText, String href, StringBuilder paragraph,
                                List<IHtmlElement> elements) {
        // Link text is cleaned, and empty text falls back to the address; for example, an a tag
        // with href x.html and no text gives an AElement showing x.html.
        String text = clean(linkText);
        // The paragraph was flushed when the link opened, so text from a link without an address
        // starts a new paragraph instead of rejoining the one before.
        if (href.isEmpty()) {
            paragraph.append(text);
        } else {
            elements.add(new AElement(text.isEmpty() ? href : text, href));
        }
    }

    private static void flush(StringBuilder paragraph, List<IHtmlElement> elements) {
        String text = clean(paragraph);
        // The buffer is reset even when the cleaned text is empty, so whitespace between blocks
        // produces no item.
        paragraph.setLength(0);
        if (!text.isEmpty()) elements.add(new PElement(text));
    }

    private static String clean(StringBuilder text) {
        // Non-breaking spaces become plain spaces only here, after decoding. Spaces around each
        // newline are removed; for example " a \n b " becomes "a\nb".
        return text.toString().replace('\u00a0', ' ').replaceAll(" *\n *", "\n").trim();
    }

    private static String tagName(String tag) {
        int end = 0;
        while (end < tag.length() && Character.isLetterOrDigit(tag.charAt(end))) end++;
        return tag.substring(0, end).toLowerCase();
    }

    /**
     * Returns the index just past the '>' of the first closeTag found at or after from. If the tag
     * is missing or unclosed, parsing resumes at the end and the rest of the input is dropped.
     */
    private static int skipTo(String html, int from, String closeTag) {
        for (int j = from; j < html.length(); j++) {
            if (html.regionMatches(true, j, closeTag, 0, closeTag.length())) {
                int end = html.indexOf('>', j);
                return end < 0 ? html.length() : end + 1;
            }
        }
        return html.length();
    }

    private static String attribute(String tag, String name) {
        // Requires whitespace before the name, so for example data-src does not match src. The
        // value may be double-quoted, single-quoted or bare, and lands in group 2, 3 or 4
        // accordingly.
        Matcher matcher = Pattern.compile("\\s" + name + "\\s*=\\s*(\"([^\"]*)\"|'([^']*)'|([^\\s\"'>]+))",
                Pattern.CASE_INSENSITIVE).matcher(tag);
        // A missing attribute gives the empty string, which callers treat as absent.
        if (!matcher.find()) return "";
        String value = matcher.group(2) != null ? matcher.group(2)
                : matcher.group(3) != null ? matcher.group(3) : matcher.group(4);
        return decode(value).trim();
    }

    // Character references: the named ones HTML text commonly holds, and numeric ones.
    private static String decode(String text) {
        if (text.indexOf('&') < 0) return text;
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < text.length()) {
            int amp = text.indexOf('&', i);
            int semi = amp < 0 ? -1 : text.indexOf(';', amp);
            // With no '&' left, the rest is copied. An '&' whose ';' lies more than 10 characters
            // on is copied as a literal, and scanning resumes just after it.
            if (amp < 0 || semi < 0 || semi - amp > 10) {
                out.append(text, i, amp < 0 ? text.length() : amp + 1);
                i = amp < 0 ? text.length() : amp + 1;
                continue;
            }
            out.append(text, i, amp);
            String entity = text.substring(amp + 1, semi);
            String value = entity(entity);
            // Unknown references are kept as written; for example &copy; stays &copy;.
            out.append(value != null ? value : "&" + entity + ";");
            i = semi + 1;
        }
        return out.toString();
    }

    private static String entity(String entity) {
        switch (entity) {
            case "amp": return "&";
            case "lt": return "<";
            case "gt": return ">";
            case "quot": return "\"";
            case "apos": return "'";
            case "nbsp": return "\u00a0";
        }
        try {
            // &#65; and &#x41; both give "A". A name without '#' yields -1, which is not a valid
            // code point, so the result is null.
            int code = entity.startsWith("#x") || entity.startsWith("#X")
                    ? Integer.parseInt(entity.substring(2), 16)
                    : entity.startsWith("#") ? Integer.parseInt(entity.substring(1)) : -1;
            // Values past the Unicode range such as &#x110000; also give null, and an unparseable
            // number such as &#xZZ; gives null through the catch.
            return Character.isValidCodePoint(code) ? new String(Character.toChars(code)) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
