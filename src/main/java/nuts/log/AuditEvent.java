/*
 * Defines a fixed set of named audit events as LogEvent constants, each carrying the same text as
 * its field name, which toString returns.
 */
package nuts.log;

public class AuditEvent extends LogEvent {

	/**
	 * Set once in the constructor and never changed.
	 */
	private final String myName;

	public final static AuditEvent STARTUP = 
		new AuditEvent("STARTUP");
	public final static AuditEvent SYSTEM_READY = 
		new AuditEvent("SYSTEM_READY");
	public final static AuditEvent USER_AUTHENTICATION = 
		new AuditEvent("USER_AUTHENTICATION");
	public final static AuditEvent RESOURCE_ACCESS = 
		new AuditEvent("RESOURCE_ACCESS");
	public final static AuditEvent SESSION_CREATION = 
		new AuditEvent("SESSION_CREATION");
	public final static AuditEvent SESSION_LOGOUT = 
		new AuditEvent("SESSION_LOGOUT");
	public final static AuditEvent SESSION_EXPIRY = 
		new AuditEvent("SESSION_EXPIRY");
	public final static AuditEvent CHANGE_PASSWORD = 
		new AuditEvent("CHANGE_PASSWORD");
	public final static AuditEvent CREATE_NEW_USER = 
		new AuditEvent("CREATE_NEW_USER");

	public final static AuditEvent SHUTDOWN = 
		new AuditEvent("SHUTDOWN");
	public final static AuditEvent FLUSH_CACHE = 
		new AuditEvent("FLUSH_CACHE");
	public final static AuditEvent LOAD_DATA = 
		new AuditEvent("LOAD_DATA");
	public final static AuditEvent SHUTDOWN_COMPLETED = 
		new AuditEvent("SHUTDOWN_COMPLETED");

	public final static AuditEvent HTTP_REQUEST = 
		new AuditEvent("HTTP_REQUEST");

	/**
	 * Private, so these constants are the only instances and can be compared with ==.
	 */
	private AuditEvent(String inName) {
		myName = inName;
	}

	/**
	 * Returns the stored name, so HTTP_REQUEST logs as the text HTTP_REQUEST, meeting LogEvent's
	 * abstract toString.
	 */
	public String toString() {
		return myName;
	}
	
}
