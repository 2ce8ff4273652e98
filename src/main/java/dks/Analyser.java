package dks;

import java.util.HashSet;

/**
 * Contains methods to analyse the current position, checking for obvious weaknesses and connections.
 *
 */
public class Analyser {
	private TheBoard theBoard;


	
	/**
	 * Looking for weak connections
	 * 
	 *
	 */
	public HashSet findWeakConnections(int colour) {
		throw new Error("Unresolved compilation problems: \n\tThe method getConnectionStrength(int) is undefined for the type Point\n\tThe method getConnectionStrength(int) is undefined for the type Point\n\tThe method add(Point) is undefined for the type AbstractGroup\n\tThe method connections() is undefined for the type Point\n\tThe method getGroup(Point) is undefined for the type TheBoard\n");
	}
	
	/*
	 * these are only used for partial tactical analysis
	 */
	
	private Move[][] partialMoves = {{new Move(-1,1,5), new Move(0,2,6), new Move(1,2,6), new Move(2,1,5), new Move(-1,1,5), new Move(0,2,6), new Move(1,2,6), new Move(2,1,5)}};
	
	/**
	 * Carry out a partial tactical analysis to find potential moves that will strengthen weakly
	 * conected groups (cut-preventing belongs in the evaluator)
	 * 
	 *
	 */	
	public HashSet findPartialConnections(int searchDepth) {
		throw new Error("Unresolved compilation problem: \n\tThis method must return a result of type HashSet\n");
	}

}
