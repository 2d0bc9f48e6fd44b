/*
 * Tests loading XML from a file path, a file: URL and a byte stream through MiscUtils, and turning
 * a W3C DOM document back into text through MiscUtils and Misc. Each test builds its own input, a
 * temporary file or in-memory bytes, so the tests share no fixture. The last test checks that the
 * Enumeration-to-Iterator adapter keeps order, ends when the enumeration does and accepts null.
 */
package nuts;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileWriter;
import java.util.Iterator;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.jdom.JDOMException;

import nuts.xml.Misc;

/**
* JUnit tests for loading and printing XML documents with nuts.MiscUtils and nuts.xml.Misc.
*/
public class TestMiscUtils extends TestCase
{
   public TestMiscUtils(String name)
   {
      super(name);
   }

   /**
   * Interactive runner.
   */
   public static void main (String[] args) throws Exception
   {
      TestRunner.run (suite());
   }

   public static Test suite()
   {
      return new TestSuite(TestMiscUtils.class);
   }

   public void testLoadXml() throws Exception
   {
      File file = File.createTempFile("nuts", ".xml");
      file.deleteOnExit();
      FileWriter writer = new FileWriter(file);
      writer.write("<books><book/></books>");
      writer.close();
      // The same temporary file is read once by path and once as a file: URL, so both loaders must
      // give a JDOM document whose root element is books.
      assertEquals("books", MiscUtils.loadXmlDocument(file.getPath()).getRootElement().getName());
      assertEquals("books", MiscUtils.loadXmlFromURL(file.toURI().toURL().toString()).getRootElement().getName());
      assertEquals("a", MiscUtils.loadXmlFromStream(new ByteArrayInputStream("<a/>".getBytes())).getRootElement().getName());

      // A missing file gives null rather than an exception, while malformed XML from a stream
      // throws JDOMException, so the two failures must be handled differently by callers.
      assertNull(MiscUtils.loadXmlDocument(file.getPath() + ".missing"));
      try
      {
         MiscUtils.loadXmlFromStream(new ByteArrayInputStream("<a>".getBytes()));
         fail("bad XML was loaded");
      }
      catch (JDOMException expected)
      {
      }
   }

   public void testPrintXml() throws Exception
   {
      org.w3c.dom.Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder()
         .parse(new ByteArrayInputStream("<a><b>x</b></a>".getBytes()));
      // domToString only has to end with the markup, whereas w3cDocumentToString must also wrap it
      // in CRLF line breaks.
      assertTrue(MiscUtils.domToString(document).endsWith("<a><b>x</b></a>"));
      assertTrue(Misc.w3cDocumentToString(document).endsWith("\r\n<a><b>x</b></a>\r\n"));

      // By default each child goes on its own line, indented four spaces, with lines ended by \r\n
      // and attributes kept as written.
      assertEquals("<a>\r\n    <b id=\"1\">x</b>\r\n    <c>y</c>\r\n</a>",
         MiscUtils.formatXMLString("<a><b id=\"1\">x</b><c>y</c></a>"));
      // With a null indent and "\n" as line end, the output indents by a tab and separates lines
      // with \n.
      assertEquals("<a>\n\t<b>x</b>\n</a>", MiscUtils.formatXMLString("<a><b>x</b></a>", null, "\n"));
      assertEquals("", MiscUtils.formatXMLString(""));
   }

   public void testEnumerationToIterator()
   {
      Vector vector = new Vector();
      vector.add("a");
      vector.add("b");
      Iterator iterator = MiscUtils.enumerationToIterator(vector.elements());
      assertEquals("a", iterator.next());
      assertEquals("b", iterator.next());
      assertFalse(iterator.hasNext());
      // A null enumeration gives an empty iterator instead of failing.
      assertFalse(MiscUtils.enumerationToIterator(null).hasNext());
   }
}
