/*
 * A JUnit 3 test case whose main runs its own suite and then prints what Http.Method.iterator()
 * yields. The tests check that the iterator returns GET, POST and PUT in that order and nothing
 * more. They also run TestAll.main with System.out redirected into a buffer, restore the stream,
 * and look for an OK summary whose count matches TestAll.suite().countTestCases().
 */
package nuts.test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Iterator;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import nuts.TestAll;
import nuts.net.http.Http;

////////////////////////////////////////////////////////////////
public class TestPlayground extends TestCase {
////////////////////////////////////////////////////////////////


  public TestPlayground(String name) {
    super(name);
  }

  public static void main(String[] args) throws Exception {
    TestRunner.run(suite());
    // Runs after the suite has finished, printing each element's toString from
    // Http.Method.iterator().
    tryMe();
  }

  public static void tryMe() {
    Iterator iter = Http.Method.iterator();
    while (iter.hasNext()) {
      System.out.println(iter.next());
    }

  }

  public static Test suite() {
    TestSuite suite = new TestSuite(TestPlayground.class.getName());
    // Picks up every public test* method.
    suite.addTest(new TestSuite(TestPlayground.class));
    return suite;
  }

  public void testSimple() {
  }

  public void testMethodIterator() {
    Iterator iter = Http.Method.iterator();
    // assertSame checks identity, so the iterator must hand back the constants themselves, not
    // equal copies.
    assertSame(Http.Method.GET, iter.next());
    assertSame(Http.Method.POST, iter.next());
    assertSame(Http.Method.PUT, iter.next());
    // Exactly three elements are expected; a fourth would fail here.
    assertFalse(iter.hasNext());
    assertEquals("POST", Http.Method.POST.toString());
  }

  public void testTestAllMain() throws Exception {
    PrintStream out = System.out;
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    // Autoflush is on, so each println reaches the buffer before it is read.
    System.setOut(new PrintStream(buffer, true));
    try {
      TestAll.main(new String[0]);
    }
    finally {
      // Restoring System.out in finally keeps later output visible even when TestAll.main throws.
      System.setOut(out);
    }
    // With a suite of 12 tests the expected text is "\nOK (12 tests)"; the leading newline
    // requires it to start a line, and the count comes from building the suite again.
    assertTrue(buffer.toString().indexOf("\nOK (" + TestAll.suite().countTestCases() + " tests)") >= 0);
  }

}
