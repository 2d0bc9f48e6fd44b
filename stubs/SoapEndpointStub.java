/*
 * Stand-in SOAP endpoint for trying nuts.xml.XSLTUtils: not part of the library. It stands in for
 * the remote web service that the program posts its SOAP request to.
 *
 * Run: java stubs/SoapEndpointStub.java PORT
 *
 * It listens on 127.0.0.1:PORT and answers each POST with an envelope built from the request: the
 * operation element in the request's soap:Body comes back renamed to <operation>Response, with the
 * request's SOAPAction header as its soapAction attribute and the request's children inside. A
 * request it can't read gets a soap:Fault with status 500; other methods get 405.
 */

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class SoapEndpointStub
{
	static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";

	public static void main( String[] args ) throws IOException
	{
		HttpServer server = HttpServer.create( new InetSocketAddress( "127.0.0.1", Integer.parseInt( args[ 0 ] ) ), 0 );
		server.createContext( "/", SoapEndpointStub::handle );
		server.start();
		System.out.println( "SoapEndpointStub listening on http://127.0.0.1:" + args[ 0 ] + "/" );
	}

	static void handle( HttpExchange exchange ) throws IOException
	{
		if ( !"POST".equals( exchange.getRequestMethod() ) )
		{
			exchange.sendResponseHeaders( 405, -1 );
			exchange.close();
			return;
		}
		String action = exchange.getRequestHeaders().getFirst( "SOAPAction" );
		int status = 200;
		byte[] reply;
		try
		{
			reply = answer( exchange.getRequestBody(), action == null ? "" : action );
		}
		catch ( Exception e )
		{
			status = 500;
			reply = ( "<soap:Envelope xmlns:soap=\"" + SOAP_NS + "\"><soap:Body><soap:Fault><faultcode>soap:Client</faultcode><faultstring>"
				+ String.valueOf( e.getMessage() ).replace( "&", "&amp;" ).replace( "<", "&lt;" ) + "</faultstring></soap:Fault></soap:Body></soap:Envelope>" ).getBytes( "UTF-8" );
		}
		System.out.println( "POST " + exchange.getRequestURI() + " SOAPAction: " + action + " -> " + status );
		exchange.getResponseHeaders().set( "Content-Type", "text/xml; charset=UTF-8" );
		exchange.sendResponseHeaders( status, reply.length );
		exchange.getResponseBody().write( reply );
		exchange.close();
	}

	/**
	 * Builds the reply envelope from the request's envelope and SOAPAction.
	 */
	static byte[] answer( InputStream body, String action ) throws Exception
	{
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware( true );
		Document document = factory.newDocumentBuilder().parse( body );
		Node soapBody = document.getDocumentElement().getElementsByTagNameNS( SOAP_NS, "Body" ).item( 0 );
		if ( soapBody == null )
			throw new IllegalArgumentException( "no soap:Body in the request" );
		Node operation = soapBody.getFirstChild();
		while ( operation != null && operation.getNodeType() != Node.ELEMENT_NODE )
			operation = operation.getNextSibling();
		if ( operation == null )
			throw new IllegalArgumentException( "no operation in the soap:Body" );
		Element response = (Element) document.renameNode( operation, operation.getNamespaceURI(), operation.getLocalName() + "Response" );
		response.setAttribute( "soapAction", action );

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		TransformerFactory.newInstance().newTransformer().transform( new DOMSource( document ), new StreamResult( out ) );
		return out.toByteArray();
	}
}
