/*
 * Checks that the Swing action UICommandAdapterFactory builds for a command carries the command's
 * name, runs it, follows its enabled state and stops running it once its command is set to null.
 */
package nuts.command;

import javax.swing.Action;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * A command behind a Swing action, as UICommandAdapterFactory builds it.
 */
public class TestCommand extends TestCase {

	/** Counts its executions; its adapter comes from the factory. */
	static class CountCommand extends AbstractCommand {
		int count;

		CountCommand() {
			super("Count", "Counts its executions", null, null);
			// The adapter is created after super() returns, so getUICommandAdapter returns this
			// Action for the whole test.
			uiAdapter = new UICommandAdapterFactory().create(this);
		}

		public void execute() {
			count++;
		}
	}

	public TestCommand(String name) {
		super(name);
	}

	public static void main(String[] args) throws Exception {
		TestRunner.run(suite());
	}

	public static Test suite() {
		return new TestSuite(TestCommand.class);
	}

	public void testSwingAction() {
		CountCommand command = new CountCommand();
		Action action = (Action) command.getUICommandAdapter();
		assertEquals("Count", action.getValue(Action.NAME));
		// A null ActionEvent is accepted and runs the command once.
		action.actionPerformed(null);
		assertEquals(1, command.count);

		// Disabling the command also disables the action.
		command.setEnabled(false);
		assertFalse(action.isEnabled());
		assertFalse(command.isEnabled());

		// With the command detached, a later action leaves the count at 1.
		command.getUICommandAdapter().setCommand(null);
		action.actionPerformed(null);
		assertEquals(1, command.count);
	}
}
