/*
 * Stand-in for the mediation platform's API, which no registry serves: only the members the
 * debugger and its callers use.
 */
package cmg.stdapp.javaformatter;

/**
 * The named values a flow carries from node to node.
 */
public interface DataObject {
	
	public void setParameter(String name, Object value);
	
	public Object getParameter(String name);
	
	public boolean parameterExists(String name);
	
}
