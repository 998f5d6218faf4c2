/*
 * Wraps a gift order. Once initialize has set the paper, format stores it upper-cased under the
 * DataObject's paper parameter and logs the item with it. goesTo then names Shipping as the next
 * node.
 */
package order;

import br.com.elnolia.teltools.dsmn.debugger.online.core.JavaFormatterBase;
import br.com.elnolia.teltools.dsmn.debugger.processing.JavaFormatter;
import br.com.elnolia.teltools.dsmn.debugger.util.FlowableList;

import cmg.stdapp.javaformatter.DataObject;

public class GiftFormatter extends JavaFormatterBase implements JavaFormatter {
	
	private String paper;
	
	public void initialize() {
		paper = "red paper";
	}
	
	public void format(DataObject dataObject) {
		// initialize must run first, since paper is still null before it and toUpperCase would
		// throw NullPointerException. The log reads the paper back from the DataObject, so it
		// shows RED PAPER.
		dataObject.setParameter("paper", paper.toUpperCase());
		System.out.println("    GiftFormatter received item=" + dataObject.getParameter("item") + ", wraps it in " + dataObject.getParameter("paper"));
	}
	
	public FlowableList goesTo() {
		return new FlowableList(Shipping.class);
	}
	
}
