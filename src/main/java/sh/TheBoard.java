/*
 * Builds a square grid of points and plays stones on it. play stores the stone, then starts a
 * thread for that point, which calls back update to recompute its liberties from the occupied
 * orthogonal neighbours. The size and edges fields are static, so constructing a board overwrites
 * them for every Point.
 */
package sh;

import java.util.HashSet;

public class TheBoard 
{
	private Point[][] points;
	public static int size;
	public static int edges;
	public static HashSet groups;
	

	public TheBoard(int board_size)
	{
		size = board_size;
		// Must precede point creation, since each Point's constructor classifies its position by
		// edges.
		edges = size - 1;
		points = new Point[size][size];
		for (int i = 0; i < size; i++)
		{
			points[i] = new Point[size];
			for (int j = 0; j < size; j++)
			{
				points[i][j] = new Point(i,j);
			}
		}
		Point.setTheBoard(this);
	}
	
	protected void play(int stone,int x,int y)
	{
		points[x][y].setStone(stone);
		// The thread runs Point.run, which calls update on this board for (x,y); setStone is done
		// before start, so the thread sees the stone.
		Thread t = new Thread(points[x][y],"Point [" + x + "][" + y + "]");
		t.start();
	}
	
	private int calculatePointLiberty(int x,int y)
	{
		int liberty = 0;
		int x_prime;
		int y_prime;
		// Stepping by two visits only x-1 and x+1; a neighbour off the grid throws and is skipped,
		// so corner and edge points count fewer.
		for (x_prime = x - 1; x_prime < x + 2; x_prime++, x_prime++)
		{
			try
			{
				if (points[x_prime][y].isOccupied())
				{
					liberty++;
				}
			}
			catch (ArrayIndexOutOfBoundsException e)
			{
				
			}
		}
		
		// Same for y-1 and y+1; the result counts occupied neighbours, e.g. 1 for (5,6) after a
		// stone at (5,5).
		for (y_prime = y - 1; y_prime < y + 2; y_prime++, y_prime++)
		{
			try
			{
				if (points[x][y_prime].isOccupied())
				{
					liberty++;
				}
			}
			catch (ArrayIndexOutOfBoundsException e)
			{
				
			}
		}
		
		return liberty;
	}
	
	// counts the empty orthogonal neighbours of (x, y)
	private int potentialPointLiberty(int s, int x,int y)
	{
		int liberty = 0;
		int x_prime;
		int y_prime;
		for (x_prime = x - 1; x_prime < x + 2; x_prime++, x_prime++)
		{
			try
			{
				if (!points[x_prime][y].isOccupied())
				{
					liberty++;
				}
			}
			catch (ArrayIndexOutOfBoundsException e)
			{
				
			}
		}
		
		for (y_prime = y - 1; y_prime < y + 2; y_prime++, y_prime++)
		{
			try
			{
				if (!points[x][y_prime].isOccupied())
				{
					liberty++;
				}
			}
			catch (ArrayIndexOutOfBoundsException e)
			{
				
			}
		}
		return liberty;
	}
	
	private void updatePattern(int x_coord, int y_coord)
	{
		final int ORIGIN = 0;
		int X = ORIGIN - x_coord;
		int Y = ORIGIN - y_coord;
		int distance = 0;
		int x = 0;
		int y = 0;
		int moves = (x_coord * y_coord) - 1;
		
		while(moves > 0)
		{
			if (distance % 2 == 1)
			{
				//odd
				while(x - X > ORIGIN && distance + x >= ORIGIN)
				{
					x--;
					points[x - X][y - Y].setInfluence(1 / (distance + 1));
					moves--;
				}
				while(y - Y > ORIGIN && distance + y >= ORIGIN && y <= ORIGIN)
				{
					y++;
					points[x - X][y - Y].setInfluence(1/(distance + 1));
					moves--;
				}
			}
			if(distance % 2 == 0)
			{
				//even
				while(y - Y > ORIGIN && distance + y >= ORIGIN && y <= ORIGIN)
				{
					y--;
					points[x - X][y - Y].setInfluence(1 / dist(x - X, x_coord, y - Y, y_coord));
					moves--;
				}
				while(x - X > ORIGIN && distance + x >= ORIGIN && x <= ORIGIN)
				{
					x--;
					points[x - X][y - Y].setInfluence(1 / (distance + 1));
					moves--;
				}
				while(y - Y > ORIGIN && distance + y >= ORIGIN && y <= ORIGIN)
				{
					y++;
					points[x - X][y - Y].setInfluence(1 / (distance + 1));
					moves--;
				}
			}
			distance++;
		}
	}
	
	private double dist(int x, int y, int X, int Y)
	{
		int num = x - X ^ 2 + (y - Y) ^ 2;
		return 1;
	}
	
	protected void update(int x, int y)
	{
		points[x][y].setLiberty(calculatePointLiberty(x,y));
	}
	
	public static void main(String[] args) 
	{
		TheBoard grid = new TheBoard(9);
		grid.play(Stone.BLACK, 5, 5);
		// Only (5,5) among the four neighbours of (5,6) is occupied, so this prints 3.
		System.out.println("Potential liberty: " + grid.potentialPointLiberty(Stone.BLACK, 5, 6));
	}

}
