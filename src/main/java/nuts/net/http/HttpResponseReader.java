/*
 * Holds an input stream and the Document paired with it; it keeps only these two references.
 */
package nuts.net.http;

import java.io.InputStream;

import javax.swing.text.Document;

class HttpResponseReader
{
	protected InputStream input;
	protected Document document;

	public HttpResponseReader( InputStream input, Document document )
	{
		this.input		= input;
		this.document	= document;
	}
}
