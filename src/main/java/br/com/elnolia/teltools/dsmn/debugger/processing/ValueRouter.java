package br.com.elnolia.teltools.dsmn.debugger.processing;

import br.com.elnolia.teltools.dsmn.debugger.Flowable;

/**
 * Extends plain Flowable rather than FlowableIn or FlowableInOut.
 */
public interface ValueRouter extends Flowable {

	/**
	 * Jar container to find Java formatter classes
	 * @return
	 */
	public String getPackage();
}
