/*
 * Tests small nuts utilities: boxing int arrays both ways, Config lookups over loaded properties,
 * reading text from a file, a URL and a stream, and cout's logging redirected into a temporary
 * file. testRead also checks through /proc/self/fd that the readers release the file; where that
 * directory does not exist the check is skipped. testConsoleLog changes cout's static settings and
 * stream, and restores them in a finally block so later code prints to System.out with the default
 * settings.
 */
package nuts;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileWriter;
import java.util.Properties;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import nuts.log.AuditEvent;

/**
* JUnit tests for the small nuts classes: ArrayUtils, Config, IOUtils and cout.
*/
public class TestUtils extends TestCase
{
   public TestUtils(String name)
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
      return new TestSuite(TestUtils.class);
   }

   public void testBoxing()
   {
      // Boxing keeps order and sign, and unboxing the result prints as "{ 3, -4 }".
      Integer[] boxed = ArrayUtils.primitiveToObject(new int[] {3, -4});
      assertEquals(new Integer(-4), boxed[1]);
      assertEquals("{ 3, -4 }", StringUtils.arrayToString(ArrayUtils.objectToPrimitive(boxed)));
      // Null input is handled differently each way: boxing returns null, while unboxing returns an
      // empty array.
      assertNull(ArrayUtils.primitiveToObject(null));
      assertEquals(0, ArrayUtils.objectToPrimitive(null).length);
   }

   public void testConfig()
   {
      Properties properties = new Properties();
      properties.setProperty("host", "localhost");
      properties.setProperty("port", "80");
      Config config = new Config();
      config.add(properties);
      // A null Properties is accepted and leaves the entries already added in place.
      config.add(null);
      // set overrides the loaded value and stores an Integer, so get returns 8080 as an Integer,
      // not the string "80".
      config.set("port", new Integer(8080));
      assertEquals("localhost", config.get("host"));
      assertEquals(new Integer(8080), config.get("port"));
      assertNull(config.get("missing"));
   }

   public void testRead() throws Exception
   {
      File file = File.createTempFile("nuts", ".txt");
      file.deleteOnExit();
      FileWriter writer = new FileWriter(file);
      writer.write("line one\nline two\n");
      writer.close();
      assertEquals("line one\nline two\n", IOUtils.readFile(file.getPath()));
      assertEquals("line one\nline two\n", IOUtils.readFromURL(file.toURI().toURL().toString()));
      // Both readers closed the file: no descriptor of this process points at it.
      File[] descriptors = new File("/proc/self/fd").listFiles();
      // listFiles gives null when /proc/self/fd does not exist, which ends the loop at once.
      for (int x = 0; descriptors != null && x < descriptors.length; x++)
      {
         // Canonical paths are compared because each descriptor entry is a link that resolves to
         // the opened file.
         assertFalse(descriptors[x].getCanonicalPath().equals(file.getCanonicalPath()));
      }
      assertEquals("abc", IOUtils.readFromStream(new ByteArrayInputStream("abc".getBytes())));
   }

   /**
   * Writes through cout into a log file: the log header, a time-stamped event, an indented line,
   * two new lines, and nothing while disabled.
   */
   public void testConsoleLog() throws Exception
   {
      File file = File.createTempFile("nuts", ".log");
      file.deleteOnExit();
      try
      {
         cout.directOutputToLogFile(file.getPath(), false);
         cout.p(AuditEvent.STARTUP, "started");
         cout.setShouldIndent(true);
         cout.push();
         cout.p("indented");
         cout.pop();
         cout.setNumNewLines(2);
         cout.p("twice");
         cout.disable();
         cout.p("hidden");
         cout.enable();
      }
      finally
      {
         // Closing the log stream flushes what cout wrote before the file is read back, and
         // reinstating System.out keeps later output from going to a closed stream.
         cout.myPrintStream.close();
         cout.myPrintStream = System.out;
         cout.setShouldIndent(false);
         cout.setNumNewLines(1);
      }
      String log = IOUtils.readFile(file.getPath());
      // Matches a GMT time stamp: a three-letter day, a two-digit day, a three-letter month, a
      // four-digit year, the time and GMT.
      String stamp = "\\w{3}, \\d\\d \\w{3} \\d{4} \\d\\d:\\d\\d:\\d\\d GMT";
      String bar = StringUtils.createBottomHeaderString();
      // The log must hold the header bar around the start line, the stamped STARTUP line padded
      // with seventeen dots, the pushed line indented by four spaces, "twice" followed by two new
      // lines, and nothing from the call made while disabled.
      assertTrue(log, log.matches(bar + "\n Log Start : " + stamp + "\n" + bar + "\n"
         + "\\[ " + stamp + " \\] : STARTUP\\.{17}started\n"
         + "    indented\n"
         + "twice\n\n"));
   }
}
