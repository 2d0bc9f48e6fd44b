/*
 * Tests an HTTP client against a small HTTP server that setUp starts on a free loopback port and
 * that echoes the request method and body. Each network test builds a request template aimed at
 * that server and creates a connection thread for a method and body. It registers a listener that
 * collects events into a shared list, starts the thread and then checks the first completed or
 * not-completed event. Requests to /slow are held until tearDown or five seconds, so the stop and
 * timeout tests can catch a request in flight. The last test needs no server and checks the index
 * ranges that a header list model reports for each change.
 */
package nuts.net.http.test;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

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

import nuts.IOUtils;
import nuts.StringUtils;
import nuts.event.GenericEvent;
import nuts.net.http.Http;
import nuts.net.http.HttpConnectionThread;
import nuts.net.http.HttpDeliberateAbortException;
import nuts.net.http.HttpNetworkException;
import nuts.net.http.HttpRequestTemplate;
import nuts.net.http.HttpTransaction;
import nuts.net.http.HttpTransactionCompletedEvent;
import nuts.net.http.HttpTransactionEvent;
import nuts.net.http.HttpTransactionListener;
import nuts.net.http.HttpTransactionNotCompletedEvent;
import nuts.net.http.header.HttpHeader;
import nuts.net.http.header.HttpHeaderEvent;
import nuts.net.http.header.HttpHeaderListModel;
import nuts.net.http.header.HttpHeaderListener;

