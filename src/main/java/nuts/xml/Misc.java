/*
 * Turns a W3C DOM document into XML text by converting it to a JDOM tree and serializing that with
 * JDOM's outputter.
 */
package nuts.xml;

import org.jdom.input.DOMBuilder;
import org.jdom.output.XMLOutputter;
import org.w3c.dom.Document;

////////////////////////////////////////////////////////////////
public class Misc {
////////////////////////////////////////////////////////////////

  public static String w3cDocumentToString(Document inDoc) {
    XMLOutputter theOutputter = new XMLOutputter("  ", false);
    DOMBuilder theJDOMBuilder = new DOMBuilder();
    // The conversion is needed because XMLOutputter works only on JDOM documents, not W3C ones.
    org.jdom.Document theJDOMDocument = theJDOMBuilder.build(inDoc);
    return theOutputter.outputString(theJDOMDocument);
  }

}
