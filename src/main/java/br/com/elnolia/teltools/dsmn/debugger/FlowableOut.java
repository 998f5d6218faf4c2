/*
 * Node with a return step; returnsTo lists the classes reached going back.
 */
package br.com.elnolia.teltools.dsmn.debugger;

import br.com.elnolia.teltools.dsmn.debugger.util.FlowableList;

public interface FlowableOut extends Flowable {
	
	public FlowableList returnsTo();
	
}
