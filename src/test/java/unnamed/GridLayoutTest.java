/*
 * Checks that with fill-last on, five unpadded items in a 300-wide container sit in three 100-wide
 * columns, and the short last row stretches to the full width.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GridLayoutTest {

    @Test
    public void widenedLastRowKeepsItsItemsInOrder() {
        Emulator.start();
        GridLayout grid = new GridLayout(2, 3);
        grid.setFillLast(true);
        Container c = new Container(grid);
        c.getMargins().setPadding(0);
        for (int i = 0; i < 5; i++) {
            Style s = new Style();
            s.getMargins().setPadding(0);
            c.add(s);
        }
        c.setWidth(300);
        c.setHeight(100);
        grid.arrange(c);
        assertEquals(100, c.getItem(1).getX());
        assertEquals(0, c.getItem(3).getX());
        // The last row's two items share 300, so each is 150 wide and item 4 starts at 150.
        assertEquals(150, c.getItem(4).getX());
        assertEquals(150, c.getItem(4).getWidth());
    }
}
