/*
 * Tests XmlFormatter.formatXmlText on indentation, the wrapping of attributes in tags longer than
 * a set length, comments, CDATA and mixed content, with space and tab indents; it also checks that
 * main prints a formatted sample document.
 */
package nuts.xml;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

////////////////////////////////////////////////////////////////
public class TestXmlFormatter extends TestCase {
////////////////////////////////////////////////////////////////


  public TestXmlFormatter(String name) {
    super(name);
  }

  public static void main(String[] args) throws Exception {
    TestRunner.run(suite());
  }

  public static Test suite() {
    return new TestSuite(TestXmlFormatter.class);
  }

  public void testFormatXmlText() {
    XmlFormatter formatter = new XmlFormatter("  ");
    // Tags longer than 20 characters are broken up, each attribute on its own line one level
    // deeper than the tag.
    formatter.setMaxTagLength(20);
    String text = "<?xml version=\"1.0\"?><a><!-- note --><b id=\"one\" name=\"second\">t</b>"
      + "<c> <d/> </c><![CDATA[<x>]]></a>";
    // By default a blank line comes before a comment; with an XML declaration the output starts
    // with it, while without one the output starts with a new line.
    assertEquals("<?xml version=\"1.0\"?>\n<a>\n\n  <!-- note -->\n  <b\n    id=\"one\"\n    name=\"second\">t</b>"
      + "\n  <c>\n    <d/>\n  </c>\n  <![CDATA[<x>]]>\n</a>", formatter.formatXmlText(text));
    // Mixed content, and a long tag whose attribute value holds the other quote.
    assertEquals("\n<a>\n  t\n  <b\n    title=\"it's\"\n    id=\"one\">x</b>\n  u\n</a>",
      formatter.formatXmlText("<a>t<b title=\"it's\" id=\"one\">x</b>u</a>"));

    formatter = new XmlFormatter('\t');
    // With this off, a comment follows the previous line with no blank line before it.
    formatter.setLineBeforeComments(false);
    assertEquals("\n<a>\n\t<!--x-->\n\t<b/>\n</a>", formatter.formatXmlText("<a><!--x--><b/></a>"));
  }

  public void testMain() {
    PrintStream out = System.out;
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    // System.out is swapped for a buffer to capture main's output and restored in finally so later
    // output reaches the console.
    System.setOut(new PrintStream(buffer, true));
    try {
      XmlFormatter.main(new String[0]);
    }
    finally {
      System.setOut(out);
    }
    assertTrue(buffer.toString().startsWith("\n<item>\n    <content>text</content>\n</item>"));
  }

}
