package nuts.net.http;

import java.io.IOException;
import java.net.BindException;
import java.net.ConnectException;
import java.net.UnknownHostException;

/**
 * A subclass of HttpException that is thrown when an HttpTransaction
 * cannot complete due to network errors.
 */
public class HttpNetworkException extends HttpException
{
	protected IOException exception;
	protected String string;

	/**
	 * The text is fixed here from the IOException type. A ConnectException uses its bare message,
	 * which may be null.
	 */
	public HttpNetworkException( IOException ioe )
	{
		this.exception = ioe;
		if ( ioe instanceof UnknownHostException )
			this.string = new StringBuffer().append( "Unknown Host: " ).append( ioe.getMessage() ).toString();
		else if ( ioe instanceof BindException )
			this.string = new StringBuffer().append( "Bind Exception (port in use?): " ).append( ioe.getMessage() ).toString();
		else if ( ioe instanceof ConnectException )
			this.string = ioe.getMessage();
		// FIXME: check other possible ioe's
		else
			this.string = ioe.toString();
	}


	/**
	 * The original IOException, for callers needing more than the message.
	 */
	public IOException getException()
	{
		return exception;
	}


	/**
	 * @return A string describing this HttpNetworkException.
	 */
	public String toString()
	{
		return this.string;
	}
}
