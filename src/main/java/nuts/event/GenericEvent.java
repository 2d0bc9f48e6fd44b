package nuts.event;

/**
 * Generic event class for NUTS cross-component eventing/listening
 * conventions. 
 */
public abstract class GenericEvent {

	/** 
	 * Storage for this event's String value.
	 */
	protected String value = null;
	
	/**
	 * Return a String representation of this event.
	 *
	 */
	public String toString() {
		// Subclasses that never set value still get a readable string: the class name followed by
		// "[null]".
		if (value == null) {
			return getClass().getName()+"[null]";
		} else {
			return value;
		}
	}
	
}
