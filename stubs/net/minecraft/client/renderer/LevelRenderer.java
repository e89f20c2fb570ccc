// Stand-in for the game's world renderer: rebuilding chunks is only reported.
package net.minecraft.client.renderer;

public class LevelRenderer {

    public void allChanged() {
        System.out.println("All chunks rebuilt");
    }
}
