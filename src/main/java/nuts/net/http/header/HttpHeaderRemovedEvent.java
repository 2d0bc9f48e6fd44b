/*
 * Marks headers taken out of the list model, with indices giving their positions before removal,
 * since the list has already changed when it fires.
 */
package nuts.net.http.header;

public class HttpHeaderRemovedEvent extends HttpHeaderEvent
{
  public HttpHeaderRemovedEvent(HttpHeaderListModel headers, int startIndex, int endIndex)
  {
    super(headers, startIndex, endIndex);
  }
}
//------------------------------------------------------------------------------
