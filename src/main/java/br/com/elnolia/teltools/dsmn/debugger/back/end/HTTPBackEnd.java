/*
 * Abstract back end in the in-out flow; each subclass names the XML file that defines its requests
 * and responses.
 */
package br.com.elnolia.teltools.dsmn.debugger.back.end;

import br.com.elnolia.teltools.dsmn.debugger.FlowableInOut;

/**
 * Generic definition of a backend
 * 
 *
 */
public abstract class HTTPBackEnd implements FlowableInOut {
	 public abstract String getRequestResponseDefinitionXMLFileName();
}
