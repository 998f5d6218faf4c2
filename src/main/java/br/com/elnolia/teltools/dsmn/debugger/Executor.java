/*
 * Sets up and launches the debugger's threads in two phases. First, each registered front-end
 * class is instantiated, files starting with its prefix are read from an intercom directory, and
 * every delimited line becomes a data object keyed by its own front-end instance; each data object
 * is run, one thread at a time, through every class that front end goes to. Then every entry-point
 * class is run the requested number of times, each run on its own ExecutorThread, and all of these
 * are started together. The static start time is reset before each phase and read by the threads
 * to report elapsed time.
 */
package br.com.elnolia.teltools.dsmn.debugger;

import br.com.elnolia.teltools.dsmn.debugger.exception.DifferentListSizeException;
import br.com.elnolia.teltools.dsmn.debugger.exception.IntercomFrontEndInitializationException;
import br.com.elnolia.teltools.dsmn.debugger.front.end.IntercomFrontEnd;
import br.com.elnolia.teltools.dsmn.debugger.util.DebuggerUtils;
import br.com.elnolia.teltools.dsmn.debugger.util.FlowableList;

import cmg.stdapp.javaformatter.DataObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;

public final class Executor {
	
	/**
	 * Entry-point classes; the class at index j is paired with dataSources index j.
	 */
	private final FlowableList entryPointsClasses;
	
	/**
	 * Optional data objects, one per entry point; when null, each thread creates its own.
	 */
	private final ArrayList<DataObject> dataSources;
	
	/**
	 * Classes added through addIntercomFrontEnd; a HashSet, so duplicates collapse and iteration
	 * order is unspecified.
	 */
	private final HashSet<Class<? extends IntercomFrontEnd>> intercomFrontEnds = new HashSet<Class<? extends IntercomFrontEnd>>();
	
	/**
	 * Static, so every Executor shares it; reset at the start of each launch phase.
	 */
	private static long startTime;
	
	public Executor(final FlowableList entryPoints) throws DifferentListSizeException {
		this(entryPoints, null);
	}

	public Executor(final FlowableList entryPoints, final ArrayList<DataObject> dataSources) throws DifferentListSizeException {
		this.entryPointsClasses = entryPoints;
		this.dataSources        = dataSources;
		
		// A null list is accepted; otherwise the sizes must match, e.g. 3 entry points need 3 data
		// objects.
		if (dataSources != null && dataSources.size() != this.entryPointsClasses.size()) {
			throw new DifferentListSizeException("\"entryPoints\" and \"dataSources\" lists passed to the executor must have the same size. Remember that \"dataSources[0]\" will be the data source passed to \"entryPoints[0]\" and so respectively.");
		}
	}
	
	@Override
	protected Object clone() throws CloneNotSupportedException {
		throw new CloneNotSupportedException();
	}
	
	public void addIntercomFrontEnd(Class<? extends IntercomFrontEnd> intercomFrontEnd) {
		intercomFrontEnds.add(intercomFrontEnd);
	}

	/**
	 * Front-end threads are joined one by one, but entry-point threads are only started, so this
	 * can return while they still run; newInstance failures propagate to the caller.
	 */
	public void execute(final int numberOfExecutions) throws Exception {
		System.out.println(" ##### TelTools \"Ericsson Multi Mediation - Online Mediation\" debugger (by Paulo Mendes Souza). #####");
		System.out.println();
		System.out.println(" ### Initializing IntercomFrontEnds:");
		
		// Insertion order is kept, so front ends, files and lines are visited in the order they
		// were read.
		HashMap<IntercomFrontEnd, DataObject> intercomFrontEndsDataSources = initializeIntercomFrontEndsDataSources();
		
		System.out.println("  |_ Executing IntercomFrontEnds flow:");
		
		// Spawning thread
		int identifier = 0;
		
		startTime = System.nanoTime();
		for (IntercomFrontEnd intercomFrontEnd : intercomFrontEndsDataSources.keySet()) {
			// Every target of a front end gets that front end's data object; identifiers keep
			// counting up into the second phase.
			for (Class<? extends Flowable> flowableClass : intercomFrontEnd.goesTo()) {
				ExecutorThread executorThread = new ExecutorThread(flowableClass.newInstance(), identifier++, intercomFrontEndsDataSources.get(intercomFrontEnd));
				executorThread.start();
				// Joining right after start means each of these threads finishes before the next
				// one starts.
				executorThread.join();
			}
		}
		
		Thread.sleep(10);
		
		System.out.println();
		System.out.println(" ### Initializing flow queue:");
		
		ArrayList<ExecutorThread> allExecutions = new ArrayList<ExecutorThread>();
		for (int i = 0; i < numberOfExecutions; i++) {
			// j restarts every round, so entry point j always gets data object j; with 2 entry
			// points and 3 rounds, 6 threads are built and each round reuses the same data object
			// instances.
			int j = 0;
			for (Class<? extends Flowable> flowableClass : entryPointsClasses) {
				allExecutions.add(new ExecutorThread(flowableClass.newInstance(), identifier++, dataSources == null ? null : dataSources.get(j++)));
			}
		}
		
		System.out.println("  |_ Entry points: " + entryPointsClasses.size());
		System.out.println("  |_ Number of executions: " + numberOfExecutions);
		System.out.println("  |_ Total number of executions: " + allExecutions.size());
		System.out.println(" ### Go!");
		
		Thread.sleep(10);
		
		// Spawning thread
		startTime = System.nanoTime();
		// All threads are built first and then started back to back, so they begin as close
		// together as possible.
		for (ExecutorThread executorThread : allExecutions) {
			executorThread.start();
		}
		
		System.out.println();
	}
	
