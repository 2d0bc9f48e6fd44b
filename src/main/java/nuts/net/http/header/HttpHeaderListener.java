/*
 * Marker type for objects that receive header list events through the list model's listener
 * manager.
 */
package nuts.net.http.header;

import nuts.event.GenericListener;

public interface HttpHeaderListener
  extends GenericListener
{
  // no common methods yet
}
//------------------------------------------------------------------------------
