/*
 * Holds the grid of Points and the board dimensions in static fields shared with Point. Playing a
 * stone sets it on the Point, then recalculates that Point's caches on a new thread through
 * Point.run and update(int,int). The neighbour-counting helpers probe the four orthogonal
 * neighbours and skip off-board ones by catching index exceptions.
 */
package dks;

import java.util.HashSet;

public class TheBoard {
    Point[][] points;
    public static int size, edges;
    public static HashSet groups;
    
    public TheBoard(int board_size) {
    	size = board_size;
    	// Index of the last row and column, set before the Points are built because Point's
    	// constructor uses it to classify corners and edges.
    	edges = size - 1;
    	points = new Point[size][size];
        
        for (int i = 0; i < size; i++) {
        
        	points[i] = new Point[size];	    	
        	for (int j = 0; j < size; j++) {
        		points[i][j] = new Point(i, j);
        	}           
        }
        // Runs after all Points exist; their constructor reads only static fields of the board.
        Point.setTheBoard(this);
    }
    
    /** 
     * Places the stone and updates the point on a separate thread.
     */
    
    protected void play(int stone, int x, int y){
    		points[x][y].setStone(stone);
    		Thread t = new Thread(points[x][y], "Point [" + x + "][" + y+ "]");
    		// Returns without waiting, so the caller may read the point before its caches are
    		// rebuilt.
    		t.start();
    }
    
    /** Counts the occupied orthogonal neighbours; off-board neighbours are skipped. */
    private int calculatePointLiberty(int x, int y){
    	int liberty = 0;
    	// Steps by two, so it visits only x-1 and x+1; an off-board index throws and is ignored,
    	// so a corner point counts at most two neighbours.
    	for(int x_prime=x-1; x_prime < x+2; x_prime++, x_prime++){
    		try {
				if (points[x_prime][y].isOccupied()){
					liberty++;
					}
    		} catch (ArrayIndexOutOfBoundsException e){ }
    	}
    	for (int y_prime=y-1; y_prime < y+2; y_prime++, y_prime++){
    		try {
				if (points[x][y_prime].isOccupied()){
					liberty++;
					}
    		} catch (ArrayIndexOutOfBoundsException e){ }
    	}
    	return liberty;
    }
    
    /** Counts the empty orthogonal neighbours; off-board neighbours are skipped. */
    private int potentialPointLiberty(int s, int x, int y){
    	int liberty = 0;
    	for(int x_prime=x-1; x_prime < x+2; x_prime++, x_prime++){
    		try {
				if (!points[x_prime][y].isOccupied()){
					liberty++;
					}
    		} catch (ArrayIndexOutOfBoundsException e){ }
    	}
    	for (int y_prime=y-1; y_prime < y+2; y_prime++, y_prime++){
    		try {
				if (!points[x][y_prime].isOccupied()){
					liberty++;
					}
    		} catch (ArrayIndexOutOfBoundsException e){ }
    	}
    	return liberty;

    }
    
    /** Spreads influence outwards from the given coordinates, weakening with distance. */
    
    private void updatePattern(int x_coord, int y_coord){
    	int X = 0 - x_coord;
    	int Y = 0 - y_coord;
    	
    	int distance = 0;
    	int x = 0;
    	int y = 0;
    	// For coordinates (3,4) the countdown starts at 11, and each influence write decrements
    	// it.
    	int moves = x_coord * y_coord - 1;

    	while (moves > 0) {
    		if ((distance % 2) == 1) {
    			while ( (x-X) > 0 && (distance + x) >= 0 ) {
    				x--;
    				points[x-X][y-Y].setInfluence(1/(distance + 1));
    				moves--;
    			}

    			while ( (y-Y) > 0 && (distance + y) >= 0 && y <= 0) {
    				y++;
    				points[x-X][y-Y].setInfluence(1/(distance + 1));
    				moves--;
    			}

    		}
    		if ((distance % 2) == 0){
    			while ( (y-Y) > 0 && (distance + y) >= 0 && y <= 0) {
    				y--;
    				points[x-X][y-Y].setInfluence(1/(dist(x-X,x_coord, y-Y, y_coord)));
    				moves--;
    			}

    			while ( (x-X) > 0 && (distance + x) >= 0 && x <= 0) {
    				x--;
    				points[x-X][y-Y].setInfluence(1/(distance + 1));
    				moves--;
    			}
    			while ( (y-Y) > 0 && (distance + y) >= 0 && y <= 0) {
    				y++;
    				points[x-X][y-Y].setInfluence(1/(distance + 1));
    				moves--;
    			}   
    		}
    		distance++;
    	}



    }
    
    /**
     * Euclidean distance between (x,y) and (X,Y); (0,0) to (3,4) gives 5.
     */
    private double dist(int x, int y, int X, int Y){
    	int num = (x-X)*(x-X) + (y-Y)*(y-Y);
    	return Math.sqrt(num);
    }
    
    /**
     * Recalculates the liberties of the point at the given coordinates.
     */
    protected void update(int x, int y) {
    	this.points[x][y].update();
    }
    
    public static void main(String[] args){
    	TheBoard grid = new TheBoard(9);
    	int x = 5, y = 5;
    	grid.play(Stone.BLACK, x, y);
    	
    	// The neighbours of (5,6) are (4,6), (6,6), (5,5) and (5,7). The black stone was set
    	// synchronously on (5,5), so this prints 3.
    	System.out.println("Potential liberty: " + grid.potentialPointLiberty(Stone.BLACK, x, y+1));


    }
}
