package nuts.net;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.Properties;

/**
 * Class for invocation of remote http servers.
 * 
 * This class only depends on core JRE classes.
 */
public class HTTPRequestInvoker {

	/**
	 * Invoke the service at endpointURL with the given Properties 
	 * containing request properties, sending the supplied InputStream
	 * document as the request body, returning the result as a String.
	 * 
	 * @param endpointURL
	 * @param headers - Properties instance containing request properties
	 * @param documentStream - InputStream, the data to be sent to the remote
	 * server as the request body
	 */
	public static String invokeRequest(String endpointURL, Properties headers, InputStream documentStream) throws MalformedURLException, Exception {
		URL url = new URL(endpointURL);
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		// Output must be enabled before getOutputStream() is called. Writing a body makes
		// HttpURLConnection send a POST.
		connection.setDoOutput(true);
		if (headers != null) {
			Iterator keyIterator = headers.keySet().iterator();
			while (keyIterator.hasNext()) {
				String header = (String) keyIterator.next();
				String value = headers.getProperty(header);
				if (value == null) {
					// A null value is sent as an empty header rather than skipped.
					value = "";
				}
				connection.setRequestProperty(header, value);
			}
		}
		// Content-Type defaults to text/xml only when headers were supplied. With null headers,
		// this code sets no Content-Type.
		if (headers != null && headers.getProperty("Content-Type") == null) {
			connection.setRequestProperty("Content-Type", "text/xml");
		}

		// Each byte read is sent as it is, so the body keeps the encoding it was given in.
		OutputStream remoteWriter = connection.getOutputStream();
		int c;
		// The document stream is read to its end and is not closed here.
		while ((c = documentStream.read()) != -1) {
			remoteWriter.write(c);
		}
		// Flushing sends the buffered body before the response is requested.
		remoteWriter.flush();

		StringWriter receivedFromRemote = new StringWriter();
		InputStream inputStream = null;
		// fall back to the error stream when the server answers with an error status, where
		// getInputStream() would throw
		if (connection.getResponseCode() >= 400) {
			inputStream = connection.getErrorStream();
		} else {
			inputStream = connection.getInputStream();
		}
		if (inputStream != null) {
			BufferedReader remoteReader = new BufferedReader(new InputStreamReader(inputStream));
			String line = null;
			// Lines are rejoined with "\n", so CRLF endings become LF and the last line gains a
			// trailing newline. An empty response gives "".
			while ((line = remoteReader.readLine()) != null) {
				receivedFromRemote.write(line);
				receivedFromRemote.write("\n");
			}
		}
		return receivedFromRemote.toString();
	}
	
	/**
	 * Invoke a web service at endpointURL with the given
	 * InputStream, setting the supplied String as the SOAPAction
	 * request property.
	 * 
	 * @param endpointURL String URL of service endpoint.
	 * @param soapAction String to send as the SOAPAction request property.
	 * @param documentStream InputStream with the payload data
	 */
	public static String invokeRequest(String endpointURL, String soapAction, InputStream documentStream) throws Exception {
		// Prints to standard output on every call.
		System.out.println("HTTPRequestInvoker( " + endpointURL + ", SOAPAction: " + soapAction + " ) : called.");
		URL url = new URL(endpointURL);
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "text/xml");
		// The SOAPAction value is always quoted. A null action sends an empty quoted string.
		if (soapAction != null) {
			connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
		} else {
			connection.setRequestProperty("SOAPAction", "\"\"");
		}

		OutputStream remoteWriter = connection.getOutputStream();
		int c;
		while ((c = documentStream.read()) != -1) {
			remoteWriter.write(c);
		}
		remoteWriter.flush();

		StringWriter receivedFromRemote = new StringWriter();
		// There is no error-stream fallback here. An HTTP error status surfaces as an IOException
		// from getInputStream().
		BufferedReader remoteReader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
		String line = null;
		while ((line = remoteReader.readLine()) != null) {
			receivedFromRemote.write(line);
			receivedFromRemote.write("\n");
		}
		return receivedFromRemote.toString();
	}
	
	/**
	 * Invoke a web service at endpointURL with the given
	 * document, using the given String as the SOAPAction
	 * request property.
	 * 
	 * @param endpointURL String URL of service endpoint.
	 * @param soapAction String to send as the SOAPAction request property.
	 * @param document String with the payload data
	 */
	public static String invokeRequest(String endpointURL, String soapAction, String document) throws Exception {
		// getBytes() uses the platform default charset. A null document throws
		// NullPointerException.
		return invokeRequest(endpointURL, soapAction, new ByteArrayInputStream(document.getBytes()));
	}
	
	/**
	 * Send the supplied Properties as request properties, posting
	 * the supplied String as the URL request body.
	 * 
	 * @param endpointURL
	 * @param properties
	 * @param document String to set as the request body
	 * @return String - remote response data
	 */
	public static String invokeRequest(String endpointURL, Properties properties, String document) throws Exception {
		// getBytes() uses the platform default charset. A null document throws
		// NullPointerException before any connection is opened.
		return invokeRequest(endpointURL, properties, new ByteArrayInputStream(document.getBytes()));
	}
}
