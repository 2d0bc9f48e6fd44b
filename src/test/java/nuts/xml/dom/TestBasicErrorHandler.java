/*
 * Tests BasicErrorHandler as the error handler of DOM parsers. A validating parse must record an
 * error and a warning in separate sections of its toString log, echo warnings to the PrintWriter
 * it was given, and clear both flags on reset. A plain parse of malformed XML must record a fatal
 * error under the name passed to the constructor, while the parser still throws SAXParseException.
 */
package nuts.xml.dom;

import java.io.ByteArrayInputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.xml.sax.SAXParseException;

/**
 * BasicErrorHandler as a DOM parser's error handler.
 */
public class TestBasicErrorHandler extends TestCase {

    public TestBasicErrorHandler(String name) {

        super(name);
    }

    public static void main(String[] args) throws Exception {

        TestRunner.run(suite());
    }

    public static Test suite() {

        return new TestSuite(TestBasicErrorHandler.class);
    }

    private DocumentBuilder newValidatingBuilder(BasicErrorHandler handler) throws Exception {

        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setValidating(true);
        // This Xerces feature turns a repeated attribute definition into a warning; without it the
        // document below would produce no warning.
        factory.setFeature("http://apache.org/xml/features/validation/warn-on-duplicate-attdef", true);
        DocumentBuilder builder = factory.newDocumentBuilder();
        builder.setErrorHandler(handler);
        return builder;
    }

    public void testErrorsApartFromWarnings() throws Exception {

        StringWriter printed = new StringWriter();
        // Autoflush makes what the handler prints appear in the StringWriter at once.
        BasicErrorHandler handler = new BasicErrorHandler(new PrintWriter(printed, true));
        // The repeated attribute list is a warning, the undeclared element b an error.
        newValidatingBuilder(handler).parse(new ByteArrayInputStream(("<?xml version=\"1.0\"?><!DOCTYPE a ["
            + "<!ELEMENT a ANY><!ATTLIST a x CDATA #IMPLIED><!ATTLIST a x CDATA #IMPLIED>]><a><b/></a>").getBytes()));

        assertTrue(handler.hasErrorOccurred());
        assertTrue(handler.hasWarningOccurred());
        String log = handler.toString();
        int warnings = log.indexOf("-- BasicErrorHandler: Warnings --");
        // The Errors section comes before the Warnings section; URI is null because the parsed
        // stream has no system id.
        assertTrue(log.indexOf("BasicErrorHandler: Error: URI=null Line=1: Element type \"b\" must be declared.") < warnings);
        assertTrue(log.indexOf("BasicErrorHandler: Warning: ") > warnings);
        // Warnings are also printed to the writer, not only kept for toString.
        assertTrue(printed.toString().indexOf("BasicErrorHandler: Warning: ") >= 0);

        handler.reset();
        assertFalse(handler.hasErrorOccurred());
        assertFalse(handler.hasWarningOccurred());
    }

    public void testFatalError() throws Exception {

        BasicErrorHandler handler = new BasicErrorHandler("doc");
        try {
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            builder.setErrorHandler(handler);
            // The unclosed element is a fatal error: the handler records it and the parser still
            // throws.
            builder.parse(new ByteArrayInputStream("<a>".getBytes()));
            fail("a malformed document was parsed");
        }
        catch (SAXParseException expected) {
        }
        assertTrue(handler.hasErrorOccurred());
        assertFalse(handler.hasWarningOccurred());
        // The log's header and each entry use the name given to the constructor, here "doc".
        assertTrue(handler.toString().startsWith("-- doc: Errors --\ndoc: Fatal Error: URI=null Line=1: "));
    }
}
