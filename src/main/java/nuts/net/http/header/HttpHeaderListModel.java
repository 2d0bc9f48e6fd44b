/*
 * Keeps an ordered list of HTTP headers and tells registered listeners of each change. Every
 * mutating method first changes the underlying list and then fires an inserted, modified or
 * removed event with the inclusive index range touched, so listeners reading the model see the new
 * state. Listeners live in a ListenerManager created on first registration, and until then events
 * are dropped. The constructor that takes an array fills the list without firing anything.
 */
package nuts.net.http.header;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import nuts.event.ListenerManager;

public class HttpHeaderListModel
{
  protected List headers = new ArrayList();
  protected ListenerManager listeners;

  public HttpHeaderListModel()
  {
  }
  public HttpHeaderListModel(HttpHeader[] headers)
  {
    this();
    
    for (int x = 0; x < headers.length; x++)
    {
      this.headers.add(headers[x]);
    }
  }

  public void add(int index, HttpHeader header)
  {
    this.headers.add(index, header);
    fireEvent(new HttpHeaderInsertedEvent(this, index, index));
  }

  public void add(HttpHeader[] headers)
  {
    int oldSize = this.headers.size();
    
    for (int x = 0; x < headers.length; x++)
    {
      this.headers.add(headers[x]);
    }

    // The range is inclusive, so adding 3 headers to a list of 2 fires [2] -> [4], while an empty
    // array fires [oldSize] -> [oldSize-1].
    fireEvent(new HttpHeaderInsertedEvent(this, oldSize, oldSize + headers.length - 1));
  }
  
  public void set(int index, HttpHeader header)
  {
    this.headers.set(index, header);
    fireEvent(new HttpHeaderModifiedEvent(this, index, index));
  }

  public void remove(int index)
  {
    this.headers.remove(index);
    fireEvent(new HttpHeaderRemovedEvent(this, index, index));
  }

  public void remove(HttpHeader header)
  {
    // The index is taken before removal so the event can report the header's former position;
    // remove(Object) drops the first equal header, the same one indexOf found.
    int index = this.headers.indexOf(header);

    if (index >= 0)
    {
      this.headers.remove(header);
      fireEvent(new HttpHeaderRemovedEvent(this, index, index));
    }
  }
  
  public void reset(HttpHeader[] headers)
  {
    // Fires a removed event for the old contents, then an inserted event for the new ones.
    clear();
    add(headers);
  }
  
  public void clear()
  {
    int size = this.headers.size();
    this.headers.clear();
    // End index is inclusive, as in add(HttpHeader[]); an empty list still fires, with end -1.
    fireEvent(new HttpHeaderRemovedEvent(this, 0, size - 1));
  }

  public void add(HttpHeader header)
  {
    this.headers.add(header);
    int index = this.headers.size() - 1;
    fireEvent(new HttpHeaderInsertedEvent(this, index, index));
  }
  
  public void registerListener(HttpHeaderListener listener)
  {
    if (this.listeners == null)
    {
      this.listeners = new ListenerManager();
    }

    this.listeners.registerListener(listener);
  }
  protected void fireEvent(HttpHeaderEvent event)
  {
    if (this.listeners != null)
    {
      this.listeners.fireEvent(event);
    }
  }
  
  public HttpHeader get(int index) { return((HttpHeader) this.headers.get(index)); }
  public int indexOf(HttpHeader header) { return(this.headers.indexOf(header)); }
  public boolean contains(HttpHeader header) { return(this.headers.contains(header)); }
  public int size() { return(this.headers.size()); }
  /**
   * The iterator is read-only, so removing through it cannot skip event firing.
   */
  public Iterator iterator() { return(Collections.unmodifiableList(this.headers).iterator()); }
  public HttpHeader[] toArray() { return((HttpHeader[]) this.headers.toArray(new HttpHeader[this.headers.size()])); }
  
  public String toString()
  {
    Iterator iter = iterator();
    StringBuffer buffer = new StringBuffer();
    
    while (iter.hasNext())
    {
      buffer.append(iter.next() + "\r\n");
    }
    
    return(buffer.toString());
  }
}
//------------------------------------------------------------------------------
