package nuts.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * TypeAwareListenerManager
 */
public class TypeAwareListenerManager {

	/** Lists of listeners, keyed by event type */
	protected HashMap eventTypeRegistry;

	/** List of event types */
	protected List eventTypeList; 

	public TypeAwareListenerManager() {
		this.eventTypeRegistry = new HashMap();
		this.eventTypeList = new ArrayList();
	}

	
	/**
	 * Register a listener for events of the given type.
	 * 
	 * @param theListener
	 * @param forEventsOfThisType
	 */
	public synchronized boolean registerListener(GenericListener theListener, Class forEventsOfThisType) {
		
		// check to make sure that the Class object forEventsOfThisType
		// extends the GenericEvent class (or we'll mess up when trying to check
		// to fireEvent(event) for an event of Class A as opposed to another
		// of Class B)
		// Only GenericEvent or its subclasses may become keys, because fireEvent() matches keys
		// against the event's class with isAssignableFrom.
		if (! GenericEvent.class.isAssignableFrom(forEventsOfThisType)) {
			throw new ClassCastException("SimpleListenerMananer.registerListener() : attempt to register for a class ["+forEventsOfThisType.getName()+"] that does not extend GenericEvent.");
		}
		
		List listenersForThisEventType = (List)eventTypeRegistry.get(forEventsOfThisType);
		// A list is created on the first registration for a type and is never removed, even when
		// unregistering empties it.
		if (listenersForThisEventType == null) {
			listenersForThisEventType = new ArrayList();
			eventTypeRegistry.put(forEventsOfThisType, listenersForThisEventType);
		}
		
		// Duplicates are refused per type only. The same listener may still be registered for
		// several types.
		if (listenersForThisEventType.contains(theListener)) {
			return false;   //early exit - return false because listener was already
							// associated wieth this event type.
		}
		
		listenersForThisEventType.add(theListener);
		return true;
	}
	

	public synchronized boolean unregisterListener(GenericListener theListener, Class forEventsOfThisType) {

		List listenersForThisEventType = (List)eventTypeRegistry.get(forEventsOfThisType);
		if (listenersForThisEventType == null) {
			return false;  //early exit - no listeners for the type supplied
		}
		
		return listenersForThisEventType.remove(theListener);
	}
	
	

	/** Notify all listeners interested in this event type */
	public void fireEvent(GenericEvent anEvent) {
		// HashMap iteration order is unspecified, so the order in which event types are notified
		// is too. The listeners are collected under the lock and notified after it, so registering
		// or unregistering during delivery, even from inside a listener, takes effect from the
		// next event on.
		List interestedListeners = new ArrayList();
		synchronized (this) {
			Iterator eventTypeIterator = eventTypeRegistry.keySet().iterator();
			while (eventTypeIterator.hasNext()) {

				Class eventType = (Class) eventTypeIterator.next();
				// A key matches the event's own class or any supertype of it, so a listener for
				// GenericEvent receives every event. A listener registered for both a type and its
				// supertype is notified once per matching key.
				if (! eventType.isAssignableFrom(anEvent.getClass())  ) {
					continue;   //early exit - listeners for this type are not
								// interested in the supplied event - proceed to next type
				}
				
				interestedListeners.addAll((List)eventTypeRegistry.get(eventType));
			}
		}

		Iterator interestedListenersIterator = interestedListeners.iterator();
		while (interestedListenersIterator.hasNext()) {
			GenericListener listener = (GenericListener)interestedListenersIterator.next();
			listener.eventOccurred(anEvent);
		}
	}

}
