/*
 * Logs an incoming order's item, qty, wrap and HTTPSessionID parameters without changing the
 * DataObject. It then hands the DataObject on to WrapRouter, which picks the formatter.
 */
package order;

import br.com.elnolia.teltools.dsmn.debugger.online.core.JavaFormatterBase;
import br.com.elnolia.teltools.dsmn.debugger.processing.JavaFormatter;
import br.com.elnolia.teltools.dsmn.debugger.util.FlowableList;

import cmg.stdapp.javaformatter.DataObject;

public class OrderFormatter extends JavaFormatterBase implements JavaFormatter {
	
	public void initialize() {
	}
	
	public void format(DataObject dataObject) {
		// The parameters are concatenated as they come back, so a parameter the page query didn't
		// carry shows up as null in the log instead of failing.
		System.out.println("    OrderFormatter received item=" + dataObject.getParameter("item") + ", qty=" + dataObject.getParameter("qty") + ", wrap=" + dataObject.getParameter("wrap") + ", HTTPSessionID=" + dataObject.getParameter("HTTPSessionID"));
	}
	
	public FlowableList goesTo() {
		return new FlowableList(WrapRouter.class);
	}
	
}
