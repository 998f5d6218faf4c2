/*
 * Sets up the stock feed as an intercom front end: server folder StockFE, file prefix stock, a
 * semicolon between fields and the parameter names the fields are stored under. Each DataObject it
 * builds goes to PlainFormatter.
 */
package order;

import br.com.elnolia.teltools.dsmn.debugger.front.end.IntercomFrontEnd;
import br.com.elnolia.teltools.dsmn.debugger.util.FlowableList;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Reads var/opt/BGw/StockFE/intercom/stock*: one item and its quantity a line.
 */
public class StockFile extends IntercomFrontEnd {
	
	public int getPollInterval() {
		return 1000;
	}
	
	public String getFEServerName() {
		return "StockFE";
	}
	
	public String getFieldDelimiter() {
		return ";";
	}
	
	public String getFilePrefix() {
		return "stock";
	}
	
	/**
	 * The names are matched to fields by position, so a line book;2 gives item=book and qty=2.
	 */
	public ArrayList<String> getParameters() {
		return new ArrayList<String>(Arrays.asList("item", "qty"));
	}
	
	public FlowableList goesTo() {
		return new FlowableList(PlainFormatter.class);
	}
	
}
