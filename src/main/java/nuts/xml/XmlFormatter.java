package nuts.xml;

////////////////////////////////////////////////////////////////
public class XmlFormatter {
////////////////////////////////////////////////////////////////

  private static final int START = 0;
  private static final int COMMENT = 1;
  private static final int CDATA = 2;
  private static final int PI = 3;
  private static final int START_TAG = 4;
  private static final int END_TAG = 5;
  private static final int MARKUP = 5;
  private static final int CHAR_DATA = 6;
  private static final String CDATA_ID = "[CDATA[";
  private boolean isFirst;
  private int maxTagLength = 80;
  private boolean lineBeforeComments = true;
  private char charIndent = '\t';
  private String stringIndent;

////////////////////////////////////////////////////////////////
// public method
////////////////////////////////////////////////////////////////

  public XmlFormatter() {
    // nothing here
  }

  public XmlFormatter(char indent) {
    setIndent(indent);
  }

  public XmlFormatter(String indent) {
    setIndent(indent);
  }

  public void setIndent(char indent) {
    this.charIndent = indent;
    this.stringIndent = null;
  }

  public void setIndent(String indent) {
    this.stringIndent = indent;
  }

  public void setMaxTagLength(int max) {
    this.maxTagLength = max;
  }

  public void setLineBeforeComments(boolean lineBeforeComments) {
    this.lineBeforeComments = lineBeforeComments;
  }


////////////////////////////////////////////////////////////////
// formatting xml text
////////////////////////////////////////////////////////////////

  // format a string of xml text

  public final String formatXmlText(String text) {

    isFirst = true;
    int len = text.length();
    char[] textArray = new char[len];
    text.getChars(0, len, textArray, 0);
    StringBuffer textBuffer = new StringBuffer(len + len / 5);

    int nodeEnd = 0;  // node: tag, CDATA/comment section, CharData
    int depth = 0;
    int lastNode = 0;

    for (int i = 0; i < textArray.length; i++) {

      if (textArray[i] == '<') {

        // markup
        if (textArray[i + 1] == '!') {

          // comment
          if (textArray[i + 2] == '-' && textArray[i + 3] == '-') {
            nodeEnd = getEndOfComment(textArray, i);
            if (lineBeforeComments && lastNode != COMMENT) {
              appendIndentation(textBuffer, 0, 1);
            }
            lastNode = COMMENT;
          }

          // cdata section
          else if (isCDATA(text, i)) {
            nodeEnd = getEndOfCDATA(textArray, i);
            lastNode = CDATA;
          }

          // other markup
          else {
            nodeEnd = getEndOfMarkup(textArray, i);
            lastNode = MARKUP;
          }
        }

        // pi
        else if (textArray[i + 1] == '?') {
          nodeEnd = getEndOfPI(textArray, i);
          lastNode = PI;
        }

        // end tag
        else if (textArray[i + 1] == '/') {
          nodeEnd = getEndOfEndTag(textArray, i);
          lastNode = END_TAG;
          depth--;
        }

        // start tag
        else {
          nodeEnd = getEndOfStartTag(textArray, i);
          lastNode = START_TAG;

          // case: long start tag
          if (nodeEnd - i > maxTagLength) {
            appendAttributesTag(textBuffer, textArray, i, nodeEnd, depth);
          }

          // case: normal start tag
          else {
            appendIndentation(textBuffer, depth);
            textBuffer.append(textArray, i, nodeEnd + 1 - i);
          }

          i = nodeEnd;

          // it was empty-element tag
          // and we don't have to do anymore
          if (textArray[i - 1] == '/') {
            continue;
          }

          // confirm what follows the tag
          // to determine the formatting later
          int spaceEnd = passSpace(textArray, nodeEnd + 1);
          if (textArray[spaceEnd] == '<') {

            // it is an end tag
            // if everything between tags are spaces
            if (textArray[spaceEnd + 1] == '/') {
              nodeEnd = getEndOfEndTag(textArray, spaceEnd);
              textBuffer.append(textArray, i + 1, nodeEnd + 1 - (i + 1));
              i = nodeEnd;
              lastNode = END_TAG;
              isFirst = false;
              continue;
            }

            // it is other tag
            // we have to start a new line at the next cycle
            else {
              i = spaceEnd - 1;
              depth++;
              isFirst = false;
              continue;
            }
          }

          // it is not markup immediately
          else {
            // we may have the normal element structure
            // such as content or mixed
            int nextTagStart = getEndOfCharData(textArray, spaceEnd);
            lastNode = CHAR_DATA;
            if (textArray[nextTagStart + 1] == '/') {
              nodeEnd = getEndOfEndTag(textArray, nextTagStart);
              textBuffer.append(textArray, i + 1, nodeEnd + 1 - (i + 1));
              i = nodeEnd;
              lastNode = END_TAG;
              isFirst = false;
              continue;
            }

            // the text up to the next tag is written by the common step below
            i = spaceEnd;
            nodeEnd = nextTagStart - 1;
            depth++;
            isFirst = false;
          }
        }
      }

      // char data
      else {
        // it may start with spaces
        int space = passSpace(textArray, i);
        if (space > i) {
          i = space - 1;
          continue;
        }
        nodeEnd = getEndOfCharData(textArray, i) - 1;
      }

      // in the last stage,
      // break line and indent depending on type of node
      if (isFirst) {
        appendIndentation(textBuffer, depth, 0);
        isFirst = false;
      }
      else
        appendIndentation(textBuffer, depth);

      textBuffer.append(textArray, i, nodeEnd + 1 - i);

      i = nodeEnd;
    }

    return new String(textBuffer);
  }

