/*
 * Runs ServletUtils.getHTTPServletRequestInfo inside an embedded Jetty server bound to loopback on
 * a port the system picks, with a servlet that writes the request dump back as plain text. setUp
 * starts a fresh server for each test and stores its URL root in base, and tearDown stops it. Each
 * test fetches a path through dump and finds section headers and labelled lines by index, checking
 * both what the dump holds and in which section it appears.
 */
package nuts;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

/**
* ServletUtils inside an embedded Jetty on a loopback port, whose servlet writes the dump.
*/
public class TestServletUtils extends TestCase
{
   protected Server server;
   protected String base;

   public TestServletUtils(String name)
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
      return new TestSuite(TestServletUtils.class);
   }

   protected void setUp() throws Exception
   {
      // Port 0 lets the system choose a free port, so the real port is read back from the first
      // connector once the server has started.
      server = new Server(new InetSocketAddress("127.0.0.1", 0));
      ServletContextHandler context = new ServletContextHandler();
      context.addServlet(new ServletHolder(new HttpServlet()
      {
         protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException
         {
            response.setContentType("text/plain");
            response.getWriter().write(ServletUtils.getHTTPServletRequestInfo(request));
         }
      }), "/*");
      server.setHandler(context);
      server.start();
      base = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
   }

   protected void tearDown() throws Exception
   {
      server.stop();
   }

   protected String dump(String path, String cookie) throws Exception
   {
      URLConnection connection = new URL(base + path).openConnection();
      // X-Test is sent on every request so the Headers section always holds one known entry.
      connection.setRequestProperty("X-Test", "yes");
      if (cookie != null)
      {
         connection.setRequestProperty("Cookie", cookie);
      }
      // The whole reply body is the dump text.
      return IOUtils.readFromStream(connection.getInputStream());
   }

   public void testRequestInfo() throws Exception
   {
      // The query repeats book, so the dump must list both values, a then b, under a single label.
      String info = dump("/books?book=a&book=b", "session=42");
      int parameters = info.indexOf(StringUtils.createHeaderString("Parameters"));
      int headers = info.indexOf(StringUtils.createHeaderString("Headers"));
      int cookies = info.indexOf(StringUtils.createHeaderString("Cookies"));
      // A result above 0 also rules out -1, which indexOf gives when the text is missing.
      assertTrue(info.indexOf(StringUtils.createLabelString("Request URI") + "/books\n") > 0);
      // The query string is written in the request part, before the Parameters section begins.
      assertTrue(info.indexOf(StringUtils.createLabelString("Query String") + "book=a&book=b\n") < parameters);
      assertTrue(info.indexOf(StringUtils.createLabelString("book") + "a\nb\n") > parameters);
      assertTrue(info.indexOf(StringUtils.createLabelString("X-Test") + "yes\n") > headers);
      assertTrue(info.indexOf(StringUtils.createLabelString("session") + "42\n") > cookies);
      // The sections must come in the order Parameters, Headers, Cookies.
      assertTrue(parameters < headers && headers < cookies);
   }

   public void testRequestWithoutCookies() throws Exception
   {
      String info = dump("/", null);
      // Without a cookie the Cookies section holds nothing: its header is followed by blank lines
      // and then the bottom bar that ends the dump.
      assertTrue(info.endsWith(StringUtils.createHeaderString("Cookies") + "\n\n\n" + StringUtils.createBottomHeaderString() + "\n"));
   }
}
