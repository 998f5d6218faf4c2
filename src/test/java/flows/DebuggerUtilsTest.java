/*
 * Checks that createNewDataObject() stamps __GlobalTransactionID as a Long from 0 to 99999, and
 * that createNewDataObject(false) leaves it out.
 */
package flows;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.com.elnolia.teltools.dsmn.debugger.util.DebuggerUtils;

import org.junit.Test;

public class DebuggerUtilsTest {
	
	@Test
	public void buildsDataObjectsWithOrWithoutARandomGlobalTransactionID() {
		Object id = DebuggerUtils.createNewDataObject().getParameter("__GlobalTransactionID");
		// The instanceof test comes first, so the casts only run on a Long.
		assertTrue(id instanceof Long && (Long) id >= 0 && (Long) id < 100000);
		
		assertFalse(DebuggerUtils.createNewDataObject(false).parameterExists("__GlobalTransactionID"));
	}
	
}