	/**
	 * Produces one entry per parsed line, across all front ends and their files; a front end
	 * without a directory adds nothing.
	 */
	private LinkedHashMap<IntercomFrontEnd, DataObject> initializeIntercomFrontEndsDataSources() throws Exception {
		final LinkedHashMap<IntercomFrontEnd, DataObject> intercomFrontEndsDataSources = new LinkedHashMap<IntercomFrontEnd, DataObject>();
		
		for (Class<? extends IntercomFrontEnd> intercomFrontEndClass : intercomFrontEnds) {
			final IntercomFrontEnd intercomFrontEnd = intercomFrontEndClass.newInstance();
			
			// Only files whose names start with the front end's prefix are read.
			final FilenameFilter filenameFilter = new FilenameFilter() {
				public boolean accept(File dir, String name) {
					return name.startsWith(intercomFrontEnd.getFilePrefix());
				}
			};
			
			// A relative path, so it is resolved against the working directory and named after the
			// front end's server name.
			final File intercomDir = new File("var/opt/BGw/" + intercomFrontEnd.getFEServerName() + "/intercom");
			
			final ArrayList<String> parameters = intercomFrontEnd.getParameters();
			
			// A missing or non-directory path skips this front end with no message.
			if (!intercomDir.isDirectory()) {
				continue;
			}
			
			for (File file : intercomDir.listFiles(filenameFilter)) {
				FileReader     fileReader     = null;
				BufferedReader bufferedReader = null;
				
				try {
					fileReader     = new FileReader(file);
					bufferedReader = new BufferedReader(fileReader);
					
					int dataSourceNumber = 1;
	
					System.out.println("  |_ File \"" + file.getPath() + "\" from \"" + intercomFrontEndClass.getCanonicalName() + "\":");
					
					String line;
					while (bufferedReader.ready() && (line = bufferedReader.readLine()) != null) {
						// A fresh front-end instance for each line serves as that line's map key
						// and supplies the delimiter.
						IntercomFrontEnd intercomFrontEndDifferentInstance = intercomFrontEnd.getClass().newInstance();
						// String.split treats the delimiter as a regular expression and drops
						// trailing empty strings, so a line ending in delimiters yields fewer
						// values.
						String[] lineSplitted = line.split(intercomFrontEndDifferentInstance.getFieldDelimiter());
						
						// The catch below prints this, so the rest of the file is skipped, while
						// lines already added stay and other files still load.
						if (lineSplitted.length != parameters.size()) {
							throw new IntercomFrontEndInitializationException("Error while parsing \"" + file.getPath() + "\". The number of parameters does not match the number of values splitted by the delimiter \"" + intercomFrontEndDifferentInstance.getFieldDelimiter() + "\". The wrongly parsed line is \"" + line + "\".");
						}
						
						final DataObject dataSource = DebuggerUtils.createNewDataObject();
						
						System.out.println("    |_ DataObject number " + dataSourceNumber++ + ":");
						
						int i = 0;
						for (String parameter : parameters) {
							// Values are matched by position: value i goes to parameter i.
							String lineSplittedValue = lineSplitted[i++];
							
							dataSource.setParameter(parameter, lineSplittedValue);
							
							// Only the printout is cut: a 1500-character value prints its first
							// 1000 characters plus "...", but the full value is stored.
							if (lineSplittedValue.length() >= 1000) {
								System.out.println("      |_ " + parameter + " = " + lineSplittedValue.substring(0, 1000) + "...");
							} else {
								System.out.println("      |_ " + parameter + " = " + lineSplittedValue);
							}
						}
					
						intercomFrontEndsDataSources.put(intercomFrontEndDifferentInstance, dataSource);
					}
					
				} catch (Exception e) {
					// Failures are printed rather than thrown, so one bad file does not stop the
					// others.
					e.printStackTrace();
				} finally {
					if (fileReader != null) {
						fileReader.close();
					}
					
					if (bufferedReader != null) {
						bufferedReader.close();
					}
				}
			}
		}
		
		return intercomFrontEndsDataSources;
	}
	
	/**
	 * Each ExecutorThread reads this when it ends and prints the milliseconds since the latest
	 * phase start.
	 */
	public static long getStartTime() {
		return startTime;
	}
	
}
