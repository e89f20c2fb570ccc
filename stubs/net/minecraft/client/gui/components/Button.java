// Stand-in for the game's button: a labelled rectangle that runs its action when pressed.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public class Button {

    private final Component message;

    private final OnPress onPress;

    private int x;

    private int y;

    private int width;

    private int height;

    private Tooltip tooltip;

    private Button(Component message, OnPress onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public static Builder builder(Component message, OnPress onPress) {
        return new Builder(message, onPress);
    }

    /**
     * The message as shown, without § formatting codes.
     */
    public String label() {
        return message.getString().replaceAll("§.", "");
    }

    public void onPress() {
        onPress.onPress(this);
    }

    /**
     * Prints the label, rectangle and tooltip.
     */
    public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
        System.out.printf("button \"%s\" at %d,%d %dx%d%s%n", label(), x, y, width, height,
                tooltip == null ? "" : " tooltip \"" + tooltip.message.getString() + "\"");
    }

    public interface OnPress {
        void onPress(Button button);
    }

    public static class Builder {

        private final Button button;

        private Builder(Component message, OnPress onPress) {
            button = new Button(message, onPress);
        }

        public Builder bounds(int x, int y, int width, int height) {
            button.x = x;
            button.y = y;
            button.width = width;
            button.height = height;
            return this;
        }

        public Builder tooltip(Tooltip tooltip) {
            button.tooltip = tooltip;
            return this;
        }

        /**
         * Returns the one button made in the constructor, so building twice gives the same object;
         * the game's builder makes a new Button on each call.
         */
        public Button build() {
            return button;
        }
    }
}
