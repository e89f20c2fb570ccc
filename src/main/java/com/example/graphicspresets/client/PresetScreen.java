/*
 * Draws a two-column menu. On the left are shader buttons that switch a preview image and a button
 * that opens the Iris shader pack screen; on the right are an Apply button and one button per
 * preset. Click handlers change the selection fields, and extractRenderState reads them each frame
 * to pick the preview texture and its label. Choosing or applying a preset clears the widgets and
 * calls init again, which rebuilds them from showAppliedDialog and selectedPresetIndex. After a
 * successful apply the screen switches to a centered dialog offering Quit or Later.
 */
package com.example.graphicspresets.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class PresetScreen extends Screen {

    private static final String MOD_ID = "graphics-presets";

    /**
     * These are parallel arrays: index i in SHADER_IDS, SHADER_LABELS, SHADER_PHOTO_COUNTS and
     * SHADER_TOOLTIPS describes the same shader. All four must keep the same order and the same
     * length of six.
     */
    private static final String[] SHADER_IDS = {"bsl", "complementary", "derivative", "photon", "solas", "vanilla"};
    private static final String[] SHADER_LABELS = {"BSL", "Complementary", "Derivative", "Photon", "Solas", "Vanilla"};
    /**
     * Holds the number of preview images for each shader. changePhoto keeps photoIndex within 1 to
     * this count, and the texture name is built from id plus number, e.g. photon1 to photon6.
     */
    private static final int[] SHADER_PHOTO_COUNTS = {4, 2, 4, 6, 3, 5};
    private static final String[] SHADER_TOOLTIPS = {
            "Classic & Soft Visuals",
            "Highly Customizable & Balanced",
            "Advanced Realistic Lighting",
            "High Quality Shader (Recommended for Voxy)",
            "Atmospheric & Fantasy Style",
            "Vanilla Style / No Shader"
    };
    /**
     * Button order and selectedPresetIndex follow the enum's declaration order, so index 0 is
     * POTATO and the last index is CUSTOM.
     */
    private static final PresetApplier.GraphicsPreset[] PRESETS = PresetApplier.GraphicsPreset.values();

    /**
     * The screen that onClose restores.
     */
    private final Screen parent;

    private String currentShader = SHADER_IDS[0];
    private int selectedShaderIndex = 0;
    /**
     * One-based, because it is appended directly to the texture file name. It is reset to 1
     * whenever the shader changes.
     */
    private int photoIndex = 1;
    /**
     * Starts at 0, so POTATO carries the "> " marker when the screen first opens.
     */
    private int selectedPresetIndex = 0;

    /**
     * Switches both init and extractRenderState between the main layout and the applied dialog.
     */
    private boolean showAppliedDialog = false;
    private Button applyPresetBtn;

    private final List<Button> shaderButtons = new ArrayList<>();
    private final List<Button> presetButtons = new ArrayList<>();
    private final List<Button> dialogButtons = new ArrayList<>();

    // Layout Constants
    private static final int LEFT_MARGIN = 20;
    private static final int LIST_BUTTON_WIDTH = 120;
    private static final int LIST_BUTTON_HEIGHT = 20;
    private static final int LIST_BUTTON_SPACING = 24;
    private static final int LIST_TOP = 40;

    private static final int PREVIEW_WIDTH = 240;
    private static final int PREVIEW_HEIGHT = 135;

    public PresetScreen(Screen parent) {
        super(Component.literal("Graphics Presets (Voxy Edition)"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        // init runs again on every rebuild, so the lists are emptied first and then hold only the
        // buttons of this build.
        shaderButtons.clear();
        presetButtons.clear();
        dialogButtons.clear();

        // While the dialog is up, only Quit and Later are built; none of the list, preview or
        // preset buttons exist.
        if (showAppliedDialog) {
            initDialogStage();
            return;
        }

        for (int i = 0; i < SHADER_IDS.length; i++) {
            // Copying the loop variable gives each lambda its own effectively final index.
            int index = i;
            // Buttons stack 24 pixels apart starting at y 40, so shader 0 sits at 40 and shader 5
            // at 160.
            int y = LIST_TOP + i * LIST_BUTTON_SPACING;

            Button btn = Button.builder(Component.literal(SHADER_LABELS[i]), b -> onShaderClicked(index))
                    .bounds(LEFT_MARGIN, y, LIST_BUTTON_WIDTH, LIST_BUTTON_HEIGHT)
                    .tooltip(Tooltip.create(Component.literal(SHADER_TOOLTIPS[i])))
                    .build();
            shaderButtons.add(btn);
            addRenderableWidget(btn);
        }

        // Placed 10 pixels below the last list slot: 40 + 6 * 24 + 10 = 194.
        int selectShaderY = LIST_TOP + SHADER_IDS.length * LIST_BUTTON_SPACING + 10;
        Button selectShadersBtn = Button.builder(
                Component.literal("Select Shaders"),
                b -> openIrisShaderScreen()
        ).bounds(LEFT_MARGIN, selectShaderY, LIST_BUTTON_WIDTH, LIST_BUTTON_HEIGHT)
                .tooltip(Tooltip.create(Component.literal("Open Iris Shader selection menu")))
                .build();
        addRenderableWidget(selectShadersBtn);

        // The preview starts 25 pixels to the right of the list column: 20 + 120 + 25 = 165.
        int previewX = getPreviewX();

        // The arrows sit 10 pixels under the preview, at 40 + 135 + 10 = 185, one at each edge of
        // its 240-pixel width.
        int arrowY = LIST_TOP + PREVIEW_HEIGHT + 10;
        addRenderableWidget(Button.builder(Component.literal("<"), b -> changePhoto(-1))
                .bounds(previewX, arrowY, 25, 20).build());
        addRenderableWidget(Button.builder(Component.literal(">"), b -> changePhoto(1))
                .bounds(previewX + PREVIEW_WIDTH - 25, arrowY, 25, 20).build());

        // The right column begins 25 pixels after the preview: 165 + 240 + 25 = 430.
        int rightX = previewX + PREVIEW_WIDTH + 25;
        int rightWidth = 135;

        applyPresetBtn = Button.builder(Component.literal("§a✔ Apply Preset"), b -> onApplyPressed())
                .bounds(rightX, LIST_TOP, rightWidth, 20)
                .tooltip(Tooltip.create(Component.literal("Click to save and apply selected Voxy VRAM preset configuration")))
                .build();
        addRenderableWidget(applyPresetBtn);

        // Preset buttons start 23 pixels below the top, just under Apply, and step by 19 with a
        // height of 17. The seventh ends at 63 + 6 * 19 + 17 = 194.
        int presetsTopY = LIST_TOP + 23;
        for (int i = 0; i < PRESETS.length; i++) {
            int presetIndex = i;
            String rawName = PRESETS[i].getName();
            // The regex removes each section sign together with the character after it, dropping
            // the colour and bold codes; "§c§lUltra (16GB+ VRAM)" becomes "Ultra (16GB+ VRAM)".
            String cleanPresetName = rawName.replaceAll("§.", "");

            // The selection marker is baked into the label here, which is why onPresetClicked
            // rebuilds the widgets.
            if (presetIndex == selectedPresetIndex) {
                cleanPresetName = "> " + cleanPresetName;
            }

            String tooltipText = PRESETS[i].getDesc();
            int y = presetsTopY + i * 19;

            Button pBtn = Button.builder(Component.literal(cleanPresetName), b -> onPresetClicked(presetIndex))
                    .bounds(rightX, y, rightWidth, 17)
                    .tooltip(Tooltip.create(Component.literal(tooltipText)))
                    .build();
            presetButtons.add(pBtn);
            addRenderableWidget(pBtn);
        }

        // Anchored 30 pixels above the bottom edge so it follows the screen height.
        addRenderableWidget(Button.builder(Component.literal("< Back"), b -> onClose())
                .bounds(LEFT_MARGIN, height - 30, 80, 20).build());
    }

    private void initDialogStage() {
        int dialogWidth = 260;
        int dialogHeight = 100;

        // Centers the box; on an 854 by 480 screen it sits at x 297, y 190, with the buttons at y
        // 262, 28 pixels above its bottom. extractRenderState computes the same box, so both sets
        // of sizes must change together.
        int dialogX = (width - dialogWidth) / 2;
        int dialogY = (height - dialogHeight) / 2;

        int btnY = dialogY + dialogHeight - 28;

        // Stopping the client is the way out the dialog offers for the restart its text asks for.
        Button quitBtn = Button.builder(Component.literal("Quit"), b -> {
            if (minecraft != null) {
                minecraft.stop();
            }
        }).bounds(dialogX + 20, btnY, 100, 20).build();

        Button laterBtn = Button.builder(Component.literal("Later"), b -> {
            // Clearing the flag before leaving means this instance would build the main layout if
            // it were shown again.
            showAppliedDialog = false;
            onClose();
        }).bounds(dialogX + dialogWidth - 120, btnY, 100, 20).build();

        dialogButtons.add(quitBtn);
        dialogButtons.add(laterBtn);
        addRenderableWidget(quitBtn);
        addRenderableWidget(laterBtn);
    }

    /**
     * No rebuild is needed, because the preview texture and label are read from these fields on
     * every frame.
     */
    private void onShaderClicked(int index) {
        selectedShaderIndex = index;
        currentShader = SHADER_IDS[index];
        photoIndex = 1;
    }

    private void onPresetClicked(int index) {
        selectedPresetIndex = index;
        clearWidgets();
        init();
    }

    private void changePhoto(int direction) {
        int maxPhotos = SHADER_PHOTO_COUNTS[selectedShaderIndex];
        // Converts to zero-based, steps, and wraps in both directions; the added maxPhotos keeps
        // Java's negative remainder in range. With 4 photos, going back from photo 1 gives next =
        // -1, then (-1 % 4 + 4) % 4 = 3, so photoIndex becomes 4.
        int next = (photoIndex - 1) + direction;
        next = ((next % maxPhotos) + maxPhotos) % maxPhotos;
        photoIndex = next + 1;
    }

    private void openIrisShaderScreen() {
        if (minecraft == null) return;

        // Candidate class names are tried in order through reflection, so this code links to no
        // Iris class directly.
        String[] irisScreenClasses = {
                "net.irisshaders.iris.gui.screen.ShaderPackScreen",
                "net.irisshaders.iris.gui.option.IrisShaderScreen",
                "net.irisshaders.iris.gui.option.ShaderPackScreen"
        };

        // Any failure for a name moves on to the next: a missing class, no usable constructor, a
        // constructor that throws, or a class that is not a Screen. If every name fails, nothing
        // happens and this screen stays open.
        for (String className : irisScreenClasses) {
            try {
                Class<?> clazz = Class.forName(className);
                Screen irisScreen = null;

                try {
                    // The constructor taking a parent screen is tried first, with this screen
                    // passed in; if it does not exist, the no-argument constructor is used.
                    irisScreen = (Screen) clazz.getConstructor(Screen.class).newInstance(this);
                } catch (NoSuchMethodException e) {
                    irisScreen = (Screen) clazz.getConstructor().newInstance();
                }

                if (irisScreen != null) {
                    minecraft.setScreen(irisScreen);
                    return;
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * The dialog flag is set before rebuilding so init builds only Quit and Later. When the preset
     * could not be applied, the screen stays as it is and apply has printed the error.
     */
    private void onApplyPressed() {
        if (selectedPresetIndex >= 0 && selectedPresetIndex < PRESETS.length) {
            PresetApplier.GraphicsPreset selectedPreset = PRESETS[selectedPresetIndex];

            if (!PresetApplier.apply(selectedPreset)) return;
        }

        showAppliedDialog = true;
        clearWidgets();
        init();
    }

    @Override
    public void onClose() {
        if (minecraft != null) {
            minecraft.setScreen(parent);
        }
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor g, int mx, int my, float partialTick) {
        // Half-transparent black covers the whole screen and is drawn first, so everything else
        // lands on top.
        g.fill(0, 0, width, height, 0x80000000);

        if (showAppliedDialog) {
            int dialogWidth = 260;
            int dialogHeight = 100;

            int dialogX = (width - dialogWidth) / 2;
            int dialogY = (height - dialogHeight) / 2;

            // A white rectangle one pixel larger on each side, with the dark fill inside it,
            // leaves a one-pixel border.
            g.fill(dialogX - 1, dialogY - 1, dialogX + dialogWidth + 1, dialogY + dialogHeight + 1, 0xFFFFFFFF);
            g.fill(dialogX, dialogY, dialogX + dialogWidth, dialogY + dialogHeight, 0xFF101010);

            drawCentered(g, Component.literal("Voxy Settings Applied!"), width / 2, dialogY + 14, 0xFF55FF55);
            drawCentered(g, Component.literal("Please restart the game for Voxy LOD changes"), width / 2, dialogY + 34, 0xFFDDDDDD);
            drawCentered(g, Component.literal("to take full effect."), width / 2, dialogY + 46, 0xFFAAAAAA);

            // Called after the text so that Quit and Later draw over the dialog box.
            super.extractRenderState(g, mx, my, partialTick);
            return;
        }

        drawCentered(g, title, width / 2, 12, 0xFFFFFFFF);

        int previewX = getPreviewX();
        int previewY = LIST_TOP;

        // The frame sits 2 pixels outside the preview; the four fills are its top, bottom, left
        // and right one-pixel lines.
        int bx = previewX - 2, by = previewY - 2;
        int bw = PREVIEW_WIDTH + 4, bh = PREVIEW_HEIGHT + 4;
        g.fill(bx, by, bx + bw, by + 1, 0xFFFFFFFF);
        g.fill(bx, by + bh - 1, bx + bw, by + bh, 0xFFFFFFFF);
        g.fill(bx, by, bx + 1, by + bh, 0xFFFFFFFF);
        g.fill(bx + bw - 1, by, bx + bw, by + bh, 0xFFFFFFFF);

        if (currentShader != null) {
            // The texture name joins the shader id and the photo number, e.g.
            // graphics-presets:textures/gui/photon3.png.
            Identifier texture = Identifier.fromNamespaceAndPath(
                    MOD_ID, "textures/gui/" + currentShader + photoIndex + ".png");
            try {
                // Draws the whole image at its own 240 by 135 size. A failing draw is swallowed so
                // the frame, label and buttons still render.
                g.blit(RenderPipelines.GUI_TEXTURED, texture, previewX, previewY, 0.0f, 0.0f, PREVIEW_WIDTH, PREVIEW_HEIGHT, PREVIEW_WIDTH, PREVIEW_HEIGHT);
            } catch (Exception ignored) {
            }

            String labelText = SHADER_LABELS[selectedShaderIndex] + " - Photo " + photoIndex;
            drawCentered(g, Component.literal(labelText), previewX + PREVIEW_WIDTH / 2, previewY + PREVIEW_HEIGHT + 15, 0xFFFFFFFF);
        }

        // Widgets are drawn last, over the background, frame and preview.
        super.extractRenderState(g, mx, my, partialTick);
    }
    private void drawCentered(GuiGraphicsExtractor g, Component text, int centerX, int y, int color) {
        // Subtracts half the measured width so that the midpoint of the text lands on centerX.
        int textWidth = font.width(text);
        g.text(font, text, centerX - textWidth / 2, y, color);
    }

    private int getPreviewX() {
        // Shared by init and extractRenderState so the buttons and the preview frame line up.
        return LEFT_MARGIN + LIST_BUTTON_WIDTH + 25;
    }

    @Override
    public boolean isPauseScreen() {
        // The game keeps running while this menu is open.
        return false;
    }
}
