package net.minecraft;

/** Stand-in for the game's EntityRenderState: what a renderer noted of its entity for this frame. */
public class class_10017 {
    /** Squared distance from the camera. */
    public double field_53332;
    /** Where the name label sits, relative to the entity, or null when it shows none. */
    public class_243 field_53338;
    public float field_53330;
}
