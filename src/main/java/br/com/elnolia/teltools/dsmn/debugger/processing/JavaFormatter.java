package br.com.elnolia.teltools.dsmn.debugger.processing;

import br.com.elnolia.teltools.dsmn.debugger.FlowableIn;

/**
 * Definition of a major Intercom and DSMN processing service
 * 
 *
 */
public interface JavaFormatter extends FlowableIn{
	
}
