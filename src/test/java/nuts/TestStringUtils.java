/*
 * JUnit 3 tests that pin down StringUtils by asserting exact outputs for sample inputs:
 * replacement, matching, tokenizing, HTTP date formats, padded and tabular layouts, array and map
 * printing, and hex conversion. Test methods share no state and may run in any order. suite()
 * builds a suite holding only this class, which main hands to the text runner. Expected strings
 * are literal, so any change to spacing, padding or separators in StringUtils fails here.
 */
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
   /**
    * JUnit 3 constructor; TestSuite passes each test method's name when it builds one instance per
    * test.
    */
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

         // "deltad" fails although it starts with "delta", so a match must cover the whole string.
         Assert.assertTrue(
            !StringUtils.existsMatchingString("deltad",matchingValues,true));

         // With case checked, "DELTA" must not match the lowercase values.
         Assert.assertTrue(
            !StringUtils.existsMatchingString("DELTA",matchingValues,false));

         // Passing true lets "DELTA" match "delta", so true turns on case-insensitive matching.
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

   /**
   * Test the other replacement methods, and the nulls they handle.
   */
   public void testReplace()
   {
      StringBuffer buffer = new StringBuffer("a.b.c");
      // The StringBuffer overload edits the buffer in place; its return value is not used here.
      StringUtils.searchAndReplace(buffer, ".", "::");
      assertEquals("a::b::c", buffer.toString());

      assertEquals("xy", StringUtils.patternReplace("x-net-y-net-", "-net-", ""));
      // A null replacement is inserted as the text "null", as string concatenation would do.
      assertEquals("anull", StringUtils.patternReplace("ab", "b", null));
      // Null text yields null rather than an exception.
      assertNull(StringUtils.patternReplace(null, "b", "c"));
      // Replaced text is not searched again, and an empty pattern replaces nothing.
      assertEquals("ab", StringUtils.patternReplace("abb", "ab", "a"));
      assertEquals("ab", StringUtils.patternReplace("ab", "", "x"));
      assertEquals("ab", StringUtils.searchAndReplace("ab", "", "x"));

      // '\\' is a single backslash, so the expected text is a\b\c.
      assertEquals("a\\b\\c", StringUtils.replaceChar("a/b/c", '/', '\\'));
      assertNull(StringUtils.replaceChar(null, '/', '\\'));
      assertEquals("\\usr\\local", StringUtils.convertForwardToBackSlashes("/usr/local"));

      java.util.Properties tokens = new java.util.Properties();
      tokens.setProperty("foocode", "10");
      tokens.setProperty("barcode", "4321 barcode");
      // Each property key found in the text becomes its value. The "barcode" inside the inserted
      // value is not replaced again.
      assertEquals("10, and 4321 barcode.", StringUtils.tokenReplace("foocode, and barcode.", tokens));
   }

   /**
   * Test the matching methods without a case flag, and empty input.
   */
   public void testMatchStringsIgnoringCase()
   {
      String[] matchingValues = {"alpha","beta"};
      // Without a case flag, matching ignores case, and the next line shows it also trims spaces.
      assertTrue(StringUtils.existsMatchingString("BETA", matchingValues));
      assertTrue(StringUtils.existsMatchingString(new String[] {" Alpha "}, matchingValues));
      assertFalse(StringUtils.existsMatchingString(new String[] {"gamma"}, matchingValues));
      // An empty candidate array or a null value list gives false rather than an exception.
      assertFalse(StringUtils.existsMatchingString(new String[0], matchingValues));
      assertFalse(StringUtils.existsMatchingString("alpha", null));
   }

   public void testTokenize()
   {
      // The default delimiters include comma, space and tab, and empty tokens are dropped.
      assertEquals("{ a, b, c }", StringUtils.arrayToString(StringUtils.tokenize("a, b\tc")));
      // With ";" as the only delimiter, "b c" stays one token and the empty token between ";;" is
      // dropped.
      assertEquals("{ a, b c }", StringUtils.arrayToString(StringUtils.tokenize(";a;;b c;", ";")));
      assertEquals("{ a, b }", StringUtils.arrayToString(StringUtils.tokenize("a,b", null)));
      // Null input gives an empty array, not null.
      assertEquals(0, StringUtils.tokenize(null).length);
   }

   public void testHttpDates()
   {
      assertEquals("Thu, 01 Jan 1970 00:00:00 GMT", StringUtils.getHttpFormattedDateString(0L));
      // The long literal 1000L keeps the product from overflowing int. 365 days of milliseconds is
      // 31,536,000,000, which lands on 1 Jan 1971 because 1970 was not a leap year.
      java.util.Date date = new java.util.Date(1000L * 86400 * 365);
      assertEquals("Fri, 01 Jan 1971 00:00:00 GMT", StringUtils.getHttpFormattedDateString(date));
      assertEquals("Fri Jan 1 00:00:00 1971", StringUtils.asctimeFormat.format(date));
      assertEquals("Friday, 01-Jan-71 00:00:00 GMT", StringUtils.rfc1036Format.format(date));
      assertEquals("Fri, 01-Jan-1971 00:00:00 GMT", StringUtils.oldCookieFormat.format(date));
   }

   /**
   * Test the three justifications, the shortening and the console layouts built on them.
   */
   public void testFormattedStrings()
   {
      // The mode picks left (0), centre (1) or right (2) justification.
      assertEquals("ab....", StringUtils.createFormattedString("ab", 6, '.', 0));
      // Width 7 minus 2 chars leaves 5 pad chars, split 2 before and 3 after, so the odd one goes
      // right.
      assertEquals("..ab...", StringUtils.createFormattedString("ab", 7, '.', 1));
      assertEquals("....ab", StringUtils.createFormattedString("ab", 6, '.', 2));
      // Text longer than the width keeps the first 4 and last 3 characters around "...", giving
      // exactly 10.
      assertEquals("this...ing", StringUtils.createFormattedString("thisisalongstring", 10, '.', 0));
      assertEquals("null..", StringUtils.createFormattedString(null, 6, '.', 0));
      assertEquals("short", StringUtils.shortenString("short", 10));

      String dashes = StringUtils.multiplyString('-', 37);
      // 37 dashes on each side plus " Hi " makes 78 characters, the same width as the '=' rule.
      assertEquals(dashes + " Hi " + dashes, StringUtils.createHeaderString("Hi"));
      String equals = StringUtils.multiplyString('=', 78);
      assertEquals(equals, StringUtils.createBottomHeaderString());
      assertEquals(equals + "\n Top\n" + equals, StringUtils.createTopHeaderString("Top"));
      // " Name" plus 23 spaces pads the label to 28 characters before ":\t".
      assertEquals(" Name" + StringUtils.multiplyString(' ', 23) + ":\t", StringUtils.createLabelString("Name"));
      assertEquals(48 + 2, StringUtils.createWideLabelString("Name").length());

      assertEquals("ababab", StringUtils.multiplyString("ab", 3));
      // A null string repeated zero times gives "", but repeated twice gives null.
      assertEquals("", StringUtils.multiplyString(null, 0));
      assertNull(StringUtils.multiplyString(null, 2));
      // Removes the first and last character, so a two-char string becomes empty.
      assertEquals("b", StringUtils.trimOneChar("abc"));
      assertEquals("", StringUtils.trimOneChar("ab"));
   }

   public void testTextTable()
   {
      String[][] rows = { {"id", "name"}, {"1", null}, {"22", "bob"} };
      // Columns pad to their widest cell, and a null cell prints as "-". Numbering from 1 adds a
      // number column and a dash rule as wide as the header row, 13 chars here.
      assertEquals("  | id | name\n"
                 + "-------------\n"
                 + "1 | 1  | -   \n"
                 + "2 | 22 | bob \n", StringUtils.textTable(rows, " | ", true, 1));
      // With numbering off, neither the number column nor the dash rule appears.
      assertEquals("id name\n1  -   \n22 bob \n", StringUtils.textTable(rows, " ", false, -1));
      // Row numbers wider than the row count still fit their column.
      assertEquals("   | id | name\n--------------\n97 | 1  | -   \n98 | 22 | bob \n", StringUtils.textTable(rows, " | ", true, 97));
   }

   public void testArraysAndMaps()
   {
      assertEquals("{ 1, 2 }", StringUtils.arrayToString(new int[] {1, 2}));
      assertEquals("{ 1.5, 2.0 }", StringUtils.arrayToString(new float[] {1.5f, 2f}));
      // A null element prints as "-" between the given open, close and separator strings.
      assertEquals("[a:-:c]", StringUtils.arrayToString(new Object[] {"a", null, "c"}, "[", "]", ":"));
      // Null delimiters give no brackets and a bare "," separator.
      assertEquals("a,b", StringUtils.arrayToString(new Object[] {"a", "b"}, null, null, null));
      assertEquals("{  }", StringUtils.arrayToStringList(new Object[0]));
      // A null int array yields null.
      assertNull(StringUtils.arrayToString((int[]) null));

      java.util.Map map = new java.util.TreeMap();
      map.put("a", "1");
      map.put("b", null);
      // TreeMap fixes the order a, b. A null map value prints as "null", unlike the "-" used for
      // null array elements.
      assertEquals("{ a=1, b=null }", StringUtils.arrayToString(StringUtils.hashMapToStringArray(map, "=")));
      map = java.util.Collections.singletonMap(new Integer(7), "seven");
      // Non-string keys are converted with toString.
      assertEquals("{ 7=seven }", StringUtils.arrayToString(StringUtils.hashMapToStringArray(map, "=")));
   }

   public void testHex()
   {
      // 0xFF as a signed byte is -1.
      assertEquals(-1, StringUtils.hexCharsToByte('F', 'F'));
      // 'x' is not a hex digit and counts as 0, giving 0x0F.
      assertEquals(0x0F, StringUtils.hexCharsToByte('x', 'F'));
      // Only the low byte of 0x1AB is shown, as two uppercase digits.
      assertEquals("AB", StringUtils.byteToString(0x1AB));
      assertEquals("00FF2A", StringUtils.toHexString(new byte[] {0, -1, 0x2A}));
      // Each int becomes eight hex digits, so -1 is FFFFFFFF.
      assertEquals("00000001FFFFFFFF", StringUtils.toHexString(new int[] {1, -1}));
      assertTrue(StringUtils.areEqual(new byte[] {1, 2}, new byte[] {1, 2}));
      assertFalse(StringUtils.areEqual(new byte[] {1, 2}, new byte[] {1, 3}));
      // Arrays of different lengths are unequal even when the shorter is a prefix.
      assertFalse(StringUtils.areEqual(new byte[] {1}, new byte[] {1, 2}));
   }
}
