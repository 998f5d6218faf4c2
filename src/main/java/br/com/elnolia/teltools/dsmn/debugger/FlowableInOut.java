/*
 * Node that has both a goesTo and a returnsTo list.
 */
package br.com.elnolia.teltools.dsmn.debugger;

public interface FlowableInOut extends FlowableIn, FlowableOut {
	
}
