// Stand-in for Minecraft (text.Style): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** A text style: colour, bold, italic and formatting codes. */
public final class class_2583 {
    public static final class_2583 field_24360 = new class_2583(null, null, null, null);

    private final Integer color;
    private final Boolean bold;
    private final Boolean italic;
    private final class_124 formatting;

    private class_2583(Integer color, Boolean bold, Boolean italic, class_124 formatting) {
        this.color = color;
        this.bold = bold;
        this.italic = italic;
        this.formatting = formatting;
    }

    /** withItalic */
    public class_2583 method_10978(Boolean italic) {
        return new class_2583(color, bold, italic, formatting);
    }

    /** withBold */
    public class_2583 method_10982(Boolean bold) {
        return new class_2583(color, bold, italic, formatting);
    }

    /** withColor(TextColor) */
    public class_2583 method_27703(class_5251 color) {
        return new class_2583(color == null ? null : color.method_27716(), bold, italic, formatting);
    }

    /** withColor(int) */
    public class_2583 method_36139(int rgb) {
        return new class_2583(rgb, bold, italic, formatting);
    }

    /**
     * Only stores the formatting; the game turns it into colour or bold, italic and similar flags,
     * which isBold and getColor here never see.
     */
    public class_2583 withFormatting(class_124 formatting) {
        return new class_2583(color, bold, italic, formatting);
    }

    public Integer getColor() {
        return color;
    }

    public boolean isBold() {
        return Boolean.TRUE.equals(bold);
    }

    public boolean isItalic() {
        return Boolean.TRUE.equals(italic);
    }

    public class_124 getFormatting() {
        return formatting;
    }
}
