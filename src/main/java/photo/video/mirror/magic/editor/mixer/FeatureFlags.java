/*
 * Holds one compile-time boolean switch, fixed to true, which Java inlines into any code that
 * reads it.
 */
package photo.video.mirror.magic.editor.mixer;

public final class FeatureFlags {
    public static final boolean ENABLED = true;
}
