/*
 * Stand-in for the mediation platform's API, which no registry serves: only the members the
 * debugger and its callers use.
 */
package cmg.stdapp.javaformatter;

import cmg.services.mapevent.MapEvent;

/**
 * A DataObject that keeps its values in the event it is built on. Threads of one flow may share
 * it, so every access is synchronized.
 */
public class JavaFormatterDataObjectImpl implements DataObject {
	
	private final MapEvent event;
	
	public JavaFormatterDataObjectImpl(MapEvent event) {
		this.event = event;
	}
	
	public synchronized void setParameter(String name, Object value) {
		event.put(name, value);
	}
	
	public synchronized Object getParameter(String name) {
		return event.get(name);
	}
	
	public synchronized boolean parameterExists(String name) {
		return event.containsKey(name);
	}
	
}
