/*
 * Holds the grid of Points and the recorded moves, and drives a self-play game. play checks the
 * target is empty, records the move and sets the stone. update then rebuilds the group set, clears
 * every point's and group's cached calculations and spreads influence from the new stone. clone
 * and consider give a copy its own Points by replaying the moves.
 */
package dks0617;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;

public class TheBoard implements Cloneable {
	private Point points[][];
	/**
	 * Static, so every board shares the size of the one built last; Point.neighbours reads it, and
	 * edges is the largest zero-based index.
	 */
	public static int size,edges;
	private LinkedHashSet moves = new LinkedHashSet(); // stores the moves in play order (reMove drops the last one)
	
	
	public HashSet groups; // groups on the board, rebuilt on each update
	
	/**
	 * Fills a size by size grid of empty Points addressed by zero-based (i, j).
	 */
	public TheBoard (int board_size) {
		size = board_size;
		edges = size - 1;
		points = new Point[size][size];
		for (int i = 0; i < size; i++) {
			points[i] = new Point[size];
			for (int j = 0; j < size; j++) {
				points[i][j] = new Point (this, i, j);
			}
		}
	}
	
	public TheBoard (int board_size, String GTPosition) {
		size = board_size;
		edges = size - 1;
		points = new Point[size][size];
		for (int i = 0; i < size; i++) {
			points[i] = new Point[size];
			for (int j = 0; j < size; j++) {
				points[i][j] = new Point (this, i, j);
			}
		}
	}
	
	/**
	 * x and y are one-based and converted in place; an out-of-range coordinate throws
	 * ArrayIndexOutOfBoundsException before the occupancy check. update must follow setStone so
	 * cached liberties reflect the new stone.
	 */
	protected void play (int stone, int x, int y) throws InvalidMoveException {
		if (points[--x][--y].isOccupied()) throw new InvalidMoveException();
		moves.add(new BoardMove(x, y));
		points[x][y].setStone(stone);
		update(x, y);
		StringBuffer board = new StringBuffer();
		bwBoard(board);
		System.err.print(board);
	}
	
	/**
	 * Replay step for deepCopy: no occupancy check and no update, so the copy's groups and
	 * influence are not rebuilt.
	 */
	private void play (int stone, BoardMove m) throws InvalidMoveException {
		moves.add(m);
		points[m.X][m.Y].setStone(stone);		
	}
	
	private LinkedHashSet getMoves () {
		return moves;
	}
	
	/**
	*	Given an int stone (-1, 0, 1) at position (x, y) returns a clone of
	*	the current TheBoard with that stone placed on it.
	**/
	protected TheBoard consider (int stone, int x, int y) {
		// Coordinates are one-based like play; the stone is set without update or a recorded move.
		TheBoard plyboard = (TheBoard)this.clone();
		x--;
		y--;
		plyboard.getPoint(x, y).setStone(stone);
		return plyboard;
	}
	
	private void updatePattern (int x_coord, int y_coord) {
		throw new Error("Unresolved compilation problems: \n\tThe method setInfluence(int, double) in the type Point is not applicable for the arguments (int)\n\tThe method setInfluence(int, double) in the type Point is not applicable for the arguments (int)\n\tThe method setInfluence(int, double) in the type Point is not applicable for the arguments (double)\n\tThe method setInfluence(int, double) in the type Point is not applicable for the arguments (int)\n\tThe method setInfluence(int, double) in the type Point is not applicable for the arguments (int)\n");
	}
	
	private double dist (int x, int y, int X, int Y) {
		int num = (x - X) ^ 2 + (y - Y) ^ 2;
		return 1;
	}
	
	
	/**
	 * The set holds each group once, though every stone of it returns the same Group. Clearing all
	 * points is needed because a new stone changes its neighbours' cached liberties. x and y are
	 * zero-based and must be occupied, as updateInfluence asserts.
	 */
	protected void update (int x, int y) {
		groups = new HashSet();
		for (int i = 0; i < size; i++) {
			for (int j = 0; j < size; j++) {
				if (points[i][j].isOccupied()) groups.add(points[i][j].getGroup());
			}
		}
		for (int i = 0; i < size; i++) {
			for (int j = 0; j < size; j++) {
				points[i][j].clearCalculations();
			}
		}
		for (Iterator i = groups.iterator(); i.hasNext(); ) {
			Group group = (Group)i.next();
			group.clearCalculations();
		}
		getPoint(x, y).updateInfluence();
	}
	
