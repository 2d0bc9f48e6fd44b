package nuts;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
* JUnit tests for nuts.StringUtils class.
*/
public class TestStringUtils extends TestCase 
{
   public TestStringUtils(String name) 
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

   /**
   * Add test classes.
   */
   public static Test suite() 
   {
      TestSuite suite = new TestSuite("TestNuts");
      suite.addTest(new TestSuite(TestStringUtils.class));
      return suite;
   }

   /**
   * Test the StringUtils search and replace method.
   */
   public void testSearchAndReplace()
   {
      String text = "--<tag>--";
      String search = "<tag>";
      String replace = "<newtag>";
      Assert.assertTrue(
         StringUtils.searchAndReplace(text,search,replace).equals("--<newtag>--"));
         
      // The replacement contains the search text. It must appear exactly once, which proves the
      // search resumes after the inserted text.
      replace = "<tag><tag>";
      Assert.assertTrue(
         StringUtils.searchAndReplace(text,search,replace).equals("--<tag><tag>--"));
   }
   
   /**
   * Test string matching method.
   */
   public void testMatchStrings()
   {
      try
      {
         String[] matchingValues = {"alpha","beta","gamma","delta"};
         String[] testStrings = {"aldta","detla","delta","gamma"};
         
         Assert.assertTrue(
            StringUtils.existsMatchingString("delta",matchingValues,true));

         Assert.assertTrue(
            !StringUtils.existsMatchingString("deltad",matchingValues,true));

         // With case checked, "DELTA" must not match the lowercase values.
         Assert.assertTrue(
            !StringUtils.existsMatchingString("DELTA",matchingValues,false));

         Assert.assertTrue(
            StringUtils.existsMatchingString("DELTA",matchingValues,true));
            
         // This passes because "delta" and "gamma" are in both arrays.
         Assert.assertTrue(
            StringUtils.existsMatchingString(testStrings,matchingValues,true));
      } 
      catch(Exception e)
      {
         e.printStackTrace();
         // Any exception fails the test with its message.
         Assert.fail(e.toString());
      }
   }
}
