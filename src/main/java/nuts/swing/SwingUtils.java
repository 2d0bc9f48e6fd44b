/*
 * Puts an item at the top of a combo box used as a history list; if an identical or equal item is
 * already present, it adds nothing and returns false.
 */
package nuts.swing;

import javax.swing.JComboBox;

public class SwingUtils
{
  public static boolean addItemToJComboBoxHistory(JComboBox combo, Object item)
  {
    for (int x = 0; x < combo.getItemCount(); x++)
    {
      Object currentItem = combo.getItemAt(x);
      
      if ((item == currentItem) || (currentItem.equals(item)))
      {
        return(false);
      }
    }
    
    combo.insertItemAt(item, 0);
    
    return(true);
  }
}
//------------------------------------------------------------------------------
