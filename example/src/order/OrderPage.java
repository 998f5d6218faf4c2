package order;

import br.com.elnolia.teltools.dsmn.debugger.front.end.HTTPFrontEnd;
import br.com.elnolia.teltools.dsmn.debugger.util.FlowableList;

/**
 * The page an order comes in by: its query fills the DataObject.
 */
public class OrderPage extends HTTPFrontEnd {
	
	public String getURL() {
		return "http://localhost:8080/order?item=book&qty=2&wrap=gift";
	}
	
	public FlowableList goesTo() {
		return new FlowableList(OrderFormatter.class);
	}
	
	public FlowableList returnsTo() {
		return null;
	}
	
}
