package nuts.xml;

import java.io.File;
import java.io.FileWriter;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import nuts.IOUtils;

////////////////////////////////////////////////////////////////
public class TestXSLTUtils extends TestCase {
////////////////////////////////////////////////////////////////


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

  public void testGenerate() throws Exception {
    System.out.println("TestXSLTUtils.testGenerate() : ");
    // A small input and stylesheet are written into a temporary folder.
    File generateDir = File.createTempFile("nuts", "");
    generateDir.delete();
    generateDir.mkdir();
    String input       = write(generateDir, "kb.xml", "<kb><entry>first</entry><entry>second</entry></kb>");
    String stylesheet  = write(generateDir, "kb-to-html.xsl",
        "<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\">" +
        "<xsl:template match=\"/kb\"><ul><xsl:for-each select=\"entry\"><li><xsl:value-of select=\".\"/></li></xsl:for-each></ul></xsl:template>" +
        "</xsl:stylesheet>");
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
    Assert.assertTrue(IOUtils.readFile(output.getPath()).indexOf("<ul><li>first</li><li>second</li></ul>") >= 0);
  }

  static String write(File inDir, String inName, String inText) throws Exception {
    File theFile = new File(inDir, inName);
    FileWriter theWriter = new FileWriter(theFile);
    theWriter.write(inText);
    theWriter.close();
    return theFile.getPath();
  }

}
