// Stand-in for Minecraft (text.MutableText): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.UnaryOperator;

public class class_5250 implements class_2561 {
    private final String content;
    private final boolean translatable;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_2583 style = class_2583.field_24360;

    class_5250(String content, boolean translatable) {
        this.content = content;
        this.translatable = translatable;
    }

    public boolean isTranslatable() {
        return translatable;
    }

    @Override
    public String getString() {
        // Unlike Minecraft's getString, which translates a translatable key, this stub outputs the
        // raw key as it stands, then appends each sibling's string in order.
        StringBuilder sb = new StringBuilder(content);
        for (class_2561 sibling : siblings) {
            sb.append(sibling.getString());
        }
        return sb.toString();
    }

    @Override
    public class_2583 method_10866() {
        return style;
    }

    @Override
    public List<class_2561> method_10855() {
        return siblings;
    }

    /** append */
    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    /** setStyle */
    public class_5250 method_10862(class_2583 style) {
        this.style = style;
        return this;
    }

    /** formatted */
    public class_5250 method_27692(class_124 formatting) {
        this.style = style.withFormatting(formatting);
        return this;
    }

    /** styled */
    public class_5250 method_27694(UnaryOperator<class_2583> styleUpdater) {
        this.style = styleUpdater.apply(style);
        return this;
    }

    @Override
    public String toString() {
        return getString();
    }
}
