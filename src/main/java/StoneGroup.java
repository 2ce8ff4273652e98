/**
 * Declares no members.
 */
public interface StoneGroup
{

} // StoneGroup
