/*
 * Marker type for every node a flow walk can visit.
 */
package br.com.elnolia.teltools.dsmn.debugger;

public interface Flowable {
	
}
