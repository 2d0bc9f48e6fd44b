/*
 * Converts between int arrays and Integer arrays element by element. A null input gives null in
 * one direction but an empty array in the other.
 */
package nuts;

public class ArrayUtils
{
    public static Integer[] primitiveToObject(int[] inPrimitives)
    {
	if (inPrimitives == null)
	    return null;
	Integer[] theObjects = new Integer[inPrimitives.length];
	for (int x = 0; x < inPrimitives.length; x++)
	    theObjects[x] = new Integer(inPrimitives[x]);
	return theObjects;
    }

    public static int[] objectToPrimitive(Integer[] inObjects)
    {
	if (inObjects == null)
	    return new int[0];
	int[] thePrimitives = new int[inObjects.length];
	for (int x = 0; x < inObjects.length; x++)
	    thePrimitives[x] = inObjects[x].intValue();
	return thePrimitives;
    }
    
} // end class
