package nuts.command;

import javax.swing.Icon;

/**
 * Abstract implementation of the ICommand interface that implements
 * simple command enablement.
 * 
 * A command's enabled status
 * is communicated to it's UI adapter when a call is made to setEnabled().
 */
public abstract class AbstractCommand implements ICommand {

	protected String name;
	protected Icon icon;
	protected String description;
	protected boolean isEnabled;
	protected IUICommandAdapter uiAdapter;
	protected ICommandContext context;

	/**
	 * Constructor. 
	 * 
	 * @param name - String (short) name of this command
	 * @param description - String description of this command.
	 * @param icon - Icon for this command (may be null).
	 * @param uiAdapter - UI component adapater to be used for
	 * this command.
	 */
	protected AbstractCommand(String name, String description, Icon icon, IUICommandAdapter uiAdapter) {
		this.name = name;
		this.description = description;
		this.icon = icon;
		isEnabled = true;  //default is true, set to false after a call to setEnabled(false);
		this.uiAdapter = uiAdapter;
	}
	
	
	/* (non-Javadoc)
	 * @see nuts.command.ICommand#setEnabled(boolean)
	 */
	public void setEnabled(boolean value) {
		// The adapter is optional. With a null adapter only the stored flag changes, so
		// isEnabled() still reports the value even when no UI component follows it.
		if (uiAdapter != null) {
			uiAdapter.setEnabled(value);
		}
		isEnabled = value;
	}




	/* (non-Javadoc)
	 * @see nuts.command.ICommand#isEnabled()
	 */
	public boolean isEnabled() {
		// Reflects the last setEnabled() call, or true if it was never called. It is not read back
		// from the adapter.
		return isEnabled;
	}

	public IUICommandAdapter getUICommandAdapter() {
		return uiAdapter;
	}

	public String getDescription() {
		return description;
	}

	public String getName() {
		return name;
	}

	public Icon getIcon() {
		return icon;
	}


	public abstract void execute();

}
