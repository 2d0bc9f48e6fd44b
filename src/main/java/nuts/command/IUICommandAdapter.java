package nuts.command;

/**
 * Mediates between one ICommand and the UI component that invokes that command.
 */
public interface IUICommandAdapter {
	
	/**
	 * Update the Enabled state of the UI component
	 * that invokes the command that this adapter
	 * maps to.
	 * 
	 * @param value - <code>true</code> to enable, 
	 * <code>false</code> to disable.
	 */
	public void setEnabled(boolean value);
	
	/**
	 * Set the command object for this adapter.
	 * 
	 * @param command - ICommand to set
	 */
	public void setCommand(ICommand command);
}
