/*
 * Tests HTTPRequestInvoker and XSLTUtils.invokeRequest against a JDK HttpServer on a loopback port
 * the system picks. The handler stores the method, the body and three named headers of the latest
 * request in received, which each test reads after its call; it answers "got " plus the body with
 * status 200, or a fault with status 500 under /fault. setUp and tearDown create and stop one
 * server per test.
 */
package nuts.net;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Properties;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import nuts.IOUtils;
import nuts.xml.XSLTUtils;

/**
 * Posts documents to a server on a loopback port, which records each request and answers with the
 * body it received, or with a fault under /fault.
 */
public class TestHTTPRequestInvoker extends TestCase {

	protected HttpServer server;
	protected String endpoint;
	protected Properties received = new Properties();

	public TestHTTPRequestInvoker(String name) {
		super(name);
	}

	public static void main(String[] args) throws Exception {
		TestRunner.run(suite());
	}

	public static Test suite() {
		return new TestSuite(TestHTTPRequestInvoker.class);
	}

	protected void setUp() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				// Clearing per request means received holds only the latest call, so a header that
				// call lacked reads as null.
				received.clear();
				received.setProperty("method", exchange.getRequestMethod());
				received.setProperty("body", IOUtils.readFromStream(exchange.getRequestBody()));
				String[] names = { "Content-Type", "SOAPAction", "X-Test" };
				for (int x = 0; x < names.length; x++) {
					String value = exchange.getRequestHeaders().getFirst(names[x]);
					if (value != null) {
						received.setProperty(names[x], value);
					}
				}
				boolean fault = exchange.getRequestURI().getPath().equals("/fault");
				// The body is echoed as text, so a test can tell from the reply exactly what the
				// server received.
				byte[] reply = (fault ? "<Fault>no such book</Fault>" : "got " + received.getProperty("body")).getBytes();
				// The reply length is known, so the response is sent with a fixed length.
				exchange.sendResponseHeaders(fault ? 500 : 200, reply.length);
				exchange.getResponseBody().write(reply);
				exchange.close();
			}
		});
		server.start();
		// The trailing slash lets "fault" be appended to reach /fault.
		endpoint = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	protected void tearDown() {
		server.stop(0);
	}

	/** A document beyond ASCII, as the platform charset carries it. */
	static final String TEXT = new String("<a>\u00e9</a>".getBytes());

	public void testInvokeWithHeaders() throws Exception {
		Properties headers = new Properties();
		headers.setProperty("X-Test", "yes");
		// The invoker's result ends with a new line after the reply text, as every expected value
		// here shows.
		assertEquals("got " + TEXT + "\n", HTTPRequestInvoker.invokeRequest(endpoint, headers, TEXT));
		assertEquals("POST", received.getProperty("method"));
		assertEquals("yes", received.getProperty("X-Test"));
		// When headers are given, the request is sent with Content-Type text/xml as well as the
		// caller's own header.
		assertEquals("text/xml", received.getProperty("Content-Type"));

		// Without headers no Content-Type is set for the caller.
		assertEquals("got <b/>\n", HTTPRequestInvoker.invokeRequest(endpoint, (Properties) null, new ByteArrayInputStream("<b/>".getBytes())));
		assertFalse("text/xml".equals(received.getProperty("Content-Type")));
	}

	public void testErrorReply() throws Exception {
		// A 500 reply still comes back as the fault body rather than as an exception.
		assertEquals("<Fault>no such book</Fault>\n", HTTPRequestInvoker.invokeRequest(endpoint + "fault", new Properties(), "<a/>"));
	}

	public void testInvokeWithSoapAction() throws Exception {
		assertEquals("got " + TEXT + "\n", HTTPRequestInvoker.invokeRequest(endpoint, "urn:books#find", TEXT));
		// The SOAPAction header is sent in double quotes; a null action sends an empty quoted
		// value.
		assertEquals("\"urn:books#find\"", received.getProperty("SOAPAction"));
		assertEquals("text/xml", received.getProperty("Content-Type"));

		assertEquals("got <b/>\n", HTTPRequestInvoker.invokeRequest(endpoint, (String) null, new ByteArrayInputStream("<b/>".getBytes())));
		assertEquals("\"\"", received.getProperty("SOAPAction"));

		// XSLTUtils.invokeRequest posts the body unchanged, as the recorded body shows.
		assertEquals("got <c/>\n", XSLTUtils.invokeRequest(endpoint, "urn:books#list", "<c/>"));
		assertEquals("\"urn:books#list\"", received.getProperty("SOAPAction"));
		assertEquals("<c/>", received.getProperty("body"));
	}
}
