/*
 * Implements the formatter's entity calls over the one map that Container holds, so entities
 * stored through any subclass instance are seen by all others.
 */
package br.com.elnolia.teltools.dsmn.debugger.online.core;

import cmg.services.compiler.JavaActivityBase;
import cmg.stdapp.container.EntityException;
import cmg.stdapp.javaformatter.definition.JavaFormatterInterface;

import java.util.Arrays;

public abstract class JavaFormatterBase extends JavaActivityBase implements JavaFormatterInterface {
	public final Entity createEntity(String key){
		return new Entity(key);
	}
	
	/*
	 * (non-Javadoc)
	 * @see cmg.stdapp.javaformatter.definition.JavaFormatterInterface#getEntity(java.lang.String)
	 */
	@Override
	public final Entity getEntity(String key) throws EntityException {
		// Returns null when no entity is stored under the key.
		return Container.getInstance().get(key);
	}
	
	public final void putEntity(Entity entity) throws EntityException {
		Container.getInstance().put(entity.getKey(), entity);
	}
	
	public final boolean removeEntity(String key) throws EntityException {
		// True only when an entity was stored under the key.
		return Container.getInstance().remove(key) != null;
	}
	
	public final boolean removeEntities(String[] keys) throws EntityException {
		// Removing keys through the key view also drops their entities; true if at least one key
		// matched.
		return Container.getInstance().keySet().removeAll(Arrays.asList(keys));
	}
	
	public final void updateEntity(Entity entity) throws EntityException {
		Container.getInstance().put(entity.getKey(), entity);
	}
	
}
