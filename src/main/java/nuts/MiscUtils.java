/*
 * Helpers for XML text and documents, plus a few generic conversions. formatXMLString re-indents a
 * flat XML string, using multiplyString to build each indent. domToString serialises a W3C DOM
 * document to text. The three load methods parse with JDOM after disableExternalEntities has
 * turned off external entity resolution.
 */
package nuts;

import java.io.FileReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

import org.jdom.input.SAXBuilder;

public class MiscUtils
{

    /**
     * Constructor.
     */
    protected MiscUtils() 
    {
    
    }

    public static String formatXMLString(String inString)
    {
        return formatXMLString(inString, "    ", "\r\n");
    }

    public static String formatXMLString(String inString, String inIndent, String inNewLine)
    {
        if (inIndent == null) inIndent = "\t";
	if (inNewLine == null) inNewLine = "\r\n";
        try {
            StringBuffer theOutputBuffer = new StringBuffer();
            int theTabLevel = 0;
	    // The first character is copied unchanged and the level starts at one, so the root
	    // element's children are indented one step. An empty or null input throws here, and the
	    // catch returns the input unchanged.
	    theOutputBuffer.append(inString.charAt(0));
	    theTabLevel++;
            for (int x = 1; x < inString.length(); x++) {
	        // Each '<' adjusts the level: an opening tag starts a new indented line and raises the
	        // level, while a closing tag lowers it and breaks the line only when it directly
	        // follows another tag. Example: "<a><b>x</b></a>" becomes "<a>", then "    <b>x</b>",
	        // then "</a>", on separate lines.
	        if (inString.charAt(x) == '<') {
		    // A '<' as the last character makes charAt(x + 1) throw, and the catch then returns
		    // the input unchanged.
		    if (inString.charAt(x + 1) == '/') {
		        theTabLevel--;
			if (inString.charAt(x - 1) == '>') {
			    theOutputBuffer.append(inNewLine + multiplyString(inIndent, theTabLevel) + "<");
			}
			else {
			    theOutputBuffer.append("<");
			}
	            }
		    else {
		        theOutputBuffer.append(inNewLine + multiplyString(inIndent, theTabLevel) + "<");
		        theTabLevel++;
	            }
		}
		else {
		    theOutputBuffer.append(inString.charAt(x));
		}
            }
            return theOutputBuffer.toString();
        }
        catch (Exception e) {
            return inString;
	}
    }

    public static String multiplyString(String inString, int inFactor)
    {
        // A zero factor also yields an empty string, because the loop never runs; for example
        // ("ab", 3) gives "ababab".
        if (inFactor < 0) return new String("");
	StringBuffer theBuffer = new StringBuffer(inString.length() * inFactor);
	for (int x = 0; x < inFactor; x++) {
            theBuffer.append(inString);
	}
        return theBuffer.toString();
    }

    public static String domToString(org.w3c.dom.Document inDocument)
        throws Exception
    {
        // -- Uses a TrAX Transformer to transform this document
        // -- to a stream.  This stream could then be viewed or saved
        // -- as desired.
        javax.xml.transform.Transformer theTransformer =
            javax.xml.transform.TransformerFactory.newInstance().newTransformer();
	theTransformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4"); 
        javax.xml.transform.dom.DOMSource source =
            new javax.xml.transform.dom.DOMSource(inDocument);
        javax.xml.transform.stream.StreamResult result =
            new javax.xml.transform.stream.StreamResult(new java.io.ByteArrayOutputStream());
        theTransformer.transform(source, result);
        // ByteArrayOutputStream.toString decodes the bytes with the platform default charset.
        return result.getOutputStream().toString();
    }   	

    // Turns off resolving of external entities in the parser.
    private static void disableExternalEntities(SAXBuilder inBuilder)
    {
        inBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        inBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    }

    public static org.jdom.Document loadXmlDocument(String inFilePath)
    {
        try {
            SAXBuilder theBuilder = new SAXBuilder();
            // Called before build so the entity settings are in force during parsing.
            disableExternalEntities(theBuilder);
	    org.jdom.Document theDocument = theBuilder.build(new FileReader(inFilePath));
	    return theDocument;
        }
        catch (Exception e) {
	    e.printStackTrace();
	    // Any failure, including a missing file, is printed and returned as null rather than
	    // thrown.
	    return null;
	}	    
    }
    
    public static org.jdom.Document loadXmlFromURL(String url)
        throws org.jdom.JDOMException
    {
        org.jdom.Document document = null;
	SAXBuilder builder = null;
	try {
            URL urlObject = new URL(url);
	    builder = new SAXBuilder();
	    disableExternalEntities(builder);
	    document = builder.build(new InputStreamReader(urlObject.openStream()));
	    return document;
	} catch (Exception e) {
	    // Every failure, including a malformed URL or an I/O error, is rethrown as a JDOMException
	    // with an empty message and the original exception as its cause.
	    throw new org.jdom.JDOMException("", e);
	}
    }      

    public static org.jdom.Document loadXmlFromStream(InputStream stream)
        throws org.jdom.JDOMException
    {
        SAXBuilder builder = null;
	org.jdom.Document document = null;
	try {
	    builder = new SAXBuilder();
	    disableExternalEntities(builder);
	    document = builder.build(new InputStreamReader(stream));
	    return document;
	} catch (Exception e) {
	    throw new org.jdom.JDOMException("", e);
        }
    }    

    public static java.util.Iterator enumerationToIterator(java.util.Enumeration inEnumeration)
    {
        // Elements are copied eagerly, so the returned iterator ignores later changes, and a null
        // enumeration gives an empty iterator.
        ArrayList theElements = new ArrayList();
	if (inEnumeration != null) {
	    while (inEnumeration.hasMoreElements())
	        theElements.add(inEnumeration.nextElement());
	}
	return theElements.iterator();
    }		
    	
} // END CLASS
