/*
 * Pairs a partner-stone offset with the offsets of third points that complete a connection with
 * it.
 */
package dks0617;

public class PartialConnection {
    
    public PartialConnection(Move partnerMove, Move[] possible3rdMoves) {
        
        this.partnerMove = partnerMove;
        this.possible3rdMoves = possible3rdMoves;
        
    }
    
    Move partnerMove;
    Move[] possible3rdMoves;
    
}
