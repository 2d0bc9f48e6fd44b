package nuts.command.adapter;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import nuts.command.ICommand;
import nuts.command.IUICommandAdapter;

/**
 * Implementation of the IUICommandAdapter interface to
 * adapt between the ICommand interface and a Swing Action object.
 * 
 * This adpater should be subclassed if you want behavior like the 
 * update of other properties of the Action object.
 * 
 */
public class SwingActionAdapter extends AbstractAction implements IUICommandAdapter	 {

	ICommand command;

	/**
	 * Construct a SwingActionAdapter for the (supplied)
	 * ICommand instance. 
	 * 
	 * @param    command ICommand to which this adapter's Action instance maps
	 */
	public SwingActionAdapter(ICommand command) {
		// Name and icon are copied into the Action once, here, so later changes to the command do
		// not show in the Action. A null command throws NullPointerException here.
		super(command.getName(), command.getIcon());
		this.command = command;
	}


	/**
	 * Set the command associated with this SwingActionAdapter instance.
	 * 
	 * @param command - ICommand instance to set
	 */
	public void setCommand(ICommand command) {
		this.command = command;
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		// setCommand(null) is allowed, and firing the action then does nothing.
		if (command != null) {
			command.execute();
		}
	}

}
