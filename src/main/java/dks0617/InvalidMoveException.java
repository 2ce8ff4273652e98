package dks0617;

//  thrown when a move cannot be played

class InvalidMoveException extends Exception {
	
	/**
	 * Carries no message; callers learn only that the move was refused.
	 */
	public InvalidMoveException() {}
	
}
