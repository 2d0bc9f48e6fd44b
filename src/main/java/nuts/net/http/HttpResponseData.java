package nuts.net.http;

import java.util.Date;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

/**
 * This class provides a read-only view of the data in an HTTP response.
 * Objects of this type are intended to be passed to HttpTransactionEvents
 * and subclasses to provide information to listeners for debugging.
 *
 */
public class HttpResponseData
{
	protected String rawResponse;
	protected Date timestamp;


	/**
	 * Takes the document text at construction, so later inserts do not show. If getText fails,
	 * rawResponse stays null.
	 */
	protected HttpResponseData( Document data )
	{
		try { timestamp = new Date( System.currentTimeMillis());
			rawResponse = data.getText( 0, data.getLength() );
		} catch ( BadLocationException e ) { }
	}


	/**
	 * @return The length in bytes of the response.
	 */
	public int length()
	{
		// Counts bytes in the platform charset, which can differ from the character count, e.g.
		// "é" is 1 char but 2 bytes in UTF-8.
		return rawResponse.getBytes().length;
	}


	/**
	 * @return The body part of this response.
	 */
	public String getBody()
	{
		// Headers are not split off; this is the same text as getFullResponse().
		return rawResponse;
	}


	/**
	 * @return The String value of the entire Http Response.
	 */
	public String getFullResponse()
	{
		return rawResponse;
	}


	public String toString()
	{
		return rawResponse;
	}


	/** Returns the time this response was received.
	 *
	 */
	public Date getTimestamp()
	{
		return timestamp;
	}
}
