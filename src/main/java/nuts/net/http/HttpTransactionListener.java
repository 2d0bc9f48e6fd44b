/*
 * Marker type for listeners given to HttpConnectionThread.registerListener; it adds no methods.
 */
package nuts.net.http;

import nuts.event.GenericListener;

public interface HttpTransactionListener extends GenericListener
{
}
