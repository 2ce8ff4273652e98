/*
 * Represents one board coordinate: its stone, topology, cached empty neighbours and per-colour
 * liberty strength. All points share one static TheBoard, which supplies bounds and neighbour
 * lookup, so setTheBoard must run before liberties() is called. Caches are filled lazily and
 * cleared by update(), which TheBoard reaches through run() on the thread started by play.
 */
package dks;

import java.util.HashSet;
import java.util.Iterator;

public class Point implements Runnable{
	protected int topology = TopologyLiberties.VOID;
	protected HashSet liberties = null;
	
	protected double influence = 0;
	
	protected int occupied = Stone.NO_STONE;
	
	int[] libertyStrength = null;
	boolean[] isLiberty = new boolean[3];
	
	private static TheBoard theBoard;
	
	private int i, j;
	private Group group = null;
	
	protected static void setTheBoard(TheBoard b){
		theBoard = b;
	} 

	public void run() {
		
		theBoard.update(i, j);
		
	}
	
	/**
	 * Returns the stone colour on this point.
	 */
	public int getStone(){
		return this.occupied;
	}
	

	
	/** 
	 * Redo the rather obscenely costly operation of recalculating all the liberties 
	 *
	 */
	public void update() {	
		liberties = null;
		liberties();
		// Refills both colours from the new liberties.
		libertyStrength = null;
		getLibertyStrength(Stone.WHITE);
	}
	
	
	public void setLibertyStrength(int colour) {

		HashSet liberties = this.liberties();
		Iterator i = liberties.iterator();
		// Starts at -1 and adds one for each liberty not already flagged as a liberty of this
		// colour; three liberties with one flagged gives 1. Needs libertyStrength allocated first,
		// as getLibertyStrength does.
		this.libertyStrength[colour] = -1;
		while(i.hasNext()) {
			Point liberty = (Point) i.next();
			if(liberty.isLiberty[colour]) {		
				continue;
			}
			this.libertyStrength[colour]++;
		}
		

	}
	
	public int getLibertyStrength(int colour) {
		if(this.libertyStrength != null) {
			return this.libertyStrength[colour];
		}
		
		// Sized 3 so the Stone constants index it; the NO_STONE slot stays 0.
		this.libertyStrength = new int[3];
		this.setLibertyStrength(Stone.WHITE);
		this.setLibertyStrength(Stone.BLACK);
		return this.libertyStrength[colour];
	}

	public HashSet liberties() {

		if(this.liberties != null) {
			return liberties;
		}
		
		this.liberties = new HashSet();
		
		if(this.i < theBoard.size-1) {
			addLiberty(i+1, j);
		}
		if(this.j < theBoard.size-1) {
			addLiberty(i, j+1);
		}
		if(this.i > 0) {
			addLiberty(i-1, j);
		}
		if(this.j > 0) {
			addLiberty(i, j-1);
		}
		return liberties;
			
	}
	
	private void addLiberty(int x, int y){
		Point potentialLiberty = theBoard.points[x][y];
		if (potentialLiberty.occupied == Stone.NO_STONE) {
			liberties.add(potentialLiberty);
			// Marks the empty neighbour as a liberty of this point's occupant colour, which
			// setLibertyStrength later reads.
			potentialLiberty.isLiberty[this.occupied] = true;
		}
	}

	public boolean isOccupied(){
		if (occupied != Stone.NO_STONE){
			return true;
		}
	return false;
	}
	
	public void setStone(int s){
		this.occupied = s;
	}
	
	public void setTopology(int t) {
		this.topology = t;
	}
	
	public Point(int x, int y) {
		// With size 9, edges is 8, so (0,0) is a corner, (0,4) an edge and (4,4) mid-board.
		if (x%theBoard.edges!=0 && y%theBoard.edges!=0){
			setTopology(TopologyLiberties.MID_BOARD);
		} else if (x%theBoard.edges==0 && y%theBoard.edges==0) {
			setTopology(TopologyLiberties.CORNER);
		} else {
			setTopology(TopologyLiberties.EDGE);
		}

		i = x;
		j = y;
		this.group = new Group(this);
	}
	
	/** Possible to change this so it decays? */
	public void setInfluence(double inf) {
		System.out.println("( " + this.i + " , " + this.j + " )");
		this.influence = inf;
		
		}
}
