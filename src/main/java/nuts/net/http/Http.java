package nuts.net.http;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;

import nuts.lang.EnumeratedType;

/**
 * Holds the HTTP constants used by the request classes of this package.
 *
 */
public class Http
{
	/**
	 * The HTTP methods an HttpRequestTemplate can create requests for. toString() gives the word
	 * written in the request line.
	 */
	public static class Method extends EnumeratedType
	{
		public static final Method GET	= new Method( "GET" );
		public static final Method POST	= new Method( "POST" );
		public static final Method PUT	= new Method( "PUT" );

		private static final Method[] VALUES = { GET, POST, PUT };

		private Method( String value )
		{
			super( value );
		}


		/**
		 * @return An iterator over GET, POST and PUT, in that order.
		 */
		public static Iterator iterator()
		{
			return Collections.unmodifiableList( Arrays.asList( VALUES ) ).iterator();
		}
	}
}
