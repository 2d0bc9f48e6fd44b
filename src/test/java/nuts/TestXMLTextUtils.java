/*
 * Unit tests for XMLTextUtils and the matching StringUtils entity helpers, run through JUnit 3.
 * Most cases pass sample HTML through normalizeHtmlText and compare the result with an expected
 * string. Others check a single encode or decode call, or its output on null and empty input. Some
 * methods only print their input and output for a person to inspect.
 */
package nuts;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

import org.apache.regexp.RE;

public class TestXMLTextUtils extends TestCase {


  /*====================================================================*\
      Construction
  \*====================================================================*/
  public TestXMLTextUtils( String name ) {
    super( name );
  } // end TestXMLTextUtils()


  /*====================================================================*\
      main()
  \*====================================================================*/
  public static void main( String args[] ) throws Exception {
    junit.textui.TestRunner.run( suite() );
  }


  /*====================================================================*\
      suite()
  \*====================================================================*/
  public static Test suite() {
    // JUnit 3 runs only public methods whose names start with "test", so notestRELineBreak,
    // notestBreak and ntestMore are not run by this suite.
    TestSuite suite = new TestSuite( "TestXMLTextUtils" );
    suite.addTest( new TestSuite( TestXMLTextUtils.class ) );
    return suite;
  } // end suite()



  /*========================================================================*\
    Test Cases
  \*========================================================================*/
  public void notestRELineBreak(  ) {
    try {
      // The alternation with \n lets the lazy group span line breaks inside the code element.
      String reString = "<code>((.|\n)*?)</code>";
      String testString = "<code>hello world</code>";
      RE re = new RE( reString );
      assertTrue( re.match( testString ) );


      testString = "<code>hello \r\n world</code>";
      assertTrue( re.match( testString ) );

    } catch ( Exception e ) {
      e.printStackTrace(  );
    }
  }


  public void notestBreak(  ) {
    String data = null;
    try {
      // If the file cannot be read, data stays null and the data.length() call below throws, which
      // the Throwable handler prints.
      data = IOUtils.readFile( "w:\\scratch\\does-break.xml" );
    } catch ( Exception e ) {
      e.printStackTrace(  );
    }
    try {
      System.out.println( "data has length: " + data.length(  ) );

      System.out.println( "\n\n" + data + "\n\n" );

      // E2C only decodes entities, and only inside body elements; the rest of the text is left as
      // read.
      String processed = XMLTextUtils.normalizeHtmlText( data,
                       new String[] { "body" },
                       XMLTextUtils.ConversionDirection.E2C  );

      System.out.println( "================================================" );
      System.out.println( "\n\n" + processed + "\n\n" );
    } 
    catch ( Throwable t )
    {
      System.out.println( t.toString(  ) );
      t.printStackTrace(  );
    }
  }


  public void testAnother(  ) {
    System.out.println( "\nTestXMLTextUtils.testAnother() : called." );

    String text = null;


    //--------------------------------------------------------------- 
    text = "<pre class=\"myclass\"><prefix><code></pre >";
    System.out.println( "\n\n beforehand ---------------------------------------------" );
    System.out.println( text );
    String[] tags = { "pre", "code" };
    // "pre" is handled before "code", so the escaped "&lt;code&gt;" inside pre no longer looks
    // like a code tag. "<prefix>" is not taken as an opening pre tag because the name must be
    // followed by whitespace or '>'.
    text = XMLTextUtils.normalizeHtmlText( text, tags, XMLTextUtils.ConversionDirection.C2E );
    System.out.println( "\n\n afterwards ---------------------------------------------" );
    System.out.println( text );

    // Only group 2, the text between the tags, is replaced, so the class attribute and the space
    // in "</pre >" come through unchanged.
    assertTrue( text.equals( "<pre class=\"myclass\">&lt;prefix&gt;&lt;code&gt;</pre >" ) );


    //--------------------------------------------------------------- 
    text = "<pre><prefix><code></pre><pre   ><tag></pre  >";
    System.out.println( "\n\n beforehand ---------------------------------------------" );
    System.out.println( text );
    text = XMLTextUtils.normalizeHtmlText( text, tags, XMLTextUtils.ConversionDirection.C2E );
    System.out.println( "\n\n afterwards ---------------------------------------------" );
    System.out.println( text );

    // Two pre elements in one string make the while loop run twice, so the second match depends on
    // the offset being moved past the first replacement; "<pre   >" matches through \s+?.*?> and
    // "</pre  >" through .*?>.
    assertTrue( text.equals( "<pre>&lt;prefix&gt;&lt;code&gt;</pre><pre   >&lt;tag&gt;</pre  >" ) );

    //--------------------------------------------------------------- 
    text = "<pred><tag></pred>  <pred ><tag></pred ><pred c ><tag></pred>";
    System.out.println( "\n\n beforehand ---------------------------------------------" );
    System.out.println( text );
    text = XMLTextUtils.normalizeHtmlText( text, tags, XMLTextUtils.ConversionDirection.C2E );
    System.out.println( "\n\n afterwards ---------------------------------------------" );
    System.out.println( text );

    // Every tag here is "pred", and the opening pattern needs whitespace or '>' right after "pre",
    // so nothing matches and the text is returned unchanged.
    assertTrue( text.equals( "<pred><tag></pred>  <pred ><tag></pred ><pred c ><tag></pred>" ) );

  } 


