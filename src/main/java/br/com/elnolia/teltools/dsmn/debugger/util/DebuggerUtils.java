package br.com.elnolia.teltools.dsmn.debugger.util;

import cmg.services.mapevent.MapEventFactory;
import cmg.stdapp.javaformatter.DataObject;
import cmg.stdapp.javaformatter.JavaFormatterDataObjectImpl;

import java.util.Random;

/**
 * Helpers that build test data objects for the debugger.
 */
public final class DebuggerUtils {
	
	public static void addRandom__GlobalTransactionID(DataObject dataSource){
		// The value is a Long from 0 to 99999, so two objects can get the same ID.
		dataSource.setParameter("__GlobalTransactionID", generateRandomLong());
	}
	
	/**
	 * Creates an empty data object, optionally adding random __GlobalTransactionID
	 * @param with__GlobalTransactionID
	 * @return
	 */
	public static DataObject createNewDataObject(boolean with__GlobalTransactionID){
		DataObject dataSource = new JavaFormatterDataObjectImpl(MapEventFactory.createDummyMapEvent());
		if(with__GlobalTransactionID) addRandom__GlobalTransactionID(dataSource);
		return dataSource;
	}
	
	/**
	 * Creates an empty data object adding random __GlobalTransactionID
	 * @return
	 */
	public static DataObject createNewDataObject(){
		return createNewDataObject(true);
	}
	
	/**
	 * Generates a Long between 0 (inclusive) and <code>upperBound</code> (exclusive)
	 * @param upperBound
	 * @return
	 */
	public static Long generateRandomLong(int upperBound){
		// Random.nextInt throws IllegalArgumentException unless upperBound is greater than zero.
		return new Long(new Random().nextInt(upperBound));
	}
	
	/**
	 * Generates a Long between 0 and 100000
	 * @return
	 */
	public static Long generateRandomLong(){
		// Upper bound is exclusive, so the largest value is 99999.
		return generateRandomLong(100000);
	}
}
