package flows;

import br.com.elnolia.teltools.dsmn.debugger.ExecutorThread;
import br.com.elnolia.teltools.dsmn.debugger.online.core.JavaFormatterBase;
import br.com.elnolia.teltools.dsmn.debugger.processing.JavaFormatter;
import br.com.elnolia.teltools.dsmn.debugger.util.FlowableList;

import cmg.stdapp.javaformatter.DataObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A caller's formatter that records every format() call; subclasses say where it goes to.
 */
public abstract class Step extends JavaFormatterBase implements JavaFormatter {
	
	private static final List<Step> DONE = Collections.synchronizedList(new ArrayList<Step>());
	
	int initializations;
	
	DataObject formatted;
	
	Thread thread;
	
	public void initialize() {
		initializations++;
	}
	
	public void format(DataObject dataObject) {
		formatted = dataObject;
		thread = Thread.currentThread();
		DONE.add(this);
	}
	
	public FlowableList goesTo() {
		return null;
	}
	
	/**
	 * @return the steps of that class that have formatted, in order
	 */
	static List<Step> done(Class<? extends Step> stepClass) {
		List<Step> steps = new ArrayList<Step>();
		synchronized (DONE) {
			for (Step step : DONE) {
				if (step.getClass() == stepClass) {
					steps.add(step);
				}
			}
		}
		return steps;
	}
	
	/**
	 * Joins the started threads, and those they started in turn.
	 */
	static void waitForRunningThreads() throws InterruptedException {
		ExecutorThread[] threads;
		do {
			threads = ExecutorThread.RUNNING_THREADS.toArray(new ExecutorThread[0]);
			for (ExecutorThread thread : threads) {
				thread.join();
			}
		} while (threads.length < ExecutorThread.RUNNING_THREADS.size());
	}
	
}
