/*
 * Builds a plain-text report of an HttpServletRequest. It covers server and client details,
 * content info and paths, then parameters, headers and cookies, each section opened by a header
 * from StringUtils and each entry prefixed by a label from it. The report is built up by repeated
 * String concatenation and then returned.
 */
package nuts;

import java.util.Enumeration;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

public class ServletUtils 
{ 
    /**
     * Private so the class is used only through its static method.
     */
    private ServletUtils() 
    { 
    
    } 
    
    public static String getHTTPServletRequestInfo(HttpServletRequest inRequest) 
    { 
        String theOutput = new String(); 
	theOutput += "\n"; 
	theOutput += StringUtils.createTopHeaderString("HTTPServletRequest") + "\n\n"; 
	// Values are concatenated directly, so any request getter that returns null, such as a missing
	// query string or path info, appears as the text "null".
	theOutput += StringUtils.createLabelString("Server Name") + inRequest.getServerName() + "\n"; 
	theOutput += StringUtils.createLabelString("Server Port") + inRequest.getServerPort() + "\n"; 
	theOutput += "\n"; 
        theOutput += StringUtils.createLabelString("Remote Address") + inRequest.getRemoteAddr() + "\n"; 
        theOutput += StringUtils.createLabelString("Remote Host") + inRequest.getRemoteHost() + "\n"; 
	theOutput += StringUtils.createLabelString("Protocol") + inRequest.getProtocol() + "\n"; 
	theOutput += StringUtils.createLabelString("Scheme") + inRequest.getScheme() + "\n"; 
	theOutput += "\n"; 
        theOutput += StringUtils.createLabelString("MIME Type") + inRequest.getContentType() + "\n"; 
        theOutput += StringUtils.createLabelString("Content Length") + inRequest.getContentLength() + "\n"; 
        theOutput += StringUtils.createLabelString("Char. Encoding") + inRequest.getCharacterEncoding() + "\n"; 
	theOutput += "\n"; 
        theOutput += StringUtils.createLabelString("Context Path") + inRequest.getContextPath() + "\n"; 
	theOutput += StringUtils.createLabelString("Servlet Path") + inRequest.getServletPath() + "\n"; 
	// Not taken from the request: this is the server JVM's working directory.
	theOutput += StringUtils.createLabelString("user.dir") + System.getProperty("user.dir") + "\n"; 
	theOutput += "\n"; 
        theOutput += StringUtils.createLabelString("Request URI") + inRequest.getRequestURI() + "\n"; 
	theOutput += StringUtils.createLabelString("Path Info") + inRequest.getPathInfo() + "\n"; 
	theOutput += StringUtils.createLabelString("Path Translated") + inRequest.getPathTranslated() + "\n"; 
	theOutput += StringUtils.createLabelString("Query String") + inRequest.getQueryString() + "\n"; 
	theOutput += "\n"; 
	theOutput += StringUtils.createHeaderString("Parameters") + "\n\n"; 
	String theKeyString; 
	// Each parameter name is listed once, and its whole value array is passed to
	// StringUtils.arrayToString with a newline argument, so a multi-valued parameter can span
	// several lines.
	Enumeration e = inRequest.getParameterNames(); 
	while (e.hasMoreElements()) 
	{ 
	    theKeyString = (String)e.nextElement(); 
	    theOutput += StringUtils.createLabelString(theKeyString) + StringUtils.arrayToString(inRequest.getParameterValues(theKeyString), "", "", "\n") + "\n"; 
	} 
	theOutput += "\n"; 
	theOutput += StringUtils.createHeaderString("Headers") + "\n\n"; 
	String theHeaderName; 
	Enumeration theHeaderNames = inRequest.getHeaderNames(); 
	while (theHeaderNames.hasMoreElements()) 
	{ 
	    theHeaderName = (String)theHeaderNames.nextElement(); 
	    // getHeader returns only the first value of a header that was sent more than once.
	    theOutput += StringUtils.createLabelString(theHeaderName) + inRequest.getHeader(theHeaderName) + "\n"; 
	} 
	theOutput += "\n"; 
	theOutput += StringUtils.createHeaderString("Cookies") + "\n\n"; 
	// getCookies returns null when the request carries no cookies, hence the check; the section is
	// then left empty.
	Cookie[] theCookies = inRequest.getCookies(); 
	if (theCookies != null)  
	{ 
	    for (int x = 0; x < theCookies.length; x++) 
	    { 
	        theOutput += StringUtils.createLabelString(theCookies[x].getName()) + theCookies[x].getValue() + "\n"; 
            } 
	} 
	theOutput += "\n"; 
	theOutput += StringUtils.createBottomHeaderString() + "\n"; 
	return theOutput; 
    } 
    
} // END CLASS
