package nuts.command;

import javax.swing.Icon;

/**
 * Interface for the nuts Command pattern.
 * 
 * Instances will generally be paired with a UI Component
 * adapter via a IUICommandAdapter implementation.
 * 
 * This interface is simply a collection of method definitions - subclasses must
 * implement all required methods: alternately, you may subclass the
 * AbstractCommand class help with the brutal task of defining 
 * name(),description() and getUICommandAdapter().
 */
public interface ICommand {

	/**
	 * Execute this command.
	 */
	public abstract void execute();


	/**
	 * Enable or disable this command.
	 */
	public abstract void setEnabled(boolean enabled);


	/**
	 * @return <code>true</code> if this command is enabled.
	 */
	public abstract boolean isEnabled();


	/**
	 * Get the UI Adapter that can mediate between this command
	 * and the UI object that will invoke this command.
	 * 
	 * (for instance, an implementation for this method may look
	 * like this:
	 * 	return new BeanUICommandAdapter(myButton, this)
	 * 
	 * 
	 * @return IUICommandAdapter for this command
	 */
	public abstract IUICommandAdapter getUICommandAdapter();


	/**
	 * Get a (short) name for this command
	 * 
	 * @return  String short name for this command. 
	 */
	public abstract String getName();


	/**
	 * Get a description of this command.
	 */
	public abstract String getDescription();


	/**
	 * Get the Icon (if any) for this command.
	 * 
	 * @return  Javax.swing.Icon - e.g. a picture for
	 * a menu item's Icon property.
	 *  
	 */
	public abstract Icon getIcon();
}
