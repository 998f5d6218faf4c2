package br.com.elnolia.teltools.dsmn.debugger.online.core;

/**
 * A value that JavaFormatterBase keeps under its key.
 */
public class Entity {
	
	private final String key;
	
	public Entity(String key) {
		this.key = key;
	}
	
	public String getKey() {
		return key;
	}
	
}
