package br.com.elnolia.teltools.dsmn.debugger.front.end;

import br.com.elnolia.teltools.dsmn.debugger.FlowableIn;

import java.util.ArrayList;

/**
 * Definition of an <b>intercom</b> front end server
 * 
 *
 */
public abstract class IntercomFrontEnd implements FlowableIn {
	
	/**
	 * @return poll interval in milliseconds to look for files
	 */
	public abstract int getPollInterval();
	
	/**
	 * Name of the front end server this definition describes.
	 */
	public abstract String getFEServerName();
	
	/**
	 * Delimiter string separating fields, used with the file prefix and parameters.
	 */
	public abstract String getFieldDelimiter();
	
	public abstract String getFilePrefix();
	
	public abstract ArrayList<String> getParameters();
}
