/*
 * Exercises the geometry helpers: CollisionShape hit tests for rectangles and circles, and Vector2
 * rotation and normalization.
 */
package dormerix.enemies;

import static org.junit.Assert.*;

import org.junit.Test;

public class RulesTest {
    @Test
    public void aHitboxIsARectangleFromItsCornerOrACircleAroundItsCentre() {
        CollisionShape box = new CollisionShape();
        box.set(-10, -5, 20, 10, 0);
        // The box reaches from the position plus (-10, -5) over 20 by 10, so around (100, 100) it
        // spans x 90 to 110 and y 95 to 105 with both edges inside, and x 111 or y 94 fall out.
        assertTrue(box.containsPoint(100, 100, 110, 105));
        assertFalse(box.containsPoint(100, 100, 111, 100));
        assertFalse(box.containsPoint(100, 100, 100, 94));

        CollisionShape circle = new CollisionShape();
        circle.set(0, 0, 0, 0, 5);
        // With zero size and radius 5, the test is a distance check that includes the rim: (3, 4)
        // lies exactly 5 away, while (4, 4) lies about 5.66 away.
        assertTrue(circle.containsPoint(100, 100, 103, 104));
        assertFalse(circle.containsPoint(100, 100, 104, 104));
    }

    @Test
    public void rotateTurnsTheUnitYAndNormalizeKeepsTheDirection() {
        Vector2 v = new Vector2();
        Vector2.rotate(90, v);
        // Only the size of x is checked, so the direction of the turn is left open.
        assertEquals(1.0, Math.abs(v.x), 0.001);
        assertEquals(0.0, v.y, 0.001);
        Vector2.rotate(180, v);
        assertEquals(-1.0, v.y, 0.001);

        v.x = 3;
        v.y = -4;
        assertEquals(5.0, v.normalize(), 0.0);
        assertEquals(0.6, v.x, 1e-9);
        assertEquals(-0.8, v.y, 1e-9);
        v.x = 0;
        v.y = 0;
        // A zero vector reports length 0 and stays zero rather than being divided by it.
        assertEquals(0.0, v.normalize(), 0.0);
        assertEquals(0.0, v.x, 0.0);
    }
}
