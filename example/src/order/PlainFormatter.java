/*
 * Prints the item and qty of each DataObject that reaches it and changes nothing. goesTo returns
 * null instead of a list of next nodes.
 */
package order;

import br.com.elnolia.teltools.dsmn.debugger.online.core.JavaFormatterBase;
import br.com.elnolia.teltools.dsmn.debugger.processing.JavaFormatter;
import br.com.elnolia.teltools.dsmn.debugger.util.FlowableList;

import cmg.stdapp.javaformatter.DataObject;

/**
 * Ends the flow of plain orders and of the stock file's lines.
 */
public class PlainFormatter extends JavaFormatterBase implements JavaFormatter {
	
	public void initialize() {
	}
	
	public void format(DataObject dataObject) {
		// Both stock file lines and plain page orders land here, so item and qty are the only
		// parameters both sources are read for.
		System.out.println("    PlainFormatter received item=" + dataObject.getParameter("item") + ", qty=" + dataObject.getParameter("qty"));
	}
	
	public FlowableList goesTo() {
		return null;
	}
	
}
