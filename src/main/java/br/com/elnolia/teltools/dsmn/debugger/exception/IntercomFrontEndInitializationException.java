/*
 * Unchecked exception carrying only a message, so callers need not declare or catch it.
 */
package br.com.elnolia.teltools.dsmn.debugger.exception;

public final class IntercomFrontEndInitializationException extends RuntimeException {
	
	/**
	 * Default Serialization Id
	 */
	private static final long serialVersionUID = 1L;
	
	
	public IntercomFrontEndInitializationException(String message) {
		super(message);
	}
}
