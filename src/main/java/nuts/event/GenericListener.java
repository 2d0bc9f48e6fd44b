package nuts.event;

/**
 * The callback contract used by ListenerManager and TypeAwareListenerManager.
 */
public interface GenericListener {

	/**
	 * The contract for all NUTS Listener classes.
	 * 
	 * This method will be called when an event of interest occurs, 
	 * with the appropriate Event Object.
	 * 
	 * @param anEvent - GenericEvent or one of it's subclasses.
	 */
	public void eventOccurred(GenericEvent anEvent);
}
