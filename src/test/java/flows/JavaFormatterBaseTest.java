/*
 * Tests the entity store of JavaFormatterBase through a Step subclass. createEntity does not
 * store, putEntity makes an entity visible to other instances, updateEntity replaces it, and both
 * remove methods report whether anything was removed.
 */
package flows;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import br.com.elnolia.teltools.dsmn.debugger.online.core.Entity;

import org.junit.Test;

public class JavaFormatterBaseTest {
	
	public static class Keeper extends Step {
	}
	
	@Test
	public void keepsEntitiesByKeyAcrossFormatters() throws Exception {
		Keeper keeper = new Keeper();
		Entity entity = keeper.createEntity("order");
		assertNull(keeper.getEntity("order"));
		
		keeper.putEntity(entity);
		// A fresh Keeper finds the entity, so the store is shared across instances and not kept
		// per object.
		assertSame(entity, new Keeper().getEntity("order"));
		
		Entity updated = new Entity("order");
		keeper.updateEntity(updated);
		assertSame(updated, keeper.getEntity("order"));
		
		assertTrue(keeper.removeEntity("order"));
		assertFalse(keeper.removeEntity("order"));
		
		keeper.putEntity(new Entity("a"));
		keeper.putEntity(new Entity("b"));
		// removeEntities returns true when at least one key was present, here a, and skips missing
		// keys. A second call, with nothing left to remove, returns false.
		assertTrue(keeper.removeEntities(new String[] {"a", "missing"}));
		assertNull(keeper.getEntity("a"));
		assertFalse(keeper.removeEntities(new String[] {"a", "missing"}));
		assertTrue(keeper.removeEntities(new String[] {"b"}));
	}
	
}
