/*
 * Integer codes for stone colours, 0 meaning empty; not instantiable.
 */
package sh;

public class Stone
{
	public final static int WHITE = -1;
	public final static int NO_STONE = 0;
	public final static int BLACK = 1;
	
	private Stone()
	{
		
	}
}
