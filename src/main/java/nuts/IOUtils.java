/*
 * Reads a whole text source into a String, one char at a time, from a file path, a URL or an
 * already open stream. readFromURL opens the stream itself and hands it to readFromStream.
 */
package nuts;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

public class IOUtils
{
    private IOUtils() {}
    
    public static String readFile(String inFilePath) 
        throws FileNotFoundException, IOException
    {
        // FileReader decodes with the platform default charset.
        FileReader theFileReader = new FileReader(inFilePath);
        int c;
	StringBuffer theStringBuffer = new StringBuffer();
	try {
	  while ((c = theFileReader.read()) != -1) {
            theStringBuffer.append((char) c);
	  }
	} finally {
	  // Closed in finally so the file handle is released even when a read throws.
	  theFileReader.close();
	}
	return theStringBuffer.toString();        
    }
    
    public static String readFromURL(String inURL)
        throws Exception
    {
	URL theURL = null;
 	theURL = new URL(inURL);
	InputStream theStream = theURL.openStream();
	try {
	  return readFromStream(theStream);
	} finally {
	  // readFromStream never closes its argument, so the stream opened here is closed by this
	  // method.
	  theStream.close();
	}
    }
    
    public static String readFromStream(InputStream inStream) 
        throws IOException
    {
        BufferedReader in = null;
        StringBuffer theBuffer = new StringBuffer();
        int c;
        in = new BufferedReader(new InputStreamReader(inStream));
        while ((c = in.read()) != -1)
            theBuffer.append((char)c);
        return theBuffer.toString();
    }    
}
