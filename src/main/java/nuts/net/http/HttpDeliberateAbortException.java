package nuts.net.http;

/**
 * A subclass of HttpException that is thrown when an HttpTransaction is
 * explicitly aborted.
 */
public class HttpDeliberateAbortException extends HttpException
{

	/**
	 * @return A string describing this HttpDeliberateAbortException.
	 */
	public String toString()
	{
		// This exception carries no transaction; getTransaction() returns null for it.
		return "Request aborted.";
	}
}
