/*
 * Applies an XSLT stylesheet, supplied as a DOM document, to another DOM document and returns the
 * serialized result held in memory.
 */
package nuts.xml.xslt;

import java.io.ByteArrayOutputStream;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

public class XsltUtils {

    /**
     * Stylesheet compile errors and transformation errors are not caught here and propagate to the
     * caller.
     */
    public static ByteArrayOutputStream transformToStream(Document xmlInput, Document xslStylesheet) throws Exception
     {

        DOMSource inputSource = new DOMSource( xmlInput );
		DOMSource xslSource = new DOMSource( xslStylesheet );
		// The result wraps a fresh in-memory stream, so the cast on return yields this same stream
		// after the transform has written into it.
		StreamResult transformationResult = new StreamResult( new ByteArrayOutputStream( ) );

	    TransformerFactory transFact = TransformerFactory.newInstance( );
	    // create XSLT transformer
        Transformer trans = transFact.newTransformer( xslSource );
        // transformer customizing
        trans.setOutputProperty("{http://xml.apache.org/xslt}indent-amount","4");
        // transform
        trans.transform( inputSource, transformationResult );
	    
	    // return modified document as stream
	    return (ByteArrayOutputStream)transformationResult.getOutputStream();
    }
}
