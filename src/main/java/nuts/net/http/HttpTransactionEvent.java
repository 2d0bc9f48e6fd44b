package nuts.net.http;

import nuts.event.GenericEvent;

/**
 * HttpTransactionEvent is the abstract superclass of all HTTP events
 * fired by the Http API.
 */
public abstract class HttpTransactionEvent extends GenericEvent
{
	/**
	 * Set once in the constructor; subclasses read it directly.
	 */
	protected HttpTransaction transaction;

	protected HttpTransactionEvent( HttpTransaction t )
	{
		this.transaction	= t;
	}

	/**
	 * @return An HttpTransaction associated with this event.
	 *
	 * @see HttpTransaction
	 */
	public HttpTransaction getTransaction()
	{
		return transaction;
	}

	/**
	 * @return A string describing this HttpTransactionEvent.
	 */
	public abstract String toString();
}
