/*
 * Stand-in for the mediation platform's API, which no registry serves: only the members the
 * debugger and its callers use.
 */
package cmg.stdapp.container;

/**
 * Thrown when an entity can't be read or stored.
 */
public class EntityException extends Exception {
	
	private static final long serialVersionUID = 1L;
	
}
