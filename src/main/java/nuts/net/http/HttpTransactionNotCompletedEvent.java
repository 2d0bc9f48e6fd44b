package nuts.net.http;

/**
 * A HttpTransactionNotCompletedEvent is fired whenever an
 * HttpConnectionThread is aborted or did not fully complete, for example,
 * due to network failure or the request timing out. This data is wrapped
 * into an HttpTransaction.
 *
 * @see HttpTransaction
 */
public class HttpTransactionNotCompletedEvent
	extends HttpTransactionEvent
{
	protected HttpTransaction transaction;


	/** Creates a new HttpTransactionNotCompletedEvent.
	 *
	 * @see HttpTransaction
	 */
	protected HttpTransactionNotCompletedEvent( HttpTransaction t )
	{
		super( t );
	}


	/**
	 * @return A string describing this HttpTransactionNotCompletedEvent.
	 */
	public String toString()
	{
		// getTransaction() returns the superclass field set by the constructor, not the field
		// declared here.
		return new StringBuffer().append( "HttpTransactionNotCompletedEvent: " ).append( getTransaction() ).toString();
	}
}
