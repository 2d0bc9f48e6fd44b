/*
 * Sub adds nothing, so it prints as "nuts.test.Sub" through Super.toString.
 */
package nuts.test;

public class Sub extends Super {
}
