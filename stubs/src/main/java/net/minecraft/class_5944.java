// Stand-in for Minecraft (client.gl.ShaderProgram): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

public class class_5944 {}
