package order;

import br.com.elnolia.teltools.dsmn.debugger.back.end.HTTPBackEnd;
import br.com.elnolia.teltools.dsmn.debugger.util.FlowableList;

/**
 * The back end an order is shipped by; its answer goes back to the page.
 */
public class Shipping extends HTTPBackEnd {
	
	public String getRequestResponseDefinitionXMLFileName() {
		return "shipping.xml";
	}
	
	public FlowableList goesTo() {
		return new FlowableList(OrderPage.class);
	}
	
	public FlowableList returnsTo() {
		return null;
	}
	
}
