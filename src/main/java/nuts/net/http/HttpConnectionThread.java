/*
 * Sends one prebuilt HTTP request over a plain socket on its own thread and streams the reply text
 * into a Swing Document. start() spawns a thread that runs run(), which connects, writes the
 * request text, reads until the stream ends, then wraps request and response in an HttpTransaction
 * and fires one completed or not-completed event to the registered listeners. stop() clears the
 * shared thread field and closes the socket, so the blocked read fails and run() reports a
 * deliberate abort instead of a network error. Since the event is fired at the end of run(),
 * listeners should be registered before start().
 */
package nuts.net.http;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.net.Socket;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import nuts.event.ListenerManager;

public class HttpConnectionThread
	implements Runnable
{
	/**
	 * Non-null only while a run is active; both run() and stop() clear it, and run() reads a null
	 * here in its catch as the sign that stop() was called.
	 */
	protected volatile Thread thread 	= null;
	protected ListenerManager listeners;
	protected volatile Socket socket;
	HttpRequestData requestData;
	HttpResponseData responseData;
	/**
	 * Overwritten by HttpRequestTemplate.create with the template's timeout before the thread is
	 * started.
	 */
	protected int socketTimeout = HttpRequestTemplate.DEFAULT_TIMEOUT_MS;
	OutputStreamWriter out;
	InputStream input;
	Document responseDocument;

	public HttpConnectionThread( Document responseDocument, HttpRequestData requestData )
	{
		this.listeners	= new ListenerManager();
		this.requestData 	= requestData;
		this.responseDocument = responseDocument;
	}


	public void stop()
	{
		// Local copy, so the socket being nulled by run()'s finally block between the check and
		// close() cannot cause a null dereference.
		Socket theSocket = socket;
		if ( thread != null )
		{
			thread 	= null;
			if ( theSocket != null )
			{
				try
				{
					theSocket.close();
				}
				catch ( IOException e )
				{
					// quietly
				}
				finally
				{
					socket = null;
				}
			}
		}
	}


	public void start()
	{
		// A second call while running does nothing; once run() ends, thread is null again, so a
		// later start() resends the same request and appends to the same document.
		if ( thread == null )
		{
			thread 	= new Thread( this, "HttpConnectionThread" );
			thread.start();
		}
	}


	public void run()
	{
		HttpTransactionEvent event = null;

		try
		{
			socket 		= new Socket( requestData.getHost(), requestData.getPort() );
			// A server that sends nothing for socketTimeout ms (the template's timeout) makes the
			// read throw, which is reported as a network failure.
			socket.setSoTimeout( socketTimeout );
			out 		= new OutputStreamWriter(  socket.getOutputStream() );

			out.write( requestData.toString() );
			out.flush();

			input = socket.getInputStream();
			readStream( input, responseDocument );

			// Snapshot of the whole document text, taken once the server has closed the stream.
			responseData = new HttpResponseData( responseDocument );
			HttpTransaction trans = new HttpTransaction( requestData, responseData );
			event = new HttpTransactionCompletedEvent( trans );
			input.close();
			out.close();
		}
		catch ( IOException ioe )
		{
			// a null thread means stop() was called while the request was running
			if ( thread == null )
			{
				// The response carries whatever partial text had been read before the socket was
				// closed.
				HttpTransaction transaction = new HttpTransaction( requestData, new HttpResponseData( responseDocument ), new HttpDeliberateAbortException() );
				event = new HttpTransactionNotCompletedEvent( transaction );
			}
			else
			{
				HttpTransaction transaction = new HttpTransaction( requestData, new HttpResponseData( responseDocument ), new HttpNetworkException( ioe ) );
				event = new HttpTransactionNotCompletedEvent( transaction );
			}
		}
		finally
		{
			try
			{
				thread = null;
				if ( socket != null )
					socket.close();
			}
			catch ( IOException e )
			{
				// quietly:
			}
			finally
			{
				socket = null;
				input = null;
				out = null;
			}
		}

		// Fired on the connection thread after the socket is released, so listeners run off the
		// caller's thread.
		listeners.fireEvent( event );
	}


	private void cleanup()
	{
		if ( socket != null )
		{
			try
			{
				socket.close();
			}
			catch ( IOException ioe )
			{
				// quietly.
			}
		}
		socket 	= null;
		thread 	= null;
	}


	public void registerListener( HttpTransactionListener listener )
	{
		listeners.registerListener( listener );
	}


	public void join()
	{
		if ( thread != null )
			try
			{
				thread.join();
			}
			catch ( InterruptedException ie )
			{
				ie.printStackTrace();
			}
	}


	protected static void readStream( InputStream stream, Document document ) throws IOException
	{
		char [] buf = new char[ 256 ];
		Reader reader = new InputStreamReader( stream );

		try
		{
			int n;

			// The stream is decoded with the platform charset as a whole, so a character split
			// between two reads stays whole, and each chunk of up to 256 characters is appended at
			// the end.
			while ( ( n = reader.read( buf ) ) > 0 )
			{
				document.insertString( document.getLength(), new String( buf, 0, n ), null );
			}
		}
		catch ( BadLocationException ble )
		{
			ble.printStackTrace();
		}
	}


	/**
	 * Copies raw bytes one at a time until end of stream (-1), without decoding them into
	 * characters.
	 */
	protected static void readStream( InputStream stream, ByteArrayOutputStream buffer ) throws IOException
	{
		InputStream in = new BufferedInputStream( stream );
		int c;

		while ( ( c = in.read() ) != -1 )
			buffer.write( c );
	}
}
