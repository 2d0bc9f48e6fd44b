package nuts;

import org.apache.oro.text.regex.MalformedPatternException;
import org.apache.oro.text.regex.MatchResult;
import org.apache.oro.text.regex.Pattern;
import org.apache.oro.text.regex.PatternCompiler;
import org.apache.oro.text.regex.PatternMatcher;
import org.apache.oro.text.regex.Perl5Compiler;
import org.apache.oro.text.regex.Perl5Matcher;

/*========================================================================*\
  XMLTextUtils
\*========================================================================*/
/**
 *
 *  A collection of tools for interpreting and manipulating character,
 *  text and data formatted within or for XML documents.
 *
 **/
public class XMLTextUtils {
	/**
	 * "&" must stay first. If it came after "<", then "<" would become "&lt;" and then "&amp;lt;".
	 * Decoding reads StringUtils.characterEntities, not this table.
	 */
	public static final String[][] characterEntities = { { "&", "&amp;" },
														 { "<", "&lt;" }, 
														 { ">", "&gt;" }, 
														 { "\"", "&quot;" } };


  /**
   * Enum-style class with two instances. The constructor is private, so == against E2C and C2E is
   * enough to tell them apart.
   */
  public static class ConversionDirection {
    public static final ConversionDirection E2C = new ConversionDirection( "E2C" );
    public static final ConversionDirection C2E = new ConversionDirection( "C2E" );

    private String value;
    private int hashCode;


    private ConversionDirection( String value ) {
      this.value = value;
      this.hashCode = this.value.hashCode();
    } // end ConversionDirection( String )


    public String toString() {
      return this.value;
    } // end String toString()


    public int hashCode() {
      return this.hashCode;
    } // end int hashCode()


    public boolean equals( Object object ) {
      // equals compares the cached hash of the names. A null argument throws NullPointerException,
      // and any other type throws ClassCastException from the cast.
      if ( hashCode == ((ConversionDirection)object).hashCode ) {
        return true;
      }
      return false;
    } // end equals( Object )


  } // end nuts.XMLTextUtils.ConversionDirection



  /*====================================================================*\
      normalizeHtmlText()
  \*====================================================================*/
  public static String normalizeHtmlText( final String htmlText, 
                                          final String[] tagNames,
                                          final ConversionDirection conversionDirection ) {

    // A null text, or a null or empty tag list, returns the input unchanged.
    if ( tagNames == null || tagNames.length == 0 || htmlText == null ) {
      return htmlText;
    }

    Pattern pattern = null;
    StringBuffer buffer = new StringBuffer( htmlText );

    PatternCompiler compiler = new Perl5Compiler(  );
    PatternMatcher matcher = new Perl5Matcher(  );


    //-----------------------------------------------------------------------  
    //  Construct tag regular expressions.
    //-----------------------------------------------------------------------  
    String[] tagRE = new String[ tagNames.length ];
    for ( int x = 0; x < tagNames.length; x++ ) {
      // For "pre" this builds "<pre(\s+?.*?>|>)(.*?)</pre.*?>". Group 2 is the enclosed text. Tag
      // names go in raw, so regex metacharacters in a name act as syntax.
      tagRE[ x ] = new StringBuffer(  ).append( "<" )
                                       .append( tagNames[ x ] )
                                       .append( "(\\s+?.*?>|>)" ) // allow attributes
                                       .append( "(.*?)" )
                                       .append( "</" )
                                       .append( tagNames[ x ] )
                                       .append( ".*?>" ) // allow space
                                       .toString( );
    }


    //-----------------------------------------------------------------------  
    //  Process each tag.
    //-----------------------------------------------------------------------  
    String temp = null;
    int offset = 0;
    int group = 0;
    // Tags are processed in array order over one buffer, so text escaped for an earlier tag cannot
    // be matched as a later tag.
    for ( int x = 0; x < tagRE.length; x++ ) {

      try {
        pattern = compiler.compile( tagRE[ x ], Perl5Compiler.SINGLELINE_MASK ); 
      } catch ( MalformedPatternException ex ) {
        ex.printStackTrace(  );
        // On a compile failure the original input is returned, and conversions already made for
        // earlier tags are discarded.
        return htmlText;
      }


      //-----------------------------------------------------------------------  
      //  Will handle multiple occurrances of this same tag in the String.
      //-----------------------------------------------------------------------  
      offset = 0;
      temp = "";
      // Each search runs on the buffer from offset onward, so match offsets are relative to it and
      // must have it added back.
      while ( matcher.contains( buffer.toString(  ).substring( offset ), pattern ) ) {
        group = 2;  // the group holding the enclosed text
        MatchResult result = matcher.getMatch(  );
        temp = buffer.toString(  ).substring( offset + result.beginOffset( group ), 
                                              offset + result.endOffset( group ) );
        // Decoding first keeps existing entities from being doubled: "&lt;" becomes "<" and then
        // "&lt;" again, not "&amp;lt;".
        temp = entityToCharacter( temp );

        if ( conversionDirection == ConversionDirection.C2E ) {
          temp = characterToEntity( temp );
        }

        // The replacement can change the length. Example: in "<pre><a></pre>", group 2 spans 5..8,
        // "<a>" becomes "&lt;a&gt;" (9 characters), and offset becomes 0+9+5=14, which is the start
        // of "</pre>".
        buffer.replace( offset + result.beginOffset( group ), 
                        offset + result.endOffset( group ),
                        temp );

        // offsets are relative to the searched substring
        offset = offset + temp.length(  ) + result.beginOffset( group );

      } // end processing found tags


    } // end processing tags



    return buffer.toString(  );
  } // end normalizeHtmlText( String, String[] )



  /*====================================================================*\
      characterToEntity()
  \*====================================================================*/
  /**
   *  Returns a String in which all characters with corresponding character
   *  entities in this class's characterEntities field are replaced by the
   *  String value of that entity.
   */
  public static String characterToEntity( final String inputText ) {

    // Null or empty input returns "", never null.
    if ( inputText == null || inputText.length(  ) == 0 ) return "";

    StringBuffer buffer = new StringBuffer( inputText );
    for ( int x = 0; x < characterEntities.length; x++ )
      StringUtils.searchAndReplace( buffer, characterEntities[ x ][ 0 ], characterEntities[ x ][ 1 ] );
    return buffer.toString(  );
  } // end characterToEntity( String )



  /*====================================================================*\
      entityToCharacter()
  \*====================================================================*/
  public static String entityToCharacter( final String inputText ) {
    // Null or empty input returns "", never null.
    if ( inputText == null || inputText.length(  ) == 0 ) return "";

    StringBuffer buffer = new StringBuffer( inputText );
    // "&amp;" goes last, so the "&lt;" that "&amp;lt;" decodes to is not decoded again.
    for ( int x = StringUtils.characterEntities.length - 1; x >= 0; x-- ) {
      StringUtils.searchAndReplace( buffer,
                                    StringUtils.characterEntities[ x ][ 1 ],
                                    StringUtils.characterEntities[ x ][ 0 ] );
    }

    return buffer.toString(  );
  } // end entityToCharacter(  String )


} // end XMLTextUtils
