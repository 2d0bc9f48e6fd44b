/*
 * Checks EnumeratedType equality: two instances of one subclass with the same value are equal and
 * share a hash code, while a different value, a different subclass with the same value, or null
 * are not equal.
 */
package nuts.lang;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * Equality of EnumeratedType subclasses by class and value.
 */
public class TestEnumeratedType extends TestCase {

	static class Color extends EnumeratedType {
		Color(String value) {
			super(value);
		}
	}

	static class Size extends EnumeratedType {
		Size(String value) {
			super(value);
		}
	}

	public TestEnumeratedType(String name) {
		super(name);
	}

	public static void main(String[] args) throws Exception {
		TestRunner.run(suite());
	}

	public static Test suite() {
		return new TestSuite(TestEnumeratedType.class);
	}

	public void testEquality() {
		assertEquals(new Color("RED"), new Color("RED"));
		assertEquals(new Color("RED").hashCode(), new Color("RED").hashCode());
		assertFalse(new Color("RED").equals(new Color("BLUE")));
		// Both hold "RED", but the class takes part in equality, so a Color never equals a Size.
		assertFalse(new Color("RED").equals(new Size("RED")));
		assertFalse(new Color("RED").equals(null));
	}
}
