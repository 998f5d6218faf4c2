/*
 * Stand-in for the mediation platform's API, which no registry serves: only the members the
 * debugger and its callers use.
 */
package cmg.services.mapevent;

import java.util.HashMap;

/**
 * An event: a set of named values.
 */
public class MapEvent extends HashMap<String, Object> {
	
	private static final long serialVersionUID = 1L;
	
}
