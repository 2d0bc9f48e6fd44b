/*
 * Marks a header replaced in place by the list model's set, with start and end both equal to the
 * replaced index.
 */
package nuts.net.http.header;

public class HttpHeaderModifiedEvent extends HttpHeaderEvent
{
  public HttpHeaderModifiedEvent(HttpHeaderListModel headers, int startIndex, int endIndex)
  {
    super(headers, startIndex, endIndex);
  }
}
//------------------------------------------------------------------------------
