/*
 * Declares an empty final class with no members or behavior.
 */
package photo.video.mirror.magic.editor.mixer;

public final class EmptyPlaceholder {
	
}
