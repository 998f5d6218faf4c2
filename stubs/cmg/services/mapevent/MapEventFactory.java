/*
 * Stand-in for the mediation platform's API, which no registry serves: only the members the
 * debugger and its callers use.
 */
package cmg.services.mapevent;

public final class MapEventFactory {
	
	/**
	 * @return a new event holding no values
	 */
	public static MapEvent createDummyMapEvent() {
		return new MapEvent();
	}
	
}
