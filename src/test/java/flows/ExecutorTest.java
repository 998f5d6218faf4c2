/*
 * Tests Executor with Step subclasses as entry points. The first test checks runs with given and
 * with generated DataObjects, and that lists of different sizes throw DifferentListSizeException.
 * The second writes intercom files for the Feed front end and checks which lines arrive. The third
 * captures standard output with logging on and looks for the thread lines of a two-step flow.
 * Step's record is static and shared by every test, so each test uses its own subclasses.
 */
package flows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.com.elnolia.teltools.dsmn.debugger.Executor;
import br.com.elnolia.teltools.dsmn.debugger.ExecutorThread;
import br.com.elnolia.teltools.dsmn.debugger.exception.DifferentListSizeException;
import br.com.elnolia.teltools.dsmn.debugger.front.end.IntercomFrontEnd;
import br.com.elnolia.teltools.dsmn.debugger.util.DebuggerUtils;
import br.com.elnolia.teltools.dsmn.debugger.util.FlowableList;

import cmg.stdapp.javaformatter.DataObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class ExecutorTest {
	
	/**
	 * Each entry point has its own empty subclass because Step.done filters the shared record by
	 * exact class.
	 */
	public static class First extends Step {
	}
	
	public static class Second extends Step {
	}
	
	public static class Own extends Step {
	}
	
	@Test
	public void runsEachEntryPointNumberOfExecutionsTimesWithItsDataSource() throws Exception {
		DataObject first = DebuggerUtils.createNewDataObject();
		DataObject second = DebuggerUtils.createNewDataObject();
		
		// First is paired with first and Second with second by position. Over three executions
		// each, the same DataObject is expected every time.
		new Executor(new FlowableList(First.class, Second.class), new ArrayList<DataObject>(Arrays.asList(first, second))).execute(3);
		// With no data source list, the asserts below expect a distinct DataObject for each run,
		// each one carrying __GlobalTransactionID.
		new Executor(new FlowableList(Own.class)).execute(2);
		// Results are read only after the started threads have been joined, because the flows may
		// still be running when execute returns.
		Step.waitForRunningThreads();
		
		assertEquals(3, Step.done(First.class).size());
		assertEquals(3, Step.done(Second.class).size());
		for (int i = 0; i < 3; i++) {
			assertSame(first, Step.done(First.class).get(i).formatted);
			assertSame(second, Step.done(Second.class).get(i).formatted);
		}
		
		List<Step> own = Step.done(Own.class);
		assertEquals(2, own.size());
		assertNotSame(own.get(0).formatted, own.get(1).formatted);
		assertTrue(own.get(0).formatted.parameterExists("__GlobalTransactionID"));
		
		try {
			// One data source for two entry points has to fail in the constructor, before anything
			// executes.
			new Executor(new FlowableList(First.class, Second.class), new ArrayList<DataObject>(Arrays.asList(first)));
			fail("lists of different sizes were accepted");
		} catch (DifferentListSizeException expected) {
		}
	}
	
	public static class Feed extends IntercomFrontEnd {
		public int getPollInterval() {
			return 1000;
		}
		public String getFEServerName() {
			return "TestFeed";
		}
		public String getFieldDelimiter() {
			return ";";
		}
		public String getFilePrefix() {
			return "feed";
		}
		public ArrayList<String> getParameters() {
			return new ArrayList<String>(Arrays.asList("a", "b"));
		}
		public FlowableList goesTo() {
			return new FlowableList(Line.class);
		}
	}
	
	public static class Line extends Step {
	}
	
	@Test
	public void replaysMatchingIntercomFilesOneDataObjectPerLine() throws Exception {
		// The relative path puts the files under the working directory, in the folder named by
		// getFEServerName.
		File intercom = new File("var/opt/BGw/TestFeed/intercom");
		intercom.mkdirs();
		write(new File(intercom, "feed1.txt"), "1;2\n3;4\n");
		write(new File(intercom, "feed2.txt"), "5;6\n7\n8;9\n");
		// This name lacks the feed prefix, so its line must not be replayed.
		write(new File(intercom, "other.txt"), "x;y\n");
		
		Executor executor = new Executor(new FlowableList());
		executor.addIntercomFrontEnd(Feed.class);
		// There are zero executions of an empty entry list, and no join follows. The asserts
		// therefore rely on the files having been processed by the time execute returns.
		executor.execute(0);
		
		List<String> lines = new ArrayList<String>();
		for (Step line : Step.done(Line.class)) {
			lines.add(line.formatted.getParameter("a") + ";" + line.formatted.getParameter("b"));
		}
		// Sorting removes any dependence on the order in which files or lines are handled.
		Collections.sort(lines);
		assertEquals(Arrays.asList("1;2", "3;4", "5;6"), lines);
	}
	
	private static void write(File file, String text) throws Exception {
		FileWriter writer = new FileWriter(file);
		writer.write(text);
		writer.close();
	}
	
	public static class Logged extends Step {
		@Override
		public FlowableList goesTo() {
			return new FlowableList(LoggedNext.class);
		}
	}
	
	public static class LoggedNext extends Step {
	}
	
	@Test
	public void logsEachStepAndWaitsForTheStartedThreads() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// An autoflushing stream captures the log. The finally block turns logging off and
		// restores the old stream, so later tests print normally.
		System.setOut(new PrintStream(printed, true));
		ExecutorThread.setLogExecution(true);
		try {
			new Executor(new FlowableList(Logged.class)).execute(1);
			Step.waitForRunningThreads();
		} finally {
			ExecutorThread.setLogExecution(false);
			System.setOut(out);
		}
		
		// The thread of LoggedNext is used for both lines, so the test expects Logged and
		// LoggedNext to run on one thread, each logged with that thread's id.
		long thread = Step.done(LoggedNext.class).get(0).thread.getId();
		String log = printed.toString();
		assertTrue(log, log.contains("|_ Thread " + thread + ": " + Logged.class.getName() + "@"));
		assertTrue(log, log.contains("|_ Thread " + thread + ": " + LoggedNext.class.getName() + "@"));
		assertTrue(log, log.contains("Thread " + thread + " finished"));
	}
	
}
