// Stand-in for Minecraft (client.render.model.json.ModelTransformationMode): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public enum class_811 {
    field_4315, field_4321, field_4322, field_4316, field_4318, field_4319;  // NONE, FIRST_PERSON_LEFT_HAND, FIRST_PERSON_RIGHT_HAND, HEAD, GROUND, FIXED
}
