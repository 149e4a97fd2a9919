package fr.fenvavio.common;

import java.io.IOException;
import java.io.StringReader;

import org.jdom2.Document;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;

/**
 * XML helpers shared by the components.
 */
public final class Xml2Utils {

    private Xml2Utils() {
    }

    /**
     * Parses an XML text.
     *
     * @param xml The XML text.
     * @return The document.
     * @throws JDOMException When the text is not well-formed XML.
     * @throws IOException   When the text cannot be read.
     */
    public static Document getDocument(String xml) throws JDOMException, IOException {
        // A new builder is made for each call, so calls share no parser state.
        return new SAXBuilder().build(new StringReader(xml));
    }
}