	/**
	 * Zero-based and unchecked; the offset lookups below shift one coordinate: E x+1, W x-1, N
	 * y-1, S y+1.
	 */
	protected Point getPoint (int x, int y) {
		return points[x][y];
	}
		
	protected Point getEPoint (int x, int y) {
		x++;
		return points[x][y];
	}
	
	protected Point getNPoint (int x, int y) {
		y--;
		return points[x][y];
	}
	
	protected Point getSPoint (int x, int y) {
		y++;
		return points[x][y];
	}
	
	protected Point getWPoint (int x, int y) {
		x--;
		return points[x][y];
	}
	
	/**
	 * Rows go from y = edges down to 0, so larger y prints higher.
	 */
	private void bwBoard (StringBuffer response) {
		response.append("\n");
		for (int y = edges; y >= 0; y--) {
			for (int x = 0; x < size; x++) {
				try {
					Point p = getPoint(x, y);
					if (p.isOccupied()) response.append((p.getStone() == Stone.BLACK)?("B "):("W "));
					else response.append(". ");
				} catch (ArrayIndexOutOfBoundsException e) { e.printStackTrace(); }
			}
			response.append("\n");
		}
	}
	
	/**
	 * super.clone leaves the copy sharing points and moves with the original. This builds fresh
	 * Points bound to the copy and replays each move, taking its colour from the original grid.
	 */
	private void deepCopy () {
		Point[][] played = points;
		points = new Point[size][size];
		for (int i = 0; i < size; i++) {
			points[i] = new Point[size];
			for (int j = 0; j < size; j++) {
				points[i][j] = new Point (this, i, j);
			}
		}
		Iterator stones = getMoves().iterator();
		this.moves = new LinkedHashSet();
		// replay the moves, each with the colour of its stone on the board being copied
		while (stones.hasNext()) {
			BoardMove playedStone = (BoardMove)stones.next();
			int stone = played[playedStone.X][playedStone.Y].getStone();
			try {
				play (stone, playedStone);
			} catch (InvalidMoveException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * TheBoard is Cloneable, so super.clone succeeds; its shallow field copy is made independent
	 * by deepCopy.
	 */
	public Object clone () {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			System.err.println("This board couldn't clone");
		}
		((TheBoard)o).deepCopy();
		return o;
	}
	
	/**
	 * Reads groups from the last update, which is null before any play. It returns the colour
	 * opposing the first group found with no liberties, and set order decides among several.
	 */
	public int whoHasWon () {
		for (Iterator i = groups.iterator(); i.hasNext(); ) {
			Group group = (Group)i.next();
			if (group.getLiberty() == 0) return -group.getColour();
		}
		return Stone.NO_STONE; 
	}
	
	/**
	 * Plays a 9x9 game after scenarioA, alternating from Black. Analyser moves are zero-based,
	 * hence +1 for play, and a rejected move is printed while the turn still passes.
	 */
	public static void main (String args[]) {
		 TheBoard grid = new TheBoard (9);
		 scenarioA(grid);
		 int winner = 0;
		 int colour = Stone.BLACK;
		  while ((winner = grid.whoHasWon()) == Stone.NO_STONE) {
		  	Analyser analyser = new Analyser(grid);
		  	Move move = analyser.getBestMove (colour);
				try {
					grid.play (colour, move.r.i+1, move.r.j+1);
				} catch (InvalidMoveException e) {
						e.printStackTrace();
				}
				colour = -colour;
		  }
		  System.err.println ("The winner is "+Stone.toString(winner));
	}
	
	/**
	 * Thirteen one-based moves alternating from Black; the first InvalidMoveException skips the
	 * rest.
	 */
	private static void scenarioA (TheBoard grid) {
			try {
				grid.play (Stone.BLACK, 6, 5);
				grid.play (Stone.WHITE, 1, 1);
				grid.play (Stone.BLACK, 2, 2);
				grid.play (Stone.WHITE, 7, 7);
				grid.play (Stone.BLACK, 4, 4);
				
				grid.play (Stone.WHITE, 5, 5);
				grid.play (Stone.BLACK, 6, 6);
				grid.play (Stone.WHITE, 9, 5);
				grid.play (Stone.BLACK, 4, 6);
			
				grid.play (Stone.WHITE, 7, 2);
				grid.play (Stone.BLACK, 5, 4);
				grid.play (Stone.WHITE, 4, 5);
				grid.play (Stone.BLACK, 3, 5);
			} catch (InvalidMoveException e) {
					e.printStackTrace();
			}
	}
	
	private static void scenarioB (TheBoard grid) {
			try {
				grid.play (Stone.BLACK, 6, 5);
				grid.play (Stone.WHITE, 1, 1);
				grid.play (Stone.BLACK, 2, 2);
				grid.play (Stone.WHITE, 7, 7);
				
				grid.play (Stone.WHITE, 5, 5);
				grid.play (Stone.BLACK, 6, 6);
				grid.play (Stone.WHITE, 7, 5);
				grid.play (Stone.BLACK, 4, 6);
			
				grid.play (Stone.WHITE, 7, 2);
				grid.play (Stone.BLACK, 5, 4);
				grid.play (Stone.WHITE, 4, 5);
				grid.play (Stone.BLACK, 3, 4);
				grid.play (Stone.WHITE, 4, 5);
				grid.play (Stone.BLACK, 3, 6);
				grid.play (Stone.WHITE, 3, 5);
			} catch (InvalidMoveException e) {
					e.printStackTrace();
			}
	}
	
	private static void scenarioC (TheBoard grid) {
			try {
				grid.play (Stone.BLACK, 6, 4);//first move
				grid.play (Stone.WHITE, 1, 1);
				grid.play (Stone.BLACK, 2, 2);
				grid.play (Stone.WHITE, 7, 7);
				grid.play (Stone.BLACK, 4, 4);
				
				grid.play (Stone.WHITE, 5, 5);
				grid.play (Stone.BLACK, 7, 5); 
				grid.play (Stone.WHITE, 6, 6);
				grid.play (Stone.BLACK, 4, 6);
			
				grid.play (Stone.WHITE, 7, 2);
				grid.play (Stone.BLACK, 5, 4);
				grid.play (Stone.WHITE, 4, 5);
				grid.play (Stone.BLACK, 3, 4);
				grid.play (Stone.WHITE, 4, 5);
				grid.play (Stone.BLACK, 3, 6);
				grid.play (Stone.WHITE, 3, 5);
			} catch (InvalidMoveException e) {
					e.printStackTrace();
			}
	}
	
	/**
	 * Walks to the last recorded move and removes it from the record only; the points keep their
	 * stones. With no moves, remove throws IllegalStateException.
	 */
	protected void reMove () {
		Iterator move = moves.iterator();
		while (move.hasNext()) {
			move.next();
		}
		move.remove();
	}
	
	/**
	 * Marks each point by the sign of getInfluence: B positive, W negative, dot zero, so occupied
	 * points show their own colour.
	 */
	protected void infbwBoard (StringBuffer response) {
		response.append("\n");
		for (int y = edges; y >= 0; y--) {
			for (int x = 0; x < size; x++) {
				try {
					Point p = getPoint(x, y);
					response.append((p.getInfluence() == 0.0f)?". ":((p.getInfluence() > 0.0f)?"B ":"W "));
				} catch (ArrayIndexOutOfBoundsException e) { }
			}
			response.append("\n");
		}
	}
	
}
