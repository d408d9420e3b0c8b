package z1;

/**
 * A node of the layout tree.
 */
public class D_2 {
    /** The density the node measures and draws with. */
    public U1.b_2 density;

    public void Z(U1.b_2 density) {
        this.density = density;
    }
}
