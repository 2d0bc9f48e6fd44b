package nuts;

import java.io.FileOutputStream;
import java.io.PrintStream;

import nuts.log.LogEvent;

/*==========================================================================*\
    cout
\*==========================================================================*/
/**
 *
 *  A shortcut for System.out which enables and disables if the class is
 *  ON or OFF; push() and pop() capabilities for controlling an indent
 *  level; and the printing of Date/Time stamped and appropriately formatted
 *  text to a log destination of your choice.
 *
 **/
public class cout {

	//----------------------------------------------
	//	Members all start with "my"
	//----------------------------------------------
	protected static int myDebugLevel = 9;
	protected static PrintStream myPrintStream = System.out;
	protected static PrintStream myLogFileStream = null;

	protected static boolean myEnabled = true;
	protected static int myIndentLevel = 0;
	protected static String myIndentString = "    ";
	protected static boolean myShouldIndent = false;
	protected static int myNumNewLines = 1;


	/*====================================================================*\
	    disable()
	\*====================================================================*/
	public static void disable() {
		// This always prints to System.out, even when output is disabled or redirected to a log
		// file.
		System.out.println( "cout.disable() : called." );
		myEnabled = false;
	} // end disable()


	/*====================================================================*\
	    enable()
	\*====================================================================*/
	public static void enable() {
		System.out.println( "cout.enable() : called." );
		myEnabled = true;
	} // end enable()


	/*====================================================================*\
	    push()
	\*====================================================================*/
	public static void push() {
		myIndentLevel++;
	} // end push()
	

	/*====================================================================*\
	    pop()
	\*====================================================================*/
	public static void pop() {
		// Extra pops are ignored, so the level never drops below zero. push has no upper bound.
		if ( myIndentLevel > 0 ) myIndentLevel--;
	} // end pop()


	/*====================================================================*\
	    setIndentString()
	\*====================================================================*/
	public static void setIndentString( String inIndentString ) {
		// Null is stored as "", so getIndentString never repeats null.
		if ( inIndentString == null ) inIndentString = "";
		myIndentString = inIndentString;
	} // end setIndentString( String )


	/*====================================================================*\
	    setShouldIndent()
	\*====================================================================*/
	public static void setShouldIndent( boolean inShouldIndent ) {
		myShouldIndent = inShouldIndent;
	} // end setShouldIndent( boolean )



	/*====================================================================*\
	    setNumNewLines()
	\*====================================================================*/
	public static void setNumNewLines( int inNumber ) {
		// Every p() call ends with at least one line break. For example, 0 or -3 becomes 1.
		if ( inNumber < 1 ) inNumber = 1;
		myNumNewLines = inNumber;
	} // end setNumNewLines( int )



	/*====================================================================*\
	    getNewLineString()
	\*====================================================================*/
	protected static String getNewLineString() {
		return StringUtils.multiplyString( "\n", myNumNewLines );
	} // end getNewLineString()


	/*====================================================================*\
	    getIndentString()
	\*====================================================================*/
	protected static String getIndentString() {
		// Indentation shows only when both apply. myShouldIndent starts false, so push and pop
		// have no visible effect until setShouldIndent(true). Example: level 2 with "    " gives 8
		// spaces.
		if ( myIndentLevel <= 0 || !myShouldIndent ) return "";
		return StringUtils.multiplyString( myIndentString, myIndentLevel );
	} // end getIndentString()


	/*====================================================================*\
	    directOutputToLogFile()
	\*====================================================================*/
	public synchronized static void directOutputToLogFile( String inPath, boolean inShouldAppend ) {
		System.out.println( "cout.directOutputToLogFile( " + inPath + ", " + inShouldAppend + " ) : called." );
		
		try {
			// A log file opened here before is closed, since output never returns to it.
			if ( myLogFileStream != null ) myLogFileStream.close();
			// When inShouldAppend is false, an existing file is truncated.
			FileOutputStream theFileStream = new FileOutputStream( inPath, inShouldAppend );
			myPrintStream = myLogFileStream = new PrintStream( theFileStream );
			// The header goes to the new stream, but only while output is enabled.
			printTimeStampedMessage( "Log Start" );
		} catch ( Exception e ) {
			e.printStackTrace();
			// Any failure sends output back to System.out.
			myPrintStream = System.out;
		}
	} // end directOutputToLogFile( String, boolean )
	


	/*====================================================================*\
	    printTimeStampedMessage()
	\*====================================================================*/
	public static void printTimeStampedMessage( String inMessage ) {
		p( StringUtils.createTopHeaderString( inMessage + " : " + StringUtils.getHttpFormattedDateString( System.currentTimeMillis() ) ) );
	} // end printTimeStampedMessage( String )
	


	/*====================================================================*\
	    p()
	\*====================================================================*/
	public static void p() {
		p( "" );
	} // end p()



	/*====================================================================*\
	    p()
	\*====================================================================*/
	public static void p( LogEvent inEvent, String inText ) {
		// A null inEvent throws NullPointerException from toString().
		p( StringUtils.createFormattedString( "[ " + StringUtils.getHttpFormattedDateString( System.currentTimeMillis() ) + " ] : ", 36, ' ', 0 ) +
     StringUtils.createFormattedString( inEvent.toString(), 24, '.', 0 ) +
			inText );
	} // end p( LogEvent, String )
	


	/*====================================================================*\
	    pr()
	\*====================================================================*/
	/**
	 *  Outputs the String with no endline addition.
	 */
	public static void pr( String inText ) {
		// The indent still applies, but no line breaks are added.
		if ( !myEnabled ) return;
		myPrintStream.print( getIndentString() + inText );
	} // end pr( String )


	/*====================================================================*\
	    p()
	\*====================================================================*/
	public static void p( String inText ) {
	  if ( !myEnabled ) return;

		myPrintStream.print( getIndentString() + inText );
		// println ends each line with the platform line separator, not a bare "\n".
		for ( int x = 0; x < myNumNewLines; x++ ) {
			myPrintStream.println();
		}
	} // end p( String )
	


} // end cout
