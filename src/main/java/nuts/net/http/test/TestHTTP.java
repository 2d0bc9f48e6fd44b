package nuts.net.http.test;

import java.net.URL;

import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import nuts.event.GenericEvent;
import nuts.net.http.Http;
import nuts.net.http.HttpConnectionThread;
import nuts.net.http.HttpRequestTemplate;
import nuts.net.http.HttpTransactionListener;

public class TestHTTP extends TestCase
{
  public TestHTTP(String name)
  {
    super(name);
  }

  //----------------------------------------------------------------------------
  public static void main(String[] args) throws Exception
  {
    // Runs the suite from the command line with the JUnit text runner.
    TestRunner.run(suite());
  }

  //----------------------------------------------------------------------------
  public static Test suite()
  {
    TestSuite suite = new TestSuite(TestHTTP.class.getName());
    suite.addTest(new TestSuite(TestHTTP.class));
    return(suite);
  }

  //----------------------------------------------------------------------------
  public void testSimpleConnection()
  {
    try
    {
      HttpRequestTemplate yahoo = new HttpRequestTemplate(new URL("http://www.yahoo.com"));

      Document response = new PlainDocument();
      HttpConnectionThread thread = yahoo.create(Http.Method.GET,
                                                 null,
                                                 response);

      // Events are only printed; nothing asserts on them or on the response text.
      thread.registerListener(new HttpTransactionListener()
      {
        public void eventOccurred(GenericEvent event)
        {
          System.out.println(event.toString());
        }
      });

      thread.start();
      System.out.println("After starting thread... about to wait...");
      // Blocks until the transfer thread ends, so the test does not return before the response
      // arrives.
      thread.join();
      System.out.println("past wait()...");
    }
    catch (Exception e)
    {
      // Only exceptions raised on this thread fail the test; ones inside the connection thread do
      // not reach here.
      Assert.fail(e.toString());
    }
  }
}
//------------------------------------------------------------------------------
