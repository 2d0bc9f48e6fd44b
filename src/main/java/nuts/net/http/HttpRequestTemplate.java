package nuts.net.http;

import java.net.URL;

import javax.swing.text.Document;

import nuts.event.ListenerManager;
import nuts.net.http.header.HttpHeader;
import nuts.net.http.header.HttpHeaderListModel;

/**
 * Encapsulates an HTTP request. Once an HttpRequestTemplate has been created,
 * it can be used to spawn HttpConnectionThreads using the create() method.
 *
 * @see HttpConnectionThread
 *
 */
public class HttpRequestTemplate
{
	public static final int DEFAULT_TIMEOUT_MS = 20000;

	// The server to have a connection made with:
	protected int port = 80;
	protected String host = "";
	protected String path = "/";

	// Values determined by the user:
 	protected HttpHeaderListModel headers;
 	protected Http.Method method;

	protected ListenerManager listenerManager;
	protected boolean shouldFireEvents = true;
	protected int socketTimeout = DEFAULT_TIMEOUT_MS;

	public HttpRequestTemplate( URL url )
	{
		// URL.getPort() is -1 without an explicit port, which init maps to 80; getFile() keeps the
		// query string after the path.
		init( url.getHost(), url.getPort(), url.getFile() );
	}

	public HttpRequestTemplate( String host, int port, String path )
	{
		init( host, port, path );
	}

	protected void init( String host, int port, String path )
	{
		this.host	= host == null ? "localhost" : host;
		// Negative ports become 80; zero is kept.
		this.port	= port < 0 ? 80 : port;
		this.path	= path == null || path.length() == 0 ? "/" : path;
		headers		= new HttpHeaderListModel();

		// Content-Length starts with a null value. Host is set from the resolved host, e.g. a null
		// host gives localhost. Connection: close has the server end the reply by closing the
		// connection, which is where HttpConnectionThread stops reading.
		headers.add( new HttpHeader( "Content-Length", null ) );
		headers.add( new HttpHeader( "Host", this.host ) );
		headers.add( new HttpHeader( "Connection", "close" ) );
		listenerManager = new ListenerManager();
	}

	/**
	 * @return The hostname used in this request.
	 */
	public String getHost()
	{
		return host;
	}

	/**
	 * @return The port number used in this request.
	 */
	public int getPort()
	{
		return port;
	}

	/**
	 * Sets the timeout for requests.
	 *
	 * @param millis The number of milliseconds for HttpConnectionThreads
	 *               created from this HttpRequestTemplate to time out.
	 */
	public void setTimeoutMillis( int millis )
	{
		// Zero or negative values are ignored and the previous timeout stays.
		socketTimeout = millis > 0 ? millis : socketTimeout;
	}

	/**
	 * @return The number of milliseconds before an HttpConnectionThread will
	 *         timeout while performing an Http Request with this
	 *         HttpRequestTemplate.
	 */
	public int getTimeoutMillis()
	{
		return socketTimeout;
	}

	/**
	 * @return The path of this request.
	 */
	public String getPath()
	{
		return path;
	}

	/**
	 * @param path The path of this request.
	 */
	public void setPath( String path )
	{
		// Unlike init, an empty path is kept rather than mapped to "/".
		this.path	= path == null ? "/" :path;
	}

	/**
	 * @return The headers to be used for subsequent HttpConnectionThreads.
	 */
	public HttpHeaderListModel getHeaders()
	{
		return headers;
	}

	/**
	 * @param headers The headers to be used for subsequent HttpConnectionThreads.
	 */
	public void setHeaders( HttpHeaderListModel headers )
	{
		// A null list makes the next create() throw NullPointerException.
		this.headers = headers;
	}


	/**
	 * Builds the request text now from the current host, port, path and headers. Nothing is sent
	 * until start() is called on the returned thread.
	 */
	public HttpConnectionThread create( Http.Method method, String body, Document document )
	{
		HttpRequestData rd 	= new HttpRequestData( host, port, method, path, headers.toArray(), body );
		HttpConnectionThread ct	= new HttpConnectionThread( document, rd );
		ct.socketTimeout		= socketTimeout;

		return ct;
	}


	public String toString()
	{
		return new StringBuffer().append( "http://" ).append( host ).append( ":" ).append( port ).append( path ).toString();
	}
}
