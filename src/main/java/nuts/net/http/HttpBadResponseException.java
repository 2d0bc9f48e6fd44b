package nuts.net.http;

/**
 * A subclass of HttpException that is thrown when an HttpTransaction
 * does not return a meaningful response (no contents).
 */
public class HttpBadResponseException extends HttpException
{
	protected HttpBadResponseException( HttpTransaction t )
	{
		super( t );
	}


	/**
	 * Reads the URL and byte count through the stored transaction, so it must not be null.
	 */
	public String toString()
	{
		return new StringBuffer().append( "Bad Response from " ).append( super.getRequest().getURL() )
			.append( " ( read " ).append( super.getResponse().length() ).append( " bytes )" ).toString();
	}
}
