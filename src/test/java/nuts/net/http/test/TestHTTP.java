package nuts.net.http.test;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import nuts.event.GenericEvent;
import nuts.net.http.Http;
import nuts.net.http.HttpConnectionThread;
import nuts.net.http.HttpRequestTemplate;
import nuts.net.http.HttpTransactionCompletedEvent;
import nuts.net.http.HttpTransactionListener;
import nuts.net.http.header.HttpHeader;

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

  protected HttpServer server;

  //----------------------------------------------------------------------------
  protected void setUp() throws Exception
  {
    // A local server on a free loopback port answers every request with a fixed reply.
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", new HttpHandler()
    {
      public void handle(HttpExchange exchange) throws IOException
      {
        byte[] reply = "hello from loopback".getBytes();
        exchange.sendResponseHeaders(200, reply.length);
        exchange.getResponseBody().write(reply);
        exchange.close();
      }
    });
    server.start();
  }

  //----------------------------------------------------------------------------
  protected void tearDown()
  {
    server.stop(0);
  }

  //----------------------------------------------------------------------------
  public void testSimpleConnection()
  {
    try
    {
      HttpRequestTemplate local = new HttpRequestTemplate(new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/"));
      // The server must close the connection, or the thread reads until it times out.
      local.getHeaders().set(0, new HttpHeader("Content-Length", "0"));
      local.getHeaders().add(new HttpHeader("Connection", "close"));

      Document response = new PlainDocument();
      HttpConnectionThread thread = local.create(Http.Method.GET,
                                                 null,
                                                 response);

      final List events = new ArrayList();
      thread.registerListener(new HttpTransactionListener()
      {
        public void eventOccurred(GenericEvent event)
        {
          System.out.println(event.toString());
          synchronized (events)
          {
            events.add(event);
            events.notifyAll();
          }
        }
      });

      thread.start();
      System.out.println("After starting thread... about to wait...");
      // Blocks until the transfer thread ends, so the test does not return before the response
      // arrives.
      thread.join();
      System.out.println("past wait()...");
      // run() clears its thread before it fires, so join() may return before the event.
      synchronized (events)
      {
        if (events.isEmpty())
          events.wait(10000);
      }
      HttpTransactionCompletedEvent event = (HttpTransactionCompletedEvent) events.get(0);
      Assert.assertTrue(event.getTransaction().getResponse().getFullResponse().endsWith("\r\n\r\nhello from loopback"));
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
