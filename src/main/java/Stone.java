/**
 * Encodes colours as signed ints (white -1, empty 0, black 1), so negating a colour swaps sides.
 * index maps white to 0 and black to 1 for two-slot arrays, and anything else to -1.
 */
abstract class Stone
{
	public static final int WHITE = -1;
	public static final int NO_STONE = 0;
	public static final int BLACK = 1;
	
	private Stone() {}

	public static String toString(int stone)
	{
		switch(stone)
		{
		case WHITE:
			return "WHITE";
		case BLACK:
			return "BLACK";
		case NO_STONE:
			return "NONE";
		default:
			return "UNKNOWN";
		} // switch
	}
	public static int index(int stone)
	{
		switch(stone)
		{
		case WHITE:
			return 0;
		case BLACK:
			return 1;
		case NO_STONE:
		default:
			return -1;
		} // switch
	}
	
} // Stone
