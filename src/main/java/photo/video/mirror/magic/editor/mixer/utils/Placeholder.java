/*
 * Declares an empty public class with no fields or methods.
 */
package photo.video.mirror.magic.editor.mixer.utils;

public class Placeholder {

}
