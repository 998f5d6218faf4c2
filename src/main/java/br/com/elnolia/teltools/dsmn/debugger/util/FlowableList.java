package br.com.elnolia.teltools.dsmn.debugger.util;

import br.com.elnolia.teltools.dsmn.debugger.Flowable;

import java.util.ArrayList;

/**
 * Packages a variable list of Flowable parameterized classes
 * 
 *
 */
public final class FlowableList extends ArrayList<Class<? extends Flowable>>{
	

	/**
	 * Default Serial Id
	 */
	private static final long serialVersionUID = 1L;

	public FlowableList() {
		//Do nothing
	}
	/**
	 * Calling it with no classes gives an empty list, the same as the no-argument constructor.
	 */
	public FlowableList(Class<? extends Flowable>... flowableClasses) {
		for(Class<? extends Flowable> flowable: flowableClasses) this.add(flowable);
	}
}
