/*
 * Gives access to a UICommandAdapterFactory, which builds UI adapters for commands.
 */
package nuts.command;

public interface ICommandContext {

	public UICommandAdapterFactory getUICommandAdapterFactory();
}
