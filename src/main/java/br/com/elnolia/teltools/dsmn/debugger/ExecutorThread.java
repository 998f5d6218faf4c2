/*
 * Runs one data object through a chain of flow nodes on its own thread. Each loop step acts on the
 * current node: an HTTP front end copies its URL query into the data object, a formatter changes
 * it, and a router picks the next class by name. Front ends, back ends and connector peers move
 * forward through goesTo on their first visit and back through returnsTo on the next. Static sets
 * and an instance map, keyed by class name plus identifier, let a return trip reach the instance
 * passed on the way out. A connector peer leading to another peer hands the walk to a new thread.
 */
package br.com.elnolia.teltools.dsmn.debugger;

import br.com.elnolia.teltools.dsmn.debugger.back.end.HTTPBackEnd;
import br.com.elnolia.teltools.dsmn.debugger.front.end.HTTPFrontEnd;
import br.com.elnolia.teltools.dsmn.debugger.processing.ConnectorPeer;
import br.com.elnolia.teltools.dsmn.debugger.processing.JavaFormatter;
import br.com.elnolia.teltools.dsmn.debugger.processing.ValueRouter;
import br.com.elnolia.teltools.dsmn.debugger.util.DebuggerUtils;
import br.com.elnolia.teltools.dsmn.debugger.util.FlowableList;

