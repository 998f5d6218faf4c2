/*
 * Chooses the formatter that follows OrderFormatter from the wrap parameter. The choice is
 * returned as a class name inside the package that getPackage gives.
 */
package order;

import br.com.elnolia.teltools.dsmn.debugger.processing.ValueRouter;

import cmg.stdapp.javaformatter.DataObject;
import cmg.stdapp.routers.valuerouter.compiler.ValueRouterInterface;

/**
 * Sends gifts to GiftFormatter and every other order to PlainFormatter.
 */
public class WrapRouter implements ValueRouter, ValueRouterInterface {
	
	public String getPackage() {
		return "order";
	}
	
	public void initialize() {
	}
	
	public String getRouteDestination(DataObject dataObject) {
		// Putting the constant first means a missing wrap (null) doesn't throw. Such an order is
		// routed as plain.
		return "gift".equals(dataObject.getParameter("wrap")) ? "GiftFormatter" : "PlainFormatter";
	}
	
}