  public void ntestMore(  ) {
    System.out.println( "\nTestXMLTextUtils.testMore() : called." );

    // The newline inside the opening tag is matched by \s, and SINGLELINE_MASK lets .*? cross the
    // newline in the element body.
    String text = "<pre \n > some  \n stuff with <tag>s in it</pre>";

    System.out.println( "\n\n beforehand ---------------------------------------------" );
    System.out.println( text );

    String[] tags = { "pre", "code" };
    text = XMLTextUtils.normalizeHtmlText( text, tags, XMLTextUtils.ConversionDirection.C2E );


    System.out.println( "\n\n afterwards ---------------------------------------------" );
    System.out.println( text );
  }


  public void testNormalizeHtmlText( ) {
    System.out.println( "\nTestXMLTextUtils.testNormalizeHtmlText() : called." );
    String[] tags = { "pre", "code" };


    // The input mixes a pre with an unclosed "<code>", a code element that already holds escaped
    // entities, and a code nested in a pre, to check that tags are handled in order.
    String originalString = "<pre> some  stuff with <tag>s in it</pre>..\n" +
                            " Also some <code>Hello World</code> tags One with <code>&lt;code&gt;</code> in it. \n" +
                            "Here's another <pre> blah <code> blump </pre> " +
                            "<pre> <code>Hello<tag></code></pre>";

    System.out.println( "\n\nOriginal [" +
              originalString.length(  ) +
              "] :\n\n" +
              originalString +
              "\n\n\n" );

    // normalize once
    String normalized = XMLTextUtils.normalizeHtmlText( originalString, 
                              tags, XMLTextUtils.ConversionDirection.C2E );
    System.out.println( "\n\nnormalized: [ " + normalized.length() + "] :\n" );
    System.out.println( normalized + "\n" );



    // This pass and the next also use C2E, so the assertion checks that repeated C2E passes give
    // the same text, since each pass decodes existing entities before encoding them again.
    String denormalized = XMLTextUtils.normalizeHtmlText( normalized, 
                              tags, XMLTextUtils.ConversionDirection.C2E );
    System.out.println( "\n\ndenormalized [ " + denormalized.length() + "] :\n" );
    System.out.println( denormalized + "\n" );


    String renormalized = XMLTextUtils.normalizeHtmlText( denormalized, 
                              tags, XMLTextUtils.ConversionDirection.C2E );
    System.out.println( "\n\nrenormalized [ " + renormalized.length() + "] :\n" );
    System.out.println( renormalized + "\n" );


    assertTrue( normalized.equals( renormalized ) );

  }


  public void testEntities(  ) {
    String text = "<a href=\"x\">&</a>";
    String escaped = "&lt;a href=&quot;x&quot;&gt;&amp;&lt;/a&gt;";
    assertEquals( escaped, StringUtils.xmlCharacterToEntity( text ) );
    assertEquals( text, StringUtils.xmlEntityToCharacter( escaped ) );
    // XMLTextUtils encodes with its own table but decodes with the StringUtils table, so both
    // directions are checked against the same expected strings.
    assertEquals( escaped, XMLTextUtils.characterToEntity( text ) );
    assertEquals( text, XMLTextUtils.entityToCharacter( escaped ) );
    // Null and empty input both give "" rather than null.
    assertEquals( "", StringUtils.xmlCharacterToEntity( null ) );
    assertEquals( "", XMLTextUtils.entityToCharacter( "" ) );
    // An escaped ampersand before an entity name is decoded once.
    assertEquals( "&lt;", StringUtils.xmlEntityToCharacter( "&amp;lt;" ) );
    assertEquals( "&lt;", XMLTextUtils.entityToCharacter( "&amp;lt;" ) );
  }


  public void testEntityToCharacterInTags(  ) {
    // Only text inside pre is decoded; the "&lt;" inside p stays as it is because p is not in the
    // tag list.
    String text = "<pre>&lt;b&gt;</pre><p>&lt;</p>";
    assertEquals( "<pre><b></pre><p>&lt;</p>",
                  XMLTextUtils.normalizeHtmlText( text, new String[] { "pre" }, XMLTextUtils.ConversionDirection.E2C ) );
    // assertSame checks that an empty tag array returns the very same String object through the
    // early return.
    assertSame( text, XMLTextUtils.normalizeHtmlText( text, new String[0], XMLTextUtils.ConversionDirection.E2C ) );
  }


} // end TestXMLTextUtils
