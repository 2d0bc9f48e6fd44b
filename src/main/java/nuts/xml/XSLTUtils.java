package nuts.xml;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

//////////////////////////////////////////////////////////////////////////////////////////
public class XSLTUtils {
//////////////////////////////////////////////////////////////////////////////////////////

  public static void main ( String[] args ) {
    // Expects four arguments: the input XML, the XSLT file, the SOAP endpoint URL and the SOAP
    // action.
    try {
      System.out.println( "XML Input File: " + args[0]);
      System.out.println( "     XSLT File: " + args[1] );
      System.out.println( " SOAP Endpoint: " + args[2] );
      System.out.println( "   SOAP Action: " + args[3] );
      // Create a namespace-aware document builder, so the transformer sees the xsl: elements...
      DocumentBuilderFactory theFactory = DocumentBuilderFactory.newInstance();
      theFactory.setNamespaceAware( true );
      DocumentBuilder theBuilder = theFactory.newDocumentBuilder();
      // and get a DOM for the fileName we want to transform
      org.w3c.dom.Document theInputDocument = theBuilder.parse( new File( args[0] ) );
      // next, create a DOM of the XSLT document
      org.w3c.dom.Document theXsltDocument = theBuilder.parse( new File( args[1] ) );
      // and transform the original document
      String theSoapRequest = XSLTUtils.transform( theInputDocument, theXsltDocument );
      System.out.println( "\n---------------- SOAP Request [Start] ----------------" );
      System.out.println( theSoapRequest );
      System.out.println( "---------------- SOAP Request [End] ------------------" );
      // Now we have our SOAP request, so invoke the request
      // and get the response...
      String theSoapReply = XSLTUtils.invokeRequest( args[2], args[3], theSoapRequest );
      // and print the results
      System.out.println( "\n---------------- SOAP Reply [Start] -----------------" );
      System.out.println( theSoapReply );
      System.out.println( "---------------- SOAP Reply [End] -------------------" );
    }
    catch (Exception e) {
      // Every failure, including missing arguments, is only printed here and never rethrown.
      e.printStackTrace();
    }
  }

  /**
   * Always returns true; failures surface only as exceptions.
   */
  public static boolean transform2( String xmlInputPath, String xslTransformPath, String outputPath ) throws Exception {
    System.out.println("XSLTUtils.transform( " + xmlInputPath + ", " + xslTransformPath + ", " + outputPath + " ) : called.");
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setNamespaceAware( true );
    DocumentBuilder builder = factory.newDocumentBuilder();
    org.w3c.dom.Document inputDocument  = builder.parse( new FileInputStream( xmlInputPath ) );
    org.w3c.dom.Document xsltDocument   = builder.parse( new FileInputStream( xslTransformPath ) );
    String resultText = XSLTUtils.transform( inputDocument, xsltDocument );
    FileOutputStream output = new FileOutputStream( outputPath );
    // The text is written in UTF-8, the default output encoding of a stylesheet.
    output.write( resultText.getBytes( "UTF-8" ) );
    output.close();
    return true;
  }

  // transform using Xalan itself
  public static boolean transform( String xmlInputPath, String xslTransformPath, String outputPath ) throws Exception {
    System.out.println("XSLTUtils.transform( " + xmlInputPath + ", " + xslTransformPath + ", " + outputPath + " ) : called.");
    // Xalan's own command-line options are used, so Xalan reads and writes the files itself.
    String[] args = { "-IN", xmlInputPath, "-XSL", xslTransformPath, "-OUT", outputPath };
    org.apache.xalan.xslt.Process.main( args );
    // Returns true whatever Xalan reported.
    return true;
  }


  public static String transform( org.w3c.dom.Document xmlInput, org.w3c.dom.Document xslStylesheet ) throws Exception {
    DOMSource theInputSource = new DOMSource( xmlInput );
    DOMSource theXslSource   = new DOMSource( xslStylesheet );
    // The result is taken as characters, so no charset stands between the transformer and the text.
    StreamResult theTransformationResult = new StreamResult( new StringWriter( ) );
    Transformer theTransformer = TransformerFactory.newInstance().newTransformer( theXslSource );
    // This is a Xalan-specific output key; other processors may ignore it.
    theTransformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
    theTransformer.transform( theInputSource, theTransformationResult );
    return theTransformationResult.getWriter().toString();
  }

  public static String invokeRequest( String sURL, String sAction, String sRequest ) throws Exception {
    // Create a URL from the string...
    URL url = new URL( sURL );
    // then open a connection with that URL
    HttpURLConnection c = (HttpURLConnection) url.openConnection();
    // Enabling output makes HttpURLConnection send the request as a POST with a body.
    c.setDoOutput( true );
    c.setRequestProperty("Content-Type","text/xml");
    // The SOAP action is always sent quoted; a null action becomes an empty quoted string.
    if ( sAction != null )
      c.setRequestProperty("soapAction","\"" + sAction + "\"");
    else
      c.setRequestProperty("soapAction","\"\"");
    // The writer uses the platform default charset, and the Content-Type header names none.
    OutputStreamWriter out = new OutputStreamWriter( c.getOutputStream() );
    // And now write the request...
    out.write( sRequest );
    // Without this flush, buffered request text may never reach the connection before the response
    // is read.
    out.flush();
    // Next, create the Writer for the return data...
    StringWriter sw = new StringWriter();
    // and a reader to read the response with
    BufferedReader r = new BufferedReader( new InputStreamReader( c.getInputStream()) );
    String line = null;
    // For each line in the response, append it to our buffer.
    while ( ( line = r.readLine()) != null ) {
      // readLine strips line terminators, so "\r\n" comes back as "\n" and every line ends with
      // one.
      sw.write( line );
      sw.write( "\n" );
    }
    // and return the response
    return sw.toString();
  }


}
