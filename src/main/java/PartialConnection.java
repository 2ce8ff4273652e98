/** Holds a partner move and the possible third moves of a partial
  * connection.
  */

public class PartialConnection{
  /**
   * Both fields are stored as given, without copying.
   */
  Move partnerMove;
  Move []possible3rdMoves;
  
  public PartialConnection(Move partnerMove, Move []possible3rdMoves){
    this.partnerMove = partnerMove;
    this.possible3rdMoves = possible3rdMoves;
  }

}
