/**
 * Board coordinates, both zero-based.
 */
class BoardMove {

    protected int X; // 0 - base
    protected int Y; // 0 - base
    
    public BoardMove(int x, int y) {
        X = x;
        Y = y;
    }

    @Override
    public String toString() {
        /* Return human readable location in board */
        char xChar = 'A';
        // X of 2 gives 'C' and Y of 4 prints as 5, so "C5".
        for (int i = 0; i < X; i++) {
            xChar++;
        }
        return ""+xChar+(Y+1);
    }
        
}
