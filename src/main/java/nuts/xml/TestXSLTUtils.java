package nuts.xml;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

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

  public void testGenerate() {
    System.out.println("TestXSLTUtils.testGenerate() : ");
    // These are fixed Windows paths, so the test fails unless the files exist on drive w:.
    String generateDir = "w:\\scratch\\generateDir";
    String input       = "w:\\web\\kb\\kb-master-dec10.xml";
    String stylesheet  = "w:\\web\\kb\\partition-example-kb-to-html.xsl";
    System.out.println("gen dir: " + generateDir);
    System.out.println("input  : " + input);
    System.out.println("stylesheet: " + stylesheet);
    try {
      // This goes through the Xalan command-line overload, which writes output.html into
      // generateDir.
      XSLTUtils.transform(input, stylesheet, generateDir + "\\output.html" );
    }
    catch (Exception e) {
      e.printStackTrace();
      // The trace is printed first, then any exception is turned into a test failure.
      Assert.fail(e.toString());
    }
  }



}
