/*
 * Marks headers added to the list model, with start and end giving the inclusive range of the new
 * positions.
 */
package nuts.net.http.header;

public class HttpHeaderInsertedEvent extends HttpHeaderEvent
{
  public HttpHeaderInsertedEvent(HttpHeaderListModel headers, int startIndex, int endIndex)
  {
    super(headers, startIndex, endIndex);
  }
}
//------------------------------------------------------------------------------
