package net.minecraft;

/** Stand-in for the game's Sprite: its atlas and its uv region there, named as the game's getters. */
public record class_1058(class_2960 method_45852, float method_4594, float method_4577, float method_4593,
                         float method_4575) {
}
