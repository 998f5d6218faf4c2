/*
 * Runs single flows through Executor and follows the DataObject. The first test starts at an HTTP
 * front end whose query fills the DataObject, then goes through a formatter and a back end and
 * ends at the front end's return target. The second lets a value router pick a formatter from a
 * parameter. The third passes the DataObject between two connector peers. Each flow gets one given
 * DataObject, and run joins the threads before the asserts read Step's record.
 */
package flows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import br.com.elnolia.teltools.dsmn.debugger.Executor;
import br.com.elnolia.teltools.dsmn.debugger.Flowable;
import br.com.elnolia.teltools.dsmn.debugger.back.end.HTTPBackEnd;
import br.com.elnolia.teltools.dsmn.debugger.front.end.HTTPFrontEnd;
import br.com.elnolia.teltools.dsmn.debugger.processing.ConnectorPeer;
import br.com.elnolia.teltools.dsmn.debugger.processing.ValueRouter;
import br.com.elnolia.teltools.dsmn.debugger.util.DebuggerUtils;
import br.com.elnolia.teltools.dsmn.debugger.util.FlowableList;

import cmg.stdapp.javaformatter.DataObject;
import cmg.stdapp.routers.valuerouter.compiler.ValueRouterInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class FlowTest {
	
	/**
	 * Runs the entry point once with the given DataObject. It returns only after the threads it
	 * started, and the threads those started, have ended.
	 */
	private static void run(Class<? extends Flowable> entryPoint, DataObject dataSource) throws Exception {
		new Executor(new FlowableList(entryPoint), new ArrayList<DataObject>(Arrays.asList(dataSource))).execute(1);
		Step.waitForRunningThreads();
	}
	
	public static class Page extends HTTPFrontEnd {
		public String getURL() {
			// The note value x=y holds a second equals sign, and the test expects only the first
			// one to split the name from the value.
			return "http://localhost/page?user=ana&note=x=y";
		}
		public FlowableList goesTo() {
			return new FlowableList(Shape.class);
		}
		public FlowableList returnsTo() {
			return new FlowableList(Answer.class);
		}
	}
	
	public static class Shape extends Step {
		@Override
		public FlowableList goesTo() {
			return new FlowableList(Server.class);
		}
	}
	
	/**
	 * Server's goesTo points back at Page, so the path Page, Shape, Server, Page then ends at
	 * Page's returnsTo, Answer.
	 */
	public static class Server extends HTTPBackEnd {
		public String getRequestResponseDefinitionXMLFileName() {
			return "server.xml";
		}
		public FlowableList goesTo() {
			return new FlowableList(Page.class);
		}
		public FlowableList returnsTo() {
			return null;
		}
	}
	
	public static class Answer extends Step {
		@Override
		public FlowableList goesTo() {
			return new FlowableList();
		}
	}
	
	/**
	 * The path loops from Server back to Page, so the timeout fails the test instead of letting it
	 * hang if the loop never ends at Answer.
	 */
	@Test(timeout = 10000)
	public void walksFromTheFrontEndThroughTheBackEndAndBack() throws Exception {
		DataObject dataSource = DebuggerUtils.createNewDataObject();
		run(Page.class, dataSource);
		
		assertSame(dataSource, Step.done(Shape.class).get(0).formatted);
		// It is the same object throughout: the given DataObject is filled from the query rather
		// than copied, and it reaches Answer unchanged in identity.
		assertSame(dataSource, Step.done(Answer.class).get(0).formatted);
		assertEquals("ana", dataSource.getParameter("user"));
		assertEquals("x=y", dataSource.getParameter("note"));
		// Only the type Long of HTTPSessionID is checked, not its value.
		assertTrue(dataSource.getParameter("HTTPSessionID") instanceof Long);
	}
	
	public static class Router implements ValueRouter, ValueRouterInterface {
		public String getPackage() {
			return "flows";
		}
		public void initialize() {
		}
		public String getRouteDestination(DataObject dataObject) {
			// The destination is resolved in package flows, so a nested class needs its outer
			// class and $: target Picked gives FlowTest$Picked.
			return "FlowTest$" + dataObject.getParameter("target");
		}
	}
	
	public static class Picked extends Step {
	}
	
	@Test
	public void routesToTheNamedFormatterAndInitializesIt() throws Exception {
		DataObject dataSource = DebuggerUtils.createNewDataObject();
		dataSource.setParameter("target", "Picked");
		run(Router.class, dataSource);
		
		List<Step> picked = Step.done(Picked.class);
		assertEquals(1, picked.size());
		// The routed formatter is expected to have been initialized exactly once before it
		// formats.
		assertEquals(1, picked.get(0).initializations);
	}
	
	public static class Start extends Step {
		@Override
		public FlowableList goesTo() {
			return new FlowableList(Near.class);
		}
	}
	
	/**
	 * The expected path is Start, Near, Far, Remote, then back through Far's returnsTo to Near and
	 * through Near's returnsTo to Back.
	 */
	public static class Near extends ConnectorPeer {
		public FlowableList goesTo() {
			return new FlowableList(Far.class);
		}
		public FlowableList returnsTo() {
			return new FlowableList(Back.class);
		}
	}
	
	public static class Far extends ConnectorPeer {
		public FlowableList goesTo() {
			return new FlowableList(Remote.class);
		}
		public FlowableList returnsTo() {
			return new FlowableList(Near.class);
		}
	}
	
	public static class Remote extends Step {
		@Override
		public FlowableList goesTo() {
			return new FlowableList(Far.class);
		}
	}
	
	public static class Back extends Step {
	}
	
	@Test
	public void handsOverBetweenPeersToNewThreadsWithTheSameDataObject() throws Exception {
		DataObject dataSource = DebuggerUtils.createNewDataObject();
		run(Start.class, dataSource);
		
		Step start = Step.done(Start.class).get(0);
		Step remote = Step.done(Remote.class).get(0);
		Step back = Step.done(Back.class).get(0);
		assertSame(dataSource, remote.formatted);
		assertSame(dataSource, back.formatted);
		// Each hand-over between peers is expected to start a new thread, so start, remote and
		// back run on three different threads.
		assertNotSame(start.thread, remote.thread);
		assertNotSame(remote.thread, back.thread);
		assertNotSame(start.thread, back.thread);
	}
	
}
