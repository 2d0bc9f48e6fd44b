package nuts.xml.dom;

import java.io.PrintWriter;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXParseException;

/**
 * Reports parser problems by printing each one to a writer and also logging it, with fatal and
 * recoverable errors sharing one log and warnings kept in another. No method throws, so whether
 * parsing continues after a report is up to the parser.
 */
public class BasicErrorHandler implements ErrorHandler {

    private PrintWriter out;

    private StringBuffer myErrorText = new StringBuffer();

    private StringBuffer myWarningText = new StringBuffer();

    private String myIdentifier = "BasicErrorHandler";

    public String toString() {

        // Layout is an errors section, a blank line, then a warnings section, each under a header
        // holding the identifier.
        return new StringBuffer("-- ").append(myIdentifier).append(": Errors --\n")

            .append(myErrorText.toString())
            
            .append("\n\n-- ").append(myIdentifier).append(": Warnings --\n")
            
            .append(myWarningText.toString())

            .toString();
    }

    public BasicErrorHandler(String inIdentifier) {

        // Sets out to System.out with auto-flush; without it out would stay null and every report
        // would fail.
        this();

        myIdentifier = inIdentifier;
    }

    public BasicErrorHandler() {

        out = new PrintWriter(System.out, true);
    }

    /**
     * Keeps the default identifier. The given writer is used as is, so a null one fails on the
     * first report.
     */
    public BasicErrorHandler(PrintWriter out) {

        this.out = out;
    }

    /**
     * Reset error and warning log messages returned by toString()
     *
     */
    public void reset() {

        // Empties both logs but leaves out untouched.
        myErrorText.setLength(0);

        myWarningText.setLength(0);
    }

    /**
     * Was an error (fatal or not, but not a warning) reported by parser?
     *
     * @return true if an error occurred
     */
    public boolean hasErrorOccurred() {

        // Fatal and recoverable errors are not told apart here; only the "Fatal Error:" prefix in
        // toString() shows which was which.
        return (myErrorText.length() > 0);
    }

    /**
     * Was a warning-only error reported by parser?
     *
     * @return true if a warning occurred
     */
    public boolean hasWarningOccurred() {

        return (myWarningText.length() > 0);
    }

    /**
     * Receive notification of a non-recoverable parser error.
     *
     * @param spe the error information encapsulated in a SAX parse exception.
     */
    public void fatalError(SAXParseException spe) {

        // String.valueOf lets a null identifier print as "null", where new StringBuffer(null)
        // would throw.
        String message = new StringBuffer(String.valueOf(myIdentifier)).append(": ").append(
                        "Fatal Error: ").append(
                        getParseExceptionInfo(spe)).toString();

        out.println(message);

        // The trailing newline keeps one report per line in toString().
        myErrorText.append(new StringBuffer(message).append("\n").toString());
    }

    /**
     * Receive notification of a parser warning.
     *
     * @param spe the warning information encapsulated in a SAX parse exception.
     */
    public void warning(SAXParseException spe) {

        String message = new StringBuffer(String.valueOf(myIdentifier)).append(": ").append("Warning: ").append(
                        getParseExceptionInfo(spe)).toString();

        out.println(message);

        myWarningText.append(new StringBuffer(message).append("\n").toString());
    }

    /**
     * Receive notification of a recoverable parser error.
     *
     * @param spe the error information encapsulated in a SAX parse exception.
     */
    public void error(SAXParseException spe) {

        String message = new StringBuffer(String.valueOf(myIdentifier)).append(": ").append("Error: ").append(
                        getParseExceptionInfo(spe)).toString();

        out.println(message);

        myErrorText.append(new StringBuffer(message).append("\n").toString());
    }

    /**
     * Return information about the parse exception.
     *
     * @param spe the SAX parse exception.
     *
     */
    private String getParseExceptionInfo(SAXParseException spe) {

        String systemId = spe.getSystemId();

        // A source given without a system id reports none, so the label is kept as "null".
        if (systemId == null) {

            systemId = "null";
        }

        // Gives, for example, "URI=a.xml Line=3: msg". Line is -1 when the parser could not track
        // a position.
        return new StringBuffer("URI=").append(systemId).append(
                        " Line=").append(spe.getLineNumber()).append(": ").append(
                        spe.getMessage()).toString();
    }
}