import cmg.stdapp.javaformatter.DataObject;
import cmg.stdapp.javaformatter.definition.JavaFormatterInterface;
import cmg.stdapp.routers.valuerouter.compiler.ValueRouterInterface;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class ExecutorThread extends Thread {
	
	/**
	 * Each thread adds itself in start; the set is synchronized because threads add to it
	 * concurrently.
	 */
	public static final Set<ExecutorThread> RUNNING_THREADS = Collections.synchronizedSet(new HashSet<ExecutorThread>());
	
	/**
	 * Names of nodes passed on the way out, as canonical class name plus identifier; "p.Front"
	 * with identifier 3 gives "p.Front3".
	 */
	private static final Set<String> ONGOING_HTTP_FRONT_ENDS = Collections.synchronizedSet(new HashSet<String>());
	private static final Set<String> ONGOING_HTTP_BACK_ENDS = Collections.synchronizedSet(new HashSet<String>());
	private static final Set<String> ONGOING_CONNECTOR_PEERS = Collections.synchronizedSet(new HashSet<String>());
	
	/**
	 * Holds the first instance seen for each name; steps that move to a node reuse it, so state
	 * set on the way out is still there on the way back.
	 */
	private static final Map<String, Flowable> INITIALIZED_FLOWS = Collections.synchronizedMap(new HashMap<String, Flowable>());
	
	private static boolean logExecution;
	
	private final DataObject dataSource;
	
	private Flowable currentFlow;
	
	/**
	 * Spawned threads receive this value, so their names match this walk's entries.
	 */
	private int identifier;
	
	public ExecutorThread(final Flowable entryPoint, final int identifier) {
		this(entryPoint, identifier, null);
	}
	
	public ExecutorThread(final Flowable entryPoint, final int identifier, final DataObject dataSource) {
		this.currentFlow = entryPoint;
		
		this.identifier = identifier;
		
		// A missing data object is created, and a random transaction ID is added only when none
		// exists.
		this.dataSource = dataSource == null ? DebuggerUtils.createNewDataObject() : dataSource;
		
		if (!(this.dataSource.parameterExists("__GlobalTransactionID"))) {
			DebuggerUtils.addRandom__GlobalTransactionID(this.dataSource);
		}
	}
	
	@Override
	public void run() {
		try {
			execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Printed even after an exception; elapsed time counts from the latest phase start in
		// Executor.
		System.out.println(" ---> Thread " + currentThread().getId() + " finished: " + TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - Executor.getStartTime()));
	}
	
	@Override
	public synchronized void start() {
		// Registered before the thread runs, so it is already in the set when run begins.
		RUNNING_THREADS.add(this);
		
		super.start();
	}
	
	private void execute() throws Exception {
		// Ends once a step sets currentFlow to null or the node has an unhandled type.
		while (currentFlow != null) {
			if (logExecution) {
				logCurrentFlow();
			}
			
			initializeFlow();
			
			String currentClassUniqueName = (currentFlow.getClass().getCanonicalName() + identifier);
			
			if (currentFlow instanceof HTTPFrontEnd) {
				String url = ((HTTPFrontEnd) currentFlow).getURL();
				
				// A blank URL skips parsing; the session ID is set once per data object and kept
				// on later visits.
				if (url != null && !url.trim().equals("")) {
					if (!(dataSource.parameterExists("HTTPSessionID"))) {
						dataSource.setParameter("HTTPSessionID", DebuggerUtils.generateRandomLong());
					}
					
					parseHTTPURLToDataObject(url, dataSource);
				}
				
				// Already passed outward under this identifier, so this visit is the return trip.
				if (ONGOING_HTTP_FRONT_ENDS.contains(currentClassUniqueName)) {
					returnsTo();
				} else {
					goesTo();
				}
			} else if (currentFlow instanceof ConnectorPeer) {
				if (ONGOING_CONNECTOR_PEERS.contains(currentClassUniqueName)) {
					returnsTo();
				} else {
					goesTo();
				}
			} else if (currentFlow instanceof JavaFormatter) {
				((JavaFormatterInterface) currentFlow).format(dataSource);
				// Formatters only move forward.
				goesTo();
			} else if (currentFlow instanceof ValueRouter) {
				// The class name is the router's package plus the chosen destination, e.g. "p" and
				// "Next" give "p.Next"; a cached instance with that name replaces the new one.
				Flowable nextRoute = (Flowable) Class.forName(((ValueRouter) currentFlow).getPackage() + "." + ((ValueRouterInterface) currentFlow).getRouteDestination(dataSource)).newInstance();
				String nextRouteUniqueName = (nextRoute.getClass().getCanonicalName() + identifier);
				
				if (INITIALIZED_FLOWS.containsKey(nextRouteUniqueName)) {
					currentFlow = INITIALIZED_FLOWS.get(nextRouteUniqueName);
				} else {
					currentFlow = nextRoute;
				}
			} else if (currentFlow instanceof HTTPBackEnd) {
				if (ONGOING_HTTP_BACK_ENDS.contains(currentClassUniqueName)) {
					returnsTo();
				} else {
					goesTo();
				}
			} else {
				// Any other node type stops the walk.
				break;
			}
		}
	}
	
	@SuppressWarnings("unchecked")
	private void goesTo() throws Exception {
		// A node that is not a FlowableIn throws ClassCastException here, which run prints.
		FlowableList goesTo = ((FlowableIn) currentFlow).goesTo();
		
		if (goesTo != null) {
			// Only a one-element list moves the flow; any other ends it.
			if (goesTo.size() == 1) {
				String currentClassUniqueName = (currentFlow.getClass().getCanonicalName() + identifier);
				
				Flowable nextFlow = ((Class<Flowable>) goesTo.get(0)).newInstance();
				
				if (currentFlow instanceof HTTPFrontEnd) {
					ONGOING_HTTP_FRONT_ENDS.add(currentClassUniqueName);
				} else if (currentFlow instanceof HTTPBackEnd) {
					ONGOING_HTTP_BACK_ENDS.add(currentClassUniqueName);
				} else if (currentFlow instanceof ConnectorPeer) {
					ONGOING_CONNECTOR_PEERS.add(currentClassUniqueName);
					
					// A peer-to-peer hop continues on a new thread with the same data object and
					// identifier, and this thread's walk ends.
					if (nextFlow instanceof ConnectorPeer) {
						startNewThread(nextFlow, dataSource);
						
						currentFlow = null;
						
						return;
					}
				}
				
				String nextFlowUniqueName = (nextFlow.getClass().getCanonicalName() + identifier);
				
				if (INITIALIZED_FLOWS.containsKey(nextFlowUniqueName)) {
					currentFlow = INITIALIZED_FLOWS.get(nextFlowUniqueName);
				} else {
					currentFlow = nextFlow;
				}
			} else {
				currentFlow = null;
			}
		} else {
			currentFlow = null;
		}
	}
	
	@SuppressWarnings("unchecked")
	private void returnsTo() throws Exception {
		FlowableList returnsTo = ((FlowableOut) currentFlow).returnsTo();
		
		if (returnsTo != null) {
			if (returnsTo.size() == 1) {
				Flowable nextFlow = ((Class<Flowable>) returnsTo.get(0)).newInstance();
				
				String currentClassUniqueName = (currentFlow.getClass().getCanonicalName() + identifier);
				String nextFlowUniqueName = (nextFlow.getClass().getCanonicalName() + identifier);
				
				// A target seen before resolves to its cached instance.
				if (INITIALIZED_FLOWS.containsKey(nextFlowUniqueName)) {
					nextFlow = INITIALIZED_FLOWS.get(nextFlowUniqueName);
				}
				
				if (currentFlow instanceof HTTPFrontEnd) {
					// Clearing the flag makes the next visit of this node go forward again.
					ONGOING_HTTP_FRONT_ENDS.remove(currentClassUniqueName);
				} else if (currentFlow instanceof HTTPBackEnd) {
					ONGOING_HTTP_BACK_ENDS.remove(currentClassUniqueName);
				} else if (currentFlow instanceof ConnectorPeer) {
					ONGOING_CONNECTOR_PEERS.remove(currentClassUniqueName);
					
					if (nextFlow instanceof ConnectorPeer) {
						startNewThread(nextFlow, dataSource);
						
						currentFlow = null;
						
						return;
					}
				}
				
				currentFlow = nextFlow;
			} else {
				currentFlow = null;
			}
		} else {
			currentFlow = null;
		}
	}
	
	/**
	 * Caches and initializes a node together, once per name; later instances with an already
	 * cached name are not initialized.
	 */
	private void initializeFlow() {
		String currentClassUniqueName = (currentFlow.getClass().getCanonicalName() + identifier); 
		
		if (!(INITIALIZED_FLOWS.containsKey(currentClassUniqueName))) {
			INITIALIZED_FLOWS.put(currentClassUniqueName, currentFlow);
			
			if (currentFlow instanceof JavaFormatter) {
				((JavaFormatterInterface) currentFlow).initialize();
			} else if (currentFlow instanceof ValueRouter) {
				((ValueRouterInterface) currentFlow).initialize();
			} 
		}
	}
	
	private ExecutorThread startNewThread(final Flowable flowable, final DataObject dataSource) throws Exception {
		// Using the same identifier keeps the new thread's names matched to the shared sets.
		ExecutorThread executorThread = new ExecutorThread(flowable, identifier, dataSource);
		executorThread.start();
		
		return executorThread;
	}
	
	/**
	 * Takes the text after the first '?', splits it on '&', and splits each pair at its first '='.
	 * "u?a=1&b=c=d" sets a="1" and b="c=d". A pair with no '=' is skipped.
	 */
	private void parseHTTPURLToDataObject(final String url, final DataObject dataSource) {
		int interrogationMarkIndex = url.indexOf("?");
		
		if (interrogationMarkIndex >= 0) {
			// Later '?' characters stay in the text, so "u?a=1?b" sets a to "1?b".
			String[] paramKeyValuePairs = url.substring(interrogationMarkIndex + 1).split("&");
			
			for (String paramKeyValuePair : paramKeyValuePairs) {
				int firstOccurrenceOfEqualsSignIndex = paramKeyValuePair.indexOf("=");
				
				if (firstOccurrenceOfEqualsSignIndex >= 0) {
					dataSource.setParameter(paramKeyValuePair.substring(0, firstOccurrenceOfEqualsSignIndex), paramKeyValuePair.substring(firstOccurrenceOfEqualsSignIndex+1));
				}
			}
		}
	}
	
	private void logCurrentFlow() {
		System.out.println("  |_ Thread " + Thread.currentThread().getId() + ": " + currentFlow.toString());
	}
	
	public static boolean isLogExecution() {
		return logExecution;
	}
	
	/**
	 * Static, so it switches logging for every thread at once.
	 */
	public static void setLogExecution(boolean logExecution) {
		ExecutorThread.logExecution = logExecution;
	}
	
}
