package nuts;

import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

/**
* String manipulation utility class.
* <li>
* The static methods in this class perform the most common String
* manipulation functions.  Anything that requires only Strings and
* char[] should be here.
*
* @see java.lang.String
* @see java.lang.StringBuffer
* @see java.util.StringTokenizer
*/
public class StringUtils
{



    /*** Constant for default header width (used elsewhere in code). **/
    public static final int HEADER_WIDTH = 78;

    /*** Constant for default label width (used elsewhere in code). **/
    public static final int LABEL_WIDTH  = 28;

    /*** Constant for default wide label width (used elsewhere in code). **/
    public static final int WIDE_LABEL_WIDTH  = 48;

    /**
    * Array of hex digit values.
    */
    private static final char[] HEX_DIGITS = 
        { '0', '1', '2', '3', '4', '5', '6', '7', 
          '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };


    /*** Value output as to null (or non-valued) data. **/
    public static final String NULL_STRING = "-";

    /*** Constants for HTTP time processing. **/
    public static final java.util.Locale     LOCALE_US    = java.util.Locale.US;
    public static final java.util.TimeZone   GMT_ZONE     = java.util.TimeZone.getTimeZone("GMT");
    public static final String               RFC1123_PATTERN = "EEE, dd MMM yyyy HH:mm:ss z";
    private static final String               rfc1036Pattern = "EEEEEEEEE, dd-MMM-yy HH:mm:ss z";
    private static final String               asctimePattern = "EEE MMM d HH:mm:ss yyyy";
    public static final String               OLD_COOKIE_PATTERN = "EEE, dd-MMM-yyyy HH:mm:ss z";

    /** Date formatters. Each is shared, so a caller on several threads synchronizes on it. */
    public static final java.text.SimpleDateFormat rfc1123Format   = new java.text.SimpleDateFormat(RFC1123_PATTERN, LOCALE_US);
    public static final java.text.SimpleDateFormat oldCookieFormat = new java.text.SimpleDateFormat(OLD_COOKIE_PATTERN, LOCALE_US);
    public static final java.text.SimpleDateFormat rfc1036Format   = new java.text.SimpleDateFormat(rfc1036Pattern, LOCALE_US);
    public static final java.text.SimpleDateFormat asctimeFormat   = new java.text.SimpleDateFormat(asctimePattern, LOCALE_US);

    static {
        // All four formatters use GMT, so output does not depend on the JVM default zone.
        // LOCALE_US keeps day and month names in English.
        rfc1123Format.setTimeZone(GMT_ZONE);
        oldCookieFormat.setTimeZone(GMT_ZONE);
        rfc1036Format.setTimeZone(GMT_ZONE);
        asctimeFormat.setTimeZone(GMT_ZONE);
    }

    /**
    * {@link #xmlCharacterToEntity xmlCharacterToEntity} data structure.
    */
    public static final String   [][] characterEntities =
        {
            { "&","&amp;" },
            { "<","&lt;" },
            { ">","&gt;" },
            { "\"", "&quot;" }
        };

    /*** The default tokenizer delimiters. **/
    public static final String standardTokenizerDelimiters  = "\t\n\r\f, ";


    /**
    * Search and replace wrapper method.
    *
    * @param inSubject      Source string to work on.
    * @param inPattern      The pattern to search for.
    * @param inReplacer     To replace with for encountered patterns.
    * @return String - a copy of the subject String with replacements made.
    */
    public static String searchAndReplace(String inSubject,String inPattern,String inReplacer){

        // A copy is edited, so the caller's string stays unchanged.
        StringBuffer buf = new StringBuffer(inSubject);

        searchAndReplace(buf,inPattern,inReplacer);

        return buf.toString();
    }

    /**
    * Method to perform search and replace
    * on string buffer content.
    *
    * @param buffer      Buffer to search and replace on.
    *                    Representation of what string will become.
    * @param inSearch    String pattern to search for.
    * @param inReplace   String to replace with.
    */
    public static void searchAndReplace(StringBuffer buffer,String inSearch, String inReplace){

        int thePos  = 0;

        int beginSearch = 0;
        
        // The search restarts at beginSearch, so text that was just inserted is never searched
        // again. A replacement that contains the pattern, such as "<tag>" to "<tag><tag>", is
        // therefore replaced once. An empty search text replaces nothing. Only the buffer passed
        // in is changed.
        while(inSearch.length() > 0 && (thePos = buffer.toString().substring(beginSearch).indexOf(inSearch)) != -1){
            buffer.replace((beginSearch + thePos), (beginSearch + thePos + inSearch.length()),inReplace);
            /* Continue searching after the inserted replacement. */
            beginSearch += thePos + inReplace.length();
        }
    }

   /**
   * Query if the same content exists within two arrays.
   * Defaults to case insensitive comparison.
   *
   * @see #existsMatchingString(String[], String[], boolean) existsMatchingString
   */
   public static boolean existsMatchingString(String[] testStrings,String[] matchingValues){

        // When no flag is given, case is ignored.
        return existsMatchingString(testStrings, matchingValues, true);
   }

   /**
   * Query if the same content exists within two arrays.
   * Returns true if any trimmed test string equals any trimmed
   * matching value, compared with or without regard to case.
   *
   * @param testStrings  The strings to test for.
   * @param matchingValues The original strings to match.
   * @param ignoreCase If true ignore case.
   *
   * @return existsMatchingString true if existing content.
   * @see java.lang.String#compareToIgnoreCase
   */
    public static boolean existsMatchingString(
         String[]  testStrings,
         String[]  matchingValues,
         boolean  ignoreCase
         )
    {

        // Null or empty arrays on either side give false. Null elements inside the arrays throw on
        // trim().
        if( testStrings == null || testStrings.length == 0 ||
            matchingValues == null || matchingValues.length == 0 )
        {
            return false;
        }

        int x,y;

        x=y=0;

        for(x=0;x<matchingValues.length;x++){
            for(y=0;y<testStrings.length;y++){
                if (!ignoreCase){
                    // Both sides are trimmed, so " delta " matches "delta". Any one matching pair
                    // is enough.
                    if(testStrings[y].trim().compareTo(matchingValues[x].trim()) == 0){
                        return true;
                    }
                } else {
                    if(testStrings[y].trim().compareToIgnoreCase(matchingValues[x].trim()) == 0){
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
    * Query if the value exists in the supplied String array.
    *
    * @param testString  The string to test for.
    * @param matchingValues The original strings to match.
    * @return existsMatchingString() Case insensitive comparison.
    * @see #existsMatchingString(String, String[], boolean) existsMatchingString
    */
    public static boolean existsMatchingString
        (String testString, String[]  matchingValues)
    { return existsMatchingString(testString, matchingValues, true); }

    /**
    * Query if the value exists in the supplied String array.
    *
    * @param testString  The string to test for.
    * @param matchingValues The original strings to match.
    * @param ignoreCase if true ignore case.
    *
    * @return existsMatchingString()
    * @see #existsMatchingString(String[],String[])
    */
    public static boolean existsMatchingString
        (String testString, String[]  matchingValues, boolean  ignoreCase)
    {
        // The single value is wrapped so both overloads follow the same trimming and case rules.
        return existsMatchingString(new String[] {testString}, matchingValues, ignoreCase);
    }


    /**
    * Tokenize a String into its constituent parts.
    * <pre>
    * This is a wrapper for the java.util.StringTokenizer class.
    * Parameters are tested to ensure validity.
    *
    * @param s String to tokenize.
    * @return String[] Array of string tokens.
    *
    * @see #tokenize(String, String)
    * </pre>
    */
    public static String[] tokenize(String s)
    { return tokenize(s, standardTokenizerDelimiters); }

    /**
    * Tokenize a String into its constituent parts.
    * <pre>
    * This is a wrapper for the java.util.StringTokenizer class.
    * Parameters are tested to ensure validity.
    *
    * @param s The string to tokenize.
    * @param delimiters The delimiter characters.
    * @return String[] Array of String tokens.
    * @see java.util.StringTokenizer
    * </pre>
    */
    public static String[] tokenize(String s, String delimiters)
    {
       StringTokenizer st = null;

       String[] retVal = null;

       // Null or empty input gives an empty array, never null.
       if(s == null || s.length() == 0){
            return new String[0];
       } else {
            // A null delimiter set falls back to tab, newline, carriage return, form feed, comma
            // and space.
            delimiters = ( delimiters != null ? delimiters : standardTokenizerDelimiters);

            // StringTokenizer treats runs of delimiters as one break and drops empty tokens. ",
            // a,,b" gives {"a","b"}.
            st = new StringTokenizer(s,delimiters);

            // countTokens sizes the array exactly to the loop that follows.
            retVal = new String[st.countTokens()];

            int x = 0;

            while(st.hasMoreTokens()){
                retVal[x] = st.nextToken();
                x++;
            }

       }

       return retVal;
    }

    /**
    * Convert XML data characters to entity references.
    * Xml text characters and their entity references are defined
    * in a constant in this class.
    *
    * @param inputText The text from to be converted.
    * @return The text converted to character entities.
    */
    public static String xmlCharacterToEntity(String inputText){

        if(inputText == null || inputText.length() == 0){
            return "";
        }

        StringBuffer buf = new StringBuffer(inputText);

        // The "&" entry comes first in characterEntities, so the "&" that begins "&lt;", "&gt;"
        // and "&quot;" is not escaped a second time. Keep "&" first if the table is reordered.
        for(int x=0;x<characterEntities.length;x++){
            searchAndReplace(buf,characterEntities[x][0],characterEntities[x][1]);
        }

        return buf.toString();

    }

    /**
    * Convert XML entities into character data.
    * @param inputText The text from to be converted.
    * @return The text converted to character entities.
    */
    public static String xmlEntityToCharacter(String inputText){

        if(inputText == null || inputText.length() == 0){
            return "";
        }

        StringBuffer buf = new StringBuffer(inputText);

        // "&amp;" is decoded last, so the "&lt;" that "&amp;lt;" decodes to is not decoded again.
        for(int x=characterEntities.length-1;x>=0;x--){
            searchAndReplace(buf,characterEntities[x][1],characterEntities[x][0]);
        }

        return buf.toString();

    }

    /**
    * Token replacer.
    * <pre>
    * Given a Properties object of key/value pairs, the String passed in will have all
    * instances of each key replaced with the respective value.
    *
    * For example, assume the following tokens and values:
    *
    * Key                         Value
    * -------------------------------------------------------------------
    * foocode                     10
    * abcdefgh                    sample
    * barcode                     4321
    *
    * The following code block:
    * <blockquote><pre>
    * String testString = "foocode, abcdefgh, and barcode.";
    * java.util.Properties tokens = new java.util.Properties();
    *
    * tokens.setProperty("foocode","10");
    * tokens.setProperty("abcdefgh","sample");
    * tokens.setProperty("barcode","4321");
    *
    * System.out.println(StringUtils.tokenReplace(testString,tokens));
    *
    * </pre></blockquote>
    *
    * will produce the following result:
    *
    * 10, sample, and 4321.
    * </pre>
    */
    public static String tokenReplace(
        String        text,
        Properties  tokens
        )

    {
        // Keys are replaced in key set order, which a Properties table does not fix. Text inserted
        // for one key can be matched by a later key.
        Iterator theTokenIterator = tokens.keySet().iterator();

        while(theTokenIterator.hasNext()){

                String theToken = (String)theTokenIterator.next();
                // getProperty returns null for a non-String value, and patternReplace then inserts
                // the literal "null".
                String theValue = tokens.getProperty(theToken);

                text = patternReplace(text,theToken,theValue);
            }

        return text;
    }

    /**
    * Format a java time value.
    * @param  inMsSinceEpoch Milliseconds since the epoch.
    * @return The HTTP formatted date String.
    */
    public static String getHttpFormattedDateString(long inMsSinceEpoch){

        return getHttpFormattedDateString(new java.util.Date(inMsSinceEpoch));
    }

    /**
    * Method to take an java.util.Date and convert
    * to a string for HTTP header use.
    *
    * @param inDate Date to convert to string.
    * @return HTTP formatted date string.
    */
    public static String getHttpFormattedDateString(java.util.Date inDate){

        // A SimpleDateFormat is not thread-safe, so threads take turns with the shared one.
        synchronized(rfc1123Format){
            return rfc1123Format.format(inDate);
        }
    }

    /**
    * Replace a single char in a String.
    *
    * Given an original String to work on, the pattern character
    * will be replaced by the replacement character wherever found.
    *
    * To reverse slashes, for example, pass a forward
    * slash as the pattern, back slash as the replacer.
    * This will convert UNIX paths into Windows paths.
    *
    * @param inString   The string to perform replacements on.
    * @param inPattern  The pattern to look for.
    * @param inReplacer The character to replace the pattern with.
    *
    * @return String The transformed String.
    */
    public static String replaceChar(
         String  inString,
         char  inPattern,
         char  inReplacer
        )
    {
        // Null input gives null. Every occurrence of the char is replaced.
        if ( inString == null ) {
            return null;
        }

        StringBuffer theBuffer = new StringBuffer(inString);

        for (int x = 0; x < theBuffer.length(); x++){

            if (theBuffer.charAt(x) == inPattern){
                theBuffer.setCharAt(x,inReplacer);
            }
        }

        return theBuffer.toString();
    }




    /**
    * Replace a String pattern in a String.
    *
    * Given an original String to work on, a pattern string,
    * and a replacement string, replace the pattern wherever found with the replacer.
    * This is the string equivalent of replaceChar.
    *
    * Sample: To remove all instances of '-net-' from a String, call
    *
    * patternReplace(inString,"-net-","");
    *
    *
    * @param inSubject  Source string to work on.
    * @param inPattern  The pattern to search for.
    * @param inReplacer To replace with for encountered patterns.
    *
    * @return String A copy of the Subject string with replacements made.
    * @see #replaceChar(String, char, char) replaceChar
    */
    public static String patternReplace(
         String  inSubject,
         String  inPattern,
         String  inReplacer
      )
    {
        // A null subject or pattern gives null, not an exception.
        if ( inSubject == null || inPattern == null ) {
            return null;
        }

        // A null replacer inserts the text "null" rather than removing the pattern.
        if(inReplacer == null){
            inReplacer = "null";
        }

        StringBuffer theBuffer = new StringBuffer(inSubject);

        // searchAndReplace resumes after the inserted text, so a replacer that contains the
        // pattern is not replaced again. An empty pattern replaces nothing.
        searchAndReplace(theBuffer,inPattern,inReplacer);

        return theBuffer.toString();
    }



    /**
    * Create a formatted text table from an array of string data.
    * <pre>
    * Given an array of String[] arrays, and an output column separator,
    * creates a neatly formatted table dump.
    *
    * @param inStrings          The array to be used as table input.
    * @param colSeparator       The String to be used as a column separator.
    * @param inFirstRowIsHeader True if first row is a header.
    * @param startingRow        Starting row number to include in output.
    *                           Use <0 to suppress the row numbers.
    * </pre>
    */
    public static String textTable(
        String[][]  inStrings,
        String      colSeparator,
        boolean     inFirstRowIsHeader,
        int         startingRow){

        int numRows             = inStrings.length;
        int rowNumberWidth      = 1;
        int numCols             = 0;
        boolean includeRowNumbers = startingRow >= 0;

        /* Determine the necessary number of positions to show the row numbers, up to the last one. */
        while(java.lang.Math.pow(10, rowNumberWidth) < startingRow + numRows){
            rowNumberWidth++;
        }

        /* Determine max column width. */

        /* First get a max on the number of columns. */
        for(int x = 0; x < inStrings.length; x++){
            if(inStrings[x] != null){
                numCols = (inStrings[x].length > numCols ? inStrings[x].length : numCols);
            }
        }

        /*
        * Create an array to store the column widths.
        */
        int[] colWidths = 
            new int[numCols];

        /*
        * Find the greatest occupancy per column
        * (After the widest element per column is found, the
        * other elements can be justified to match).
        */
        int theTotalWidth = 0;

        for(int x=0;x<inStrings.length;x++){

            if(inStrings[x] != null){

                for(int y=0;y<inStrings[x].length;y++){

                    int currentLength = 0;

                    // A null cell is printed as NULL_STRING, so it counts as that string's width.
                    if(inStrings[x][y] == null){
                        currentLength = NULL_STRING.length();
                    } else {
                        currentLength = inStrings[x][y].length();
                    }

                    // Rows may have different lengths. Each column's width is the longest cell at
                    // that index in any row.
                    colWidths[y] = (currentLength > colWidths[y] ? currentLength : colWidths[y]);
                }
            }
        }

        /* Get the total length of the string to print, in order to print the top header bar. */
        for(int x=0;x<numCols;x++){
            theTotalWidth += colWidths[x];
        }

        /* Add in the column separator space requirements. */
        theTotalWidth += (numCols - 1) * colSeparator.length();

        /* Add in the row number space requirements for row numbers. */
        if(includeRowNumbers){
            theTotalWidth += rowNumberWidth + colSeparator.length();
        }

        StringBuffer outBuf = 
            new StringBuffer();

        String currentValue = null;

        for(int x=0;x<inStrings.length;x++){

            if(includeRowNumbers){

                /* Start the row with a row number. */
                String rowNum  = (x == 0 && inFirstRowIsHeader ? "" : 
                    (new StringBuffer("")).append(startingRow++).toString());

                outBuf.append(createFormattedString(rowNum,rowNumberWidth,' ',0));
                outBuf.append(colSeparator);
            }

            if(inStrings[x] != null){

                for(int y=0;y<inStrings[x].length;y++){

                    /* Print the next column value. */
                    if(inStrings[x][y] == null){
                        currentValue = NULL_STRING;
                    } else {
                        currentValue  = inStrings[x][y];
                    }

                    outBuf.append(createFormattedString(
                        currentValue,colWidths[y],' ',0));

                    // The separator goes only between cells that exist, so short rows are not
                    // padded out to numCols.
                    if(y < (inStrings[x].length-1)){
                        outBuf.append(colSeparator);
                    }
                }
            }

            outBuf.append("\n");

            /* Check for header data so as to print header bar. */
            if(inFirstRowIsHeader && x == 0){
                outBuf.append(new StringBuffer(multiplyString('-',theTotalWidth)).append("\n").toString());
            }

        }

        return outBuf.toString();
    }


    /**
    * Create a String representation of an Object array using "{ ", ", " and " }"
    * as the standard String list delimeters.
    *
    * @param inArray (you guessed it) The Array to be used as input.
    * @see #arrayToString(Object[], String, String, String)
    * @see #arrayToString(Object[])
    */
    public static String arrayToStringList(Object[] inArray )
    { return arrayToString(inArray, "{ ", " }", ", "); }

    /**
    * Create a string representation of an Object array using "{ ", ", " and " }"
    * as the array delimeters.
    *
    * @param inArray  The Array to be used as input.
    *
    * @see #arrayToString(Object[],String,String,String)
    */
    public static String arrayToString(Object[] inArray)
    { return arrayToString(inArray, "{ ", " }", ", "); }

    /**
    * Create a string representation of an integer array using "{ ", ", " and " }"
    * as the array delimeters.
    *
    * @param array  The integer Array to be used as input.
    *
    * @see #arrayToString(Object[],String,String,String)
    */
    public static String arrayToString(int[] array) {
       // Example: {1, 2} gives "{ 1, 2 }". A null array gives null.
       if (array == null) return null;
       String[] objects = new String[array.length];
       for (int x = 0; x < array.length; x++)
          objects[x] = Integer.toString(array[x]);
       return arrayToString(objects);
    }


    /**
    * Create a string representation of a float array using "{ ", ", " and " }"
    * as the array delimeters.
    *
    * @param array  The float Array to be used as input.
    *
    * @see #arrayToString(Object[],String,String,String)
    */
    public static String arrayToString(float[] array) {
       if (array == null) return null;
       String[] objects = new String[array.length];
       for (int x = 0; x < array.length; x++)
          objects[x] = Float.toString(array[x]);
       return arrayToString(objects);
    }

    /**
    * Create a string representation of an Object Array.
    * Each element of the array, except for the last is followed by the
    * field separator String.
    *
    * For example, if an array consists of the values 1,2,3,4, then the following code:
    *
    * <blockquote><pre>
    * System.out.println("Stringified Array:" + nuts.StringUtils.arrayToString(myArray,"[","]",":"));
    * </pre></blockquote>
    *
    * will produce the following in the output stream:
    *
    * Stringified Array:[1:2:3:4]
    *
    * @param inArray      Array to be transformed into String representation.
    * @param beginString  String to prepend before first array element is added.
    * @param endString    String to suffix after last array element has been added.
    * @param fieldDelim   String to separate each array element.
    *
    * @return arrayToString A String representation of the array, or null for a null array.
    */
    public static String arrayToString(
        Object[] inArray,
        String beginString,
        String endString,
        String fieldDelim 
        )
    {
        // A null array gives null. Null delimiters fall back to "", "" and ",".
        if(inArray == null){
            return null;
        }

        if(beginString == null){ beginString = ""; }

        if(endString == null){ endString = ""; }

        /* Supply the default delimiter, if necessary. */
        if(fieldDelim == null){
            fieldDelim = ",";
        }

        // An empty array gives just the delimiters. With the defaults that is "{  }".
        if(inArray.length == 0){
            return new StringBuffer(beginString).append(endString).toString();
        }

        StringBuffer theOutput = new StringBuffer(beginString);

        for(int x=0;x<inArray.length;x++){
            if(x != 0){ theOutput.append(fieldDelim); }

            // Null elements are written as NULL_STRING, so the output can hold nulls.
            if(inArray[x] == null){
                theOutput.append(NULL_STRING);
            } else {
                theOutput.append(inArray[x].toString());
            }
        }

        theOutput.append(endString);

        return theOutput.toString();

    }

    /**
    * Return a String array containing the contents of a java.util.Map.
    *
    * @param m             The Map containing key/value pairs
    *                      (where both have a toString() method).
    * @param separator     String to use as separator between key and value.
    *
    * @return String[]
    * @see #arrayToString(Object[] inArray,String beginString,String endString,String fieldDelim)
    */
    public static String[] hashMapToStringArray(Map m,String separator)
    {

        if ( m == null ) {
            return null;
        }

        /* Get a String array for the keys. */
        Object[] theKeyObjects = m.keySet().toArray();

        String[] theKeyStrings = null;

        // toArray() may return a String[] at runtime. In that case the array is reused and
        // overwritten in place.
        if(!(theKeyObjects instanceof String[]))
        {
            theKeyStrings = 
                new String[theKeyObjects.length];

            for(int x=0;x<theKeyObjects.length;x++)
            {
                theKeyStrings[x] = theKeyObjects[x].toString();
            }
        }
        else
        {
            theKeyStrings = (String[])theKeyObjects;
        }

        /* Iterate over the map, looking up the values, and adding them to the keystrings. */
        for(int x=0;x<theKeyStrings.length;x++)
        {

            // Each value is looked up by its key object. A null value is written as "null".
            // Example: key "a", value 1 and separator "=" give "a=1".
            String theValueString = ((m.get(theKeyObjects[x]) == null) ? "null" : m.get(theKeyObjects[x]).toString());
            theKeyStrings[x] = new StringBuffer(theKeyStrings[x]).append(separator).append(theValueString).toString();

        }

        return theKeyStrings;
    }


    /**
    * Remove front and back chars.
    * @return String with first and last chars removed.
    */
    public static String trimOneChar(String inString){

        if(inString == null){ return inString; }

        // Strings shorter than 3 give "". substring would throw on lengths 0 and 1. Example: "abc"
        // gives "b".
        if(inString.length() < 3){
            return "";
        } else {
            return inString.substring(1,(inString.length() - 1));
        }
    }


    /**
    * Create a shortened string with an ellipsis in the middle.
    * <pre>
    * Example call: shortenString("thisisalongstring",10)
    * Example return: this...ing
    *
    * This method returns a Shortened string, specifically
    * for display in status text tables.
    * The first (n/2) - 1 characters, followed by three dots,
    * then the last (n/2) - 2 characters.
    *
    * For example, a value with n=10 would be returned as:
    * (first 4 characters)"..."(last 3 characters).
    * ( this...ing )
    * </pre>
    */
    public static String shortenString(String inString,int inMaxLen){

        if(inString == null || (inString.length() <= inMaxLen)){
            return inString;
        }

        // Example: inMaxLen 10 gives theLength 5, so the output is 4 leading chars, "...", and 3
        // trailing chars, 10 in total. An odd inMaxLen of 11 also gives 10 characters.
        int theLength = inMaxLen / 2;

        return new String(new StringBuffer(inString.substring(0,(theLength - 1))).append("...").append(inString.substring(inString.length() - (theLength - 2))).toString());
    }



    /**
    * Creates a formatted output string.
    * <pre>
    * Method to provide the service of creating a formatted string.
    *
    * USAGE NOTE: If inLength is less than [String].length(), the String
    *             is shortened with {@link #shortenString shortenString}.
    *             Otherwise it is padded with the pad character.
    *
    *             Justification values:
    *             zero or negative means leading (left) justification,
    *             one means centered justification (left of center if uneven),
    *             greater than one means trailing (right) justification.
    *
    * @param inString The input String to be formatted.
    * @param inLength The desired length of the output String.
    * @param inItem   Char to pad with.
    * @param inJustType  A numeric value defining justification.
    *                   See above for more info.
    * @return String containing formatted string that is the length specified by the inLength parameter.
    * </pre>
    */
    public static String createFormattedString(
        String inString,int inLength,char inItem,int inJustType){

        // Null input is formatted as the text "null".
        if(inString == null){ inString = new String("null"); }

        try {

            /* If the string is longer than the desired end length, shorten it. */
            if(inString.length() > inLength){

                return shortenString(inString,inLength);
            }

            /* OK, we have to actually justify the string. */

            if(inString.length() == inLength){ return inString; }

            if(inJustType <= 0){ /* Leading Justification. */

                StringBuffer theBuf = 
                    new StringBuffer(inLength);

                theBuf.setLength(inLength);

                for(int x=0;x<inLength;x++){
                    theBuf.setCharAt(x,inItem);
                }

                // The string goes in front of the inLength pad chars, and setLength then cuts off
                // the overflow. Example: "ab", 5, '.' gives "ab...".
                theBuf.insert(0,inString);

                theBuf.setLength(theBuf.length() - inString.length());

                return theBuf.toString();

            } else {

                if(inJustType == 1){ /* Centered Justification (left of center if even lengths). */

                    StringBuffer theBuf = 
                        new StringBuffer(inLength);

                    theBuf.setLength(inLength);

                    for(int x=0;x<theBuf.length();x++){
                        theBuf.setCharAt(x,inItem);
                    }

                    // The offset puts the odd extra character on the right. Example: "abc" in a
                    // length of 10 gives 5 - 2 = 3, so the output is 3 pad chars, "abc", then 4
                    // pad chars.
                    int theOffset = 
                        ((theBuf.length() / 2) - (((inString.length() + 1) / 2)));

                    theBuf.insert(theOffset,inString);

                    theBuf.setLength(theBuf.length() - inString.length());

                    return theBuf.toString();

                } else {

                    if(inJustType > 1){ /* Trailing Justification. */

                        StringBuffer theBuf = 
                            new StringBuffer(inLength);

                        theBuf.setLength(inLength);

                        for(int x=0;x<inLength;x++){
                            theBuf.setCharAt(x,inItem);
                        }

                        // Example: "ab", 5, '.' gives offset 3, so the output is "...ab".
                        int theOffset = theBuf.length() - inString.length();

                        theBuf.insert(theOffset,inString);

                        theBuf.setLength(theBuf.length() - inString.length());

                        return theBuf.toString();

                    }
                }
            }

        } catch (Exception e) {

            cout.p("StringUtils.createFormattedString() : Exception caught: " + e.toString());
            e.printStackTrace();
        }

        return null;
    }


    /**
    * Add surrounding spaces to the desired String and pad with dashes, centered.
    */
    public static String createHeaderString(String inString){

        // Empty text becomes "-". The text is given a space on each side and centered in
        // HEADER_WIDTH dashes. "Hi" becomes " Hi " with 37 dashes before it.
        if(inString == null || inString.length() == 0){ inString = new String("-"); }


        return 
            createFormattedString(
                new StringBuffer(" ").append(inString).append(" ").toString(), 
                HEADER_WIDTH, 
                '-', 
                1);
    }


    /**
    * Top header string.
    */
    public static String createTopHeaderString(String inString){

        if(inString == null || inString.length() == 0){ inString = new String(" "); }

        // Three lines: a line of '=', a space plus the text, and a line of '='. There is no
        // trailing newline.
        String theOutput = new StringBuffer(createBottomHeaderString()).append("\n").toString();

        theOutput = new StringBuffer(theOutput).append(" ").append(inString).append("\n").toString();

        theOutput = new StringBuffer(theOutput).append(createBottomHeaderString()).toString();

        return theOutput;
    }

    /**
    * Add a leading space to the desired String, and pad appropriately.
    * Then return a label length label suitable for printing header
    * content in human readable console output, for example,
    * ("Total Dropped Connections:     567").
    *
    * @param inString The String to use as the label.
    *
    * @return createWideLabelString()
    * @see #createLabelString(String) createLabelString
    */
    public static String createWideLabelString(String inString){

        // The label gets a leading space and is padded or shortened to WIDE_LABEL_WIDTH before
        // ":\t" is added. A null label prints as " null".
        return 
            new StringBuffer(
                createFormattedString(
                    new StringBuffer(" ").append(inString).toString(), 
                    WIDE_LABEL_WIDTH, 
                    ' ', 
                    0 )).append(":\t").toString();
    }

    /**
    * Add a leading space to the desired String, and pad appropriately.
    * Then return a label length label suitable for printing header
    * content in human readable console output, for example,
    * ("Total Dropped Connections:     567").
    *
    * @param inString The String to use as the label.
    *
    * @return createLabelString()
    * @see #createWideLabelString(String) createWideLabelString
    */
    public static String createLabelString(String inString){

        // Same as createWideLabelString, but the label is fitted to LABEL_WIDTH.
        return 
            new StringBuffer(
                createFormattedString(
                    new StringBuffer(" ").append(inString).toString(), 
                    LABEL_WIDTH, 
                    ' ', 
                    0 )).append(":\t").toString();
    }

    /**
    * Creates a String object of length (inLength).
    * By default, every char in the String is set to inItem.
    *
    * @param inItem   Char to insert.
    * @param inLength The desired length of the returned String.
    *
    * @return multiplyString Single char times n = String.
    * @see #multiplyString(String,int)
    */
    public static String multiplyString(char inItem,int inLength){

    /* If the length is zero, don't return a null, just return an empty string. */
    if(inLength == 0){ return ""; }

    /* Now create the string object. */
    StringBuffer theBuf = new StringBuffer(inLength);

    /* This is an artifact of the way StringBuffer works. */
    theBuf.setLength(inLength);

    // setCharAt only accepts indexes below the length, so setLength has to come first. The
    // capacity constructor leaves the length at 0.
    for(int x=0;x<theBuf.length();x++){
       theBuf.setCharAt(x,inItem);
    }

    return theBuf.toString();
    }


    /**
    * Multiply a string by a certain length - return a long string.
    * Scary.
    *
    * @return multiplyString new string of length inString.length() * inTimes
    * @see #multiplyString(char,int)
    */
    public static String multiplyString(String inString,int inTimes){

       /* If the length is zero, don't return a null, just return an empty string. */
       if(inTimes == 0){ return ""; }

       // The zero count is checked before null, so (null, 0) gives "" and not null.
       if(inString == null){ return null; }
       if(inString.length() == 0){ return ""; }

       /* Now create the string object. */
       StringBuffer theBuf = new StringBuffer(inString.length() * inTimes);

       for(int x=0;x<inTimes;x++){
        theBuf.append(inString);
       }

       return theBuf.toString();
    }


    /**
    * Return string used by header footers.
    *
    * @return createBottomHeaderString 78-'=' character string.
    */
    public static String createBottomHeaderString(){
        return multiplyString('=',HEADER_WIDTH);
    }


    /**
    * Changes forward slashes to back slashes.
    */
    public static String convertForwardToBackSlashes(String inString){

        // A null string throws here, unlike replaceChar, which returns null.
        StringBuffer theBuf = new StringBuffer(inString);
        
        for(int x=0; x<theBuf.length(); x++){
            if (theBuf.charAt(x) == '/'){ theBuf.setCharAt(x,'\\'); }
        }
        
        return theBuf.toString();
    }
        

/**
* Convert two hex characters into a byte.
* 
* @param char1 Left side character.
* @param char2 Right side character.
* 
* @return byte computed from hex character inputs (char1,char2).
*/
public static byte hexCharsToByte( char char1, char char2 )
{
    byte theByte = 0;
    
    /* Get the list # of each of these chars in HEX_DIGITS. */
    int theChar1Val = getPosInHexArray(char1);
    int theChar2Val = getPosInHexArray(char2);

    /* The left character is the high nibble. */
    theByte += ((theChar1Val & 0x0F) << 4);
    theByte += (theChar2Val & 0x0F);
    
    return theByte; 
}

/**
* This method-- very specific to HEX_DIGITS-- returns the index
* of the argument char parameter in the HEX_DIGITS char[].
* i.e., the value of the hexadecimal digit; the charAt(0) = 0.
* 
* @param inChar Char to query for.
* @return int Index to array position of hex digit.
*/
private static int getPosInHexArray( char inChar )
{
    // Only '0'-'9' and uppercase 'A'-'F' are found. Any other char, lowercase included, gives 0,
    // so hexCharsToByte never throws on bad input.
    for ( int x = 0; x < StringUtils.HEX_DIGITS.length; ++x )
    {
        if ( StringUtils.HEX_DIGITS[x] == inChar )
        {
            return x;
        }
    }
    
    return 0;
}

    /**
    * Compare two byte arrays, determining if
    * they are exactly equal-byte wise or not.
    */
    public static boolean areEqual(
        final byte[] a, final byte[] b) 
    {

        final int length;

        // The length is compared first, so the byte loop never reads past either array. Null
        // arrays throw NullPointerException.
        if ((length = a.length) != b.length) {
            return false;
        }

        for (int i = 0; i < length; i++) {
            if (a[i] != b[i]) {
                return false;
            }
        }

        return true;
    }


    /**
    * Convert the low byte of an int to two hex digits.
    */
    public static String byteToString(final int n) 
    {

        // >>> binds tighter than &, so this is (n >>> 4) & 0x0f. Only the low 8 bits are used:
        // 0x1AB gives "AB".
        final char[] buf = {HEX_DIGITS[n >>> 4 & 0x0f], HEX_DIGITS[n & 0x0f]};

        return new String(buf);
    }

    /**
    * Convert an int to eight hex digits.
    */
    private static String intToString(int n) 
    {

        final char[] buf = new char[8];

        // The last index is filled first, so the most significant nibble ends up first. 255 gives
        // "000000FF". >>> lets negative values finish in 8 steps.
        for (int i = 7; i >= 0; i--) {
            buf[i] = HEX_DIGITS[n & 0x0F];
            n >>>= 4;
        }
        return new String(buf);
    }


    public static String toHexString(byte[] ba) {

        final int length = ba.length;
        final char[] buf = new char[length * 2];
        int j = 0, k;

        for (int i = 0; i < length; ) {

            // The byte is sign-extended to int, but the masks keep only its two nibbles, so -1
            // gives "FF". Output is 2 chars per byte, high nibble first.
            k = ba[i++];
            buf[j++] = HEX_DIGITS[(k >>> 4) & 0x0F];
            buf[j++] = HEX_DIGITS[ k        & 0x0F];
       }

       return new String(buf);
    }


    public static String toHexString(int[] ia)
    {

        final int length = ia.length;
        final char[] buf = new char[length * 8];

        int j = 0, k;

        for (int i = 0; i < length; i++) {

            k = ia[i];

            // Eight digits per int, most significant nibble first. {1, -1} gives
            // "00000001FFFFFFFF".
            buf[j++] = HEX_DIGITS[(k >>> 28) & 0x0F];
            buf[j++] = HEX_DIGITS[(k >>> 24) & 0x0F];
            buf[j++] = HEX_DIGITS[(k >>> 20) & 0x0F];
            buf[j++] = HEX_DIGITS[(k >>> 16) & 0x0F];
            buf[j++] = HEX_DIGITS[(k >>> 12) & 0x0F];
            buf[j++] = HEX_DIGITS[(k >>>  8) & 0x0F];
            buf[j++] = HEX_DIGITS[(k >>>  4) & 0x0F];
            buf[j++] = HEX_DIGITS[ k         & 0x0F];
        }

        return new String(buf);
    }

}
