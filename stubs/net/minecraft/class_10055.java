package net.minecraft;

/** Stand-in for the game's PlayerEntityRenderState. */
public class class_10055 extends class_10042 {
}
