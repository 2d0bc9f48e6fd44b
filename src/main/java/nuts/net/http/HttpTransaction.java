package nuts.net.http;

/**
 * Wraps the request and response data along with any exceptions
 * that occurred during a single HTTP connection.
 *
 */
public class HttpTransaction
{
	protected HttpRequestData request;
	protected HttpResponseData response;
	protected HttpException exception;

	/**
	 * No exception means success; toString() then omits the exception bracket.
	 */
	public HttpTransaction( HttpRequestData req, HttpResponseData res )
	{
		this.request	= req;
		this.response	= res;
	}

	public HttpTransaction( HttpRequestData req, HttpResponseData res, HttpException e )
	{
		this.request	= req;
		this.response	= res;
		this.exception	= e;
	}

	public HttpRequestData getRequest()
	{
		return request;
	}


	public HttpResponseData getResponse()
	{
		return response;
	}


	public HttpException getException()
	{
		return exception;
	}

	/**
	 * @return A string describing this HttpTransaction.
	 */
	public String toString()
	{
		return new StringBuffer().append( "HttpTransaction: " )
			.append( request.getURL() )
			.append( " [read " )
			.append( response.length() )
			.append( " bytes]" )
			.append( exception == null ? "" : new StringBuffer().append( " [" ).append( exception.toString() ).append( "]" ).toString() )
				.toString();
	}
}
