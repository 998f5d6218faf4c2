package br.com.elnolia.teltools.dsmn.debugger.front.end;

import br.com.elnolia.teltools.dsmn.debugger.FlowableInOut;

/**
 * <p>Generic definition of a Page server application</p>
 * 
 *
 */
public abstract class HTTPFrontEnd implements FlowableInOut {

	/**
	 * @return the HTTP URL that this front end catches data from
	 */
	public abstract String getURL();
}
