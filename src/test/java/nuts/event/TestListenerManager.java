/*
 * Tests event delivery by ListenerManager and TypeAwareListenerManager, using Recorder listeners
 * that append "name:EventClass" to a shared list so assertions can compare the list's text. It
 * covers duplicate registration, listeners added while an event is being delivered, and type-aware
 * routing, where a listener registered for a class also receives its subclasses. Registering for a
 * class that is not an event must throw ClassCastException.
 */
package nuts.event;

import java.util.ArrayList;
import java.util.List;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * ListenerManager and TypeAwareListenerManager delivering events.
 */
public class TestListenerManager extends TestCase {

	static class Event extends GenericEvent {
	}

	static class SubEvent extends Event {
	}

	/** Records each event it receives, with its own name. */
	static class Recorder implements GenericListener {
		String name;
		List received;

		Recorder(String name, List received) {
			this.name = name;
			this.received = received;
		}

		public void eventOccurred(GenericEvent anEvent) {
			// getSimpleName gives the nested class's own name, so entries read "r:Event" rather
			// than a qualified name.
			received.add(name + ":" + anEvent.getClass().getSimpleName());
		}
	}

	public TestListenerManager(String name) {
		super(name);
	}

	public static void main(String[] args) throws Exception {
		TestRunner.run(suite());
	}

	public static Test suite() {
		return new TestSuite(TestListenerManager.class);
	}

	public void testDuplicates() {
		List received = new ArrayList();
		Recorder recorder = new Recorder("r", received);
		ListenerManager manager = new ListenerManager();
		manager.registerListener(recorder);
		// A second registration of the same listener is ignored by the default manager, so it
		// hears the event once.
		manager.registerListener(recorder);
		manager.fireEvent(new Event());
		assertEquals("[r:Event]", received.toString());

		received.clear();
		// A manager built with true keeps duplicates, so the same listener hears the event twice.
		manager = new ListenerManager(true);
		manager.registerListener(recorder);
		manager.registerListener(recorder);
		manager.fireEvent(new Event());
		assertEquals("[r:Event, r:Event]", received.toString());
	}

	/**
	 * A listener that registers others during delivery: each hears from the next event on.
	 */
	public void testRegisterDuringDelivery() {
		// These are final so the anonymous listener below can reach them.
		final List received = new ArrayList();
		final ListenerManager manager = new ListenerManager();
		final TypeAwareListenerManager typeAware = new TypeAwareListenerManager();
		GenericListener registering = new GenericListener() {
			public void eventOccurred(GenericEvent anEvent) {
				manager.registerListener(new Recorder("late", received));
				typeAware.registerListener(new Recorder("late", received), Event.class);
			}
		};
		manager.registerListener(registering);
		typeAware.registerListener(registering, Event.class);
		manager.fireEvent(new Event());
		// The listener added during this delivery is not called for the event that added it, so
		// nothing is recorded.
		assertEquals("[]", received.toString());
		// The earlier event already added a late recorder here, so this event reaches it once; the
		// recorder added during this delivery does not hear it.
		typeAware.fireEvent(new Event());
		assertEquals("[late:Event]", received.toString());
	}

	public void testTypeAware() {
		List received = new ArrayList();
		Recorder all = new Recorder("all", received);
		Recorder sub = new Recorder("sub", received);
		TypeAwareListenerManager manager = new TypeAwareListenerManager();
		assertTrue(manager.registerListener(all, Event.class));
		// Registering the same listener for the same class again returns false.
		assertFalse(manager.registerListener(all, Event.class));
		assertTrue(manager.registerListener(sub, SubEvent.class));

		manager.fireEvent(new Event());
		assertEquals("[all:Event]", received.toString());
		received.clear();
		// A SubEvent reaches both the listener for Event and the listener for SubEvent, in an
		// order the test leaves open.
		manager.fireEvent(new SubEvent());
		assertEquals(2, received.size());
		assertTrue(received.contains("all:SubEvent") && received.contains("sub:SubEvent"));

		assertTrue(manager.unregisterListener(sub, SubEvent.class));
		assertFalse(manager.unregisterListener(sub, SubEvent.class));
		// Unregistering for a class the listener was never registered for returns false.
		assertFalse(manager.unregisterListener(sub, GenericEvent.class));
		received.clear();
		manager.fireEvent(new SubEvent());
		assertEquals("[all:SubEvent]", received.toString());

		try {
			manager.registerListener(all, String.class);
			fail("registered for a class that is not an event");
		} catch (ClassCastException expected) {
		}
	}
}
