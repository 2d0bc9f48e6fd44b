package nuts.net.http;

/**
 * A HttpTransactionCompletedEvent is fired whenever an
 * HttpConnectionThread successfully completes. This data is wrapped
 * into an HttpTransaction.
 *
 * @see HttpTransaction
 */
public class HttpTransactionCompletedEvent
	extends HttpTransactionEvent
{
	/** Creates a new HttpTransactionCompletedEvent.
	 *
	 * @see HttpTransaction
	 */
	public HttpTransactionCompletedEvent( HttpTransaction t )
	{
		// run() builds this only after reading ends without an IOException; the transaction then
		// has no exception.
		super( t );
	}

	/**
	 * @return A string describing this HttpTransactionCompletedEvent.
	 */
	public String toString()
	{
		return new StringBuffer().append( "HttpTransactionCompletedEvent: " ).append( transaction.toString() ).toString();
	}
}
