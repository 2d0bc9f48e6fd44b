/*
 * Lets a JTextArea take dropped plain text or files as a copy, replacing the area's whole content
 * with the dropped text and reporting the outcome in a status label. The drag callbacks show the
 * caret while a drag is over the area and accept only copy. drop checks that the source allows
 * copying, then tries plain text first and a file list second. Each path reads the data, passes it
 * to handleTextInsertion, completes the drop and sets the label, or beeps and fails the drop when
 * an exception occurs.
 */
package nuts.swing;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetContext;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTextArea;

import nuts.IOUtils;

public class DragAndDropTextAreaTarget implements DropTargetListener
{
  JTextArea textArea;
  JLabel statusLabel;
  
  //----------------------------------------------------------------------------
  public DragAndDropTextAreaTarget(JTextArea area)
  {
    this.textArea = area;
    // With no label supplied, messages go to a fresh label that this class never places anywhere,
    // so status calls need no null checks.
    this.statusLabel = new JLabel();
  }

  //----------------------------------------------------------------------------
  public DragAndDropTextAreaTarget(JTextArea area, JLabel statusLabel)
  {
    this.textArea = area;
    this.statusLabel = statusLabel;
  }

  //----------------------------------------------------------------------------
  public void dragEnter(DropTargetDragEvent e)
  {
    // The caret is shown as feedback while a drag hovers, and dragExit hides it again.
    this.textArea.getCaret().setVisible(true);
    e.acceptDrag(DnDConstants.ACTION_COPY); 
  }

  //----------------------------------------------------------------------------
  public void dragExit(DropTargetEvent e)
  {
    this.textArea.getCaret().setVisible(false);
  }

  //----------------------------------------------------------------------------
  public void dragOver(DropTargetDragEvent e)
  {
    e.acceptDrag(DnDConstants.ACTION_COPY); 
  }

  //----------------------------------------------------------------------------
  protected void doRejectDrop(DropTargetDropEvent dte)
  {
  }

  //----------------------------------------------------------------------------
  public void drop(DropTargetDropEvent dte)
  {
    DropTargetContext targetContext = dte.getDropTargetContext();
    Transferable theTransferable = dte.getTransferable();

    // Source actions are a bit mask, and the drop goes ahead only if copy is among them.
    if ((dte.getSourceActions() & DnDConstants.ACTION_COPY) != 0)
    {
      // The drop is accepted before the flavor is checked, so an unsupported type ends with
      // dropComplete(false) rather than a rejection.
      dte.acceptDrop(DnDConstants.ACTION_COPY);
            
      // Plain text wins when the source offers both flavors.
      if (theTransferable.isDataFlavorSupported(DataFlavor.getTextPlainUnicodeFlavor()))
      {
        doPlainTextDrop(targetContext, theTransferable);
        return;
      }
      else if (theTransferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor))
      {
        doFileDrop(targetContext, theTransferable);
        return;
      }
      else
      {
        statusLabel.setText("Unable to complete drag & drop because the data was not of the correct type (text).");
        Toolkit.getDefaultToolkit().beep();
        targetContext.dropComplete(false);
        return;
      }
    }
    else
    {
      dte.rejectDrop();
      Toolkit.getDefaultToolkit().beep();
      statusLabel.setText("Drop and Drop Rejected.");
    }
  }
  
  //----------------------------------------------------------------------------
  protected void doFileDrop(DropTargetContext targetContext, Transferable transferable)
  {
    try
    {
      List theFileList = (List) transferable.getTransferData(DataFlavor.javaFileListFlavor);
      StringBuffer theFileTextBuffer = new StringBuffer();

      Iterator theIterator = theFileList.iterator();
      String[] theFileURLs = new String[theFileList.size()];
      int x = 0, theTotalBytes = 0;

      while (theIterator.hasNext())
      {
        File theFile = (File) theIterator.next();
        // Each file's text, as returned by IOUtils.readFromStream, is appended in list order with
        // nothing between files.
        theFileTextBuffer.append(IOUtils.readFromStream(new FileInputStream(theFile)));
        theFileURLs[x] = theFile.toURL().toString();
        // Sizes come from File.length, the byte count on disk, not the number of characters
        // inserted.
        theTotalBytes += theFile.length();
        x++;
      }
      
      handleTextInsertion(theFileTextBuffer.toString());
      targetContext.dropComplete(true);

      // With one file the message names its URL; with two or more it shows only the file count and
      // the byte total.
      if (theFileList.size() < 2)
      {
        statusLabel.setText("Successful file drag & drop - " + theTotalBytes + " bytes from   " + theFileURLs[0]);
      }
      else
      {
        statusLabel.setText("Successful multi-file drag & drop - " + theTotalBytes + " total bytes from " + theFileList.size() + " files.");
      }
    }
    catch (Exception e)
    {
      // Any failure, such as an unreadable file, fails the whole drop and leaves the text area
      // unchanged, because insertion happens only after every file has been read.
      statusLabel.setText("Error while dropping file: " + e.getMessage());
      Toolkit.getDefaultToolkit().beep();
      targetContext.dropComplete(false);
    }
  }
  
  //----------------------------------------------------------------------------
  protected void doPlainTextDrop(DropTargetContext targetContext, Transferable transferable)
  {
    try
    {
      Reader theReader = DataFlavor.getTextPlainUnicodeFlavor().getReaderForText(transferable);
      StringWriter theStringWriter = new StringWriter();
      boolean more = true;
      
      while (more)
      {
        // Reads one character at a time until read returns -1 at the end of the stream.
        int c = theReader.read();
        
        if (c != -1)
        {
          theStringWriter.write(c);
        }
        else
        {
          more = false;
        }
      }
      
      String theText = theStringWriter.toString();
      handleTextInsertion(theText);
      targetContext.dropComplete(true);
      statusLabel.setText("Drag & drop of " + theText.length() + " characters was successful.");
    }
    catch (Exception ex)
    {
      System.out.println("Exception while doing plain text extraction: " + ex.toString());
      ex.printStackTrace();
      targetContext.dropComplete(false);
      statusLabel.setText("Unable to complete drag & drop: " + ex.getMessage());
      Toolkit.getDefaultToolkit().beep();
    }
  }

  //----------------------------------------------------------------------------
  protected void handleTextInsertion(String dropText)
  {
    // Replaces the text rather than inserting at the caret, so existing content is lost;
    // subclasses can override this to change where dropped text goes.
    this.textArea.setText(dropText);
    this.textArea.getCaret().setVisible(true);
  }

  //----------------------------------------------------------------------------
  public void dragScroll(DropTargetDragEvent e)
  {
  }
  
  //----------------------------------------------------------------------------
  public void dropActionChanged(DropTargetDragEvent e)
  {
  }
}
//------------------------------------------------------------------------------
