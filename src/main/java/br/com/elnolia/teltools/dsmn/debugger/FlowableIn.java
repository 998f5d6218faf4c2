/*
 * Node with a forward step; goesTo lists the next classes.
 */
package br.com.elnolia.teltools.dsmn.debugger;

import br.com.elnolia.teltools.dsmn.debugger.util.FlowableList;

public interface FlowableIn extends Flowable {
	
	public FlowableList goesTo();
	
}
