package nuts.net.http;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;

import nuts.net.http.header.HttpHeader;

/**
 * This class provides a read-only view of the data in an HTTP request.
 * Objects of this type are intended to be passed to HttpTransactionEvents
 * and subclasses to provide information to listeners for debugging.
 *
 */
public class HttpRequestData
{
	protected final String host, path;
	protected final int port;
	protected final Http.Method method;
	protected final HttpHeader[] headers;
	protected final String body;
	protected final String string;

	/**
	 * The full request text is built once here. The headers array is kept as given and exposed by
	 * getHeaders().
	 */
	protected HttpRequestData( String host, int port, Http.Method method, String path, HttpHeader[] headers, String body )
	{
		this.host		= host;
		this.port		= port;
		this.method		= method;
		this.path		= path;
		this.headers	= headers;
		this.body		= body;
		StringBuffer b	= new StringBuffer();

		// Request line, e.g. method GET and path / give "GET / HTTP/1.1\r\n".
		b.append( new StringBuffer().append( this.method.toString() ).append( " " ).append( this.path ).append( " " ).append( "HTTP/1.1" ).append( "\r\n" ).toString() );

		for ( int x = 0; x < headers.length; ++x )
			b.append( new StringBuffer().append( headers[ x ].toString() ).append( "\r\n" ).toString() );

		// The blank line ends the header block and must come before any body.
		b.append( "\r\n" );

		// Only POST and PUT write the body; for other methods getBody() still returns it.
		if ( this.method == Http.Method.POST || this.method == Http.Method.PUT )
			if ( body != null )
				b.append( body );

		this.string = b.toString();
	}

	/**
	 * Set when the request object is built by create(), not when it is sent.
	 */
	protected final Date timestamp = new Date( System.currentTimeMillis() );

	public String getURL()
	{
		return new StringBuffer().append( "http://" ).append( host ).append( ":" ).append( port ).append( path ).toString();
	}


	public Date getTimestamp()
	{
		return timestamp;
	}


	/**
	 * @return The hostname for this request.
	 */
	public String getHost()
	{
		return host;
	}


	/**
	 * @return The port number for this request.
	 */
	public int getPort()
	{
		return port;
	}


	/**
	 * @return The HTTP method type (e.g. GET).
	 */
	public Http.Method getMethod()
	{
		return method;
	}



	/**
	 * @return The number of headers in this request.
	 */
	public int numHeaders()
	{
		return headers.length;
	}


	/**
	 * @return An array of the headers in this request.
	 */
	public HttpHeader[] getHeaders()
	{
		return headers;
	}


	/**
	 * @return An iterator over the headers in this request.
	 *
	 */
	public Iterator headerIterator()
	{
		// remove() is rejected, but the elements are the same header objects as the array.
		return Collections.unmodifiableList( Arrays.asList( headers ) ).iterator();
	}


	/**
	 * @return The body part of this request.
	 */
	public String getBody()
	{
		return body;
	}


	public String toString()
	{
		return string;
	}
}
