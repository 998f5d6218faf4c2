package br.com.elnolia.teltools.dsmn.debugger.online.core;

import java.util.HashMap;

/**
 * One map of entities for the whole program; the private constructor keeps it single.
 */
final class Container extends HashMap<String, Entity> {

	/**
	 * Private constructor
	 */
	private Container() {
		super();
	}
	
	/**
	 * Default id serialization
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Single instance of this container
	 */
	private static final Container container = new Container();
	
	/**
	 * Static method to return the single instance of this container
	 * @return
	 */
	public static HashMap<String, Entity> getInstance() {
		return container;
	}
	
	@Override
	public Object clone() {
		// Returns the singleton itself, so a clone never creates a second container.
		return container;
	}
}
