/*
 * Draws a pocket-calculator GUI and evaluates what the player types on it. init lays out a grid of
 * CustomButton objects whose actions edit the shared expression string. mouseClicked finds the
 * button under the cursor and runs its action, mouseReleased clears the pressed look, and render
 * draws the panel, the buttons and the expression every frame. Pressing "=" passes the expression
 * to MathEvaluator, shows the result in its place and sends that result to the server as a
 * CalculatorResultPayload. The game keeps running while the screen is open, and the inventory key
 * closes it.
 */
package com.melrarix.screen;

import com.mojang.blaze3d.platform.InputConstants;
import com.melrarix.network.CalculatorResultPayload;
import com.melrarix.util.MathEvaluator;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.neoforged.neoforge.network.PacketDistributor;

public class CreativeCalculatorScreen extends Screen {

    // 资源定义
    private static final ResourceLocation BG_TEXTURE = ResourceLocation.fromNamespaceAndPath("melrarix", "textures/gui/calculator.png");

    private static final ResourceLocation BTN_NORMAL = ResourceLocation.fromNamespaceAndPath("melrarix", "textures/gui/button.png");
    private static final ResourceLocation BTN_HOVER = ResourceLocation.fromNamespaceAndPath("melrarix", "textures/gui/button_highlighted.png");
    private static final ResourceLocation BTN_CLICK = ResourceLocation.fromNamespaceAndPath("melrarix", "textures/gui/button_selected.png");

    private static final ResourceLocation BTN_LONG_NORMAL = ResourceLocation.fromNamespaceAndPath("melrarix", "textures/gui/long_button.png");
    private static final ResourceLocation BTN_LONG_HOVER = ResourceLocation.fromNamespaceAndPath("melrarix", "textures/gui/long_button_highlighted.png");
    private static final ResourceLocation BTN_LONG_CLICK = ResourceLocation.fromNamespaceAndPath("melrarix", "textures/gui/long_button_selected.png");

    /**
     * Pixel size of the background texture; init and render both center the panel with it, e.g. a
     * 480-wide screen gives startX = (480 - 176) / 2 = 152.
     */
    private final int imageWidth = 176;
    private final int imageHeight = 190;

    /**
     * Text on the display; an empty string is drawn as "0", and after a failed evaluation it holds
     * "Error", which the next append clears.
     */
    private String expression = "";

    /**
     * Filled by init; mouseClicked checks the buttons in this order and render draws them in this
     * order.
     */
    private final List<CustomButton> buttons = new ArrayList<>();

    public CreativeCalculatorScreen() {
        super(Component.literal("Creative Calculator"));
    }

    @Override
    protected void init() {
        super.init();
        // init runs again whenever the screen is resized, so the old buttons are dropped first;
        // without this each resize would add a second set on top of the first.
        buttons.clear();

        int startX = (this.width - this.imageWidth) / 2;
        int startY = (this.height - this.imageHeight) / 2;

        int bw = 24;
        int bh = 20;

        // Four columns 35 px apart (offsets 20, 55, 90, 125) and five rows 25 px apart, starting
        // 45 px below the panel top; C empties the expression directly instead of going through
        // append.
        addBtn(startX + 20, startY + 45, bw, bh, "C", false, () -> this.expression = "");
        addBtn(startX + 55, startY + 45, bw, bh, "(", false, () -> append("("));
        addBtn(startX + 90, startY + 45, bw, bh, ")", false, () -> append(")"));
        addBtn(startX + 125, startY + 45, bw, bh, "/", false, () -> append("/"));

        addBtn(startX + 20, startY + 70, bw, bh, "7", false, () -> append("7"));
        addBtn(startX + 55, startY + 70, bw, bh, "8", false, () -> append("8"));
        addBtn(startX + 90, startY + 70, bw, bh, "9", false, () -> append("9"));
        addBtn(startX + 125, startY + 70, bw, bh, "*", false, () -> append("*"));

        addBtn(startX + 20, startY + 95, bw, bh, "4", false, () -> append("4"));
        addBtn(startX + 55, startY + 95, bw, bh, "5", false, () -> append("5"));
        addBtn(startX + 90, startY + 95, bw, bh, "6", false, () -> append("6"));
        addBtn(startX + 125, startY + 95, bw, bh, "-", false, () -> append("-"));

        addBtn(startX + 20, startY + 120, bw, bh, "1", false, () -> append("1"));
        addBtn(startX + 55, startY + 120, bw, bh, "2", false, () -> append("2"));
        addBtn(startX + 90, startY + 120, bw, bh, "3", false, () -> append("3"));
        addBtn(startX + 125, startY + 120, bw, bh, "+", false, () -> append("+"));

        addBtn(startX + 20, startY + 145, bw, bh, "0", false, () -> append("0"));
        addBtn(startX + 55, startY + 145, bw, bh, ".", false, () -> append("."));
        // The 59-wide "=" starts at the third column and reaches offset 149, so it fills the space
        // of the last two columns on the bottom row.
        addBtn(startX + 90, startY + 145, 59, bh, "=", true, this::calculateResult);
    }

    private void addBtn(int x, int y, int width, int height, String text, boolean isLongButton, Runnable action) {
        buttons.add(new CustomButton(x, y, width, height, text, isLongButton, action));
    }

