package nuts.lang;

import java.util.Iterator;

/**
 * Instances of this class represent one of the (limited) possible values
 * for an enumerated type.
 * 
 * Subclasses are expected to provide their own static iterator() and
 * numValues() methods.
 */
public abstract class EnumeratedType {

	// instance data
	private String value;
	private int hashCode = -1;

	protected EnumeratedType(String value) {
		this.value = value;
		// The hash of class name plus value. For example, value "A" in class p.Color hashes the
		// string "p.ColorA".
		hashCode = (this.getClass().getName() + value).hashCode();
	}

	public String testString() {
		return getClass().getName() + value;
	}

	public String toString() {
		return value;
	}

	public int hashCode() {
		return hashCode;
	}

	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		} else {
			// Equal when class name plus value are the same; any other type is not equal.
			return obj instanceof EnumeratedType && ((EnumeratedType) obj).testString().equals(this.testString());
		}
	}

	/**
	 * Static, so subclasses hide this method rather than override it. Calls made through this
	 * class always throw.
	 */
	public static int numValues() {
		throw new UnsupportedOperationException(
				"This class does not implement the numValues() method.");
	}

	public static Iterator iterator() {
		throw new UnsupportedOperationException(
				"This class does not implement the iterator() method.");
	}
	
}
