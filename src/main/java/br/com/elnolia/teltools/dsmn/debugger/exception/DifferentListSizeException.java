package br.com.elnolia.teltools.dsmn.debugger.exception;

/**
 * Checked, so callers comparing list sizes must catch or declare it.
 */
public final class DifferentListSizeException extends Exception {

	/**
	 * Default Serialization id
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Generic exception to be thrown when a list size is different of another
	 */
	public DifferentListSizeException(String message) {
		super(message);
	}
}
