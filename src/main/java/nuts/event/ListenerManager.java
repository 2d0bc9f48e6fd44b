package nuts.event;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * ListenerManager
 */
public class ListenerManager {

	/** List of all registered listeners */
	protected List listeners;

	// state flags and indicators
	protected boolean allowDuplicates;
	
	public ListenerManager() {
		this.listeners = new ArrayList();
		allowDuplicates = false;
	}

	public ListenerManager(boolean allowDuplicates) {
		this.listeners = new ArrayList();
		this.allowDuplicates = allowDuplicates;
	}
	
	public boolean duplicatesAllowed() {
		return allowDuplicates;
	}
	
	/**
	 * Register a listener with this instance's interal list.
	 * 
	 * @param listener
	 */
	public synchronized void registerListener(GenericListener listener) {

		if (this.allowDuplicates == true) {
			listeners.add(listener);
		} else {
			// contains() compares with equals(), so a listener equal to one already registered is
			// dropped silently.
			if (!listeners.contains(listener)) {
				listeners.add(listener);
			}
		}
	}
	
	public synchronized void clear() {
		this.listeners.clear();
	}

	/**
	 * Notify all registered listeners of an event of interest.
	 * 
	 * @param anEvent - instance of (a subclass of) GenericEvent.
	 */
	public void fireEvent(GenericEvent anEvent) {
		// Delivery runs over a copy taken under the lock, so registering or clearing during
		// delivery, even from inside a listener, takes effect from the next event on.
		List theListeners;
		synchronized (this) {
			theListeners = new ArrayList(this.listeners);
		}
		fireEvent(theListeners, anEvent);
	}

	/**
	 * Notify all listeners in the supplied List of an event of interest.
	 * 
	 * @param listenerList
	 * @param anEvent
	 */
	protected static void fireEvent(List listenerList, GenericEvent anEvent) {

		Iterator iter = listenerList.iterator();
		while (iter.hasNext()) {
			// Listeners run in registration order. An exception from one stops delivery to the
			// rest.
			GenericListener listener = (GenericListener) iter.next();
			listener.eventOccurred(anEvent);
		}

	}


}
