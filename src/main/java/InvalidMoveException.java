/**
 * Signals a rejected move; it carries no message.
 */
class InvalidMoveException extends Exception{

  public InvalidMoveException(){
    super();
  }

}
