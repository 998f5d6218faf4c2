/*
 * Stand-in for the mediation platform's API, which no registry serves: only the members the
 * debugger and its callers use.
 */
package cmg.services.compiler;

/**
 * Base of the activities a flow runs; it adds nothing here.
 */
public abstract class JavaActivityBase {
	
}
