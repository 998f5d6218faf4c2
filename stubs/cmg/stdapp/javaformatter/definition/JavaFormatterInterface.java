/*
 * Stand-in for the mediation platform's API, which no registry serves: only the members the
 * debugger and its callers use.
 */
package cmg.stdapp.javaformatter.definition;

import cmg.stdapp.container.EntityException;
import cmg.stdapp.javaformatter.DataObject;

/**
 * A formatter: initialized once, then formats each DataObject that reaches it.
 */
public interface JavaFormatterInterface {
	
	public void initialize();
	
	public void format(DataObject dataObject) throws Exception;
	
	/**
	 * @return the entity stored under the key, or null
	 */
	public Object getEntity(String key) throws EntityException;
	
}
