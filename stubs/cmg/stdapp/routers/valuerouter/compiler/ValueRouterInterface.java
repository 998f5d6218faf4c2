/*
 * Stand-in for the mediation platform's API, which no registry serves: only the members the
 * debugger and its callers use.
 */
package cmg.stdapp.routers.valuerouter.compiler;

import cmg.stdapp.javaformatter.DataObject;

/**
 * A router: initialized once, then names the destination of each DataObject that reaches it.
 */
public interface ValueRouterInterface {
	
	public void initialize();
	
	public String getRouteDestination(DataObject dataObject);
	
}
