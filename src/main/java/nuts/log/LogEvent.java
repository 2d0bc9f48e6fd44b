package nuts.log;

/**
 * Subclasses of this class are used to represent events that occur during
 * server runtime.  
 * 
 * For each unique 'categorization' of events you have (e.g. AUDIT events, 
 * ERROR events, DEBUG events, etc), you should create a subclass of
 * this class.
 *
 */
public abstract class LogEvent {

	/**
	 * Abstract, so each subclass must supply its own text form.
	 */
	public abstract String toString();
}
