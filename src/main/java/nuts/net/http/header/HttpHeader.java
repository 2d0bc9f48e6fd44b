/*
 * Holds one HTTP header as a name and a value, and builds its "name: value" text once; that text
 * is the display string and the only basis for equality and hashing.
 */
package nuts.net.http.header;

public class HttpHeader
{
  protected String name;
  protected String value;
  protected String string;
  protected int hashCode = 0;

  public HttpHeader(String name, String value)
  {
    this.name = name;
    this.value = value;
    // Built once here so toString, equals and hashCode all use the same text; for example, name
    // "Host" with value "a" gives "Host: a".
    this.string = this.name + ": " + this.value;
  }

  public String toString()
  {
    return(this.string);
  }
  public int hashCode()
  {
    if (this.hashCode == 0)
    {
      // The hash is computed lazily and cached, and the class-name prefix makes it differ from the
      // hash of the bare text; a result of 0 is simply recomputed on each call.
      this.hashCode = (HttpHeader.class.getName() + this.string).hashCode();
    }

    return(this.hashCode);
  }
  public boolean equals(Object o)
  {
    if ((o != null) && (o instanceof HttpHeader))
    {
      // Equal when the "name: value" texts are the same.
      if (this.string.equals(((HttpHeader) o).string))
      {
        return(true);
      }
      else
      {
        return(false);
      }
    }
    else
    {
      return(false);
    }
  }

  public String getName() { return(this.name); }
  public String getValue() { return(this.value); }
}
//------------------------------------------------------------------------------