  private final void appendIndentation(StringBuffer buffer, int depth) {
    appendIndentation(buffer, depth, 1);
  }

  private final void appendIndentation(StringBuffer buffer, int depth, int newLines) {
    for (int i = 0; i < newLines; i++)
    buffer.append('\n');
    for (int i = 0; i < depth; i++) {
      if (stringIndent == null)
        buffer.append(charIndent);
      else
        buffer.append(stringIndent);
    }
  }


////////////////////////////////////////////////////////////////
// scanning xml text
////////////////////////////////////////////////////////////////


  // suppose '<' should place at the current place

  private static final int getEndOfComment(char[] text, int index) {
    index += 3;
    for (; index < text.length; index++)
      if (text[index] == '-' && text[index + 1] == '-') {
        index += 2;
        break;
      }
    return index;
  }

  private static final boolean isCDATA(String text, int index) {
    return text
        .substring(index + 2, index + 2 + CDATA_ID.length())
        .equals(CDATA_ID);
  }

  private static final int getEndOfCDATA(char[] text, int index) {
    index += 9;
    for (; index < text.length; index++)
      if (text[index] == ']' && text[index + 1] == ']' && text[index + 2] == '>') {
        index += 2;
        break;
      }
    return index;
  }

  private static final int getEndOfPI(char[] text, int index) {
    index += 2;
    for (; index < text.length; index++)
      if (text[index] == '?' && text[index + 1] == '>') {
        index++;
        break;
      }
    return index;
  }


  private static final int getEndOfStartTag(char[] text, int index) {
    return getEndOfMarkup(text, index);
  }

  private static final int getEndOfEndTag(char[] text, int index) {
    return getEndOfMarkup(text, index);
  }

  private static final int getEndOfMarkup(char[] text, int index) {
    index++;
    for (; index < text.length && text[index] != '>'; index++)
      ;
    return index;
  }

  private static final int getEndOfCharData(char[] text, int index) {
    for (; index < text.length && text[index] != '<'; index++)
      ;
    return index;
  }

  // the value ends at the same quote that opened it
  private static final int getEndOfAttribute(char[] text, int index) {
    int numQuotes = 0;
    char quote = 0;
    for (; index < text.length; index++)
      if ((numQuotes == 0 && (text[index] == '"' || text[index] == '\'')) || (numQuotes == 1 && text[index] == quote)) {
        quote = text[index];
        numQuotes++;
        if (numQuotes == 2)
          break;
      }
    return index;
  }

  private final void appendAttributesTag(StringBuffer buffer, char[] text, int start, int end, int depth) {

    int space = passNonSpace(text, start);
    appendIndentation(buffer, depth);
    buffer.append(text, start, space - start);

    int attrStart = passSpace(text, space);
    int attrEnd = attrStart;
    while (true) {
      if (text[attrStart] == '>' || text[attrStart] == '/')
        break;
      attrEnd = getEndOfAttribute(text, attrStart);
      appendIndentation(buffer, depth + 1);
      buffer.append(text, attrStart, attrEnd + 1 - attrStart);
      attrStart = passSpace(text, attrEnd + 1);
    }

    buffer.append(text, attrStart, end + 1 - attrStart);
  }

  private static boolean isSpace(char[] text, int index) {
    boolean space = false;
    switch (text[index]) {
            case '\u0009':
            case '\n':
            case '\r':
            case ' ':
        space = true;
        break;
    }
    return space;
  }

  private static final int passSpace(char[] text, int index) {
    for (; index < text.length && isSpace(text, index); index++)
      ;
    return index;
  }

  private static final int passNonSpace(char[] text, int index) {
    for (; index < text.length && !isSpace(text, index); index++)
      ;
    return index;
  }


////////////////////////////////////////////////////////////////
// test
////////////////////////////////////////////////////////////////

  public static void main(String[] args) {

    String in = "<item>   <content>text</content></item>";

    XmlFormatter formatter = new XmlFormatter("    ");
    String out = formatter.formatXmlText(in);

    System.out.println( out );
    System.out.println("lengths: " + in.length() + "/" + out.length());

  }

}