public class TestHTTP extends TestCase
{
  /**
   * JUnit passes the name of the test method that this instance runs.
   */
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
    // The inner suite collects every public test method of this class by reflection.
    suite.addTest(new TestSuite(TestHTTP.class));
    return(suite);
  }

  protected HttpServer server;
  /**
   * JUnit 3 makes a new instance for each test method, so each test gets fresh latches; arrived
   * opens on the first request, and release stays shut until tearDown.
   */
  protected CountDownLatch arrived = new CountDownLatch(1), release = new CountDownLatch(1);

  //----------------------------------------------------------------------------
  protected void setUp() throws Exception
  {
    // A local server on a free loopback port answers with the method and body it received;
    // under /slow it first waits until the test ends.
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    // The context "/" matches every path, including /slow.
    server.createContext("/", new HttpHandler()
    {
      public void handle(HttpExchange exchange) throws IOException
      {
        // This runs before the /slow wait, so testStop can tell that the request has reached the
        // server while the handler is still blocked.
        arrived.countDown();
        if (exchange.getRequestURI().getPath().equals("/slow"))
          try
          {
            // The wait is bounded and its result is ignored, so the handler still replies after
            // five seconds if nothing releases it.
            release.await(5, TimeUnit.SECONDS);
          }
          catch (InterruptedException e)
          {
          }
        // getBytes uses the platform charset, so reply.length counts bytes, not characters.
        byte[] reply = ("hello " + exchange.getRequestMethod() + " " + IOUtils.readFromStream(exchange.getRequestBody())).getBytes();
        exchange.sendResponseHeaders(200, reply.length);
        exchange.getResponseBody().write(reply);
        exchange.close();
      }
    });
    // With a cached pool, a handler blocked on /slow holds only its own thread.
    server.setExecutor(Executors.newCachedThreadPool());
    server.start();
  }

  //----------------------------------------------------------------------------
  protected void tearDown()
  {
    // Releasing first lets a blocked /slow handler finish instead of waiting out its five seconds.
    release.countDown();
    // A delay of 0 stops the server without waiting for open exchanges.
    server.stop(0);
  }

  //----------------------------------------------------------------------------
  /**
   * A template for the local server whose Content-Length is set as a caller would.
   */
  protected HttpRequestTemplate template(String path, int contentLength) throws Exception
  {
    // The port is read back from the running server because it was bound to port 0.
    HttpRequestTemplate local = new HttpRequestTemplate(new URL("http://127.0.0.1:" + server.getAddress().getPort() + path));
    // This replaces the header at index 0; the request text in testSimpleConnection shows it
    // first, ahead of Host and Connection.
    local.getHeaders().set(0, new HttpHeader("Content-Length", "" + contentLength));
    return local;
  }

  //----------------------------------------------------------------------------
  protected List listen(HttpConnectionThread thread)
  {
    // The list is shared by the connection thread, which adds to it, and the test thread, which
    // waits on it, so both sides use its monitor.
    final List events = new ArrayList();
    thread.registerListener(new HttpTransactionListener()
    {
      public void eventOccurred(GenericEvent event)
      {
        System.out.println(event.toString());
        synchronized (events)
        {
          events.add(event);
          // Wakes awaitEvent if it is already waiting.
          events.notifyAll();
        }
      }
    });
    return events;
  }

  //----------------------------------------------------------------------------
  /**
   * run() clears its thread before it fires, so join() may return before the event.
   */
  protected HttpTransactionEvent awaitEvent(HttpConnectionThread thread, List events) throws InterruptedException
  {
    thread.join();
    synchronized (events)
    {
      // If nothing arrives within ten seconds the list stays empty, and get(0) throws
      // IndexOutOfBoundsException, which fails the test as an error.
      if (events.isEmpty())
        events.wait(10000);
    }
    return (HttpTransactionEvent) events.get(0);
  }

  //----------------------------------------------------------------------------
  public void testSimpleConnection() throws Exception
  {
    Document response = new PlainDocument();
    // The body "book" is given to a GET, yet the server answers "hello GET " with nothing after
    // it, and the request text ends at the blank line, so the body is never written.
    HttpConnectionThread thread = template("/?q=1", 0).create(Http.Method.GET,
                                                          "book",
                                                          response);
    List events = listen(thread);
    thread.start();
    HttpTransactionCompletedEvent event = (HttpTransactionCompletedEvent) awaitEvent(thread, events);
    HttpTransaction transaction = event.getTransaction();
    Assert.assertNull(transaction.getException());
    Assert.assertTrue(transaction.getResponse().getFullResponse().startsWith("HTTP/1.1 200 OK\r\n"));
    Assert.assertTrue(transaction.getResponse().getFullResponse().endsWith("\r\n\r\nhello GET "));
    Assert.assertEquals("GET /?q=1 HTTP/1.1\r\nContent-Length: 0\r\nHost: 127.0.0.1\r\nConnection: close\r\n\r\n",
                        transaction.getRequest().toString());
    Assert.assertEquals("book", transaction.getRequest().getBody());
  }

  //----------------------------------------------------------------------------
  /**
   * POST and PUT write the body; other methods keep it out of the request text. A reply of
   * multi-byte characters longer than one read comes back whole.
   */
  public void testBody() throws Exception
  {
    // The body as the platform charset carries it.
    String body = new String(("book" + StringUtils.multiplyString("\u20ac", 300)).getBytes());
    // Content-Length must be the byte count, here 904 in UTF-8, not the character count of 304.
    HttpConnectionThread thread = template("/", body.getBytes().length).create(Http.Method.PUT, body, new PlainDocument());
    List events = listen(thread);
    thread.start();
    HttpTransaction transaction = awaitEvent(thread, events).getTransaction();
    Assert.assertTrue(transaction.getResponse().getBody().endsWith("hello PUT " + body));
    Assert.assertTrue(transaction.getRequest().toString().endsWith("\r\n\r\n" + body));
  }

  //----------------------------------------------------------------------------
  public void testRefusedConnection() throws Exception
  {
    // Binding and then closing frees a loopback port, so a connection to it has no listener to
    // accept it.
    ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
    closed.close();
    HttpConnectionThread thread = new HttpRequestTemplate("127.0.0.1", closed.getLocalPort(), "/").create(Http.Method.GET, null, new PlainDocument());
    List events = listen(thread);
    thread.start();
    // The failed connect is reported as a not-completed event that carries the network exception.
    HttpTransactionNotCompletedEvent event = (HttpTransactionNotCompletedEvent) awaitEvent(thread, events);
    Assert.assertTrue(event.getTransaction().getException() instanceof HttpNetworkException);
  }

  //----------------------------------------------------------------------------
  public void testStop() throws Exception
  {
    HttpConnectionThread thread = template("/slow", 0).create(Http.Method.GET, null, new PlainDocument());
    List events = listen(thread);
    thread.start();
    // Stopping only after the handler holds the request makes the abort happen mid-transaction;
    // the assert fails if the request does not arrive within five seconds.
    Assert.assertTrue(arrived.await(5, TimeUnit.SECONDS));
    thread.stop();
    HttpTransactionNotCompletedEvent event = (HttpTransactionNotCompletedEvent) awaitEvent(thread, events);
    // A stop is reported with its own exception type, not as a network failure.
    Assert.assertTrue(event.getTransaction().getException() instanceof HttpDeliberateAbortException);
  }

  //----------------------------------------------------------------------------
  public void testTimeout() throws Exception
  {
    HttpRequestTemplate slow = template("/slow", 0);
    // 700 ms is far below the handler's five-second hold, so the read times out first.
    slow.setTimeoutMillis(700);
    HttpConnectionThread thread = slow.create(Http.Method.GET, null, new PlainDocument());
    List events = listen(thread);
    thread.start();
    HttpTransactionNotCompletedEvent event = (HttpTransactionNotCompletedEvent) awaitEvent(thread, events);
    // The network exception wraps the underlying SocketTimeoutException, which getException
    // returns.
    Assert.assertTrue(((HttpNetworkException) event.getTransaction().getException()).getException() instanceof SocketTimeoutException);
  }

  //----------------------------------------------------------------------------
  public void testHeaderListEvents()
  {
    final List events = new ArrayList();
    HttpHeaderListModel headers = new HttpHeaderListModel();
    headers.registerListener(new HttpHeaderListener()
    {
      public void eventOccurred(GenericEvent event)
      {
        HttpHeaderEvent e = (HttpHeaderEvent) event;
        // Dropping the first ten characters of the simple class name leaves names such as
        // InsertedEvent, followed by the reported range, e.g. "InsertedEvent2-3".
        events.add(e.getClass().getSimpleName().substring(10) + e.getStartIndex() + "-" + e.getEndIndex());
      }
    });
    HttpHeader host = new HttpHeader("Host", "a");
    headers.add(host);
    // Inserting at index 0 reports 0-0 and shifts Host to index 1.
    headers.add(0, new HttpHeader("Accept", "*/*"));
    // Both headers are appended at indexes 2 and 3 and reported as one range, 2-3.
    headers.add(new HttpHeader[] { new HttpHeader("X-One", "1"), new HttpHeader("X-Two", "2") });
    headers.set(1, new HttpHeader("Host", "b"));
    // Removes Accept and leaves [Host b, X-One, X-Two].
    headers.remove(0);
    // A new header with the same name and value is found at index 1 and removed.
    headers.remove(new HttpHeader("X-One", "1"));
    // The expected list has no entry for this call: the Host at index 0 now has the value "b", so
    // the "a" header is no longer in the list.
    headers.remove(host);
    // Reset reports the removal of the remaining two headers as 0-1 and then the insertion of host
    // as 0-0.
    headers.reset(new HttpHeader[] { host });
    headers.clear();
    Assert.assertEquals("[InsertedEvent0-0, InsertedEvent0-0, InsertedEvent2-3, ModifiedEvent1-1, RemovedEvent0-0, "
                        + "RemovedEvent1-1, RemovedEvent0-1, InsertedEvent0-0, RemovedEvent0-0]", events.toString());
    Assert.assertEquals(0, headers.size());
  }
}
//------------------------------------------------------------------------------
