/**
 * Mutable zero-based board coordinate pair, printed plus one by Point.
 */
public class Position
{

	public int i;
	public int j;

	public Position() {}

} // Position
