package dks0617;

/**
 * Marker with no methods, implemented by the group variants.
 */
public interface StoneGroup {
	/**
		NOTES: Testing management of StoneGroups must be done extenstively
		to prove that:
			* StoneGroup has been instantiated correctly (given valid construction)
			* StoneGroup is valid at any stage of board play (map to correct stone colour)
			* StoneGroup is destructed correctly only if valid to be so
	**/
}
