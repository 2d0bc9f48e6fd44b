/*
 * Gathers five test classes into one JUnit suite named "nuts"; main runs that suite on the
 * console, and suite() returns the same tree to any JUnit runner.
 */
package nuts;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
* Runs the tests for the nuts package.
*/
public class TestAll
{

   public TestAll()
   {
   }

   /**
   * Interactive runner.
   */
   public static void main (String[] args) throws Exception
   {
      TestRunner.run (suite());
   }
   
   /**
   * JUnit tests.
   */
   public static Test suite()
   {
      // Each class is wrapped in its own TestSuite, which collects that class's test methods by
      // reflection.
      TestSuite suite = new TestSuite( "nuts" );
      
      /* Add test classes. */
      suite.addTest(new TestSuite(TestStringUtils.class));
      suite.addTest(new TestSuite(TestXMLTextUtils.class));
      suite.addTest(new TestSuite(TestUtils.class));
      suite.addTest(new TestSuite(TestMiscUtils.class));
      suite.addTest(new TestSuite(TestServletUtils.class));
      return suite;
   }
}
