/*
 * Base event for changes to a header list model, carrying the model and the inclusive index range
 * affected; the subclasses differ only by type, which tells listeners whether headers were
 * inserted, modified or removed.
 */
package nuts.net.http.header;

import nuts.event.GenericEvent;

public abstract class HttpHeaderEvent extends GenericEvent
{
  protected HttpHeaderListModel headers;
  protected int startIndex = -1;
  protected int endIndex = -1;

  protected HttpHeaderEvent(HttpHeaderListModel headers, int startIndex, int endIndex)
  {
    super();
    this.headers = headers;
    this.startIndex = startIndex;
    this.endIndex = endIndex;
  }

  public HttpHeaderListModel getHeaderList() { return(this.headers); }
  public int getStartIndex() { return(this.startIndex); }
  public int getEndIndex() { return(this.endIndex); }

  public String toString()
  {
    return(getClass().getName() + "[" + this.startIndex + "] -> [" + this.endIndex + "]");
  }
}
//------------------------------------------------------------------------------
