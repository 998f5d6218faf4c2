package br.com.elnolia.teltools.dsmn.debugger.processing;

import br.com.elnolia.teltools.dsmn.debugger.FlowableInOut;

/**
 * Represents a way to get data from a processor
 * 
 *
 */
public abstract class ConnectorPeer implements FlowableInOut{
}
