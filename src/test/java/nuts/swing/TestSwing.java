/*
 * Drives DragAndDropTextAreaTarget through a real DropTarget on a JTextArea by calling drop with
 * events whose transferable is a Data instance, then checks the area's text and the status label's
 * message. JUnit builds a new instance for each test method, so each test starts with fresh area,
 * status and target fields. The tests cover plain-text drops, drops of one file or several, drops
 * refused for the wrong flavour or action, and the combo box history from SwingUtils.
 */
package nuts.swing;

import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDropEvent;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextArea;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * Drops into a text area through DragAndDropTextAreaTarget, and the combo box history. A
 * DropTarget needs a display.
 */
public class TestSwing extends TestCase
{
  /**
   * Offers one flavour. A DropTargetDropEvent's own getTransferable() needs a native drag, so the
   * drop event below hands this on instead.
   */
  static class Data implements Transferable
  {
    /**
     * The only flavour this transferable offers.
     */
    DataFlavor flavor;
    Object data;

    Data(DataFlavor flavor, Object data)
    {
      this.flavor = flavor;
      this.data = data;
    }

    public DataFlavor[] getTransferDataFlavors() { return(new DataFlavor[] { this.flavor }); }
    public boolean isDataFlavorSupported(DataFlavor flavor) { return(this.flavor.equals(flavor)); }
    /**
     * Returns the stored data whatever flavour is asked for.
     */
    public Object getTransferData(DataFlavor flavor) { return(this.data); }
  }

  JTextArea area = new JTextArea("before");
  JLabel status = new JLabel();
  /**
   * These initializers run for each test instance, so every test starts with the text "before" and
   * an empty status.
   */
  DropTarget target = new DropTarget(area, new DragAndDropTextAreaTarget(area, status));

  //----------------------------------------------------------------------------
  public TestSwing(String name)
  {
    super(name);
  }

  //----------------------------------------------------------------------------
  public static void main(String[] args) throws Exception
  {
    TestRunner.run(suite());
  }

  //----------------------------------------------------------------------------
  public static Test suite()
  {
    return(new TestSuite(TestSwing.class));
  }

  //----------------------------------------------------------------------------
  protected void drop(final Transferable data, int sourceActions)
  {
    // The drop is at the origin with ACTION_COPY as the drop action; the source actions vary by
    // test and decide whether the drop is accepted.
    this.target.drop(new DropTargetDropEvent(this.target.getDropTargetContext(), new Point(), DnDConstants.ACTION_COPY, sourceActions)
    {
      public Transferable getTransferable()
      {
        return(data);
      }
    });
  }

  //----------------------------------------------------------------------------
  protected File file(String text) throws Exception
  {
    File file = File.createTempFile("nuts", ".txt");
    file.deleteOnExit();
    FileWriter writer = new FileWriter(file);
    writer.write(text);
    writer.close();
    return(file);
  }

  //----------------------------------------------------------------------------
  public void testDropText() throws Exception
  {
    DataFlavor flavor = DataFlavor.getTextPlainUnicodeFlavor();
    // The bytes are encoded with the charset the plain Unicode flavour names, so the target
    // decodes them back to the 7 characters of "dropped".
    drop(new Data(flavor, new ByteArrayInputStream("dropped".getBytes(flavor.getParameter("charset")))), DnDConstants.ACTION_COPY);
    assertEquals("dropped", this.area.getText());
    assertEquals("Drag & drop of 7 characters was successful.", this.status.getText());
  }

  //----------------------------------------------------------------------------
  public void testDropFiles() throws Exception
  {
    // The files hold "one " and "two", 4 + 3 = 7 bytes, and their contents are joined to replace
    // the "before" text.
    drop(new Data(DataFlavor.javaFileListFlavor, Arrays.asList(new File[] { file("one "), file("two") })), DnDConstants.ACTION_COPY_OR_MOVE);
    assertEquals("one two", this.area.getText());
    assertEquals("Successful multi-file drag & drop - 7 total bytes from 2 files.", this.status.getText());

    File file = file("three");
    // A single file gives its own message, which names the file's URL.
    drop(new Data(DataFlavor.javaFileListFlavor, Arrays.asList(new File[] { file })), DnDConstants.ACTION_COPY);
    assertEquals("three", this.area.getText());
    assertEquals("Successful file drag & drop - 5 bytes from   " + file.toURL(), this.status.getText());
  }

  //----------------------------------------------------------------------------
  public void testDropRefused()
  {
    // An image flavour is refused as not text, and the area keeps its text.
    drop(new Data(DataFlavor.imageFlavor, null), DnDConstants.ACTION_COPY);
    assertEquals("before", this.area.getText());
    assertEquals("Unable to complete drag & drop because the data was not of the correct type (text).", this.status.getText());

    // With only ACTION_MOVE offered by the source, the drop is rejected with a different message
    // and the area again keeps its text.
    drop(new Data(DataFlavor.javaFileListFlavor, null), DnDConstants.ACTION_MOVE);
    assertEquals("before", this.area.getText());
    assertEquals("Drop and Drop Rejected.", this.status.getText());
  }

  //----------------------------------------------------------------------------
  public void testComboBoxHistory()
  {
    JComboBox combo = new JComboBox(new Object[] { "first" });
    assertTrue(SwingUtils.addItemToJComboBoxHistory(combo, "second"));
    // A new String equal to "first" is not added, so duplicates are found by equality, not
    // identity.
    assertFalse(SwingUtils.addItemToJComboBoxHistory(combo, new String("first")));
    assertEquals(2, combo.getItemCount());
    // A new item goes to the front of the list.
    assertEquals("second", combo.getItemAt(0));
  }
}
//------------------------------------------------------------------------------
