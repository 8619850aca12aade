// Minecraft stand-in.
package net.minecraft.network.chat;

import java.util.function.UnaryOperator;
import net.minecraft.ChatFormatting;

public record Component(String getString, ChatFormatting color, ClickEvent clickEvent) {
    public static Component literal(String text) { return new Component(text, null, null); }
    /**
     * The operator gets the component itself, not a Style as in Minecraft.
     */
    public Component withStyle(UnaryOperator<Component> style) { return style.apply(this); }
    public Component withColor(ChatFormatting color) { return new Component(getString, color, clickEvent); }
    public Component withClickEvent(ClickEvent clickEvent) { return new Component(getString, color, clickEvent); }
    public String toString() { return getString + (clickEvent == null ? "" : " (click copies " + clickEvent.value() + ")"); }
}
