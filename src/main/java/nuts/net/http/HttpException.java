package nuts.net.http;

/**
 * This class defines the exceptions thrown by an HttpConnectionThread
 * during the course of an HTTP transaction.
 */
public abstract class HttpException extends Exception
{
	protected HttpTransaction transaction;

	/**
	 * Leaves transaction null, so getRequest() and getResponse() then throw NullPointerException.
	 */
	protected HttpException()
	{
		super();
	}

	protected HttpException( HttpTransaction t )
	{
		super();
		this.transaction = t;
	}


	public HttpRequestData getRequest()
	{
		return transaction.getRequest();
	}


	public HttpTransaction getTransaction()
	{
		return transaction;
	}


	public HttpResponseData getResponse()
	{
		return transaction.getResponse();
	}


	public abstract String toString();
}
