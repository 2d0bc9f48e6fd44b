/*
 * Tests XSLTUtils and XsltUtils against a throwaway folder. setUp writes a two-entry
 * knowledge-base XML file and a stylesheet that turns each entry into a list item, and most checks
 * require the result to end with LIST. The tests cover a path-based transform to a file,
 * DOM-to-string transforms, UTF-16 output, transform2, and main, which posts its result to a
 * loopback HttpServer that records the request.
 */
package nuts.xml;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.InetSocketAddress;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import nuts.IOUtils;
import nuts.xml.xslt.XsltUtils;

////////////////////////////////////////////////////////////////
public class TestXSLTUtils extends TestCase {
////////////////////////////////////////////////////////////////

  static final String LIST = "<ul><li>first</li><li>second</li></ul>";


  public TestXSLTUtils(String name) {
    super(name);
  }

  public static void main(String[] args) throws Exception {
    TestRunner.run(suite());
  }

  public static Test suite() {
    TestSuite suite = new TestSuite("TestXSLTUtils");
    suite.addTest(new TestSuite(TestXSLTUtils.class));
    return suite;
  }

  /**
   * JUnit 3 makes one instance per test method, so setUp fills these fields afresh before each
   * test.
   */
  protected File generateDir;
  protected String input, stylesheet;

  protected void setUp() throws Exception {
    // A small input and stylesheet are written into a temporary folder.
    generateDir = File.createTempFile("nuts", "");
    // createTempFile reserves a unique name as a plain file, so it is deleted and the same path is
    // recreated as a directory.
    generateDir.delete();
    generateDir.mkdir();
    input       = write(generateDir, "kb.xml", "<kb><entry>first</entry><entry>second</entry></kb>");
    stylesheet  = write(generateDir, "kb-to-html.xsl",
        "<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\">" +
        "<xsl:template match=\"/kb\"><ul><xsl:for-each select=\"entry\"><li><xsl:value-of select=\".\"/></li></xsl:for-each></ul></xsl:template>" +
        "</xsl:stylesheet>");
  }

  public void testGenerate() throws Exception {
    System.out.println("TestXSLTUtils.testGenerate() : ");
    System.out.println("gen dir: " + generateDir);
    System.out.println("input  : " + input);
    System.out.println("stylesheet: " + stylesheet);
    File output = new File(generateDir, "output.html");
    try {
      // This goes through the Xalan command-line overload, which writes output.html into
      // generateDir.
      XSLTUtils.transform(input, stylesheet, output.getPath() );
    }
    catch (Exception e) {
      e.printStackTrace();
      // The trace is printed first, then any exception is turned into a test failure.
      Assert.fail(e.toString());
    }
    // The whole output file is read back as text before its ending is checked.
    Assert.assertTrue(IOUtils.readFile(output.getPath()).endsWith(LIST));
  }

  public void testTransformDocuments() throws Exception {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    // Namespace awareness lets the xsl: elements be read as XSLT instructions when the parsed
    // stylesheet is passed as a DOM.
    factory.setNamespaceAware(true);
    DocumentBuilder builder = factory.newDocumentBuilder();
    Document xml = builder.parse(new File(input));
    Document xsl = builder.parse(new File(stylesheet));
    assertTrue(XSLTUtils.transform(xml, xsl).endsWith(LIST));
    assertTrue(XsltUtils.transformToStream(xml, xsl).toString().endsWith(LIST));
    // Text in an output encoding other than the platform's comes back whole.
    Document utf16 = builder.parse(new ByteArrayInputStream(("<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\">"
        + "<xsl:output encoding=\"UTF-16\"/><xsl:template match=\"/\">caf&#233;</xsl:template></xsl:stylesheet>").getBytes()));
    assertTrue(XSLTUtils.transform(xml, utf16).endsWith("caf\u00e9"));

    String output = new File(generateDir, "output2.xml").getPath();
    // transform2 reports success as a boolean and writes the result to the given path.
    assertTrue(XSLTUtils.transform2(input, stylesheet, output));
    assertTrue(IOUtils.readFile(output).endsWith(LIST));
  }

  /**
   * The program posts the transformed document to an endpoint on a loopback port.
   */
  public void testProgram() throws Exception {
    // An array is used because the anonymous handler can only capture final locals; slot 0 keeps
    // the SOAPAction header and slot 1 the request body.
    final String[] received = new String[2];
    // Port 0 lets the system pick a free port, which is read back through getAddress() when
    // building the URL.
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", new HttpHandler() {
      public void handle(HttpExchange exchange) throws IOException {
        received[0] = exchange.getRequestHeaders().getFirst("SOAPAction");
        received[1] = IOUtils.readFromStream(exchange.getRequestBody());
        byte[] reply = "<done/>".getBytes();
        exchange.sendResponseHeaders(200, reply.length);
        exchange.getResponseBody().write(reply);
        exchange.close();
      }
    });
    server.start();
    try {
      // The arguments are, in order: input path, stylesheet path, endpoint URL and SOAP action.
      XSLTUtils.main(new String[] { input, stylesheet, "http://127.0.0.1:" + server.getAddress().getPort() + "/kb", "urn:kb#list" });
    }
    finally {
      // stop(0) runs in finally, so the server shuts down without delay even if main throws.
      server.stop(0);
    }
    // The action was passed unquoted, but the header must arrive wrapped in double quotes.
    assertEquals("\"urn:kb#list\"", received[0]);
    // The received body is the failure message, so a mismatch shows what was actually posted.
    assertTrue(received[1], received[1].endsWith(LIST));
  }

  static String write(File inDir, String inName, String inText) throws Exception {
    File theFile = new File(inDir, inName);
    // FileWriter uses the platform default encoding, which is enough for the ASCII text written
    // here.
    FileWriter theWriter = new FileWriter(theFile);
    theWriter.write(inText);
    theWriter.close();
    return theFile.getPath();
  }

}
