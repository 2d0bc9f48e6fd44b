/*
 * Gives objects a string form equal to their class name.
 */
package nuts.test;

public class Super {

  public String toString() {
    // getClass() returns the runtime class, so subclasses print their own name.
    return getClass().getName();
  }

}