    private void append(String str) {
        // Typing after an error starts a fresh expression instead of extending the word "Error".
        if (expression.equals("Error")) expression = "";
        expression += str;
    }

    private void calculateResult() {
        // An empty display does nothing, so no packet is sent.
        if (this.expression.isEmpty()) return;
        // Any exception, from evaluating or from sending, lands in the catch, so a result is only
        // sent once evaluation has succeeded.
        try {
            double result = MathEvaluator.evaluate(this.expression, 0);
            // Whole results show without a decimal part: 3*4 evaluates to 12.0 and displays "12",
            // while 7/2 displays "3.5".
            if (result == (long) result) this.expression = String.format("%d", (long) result);
            else this.expression = String.valueOf(result);

            // 发送数据包给服务端
            PacketDistributor.sendToServer(new CalculatorResultPayload(result));

        } catch (Exception e) {
            this.expression = "Error";
        }
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Only the left button (0) is handled; the first button in list order under the cursor
        // takes the click and stays pressed until mouseReleased, and the event is consumed.
        if (button == 0) {
            for (CustomButton btn : buttons) {
                if (btn.isHovered(mouseX, mouseY)) {
                    btn.isPressed = true;
                    btn.action.run();
                    // 播放按钮音效
                    Minecraft.getInstance().getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0F));
                    return true;
                }
            }
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        if (button == 0) {
            // Every button is released, not only the one under the cursor, so dragging off a
            // button before letting go still clears its pressed look.
            for (CustomButton btn : buttons) btn.isPressed = false;
        }
        return super.mouseReleased(mouseX, mouseY, button);
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(guiGraphics, mouseX, mouseY, partialTick);

        int startX = (this.width - this.imageWidth) / 2;
        int startY = (this.height - this.imageHeight) / 2;

        // Drawn after renderBackground and before the buttons, so the buttons and the display text
        // sit on top of the panel.
        guiGraphics.blit(BG_TEXTURE, startX, startY, 0, 0, this.imageWidth, this.imageHeight);

        for (CustomButton btn : buttons) {
            btn.render(guiGraphics, mouseX, mouseY, this.font);
        }

        // 绘制屏幕文本
        String displayText = expression.isEmpty() ? "0" : expression;
        int textWidth = this.font.width(displayText);
        int textColor = 0xFFFFFF;

        // 屏幕位置调整
        int screenRight = startX + 155;
        // Right-aligned: the text always ends 155 px from the panel's left edge, so a longer
        // expression grows to the left.
        guiGraphics.drawString(this.font, displayText, screenRight - textWidth, startY + 21, textColor, false);
    }

    @Override
    public boolean isPauseScreen() {
        // Returning false keeps the game running while the calculator is open.
        return false;
    }

    /**
     * One clickable rectangle with its own label, action and pressed flag; its render picks one of
     * three textures from that state.
     */
    private class CustomButton {
        int x, y, width, height;
        String text;
        Runnable action;
        boolean isPressed = false;
        boolean isLongButton;

        CustomButton(int x, int y, int width, int height, String text, boolean isLong, Runnable action) {
            this.x = x; this.y = y;
            this.width = width; this.height = height;
            this.text = text;
            this.isLongButton = isLong;
            this.action = action;
        }

        boolean isHovered(double mx, double my) {
            // The left and top edges are inside and the right and bottom edges are outside, so a
            // 24-wide button at x = 20 covers 20 to 43.
            return mx >= x && mx < x + width && my >= y && my < y + height;
        }

        void render(GuiGraphics g, int mouseX, int mouseY, Font font) {
            boolean hovered = isHovered(mouseX, mouseY);
            ResourceLocation currentTexture;
            int textColor = 0xE0E0E0;
            int yOffset = 0;

            // Pressed takes priority over hover, so a held button keeps the selected texture while
            // the cursor is still on it, and its label moves down 1 px.
            if (isPressed) {
                currentTexture = isLongButton ? BTN_LONG_CLICK : BTN_CLICK;
                textColor = 0xAAAAAA;
                yOffset = 1;
            } else if (hovered) {
                currentTexture = isLongButton ? BTN_LONG_HOVER : BTN_HOVER;
                textColor = 0xFFFFFF;
            } else {
                currentTexture = isLongButton ? BTN_LONG_NORMAL : BTN_NORMAL;
            }

            // The texture size is given as the button's own size, so the whole image is drawn over
            // the button; this lets the same call serve both the short and the long textures.
            g.blit(currentTexture, x, y, 0.0F, 0.0F, width, height, width, height);

            int textWidth = font.width(text);
            int textX = x + (width - textWidth) / 2;
            // Centers 8 px tall text vertically: a 20-high button puts it 6 px down, or 7 px while
            // pressed.
            int textY = y + (height - 8) / 2 + yOffset;
            g.drawString(font, text, textX, textY, textColor, false);
        }
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // 1. 获取当前按键实例
        InputConstants.Key key = InputConstants.getKey(keyCode, scanCode);

        // 2. 检查是否按下了背包键 (getter: keyInventory)
        if (this.minecraft != null && this.minecraft.options.keyInventory.isActiveAndMatches(key)) {
            this.onClose(); // 执行关闭 GUI
            return true;    // 消耗掉这个事件，防止触发其他操作
        }

        return super.keyPressed(keyCode, scanCode, modifiers);
    }
}
