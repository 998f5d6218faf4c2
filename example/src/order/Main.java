package order;

import br.com.elnolia.teltools.dsmn.debugger.Executor;
import br.com.elnolia.teltools.dsmn.debugger.ExecutorThread;
import br.com.elnolia.teltools.dsmn.debugger.util.FlowableList;

/**
 * Replays the stock file, then runs one order through the page, the formatters, the router and
 * the shipping back end. Run it from the example folder, where var/opt/BGw lies.
 */
public class Main {
	
	public static void main(String[] args) throws Exception {
		ExecutorThread.setLogExecution(true);
		
		Executor executor = new Executor(new FlowableList(OrderPage.class));
		executor.addIntercomFrontEnd(StockFile.class);
		executor.execute(1);
		
		// execute() starts the entry points and does not wait for them.
		for (ExecutorThread thread : ExecutorThread.RUNNING_THREADS.toArray(new ExecutorThread[0])) {
			thread.join();
		}
	}
	
}
